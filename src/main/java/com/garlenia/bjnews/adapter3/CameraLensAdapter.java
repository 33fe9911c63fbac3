/*
 * Binds each camera-lens entry into an item_living_cameralens row. The entry's type string decides
 * which of the caption and duration labels appear, the description becomes the title, and the
 * cover image is loaded after passing through ImageUrlUtils. BaseQuickAdapter keeps the list data
 * and calls convert once for each row it binds.
 */
package com.garlenia.bjnews.adapter3;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.utils.DateTimeUtils;
import lib.common.core.image.ImageLoader;
import com.garlenia.bjnews.model.bean.CameralensListBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import java.util.List;

public class CameraLensAdapter extends BaseQuickAdapter<CameralensListBean, BaseViewHolder> {

    public CameraLensAdapter(List<CameralensListBean> mData) {
        super(R.layout.item_living_cameralens, mData);
    }

    @Override
    protected void convert(BaseViewHolder item, CameralensListBean bean) {
        ImageView iv_video = item.getView(R.id.iv_video);
        View v_video = item.getView(R.id.v_video);
        TextView tv_video_time = item.getView(R.id.tv_video_time);
        TextView tv_video_camera = item.getView(R.id.tv_video_camera);
        TextView tv_video_title = item.getView(R.id.tv_video_title);

        // Each case sets the visibility of both labels itself because holders are recycled. Types
        // "1" and "4" show the small title, "3" hides both labels, and any other type leaves
        // whatever the previous binding set.
        switch (bean.getType()) {
            case "1"://视频
                tv_video_camera.setText(bean.getSmallTitle() + "");
                tv_video_time.setVisibility(View.GONE);
                tv_video_camera.setVisibility(View.VISIBLE);
                break;
            case "2"://长视频
                tv_video_time.setVisibility(View.VISIBLE);
                tv_video_camera.setVisibility(View.GONE);
                // A duration is shown only when it is non-empty and formatDurationString returns
                // something other than the "--:--" placeholder. In every other case the label gets
                // the placeholder text but is hidden.
                if (!TextUtils.isEmpty(bean.getDuration())) {
                    String duration =
                            DateTimeUtils.formatDurationString(bean.getDuration()) + "";
                    if (!"--:--".equals(duration)) {
                        tv_video_time.setText(duration + "");
                        tv_video_time.setVisibility(View.VISIBLE);
                    } else {
                        tv_video_time.setText("--:--");
                        tv_video_time.setVisibility(View.GONE);
                    }
                } else {
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);
                }
                break;
            case "3"://直播
                tv_video_time.setVisibility(View.GONE);
                tv_video_camera.setVisibility(View.GONE);
                break;
            case "4":   //专题
                tv_video_camera.setText(bean.getSmallTitle() + "");
                tv_video_time.setVisibility(View.GONE);
                tv_video_camera.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        tv_video_title.setText(bean.getDesc() + "");

        // The raw image_url goes through getCoverImageUrl before ImageLoader loads it into the
        // cover view. The trailing true is passed to ImageLoader unchanged.
        ImageLoader.load(mContext, ImageUrlUtils.getCoverImageUrl(bean.getImage_url()),
                iv_video, true);

        // v_video is shown only on the row where item.getLayoutPosition() returns 0. It is reset on every bind, so
        // recycled rows hide it again.
        if (item.getLayoutPosition() == 0) {
            v_video.setVisibility(View.VISIBLE);
        } else {
            v_video.setVisibility(View.GONE);
        }
    }
}
