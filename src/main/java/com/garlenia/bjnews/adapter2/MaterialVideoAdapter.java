/*
 * Binds video thumbnails for an upload grid in the same way as the image grid: type 3 is the add
 * tile, type 2 shows the progress bar with a stop or upload icon picked by local status, and type
 * 1 shows the success icon over the overlay. Taps on the delete, image and centre icon views are
 * routed to the adapter's child click listener, so the host decides what each one does.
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
import com.garlenia.bjnews.model.bean.MaterialVideoBean;

import lib.common.core.image.ImageLoader;

import java.util.List;

/**
 * 视频，封面类型 适配器
 */
public class MaterialVideoAdapter extends BaseQuickAdapter<MaterialVideoBean, BaseViewHolder> {


    public MaterialVideoAdapter(List<MaterialVideoBean> dataList) {
        super(R.layout.item_material_video, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialVideoBean item) {
        ImageView ivIamge = helper.getView(R.id.iv_image);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ProgressBar progressBar = helper.getView(R.id.pb_progressbar);
        ImageView centerImage = helper.getView(R.id.iv_center_img);
        View transShow = helper.getView(R.id.iv_trans_show);

        // The progress bar is hidden but its value is updated on each bind, and only type 2 makes
        // the bar visible.
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(item.getProgress());

        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.iv_center_img);

        // The centre icon and the overlay are reset before the switch, so a recycled holder does
        // not keep them from an earlier type 1 or type 2 item.
        centerImage.setVisibility(View.GONE);
        transShow.setVisibility(View.GONE);

        // Stops any pending image load into this view, so a slow load for the previous item cannot
        // overwrite the add tile's icon.
        Glide.with(mContext).clear(ivIamge);

        switch (item.getType()) {
            case 3:
                // 添加按钮
                ivIamge.setImageResource(R.mipmap.ic_icon_ad);
                ivDelete.setVisibility(View.GONE);
                break;

            case 1:
                ImageLoader.load(mContext, item.getUrl(), ivIamge,
                        new RequestOptions().placeholder(R.mipmap.defult_small));
                ivDelete.setVisibility(View.VISIBLE);
                centerImage.setVisibility(View.VISIBLE);
                transShow.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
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
        }
    }
}
