package com.garlenia.bjnews.ui.video.aliyun.guide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 手势引导图: explains the player gestures; a tap dismisses it. It starts hidden and shows on
 * show().
 */
public class GuideView extends TextView {

    public GuideView(Context context) {
        super(context);
        setText("左侧上下滑动调节亮度\n右侧上下滑动调节音量\n左右滑动调节进度");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        setOnClickListener(v -> setVisibility(GONE));
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
