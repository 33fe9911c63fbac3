/*
 * Shows an advert countdown as a white label on a translucent dark background, pinned to the top
 * end corner of the player; callers push the remaining seconds through setCountDown.
 */
package com.garlenia.bjnews.ui.video.aliyun.function;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 片头广告: the seconds left of an advert, in the top corner of the player.
 */
public class AdvControlView extends FrameLayout {

    private final TextView countDownText;

    public AdvControlView(Context context) {
        super(context);
        countDownText = new TextView(context);
        countDownText.setTextColor(Color.WHITE);
        countDownText.setBackgroundColor(0x99000000);
        addView(countDownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Negative input is clamped to zero, so a countdown that overshoots, for example -3, shows as
     * 0s rather than a minus value.
     */
    public void setCountDown(int seconds) {
        countDownText.setText("广告 " + Math.max(seconds, 0) + "s");
    }
}
