/*
 * Builds one row per SpeedMode at construction and labels it from LABELS by the mode's ordinal, so
 * the array order must match the enum order. The highlighted speed, the screen mode and the
 * listener are kept as state. show works only in full screen, and leaving full screen hides the
 * list at once.
 */
package com.garlenia.bjnews.ui.video.aliyun.speed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;

/**
 * 倍速选择: 1.0, 1.25, 1.5 and 2.0 times; the chosen speed is highlighted. Offered in full screen
 * only.
 */
public class SpeedView extends LinearLayout {

    private static final String[] LABELS = {"1.0X", "1.25X", "1.5X", "2.0X"};

    private SpeedMode speedMode = SpeedMode.Normal;
    private ScreenMode screenMode = ScreenMode.Small;
    private SpeedClickListener speedClickListener;

    public SpeedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        for (final SpeedMode mode : SpeedMode.values()) {
            TextView row = new TextView(context);
            row.setText(LABELS[mode.ordinal()]);
            row.setGravity(Gravity.CENTER);
            // The listener hears the chosen mode before dismiss runs. Because the list is still
            // visible at that point, dismiss then also reports onSpeedDismiss.
            row.setOnClickListener(v -> {
                if (speedClickListener != null) {
                    speedClickListener.onSpeedClick(mode);
                }
                dismiss();
            });
            addView(row);
        }
        refresh();
        setVisibility(GONE);
    }

    private void refresh() {
        // A child's index equals the enum ordinal because the rows were added in values() order;
        // after setSpeed(OneHalf), the third row (index 2) turns yellow.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == speedMode.ordinal() ? Color.YELLOW : Color.WHITE);
        }
    }

    public void show() {
        if (screenMode == ScreenMode.Full) {
            setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        // onSpeedDismiss fires only when the list was actually showing, so repeated calls or
        // dismissing a hidden list report nothing.
        if (getVisibility() == VISIBLE && speedClickListener != null) {
            speedClickListener.onSpeedDismiss();
        }
        setVisibility(GONE);
    }

    public void setSpeed(SpeedMode speedMode) {
        this.speedMode = speedMode;
        refresh();
    }

    public void setScreenMode(ScreenMode screenMode) {
        this.screenMode = screenMode;
        if (screenMode != ScreenMode.Full) {
            setVisibility(GONE);
        }
    }

    public void setOnSpeedClickListener(SpeedClickListener listener) {
        this.speedClickListener = listener;
    }

    public enum SpeedMode {
        Normal, OneQuartern, OneHalf, Twice
    }

    public interface SpeedClickListener {
        void onSpeedClick(SpeedMode speedMode);

        void onSpeedDismiss();
    }
}
