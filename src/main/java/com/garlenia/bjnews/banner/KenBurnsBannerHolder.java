package com.garlenia.bjnews.banner;

import android.content.Context;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.youth.banner.h.a_2;

/**
 * 默认使用 KenBurnsView
 */
public abstract class KenBurnsBannerHolder implements a_2<KenBurnsView> {
    @Override
    public KenBurnsView b(Context context) {
        KenBurnsView kenBurnsView = new KenBurnsView(context);
        return kenBurnsView;
    }

}
