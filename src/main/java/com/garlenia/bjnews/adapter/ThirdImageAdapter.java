/*
 * Shows a row of thumbnails for a news item. For video or audio items it overlays a media badge
 * and duration on the first thumbnail only. The media type and duration are fixed per adapter at
 * construction, and the one-argument constructor keeps type 1, which shows no overlays. Each bind
 * loads the small image URL, then sets overlay visibility from the media type and the row's layout
 * position.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.NewsListImgeBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;

import java.util.List;

/**
 * 只展示图片的列表
 */
public class ThirdImageAdapter extends BaseQuickAdapter<NewsListImgeBean, BaseViewHolder> {

    //1图片 2视频 3音频
    private int mediaType = 1;
    /**
     * A value of "--:--" hides the duration text.
     */
    private String duration = "00:00";

    public ThirdImageAdapter(List<NewsListImgeBean> data) {
        super(R.layout.item_newslist_thirdimg_item, data);
    }

    public ThirdImageAdapter(List<NewsListImgeBean> data, int mediaType, String _duration) {
        super(R.layout.item_newslist_thirdimg_item, data);
        this.mediaType = mediaType;
        this.duration = _duration;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListImgeBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_video_time = helper.getView(R.id.tv_video_time);
        TextView tv_audio_time = helper.getView(R.id.tv_audio_time);
        ImageView iv_audio = helper.getView(R.id.iv_audio);

        // The URL is concatenated with an empty string, so a null URL reaches getSmallImageUrl as
        // a string rather than null.
        ImageLoader.load(mContext,
                ImageUrlUtils.getSmallImageUrl(item.getUrl() + ""), iv_img, true);

        // Both overlays are hidden first because recycled rows keep their earlier visibility. Only
        // the row where helper.getLayoutPosition() is 0 gets the play badge and the duration.
        if (mediaType == 2) {//视频
            tv_audio_time.setVisibility(View.GONE);
            iv_audio.setVisibility(View.GONE);
            if (helper.getLayoutPosition() == 0) {
                iv_audio.setImageResource(R.mipmap.video_new_start);
                iv_audio.setVisibility(View.VISIBLE);

                // Any duration other than "--:--" is shown; e.g. "03:15" makes tv_video_time
                // visible on the first thumbnail.
                if (!"--:--".equals(duration)) {
                    tv_video_time.setText("" + duration);
                    tv_video_time.setVisibility(View.VISIBLE);
                } else {
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);
                }
            } else {
                tv_video_time.setVisibility(View.GONE);
            }
        } else if (mediaType == 3) {//音频
            tv_video_time.setVisibility(View.GONE);
            iv_audio.setVisibility(View.GONE);
            if (helper.getLayoutPosition() == 0) {
                iv_audio.setImageResource(R.mipmap.icon_audio_big);
                iv_audio.setVisibility(View.VISIBLE);

                // The audio branch uses tv_audio_time instead of tv_video_time, and the audio icon
                // in place of the play badge.
                if (!"--:--".equals(duration)) {
                    tv_audio_time.setText("" + duration);
                    tv_audio_time.setVisibility(View.VISIBLE);
                    iv_audio.setVisibility(View.VISIBLE);
                } else {
                    tv_audio_time.setText("--:--");
                    tv_audio_time.setVisibility(View.GONE);
                }
            } else {
                tv_audio_time.setVisibility(View.GONE);
            }
        } else if (mediaType == 1) {//图片
            tv_video_time.setVisibility(View.GONE);
            tv_audio_time.setVisibility(View.GONE);
            iv_audio.setVisibility(View.GONE);
        }
    }
}
