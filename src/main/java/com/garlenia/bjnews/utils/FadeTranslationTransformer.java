/*
 * Makes a banner page transformer that cross-fades pages in place. The translation cancels the
 * pager's own sliding, and alpha falls off linearly with distance from the centre.
 */
package com.garlenia.bjnews.utils;

import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

public class FadeTranslationTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            if (position < 0) {
                page.setTranslationX(-pageWidth * position);
            } else {
                page.setTranslationX(pageWidth);
                page.setTranslationX(-pageWidth * position);
            }
            // At position 0.25 the page is moved by -0.25 of its width, which holds it in place,
            // and drawn at alpha 0.75; at ±1 it becomes fully transparent.
            page.setAlpha(Math.max(0, 1 - Math.abs(position)));
        } else {
            page.setAlpha(0);
        }
    }
}
