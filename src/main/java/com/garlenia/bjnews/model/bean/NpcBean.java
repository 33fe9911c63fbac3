package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Channel head picture row. type 1 is the channel banner, 2 the movie header.
 */
public class NpcBean implements MultiItemEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Item type 16, the head picture row of NewsListAdapter.
     */
    @Override
    public int getItemType() {
        return 16;
    }
}
