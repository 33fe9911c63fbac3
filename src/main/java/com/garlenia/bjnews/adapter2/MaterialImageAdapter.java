/*
 * Binds media thumbnails for an upload grid, where each item's type picks one of three looks: an
 * add tile (3), an item with a progress bar whose centre icon follows its local status (2), or a
 * finished item with a success icon over an overlay (1). Taps on the delete, image and centre icon
 * views reach the host through the adapter's child click listener, so the host decides what each
 * one does.
 */
package com.garlenia.bjnews.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlenia.bjnews.model.bean.MaterialImageBean;

import lib.common.core.image.ImageLoader;

import java.util.List;

/**
 * 图片/视频封面 适配器
 */
public class MaterialImageAdapter extends BaseQuickAdapter<MaterialImageBean, BaseViewHolder> {


    public MaterialImageAdapter(List<MaterialImageBean> dataList) {
        super(R.layout.item_material_image, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialImageBean item) {
        ImageView ivIamge = helper.getView(R.id.iv_image);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ProgressBar progressBar = helper.getView(R.id.pb_progressbar);
        ImageView centerImage = helper.getView(R.id.iv_center_img);
        View transShow = helper.getView(R.id.iv_trans_show);

        // The overlay, progress bar and centre icon start hidden on every bind because holders are
        // recycled, and each case below turns on only what it needs.
        transShow.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        // The progress value is set even while the bar is hidden, so it is already current when
        // type 2 shows the bar.
        progressBar.setProgress(item.getProgress());

        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.iv_center_img);

        centerImage.setVisibility(View.GONE);

        // Cancels any Glide request still pending for this recycled view, so an earlier item's
        // image cannot land on the add tile or replace this item's image.
        Glide.with(mContext).clear(ivIamge);

        // For a type other than 1, 2 or 3 no case runs, and only the resets above apply.
        switch (item.getType()) {
            case 3:
                // 添加按钮
                ivIamge.setImageResource(R.mipmap.ic_icon_ad);
                ivDelete.setVisibility(View.GONE);
                break;

            case 2:
                ImageLoader.load(mContext, item.getUrl(), ivIamge,
                        new RequestOptions().placeholder(R.mipmap.defult_small));
                ivDelete.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                centerImage.setVisibility(View.VISIBLE);
                // 正在上传时显示停止图标，否则显示上传图标
                if (1 == item.getLocalStatus()) {
                    centerImage.setImageResource(R.mipmap.ic_video_stop);
                } else {
                    centerImage.setImageResource(R.mipmap.ic_video_upload);
                }
                break;

            case 1:
                ImageLoader.load(mContext, item.getUrl(), ivIamge,
                        new RequestOptions().placeholder(R.mipmap.defult_small));
                ivDelete.setVisibility(View.VISIBLE);
                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
                transShow.setVisibility(View.VISIBLE);
                break;
        }
    }
}
