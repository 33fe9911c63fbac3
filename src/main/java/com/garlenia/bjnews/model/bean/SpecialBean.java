package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.ItemTypeProvider;

public class SpecialBean implements ItemTypeProvider {
    /**
     * Always returns 3; no instance state affects it.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
