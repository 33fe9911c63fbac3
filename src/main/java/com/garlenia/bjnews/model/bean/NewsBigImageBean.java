package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.a_2;

public class NewsBigImageBean implements a_2 {

    @Override
    public int getItemType() {
        // Every instance reports item type 6, because the class has no state that could change it.
        return 0x06;//大图样式的item类型
    }
}
