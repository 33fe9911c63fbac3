/*
 * Always reports multi-item type 3, the value of SpecialListBean.MODEL3.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SpecialBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 3;
    }
}
