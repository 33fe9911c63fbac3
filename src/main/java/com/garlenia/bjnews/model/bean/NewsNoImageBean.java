/*
 * Data-less list entry whose adapter item type is always 6.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsNoImageBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 6;
    }
}
