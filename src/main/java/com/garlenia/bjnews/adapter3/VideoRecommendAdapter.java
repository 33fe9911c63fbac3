/*
 * Binds recommended videos, reading every field from the row bean nested in each list item. Each
 * entry shows its title and its first cover image, whose URL is passed through ImageUrlUtils and
 * then loaded with the shared image loader. The duration label is filled from the row's ext_data.
 * A marker view, v_video, appears on the first position only.
 */
package com.garlenia.bjnews.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {

    public VideoRecommendAdapter( List<NewsListInfoBean> data) {
        super(R.layout.item_more_recommend_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoBean item) {
        // The title, cover and duration all come from this nested row, not from the outer item.
        NewsListInfoRowBean row = item.getRow();
        ImageView iv_video = helper.getView(R.id.iv_video);
        View v_video = helper.getView(R.id.v_video);
        TextView tv_video_time = helper.getView(R.id.tv_video_time);
        TextView tv_video_title = helper.getView(R.id.tv_video_title);
        tv_video_title.setText(row.getTitle()+"");

        // Only the first entry of a non-empty cover list is loaded, after getCoverImageUrl adjusts
        // its URL.
        if(row.getCover_list()!=null&&row.getCover_list().size()!=0){
            lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getCoverImageUrl(row.getCover_list().get(0).getUrl()),iv_video,true);
        }

        // The duration label shows only when ext_data exists and formatDurationString gives something
        // other than "--:--". Both fallbacks set "--:--" and use GONE, so the label takes no
        // space.
        if(row.getExt_data()!=null){
            // The formatted duration is compared with the "--:--" text below to decide whether the
            // label is shown.
            String formatTime = DateTimeUtils.formatDurationString(row.getExt_data().getDuration())+"";

            if(!"--:--".equals(formatTime)){
                tv_video_time.setText(formatTime+"");
                tv_video_time.setVisibility(View.VISIBLE);
            }else{
                tv_video_time.setText("--:--");
                tv_video_time.setVisibility(View.GONE);
            }
        }else{
            tv_video_time.setText("--:--");
            tv_video_time.setVisibility(View.GONE);
        }

        // v_video is visible only when helper.getLayoutPosition() returns 0. Every other value hides it.
        if(helper.getLayoutPosition()==0){
            v_video.setVisibility(View.VISIBLE);
        }else{
            v_video.setVisibility(View.GONE);
        }
    }
}
