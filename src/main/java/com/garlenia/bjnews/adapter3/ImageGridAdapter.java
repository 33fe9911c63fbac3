/*
 * Loads each image of a grid through Glide and gives every cell's ScaleLayout the same scale,
 * fixed when the adapter is constructed.
 */
package com.garlenia.bjnews.adapter3;

import android.widget.ImageView;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlenia.bjnews.model.bean.ImageListBean;
import com.garlenia.bjnews.widget.ScaleLayout;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<ImageListBean, BaseViewHolder> {

    /**
     * Set once in the constructor and applied on every bind, so a recycled cell never keeps a
     * different value.
     */
    private float scale;
    public ImageGridAdapter(List<ImageListBean> mData, float scale) {
        super(R.layout.item_grid_img, mData);
        this.scale = scale;
    }

    @Override
    protected void convert(BaseViewHolder item, ImageListBean bean) {
        ImageView iv_img = item.getView(R.id.iv_img);
        ScaleLayout scaleLayout = item.getView(R.id.mScaleLayout);
        Glide.with(mContext).load(bean.getUrl()).into(iv_img);
        scaleLayout.setScale(scale);
    }
}
