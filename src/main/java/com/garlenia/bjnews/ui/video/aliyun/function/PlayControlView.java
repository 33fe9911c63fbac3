/*
 * Builds the idle overlay in code as a FrameLayout whose children stack in the order they are
 * added: a full-size plain background view, a full-size centre-cropped image, the centred start
 * icon, the total-time label at the bottom end, and the live badge row at the top start. Callers
 * toggle the start icon and time label through the setters. They reach the live badge and the
 * reservation backgrounds through the getters to fill them and make them visible, since all three
 * start GONE.
 */
package com.garlenia.bjnews.ui.video.aliyun.function;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;

/**
 * 未播放时的覆盖层: the start icon in the centre, the total time at the bottom, and for live
 * items the live-state badge (icon + text) and the reservation background.
 */
public class PlayControlView extends FrameLayout {

    private final ImageView startCenterIv;
    private final TextView totalTimeTv;
    private final LinearLayout liveTypeLayout;
    private final ImageView liveTypeIv;
    private final BaseTextView liveTypeTv;
    private final View orderBgView;
    private final ImageView orderBgImageView;

    public PlayControlView(Context context) {
        super(context);
        // Added first, so it lies at the bottom of the stack and everything added after it draws
        // on top.
        orderBgView = new View(context);
        orderBgView.setVisibility(GONE);
        addView(orderBgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        orderBgImageView = new ImageView(context);
        orderBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        orderBgImageView.setVisibility(GONE);
        addView(orderBgImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startCenterIv = new ImageView(context);
        startCenterIv.setImageResource(R.mipmap.audio_window_play);
        addView(startCenterIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        totalTimeTv = new TextView(context);
        totalTimeTv.setTextColor(Color.WHITE);
        addView(totalTimeTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Icon and text sit side by side in a horizontal LinearLayout (its default orientation),
        // centred vertically; the whole row stays hidden until a caller shows it through
        // getLiveTypeLayout.
        liveTypeLayout = new LinearLayout(context);
        liveTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
        liveTypeLayout.setVisibility(GONE);
        liveTypeIv = new ImageView(context);
        liveTypeLayout.addView(liveTypeIv);
        liveTypeTv = new BaseTextView(context);
        liveTypeTv.setTextColor(Color.WHITE);
        liveTypeLayout.addView(liveTypeTv);
        addView(liveTypeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the icon.
     */
    public void setStartCenterIvVisibility(int visibility) {
        startCenterIv.setVisibility(visibility);
    }

    public void setTotalTime(String time) {
        totalTimeTv.setText(time);
    }

    public void setTotalTimeVisibility(int visibility) {
        totalTimeTv.setVisibility(visibility);
    }

    public ImageView getLiveTypeIv() {
        return liveTypeIv;
    }

    public LinearLayout getLiveTypeLayout() {
        return liveTypeLayout;
    }

    public BaseTextView getLiveTypeTv() {
        return liveTypeTv;
    }

    public ImageView getOrderBgImageView() {
        return orderBgImageView;
    }

    public View getOrderBgView() {
        return orderBgView;
    }
}
