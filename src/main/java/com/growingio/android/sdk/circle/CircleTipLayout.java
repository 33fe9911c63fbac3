/*
 * Builds a full-screen tinted mask holding an arrow image and a tip text, both centered
 * horizontally and placed from the screen middle and CircleOverlay's center radius.
 */
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.IndexPattern;
import app.view.ResourceUtil;

public class CircleTipLayout extends BasePanel {
    public CircleTipLayout(Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        this.setBackgroundColor(-1090519040);
        ImageView arrowView = new ImageView(this.getContext());
        Drawable arrowDrawable = ResourceUtil.getDrawable("growing_tip_arrow");
        arrowView.setImageDrawable(arrowDrawable);
        LayoutParams arrowParams = new LayoutParams(-2, -2);
        arrowParams.gravity = 1;
        // Puts the arrow's bottom just above the center circle: screen height 1920, radius 100 and
        // drawable height 40 give topMargin 960 - 100 - 40 = 820.
        arrowParams.topMargin = ScreenUtil.getScreenHeight() / 2 - CircleOverlay.CENTER_RADIUS - arrowDrawable.getIntrinsicHeight();
        this.addView(arrowView, arrowParams);
        TextView tipView = new TextView(this.getContext());
        tipView.setText(ResourceUtil.getString("growing_circle_tip_mask", new Object[0]));
        tipView.setTextColor(-723724);
        tipView.setTextSize(2, 18.0F);
        LayoutParams tipParams = new LayoutParams(-2, -2);
        tipParams.gravity = 1;
        // The tip sits higher than the arrow by half the radius plus 18dp, so arrowParams must be
        // computed first.
        tipParams.topMargin = arrowParams.topMargin - CircleOverlay.CENTER_RADIUS / 2 - IndexPattern.dp2Px(this.getContext(), 18.0F);
        this.addView(tipView, tipParams);
    }
}
