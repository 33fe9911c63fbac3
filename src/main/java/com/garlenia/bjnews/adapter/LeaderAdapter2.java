/*
 * Lists content linked to a leader in two layouts, picked by each item's view type: 0 for the
 * big-image layout and 1 for the common one. The constructor registers both layouts. convert casts
 * every item to LeaderInfoBean.RelDTO and fills in the title, cover and relative publish time, and
 * the common layout also shows the channel name. Any other view type binds nothing.
 */
package com.garlenia.bjnews.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.LeaderInfoBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CardImageView;

import lib.common.core.image.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 领导信息关联内容Adapter
 */
public class LeaderAdapter2 extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    public LeaderAdapter2( List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
        // Types must be registered before the first bind, or the multi-item adapter has no layout
        // for them.
        this.initItemTypes();
    }

    // 0：大图样式，1：普通样式
    private void initItemTypes() {
        addItemType(0, R.layout.item_leader_big_image);
        addItemType(1, R.layout.item_leader_common);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.MultiItemEntity multiItem) {
        // The view type comes from the item itself, so it matches a layout registered above. Both
        // branches need items that are RelDTO, or the cast throws ClassCastException.
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            case 0:
                LeaderInfoBean.RelDTO bigImg = (LeaderInfoBean.RelDTO) multiItem;
                // The cast to BaseTextView assumes the layout declares that widget for these ids.
                TextView tv_title = (BaseTextView) baseViewHolder.getView(R.id.tv_title);
                CardImageView iv_img = baseViewHolder.getView(R.id.iv_img);
                TextView tv_push_time = (BaseTextView) baseViewHolder.getView(R.id.tv_push_time);
                if (bigImg != null) {
                    tv_title.setText(bigImg.getTitle());
                    // A non-empty cover goes through getDetailImageUrl. A null or empty one is
                    // passed raw to load.
                    if (bigImg.getCover() != null && !TextUtils.isEmpty(bigImg.getCover())) {
                        ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(bigImg.getCover()), iv_img.getImageView(), true);
                    } else {
                        ImageLoader.load(mContext, bigImg.getCover(), iv_img.getImageView(), true);
                    }
                    // The publish time is passed to formatRelativeIfValid with the format argument
                    // "1".
                    tv_push_time.setText(DateTimeUtils.formatRelativeIfValid(bigImg.getPublishTime(), "1"));
                }
                break;

            case 1:
                LeaderInfoBean.RelDTO common = (LeaderInfoBean.RelDTO) multiItem;
                CardImageView iv_newheadimage = baseViewHolder.getView(R.id.iv_newheadimage);
                TextView tv_newstitle = (BaseTextView) baseViewHolder.getView(R.id.tv_newstitle);
                TextView tv_channel_name = (BaseTextView) baseViewHolder.getView(R.id.tv_channel_name);
                TextView tv_push_time1 = (BaseTextView) baseViewHolder.getView(R.id.tv_push_time);
                if (common != null) {
                    // Same cover rule as the big-image branch: a non-empty cover goes through
                    // getDetailImageUrl.
                    tv_newstitle.setText(common.getTitle());
                    if (common.getCover() != null && !TextUtils.isEmpty(common.getCover())) {
                        ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(common.getCover()), iv_newheadimage.getImageView(), true);

                    } else {
                        ImageLoader.load(mContext, common.getCover(), iv_newheadimage.getImageView(), true);
                    }
                    // The channel name exists only in the common layout.
                    tv_channel_name.setText(common.getChannel_name());
                    tv_push_time1.setText(DateTimeUtils.formatRelativeIfValid(common.getPublishTime(), "1"));
                }
                break;

        }
    }
}
