package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.a_2;

/**
 * Always reports item type 6, the value NewsListInfoBean gives for type "1" with show_type "2".
 */
public class NewsNoImageBean implements a_2 {
    @Override
    public int getItemType() {
        return 6;
    }
}
