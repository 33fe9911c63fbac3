/*
 * Marks a big-image item in a multi-type list by always reporting item type 6.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsBigImageBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0x06;//大图样式的item类型
    }
}
