// Stand-in for youth banner 1.4.x: ABaseTransformer, a ViewPager.PageTransformer that resets a page's
// translation and alpha before its subclass transforms it (position: -1 left, 0 centre, 1 right).
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
