/*
 * Shows a special topic's videos in a grid, each cell with its first cover image, its title and a
 * formatted duration. A limit flag decides whether the list is cut to 12 entries. The detail
 * adapter clears the flag when there are more than 12 videos and sets it again when the user taps
 * the load-more row.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.utils.DateTimeUtils;
import lib.common.core.image.ImageLoader;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import java.util.List;

public class SpecialVideoAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {

    /**
     * Starts as true, meaning the full list is shown until setLimited(false) is called.
     */
    private boolean limited=true;

    public SpecialVideoAdapter(List<NewsListInfoBean> data){
        super(R.layout.item_special_video,data);
    }

    @Override
    public int getItemCount() {
        if (mData.size()>=12&&!limited){
            return 12;
        }
        return mData.size();
    }

    public void setLimited(boolean enable){
        this.limited=enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoBean item) {

        ImageView iv_video=helper.getView(R.id.iv_video);
        TextView tv_video_title=helper.getView(R.id.tv_video_title);
        TextView tv_video_time=helper.getView(R.id.tv_video_time);

        // Only the first cover is loaded, through the detail-size URL helper.
        if (item.getRow().getCover_list()!=null&&item.getRow().getCover_list().size()!=0){
            ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(item.getRow().getCover_list().get(0).getUrl()),  iv_video,true);
        }

        tv_video_title.setText(item.getRow().getTitle());

        if (item.getRow().getExt_data()!=null){
            String time=""+DateTimeUtils.formatDurationString(item.getRow().getExt_data().getDuration());
            // A formatted result of "--:--" hides the label; any other duration is shown. Missing
            // ext data hides the label the same way.
            if(!"--:--".equals(time)){
                tv_video_time.setText(""+time);
                tv_video_time.setVisibility(View.VISIBLE);
            }else{
                tv_video_time.setText("--:--");
                tv_video_time.setVisibility(View.GONE);
            }
        }else{
            tv_video_time.setText("--:--");
            tv_video_time.setVisibility(View.GONE);
        }

    }
}
