/*
 * Wraps either a HotcolumBean or a HotcolumFristBean as an item of a multi-type list for
 * BaseRecyclerViewAdapterHelper, which calls getItemType to pick a layout. The constructor chosen
 * decides which bean is set and leaves the other null.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MySubscriptionMultiItemEntity implements MultiItemEntity {

    //item类型
    public static final int TEXT = 1;
    public static final int GRID = 2;

    /**
     * itemType has no setter, so it is fixed by the constructor for the life of the item.
     */
    private int itemType;//item类型
    private int spanSize;//一个item所占用的单元格个数

    private HotcolumBean hotcolumBean;
    private HotcolumFristBean hotcolumFristBean;//最上面占两列的

    /**
     * Sets neither bean, so both bean getters return null for items built this way.
     */
    public MySubscriptionMultiItemEntity(int itemType, int spanSize ) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public MySubscriptionMultiItemEntity(int itemType, int spanSize, HotcolumBean hotcolumBean ) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.hotcolumBean = hotcolumBean;
    }

    public MySubscriptionMultiItemEntity(int itemType, int spanSize, HotcolumFristBean hotcolumFristBean ) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.hotcolumFristBean = hotcolumFristBean;
    }

    public HotcolumBean getHotcolumBean() {
        return hotcolumBean;
    }

    public HotcolumFristBean getHotcolumFristBean() {
        return hotcolumFristBean;
    }

    /**
     * Returns whatever int was passed in; nothing checks it against TEXT or GRID.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setHotcolumBean(HotcolumBean hotcolumBean) {
        this.hotcolumBean = hotcolumBean;
    }

    public void setHotcolumFristBean(HotcolumFristBean hotcolumFristBean) {
        this.hotcolumFristBean = hotcolumFristBean;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
