/*
 * Rotates ViewPager pages about their vertical axis while scrolling. The angle is proportional to
 * the page's offset, up to maxAngle, and pages fully off screen are turned 90 degrees.
 */
package com.garlenia.bjnews.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotatePageTransformer implements ViewPager.PageTransformer {

    //定义旋转的最大角度
    private float maxAngle;

    public RotatePageTransformer(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    @Override
    public void transformPage(View page, float position) {
        // The pivot is at the vertical center. Camera distance is set to the width plus 100.
        page.setPivotY(page.getHeight() / 2);
        page.setCameraDistance(page.getWidth()+100);

        // The left page pivots on its right edge and the right page on its left edge, so both turn
        // about the edge they share. For example, at position -0.5 with maxAngle 30, the left page
        // is rotated by -15 degrees.
        if (position < -1) {
            page.setPivotX(0);
            page.setRotationY(90);
        } else if (position <= 0) {
            page.setPivotX(page.getWidth());
            page.setRotationY(position * maxAngle);
        } else if (position <= 1) {
            page.setPivotX(0);
            page.setRotationY(position * maxAngle);
        } else {
            page.setPivotX(0);
            page.setRotationY(90);
        }
    }
}
