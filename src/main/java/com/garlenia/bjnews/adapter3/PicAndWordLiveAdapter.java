/*
 * Binds entries of a picture-and-text live feed: author name and avatar, time of day, expandable
 * description, source and pinned markers, and a nested image grid. On each bind convert sets the
 * inner RecyclerView's layout manager and spacing decoration to match the image count, then builds
 * a fresh ImageGridAdapter for the entry's images. It also attaches a click handler that opens
 * PicturePreviewActivity with every image URL and the tapped index. The preview is launched from
 * the top activity held by the shared ActivityManager, not from mContext.
 */
package com.garlenia.bjnews.adapter3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.ImageListBean;
import com.garlenia.bjnews.model.bean.PicAndWordLiveBean;
import com.garlenia.bjnews.ui.home.activity.PicturePreviewActivity;
import com.norrovan.library.view.ExpandableTextView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicAndWordLiveAdapter extends BaseQuickAdapter<PicAndWordLiveBean, BaseViewHolder> {
    public PicAndWordLiveAdapter(List<PicAndWordLiveBean> data) {
        super(R.layout.item_picandwordlive, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PicAndWordLiveBean bean) {
        RecyclerView rv_imglist = helper.getView(R.id.rv_imglist);
        CircleImageView iv_comment_header = helper.getView(R.id.iv_comment_header);
        ImageView iv_dotop = helper.getView(R.id.iv_dotop);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_weibo_icon = helper.getView(R.id.iv_weibo_icon);

        ExpandableTextView expand_text_view = helper.getView(R.id.expand_text_view);
        expand_text_view.setText(TextUtils.isEmpty(bean.getDesc())?"":bean.getDesc());

        tv_time.setText(TextUtils.isEmpty(bean.getAdd_time())? "" : DateTimeUtils.formatTimeOfDay(bean.getAdd_time()));
        // A missing user name falls back to "主持人", so the author label is never blank.
        tv_name.setText(TextUtils.isEmpty(bean.getUser_name())?"主持人":bean.getUser_name());

        com.bumptech.glide.Glide.with(mContext).load(bean.getHead_image()).into(iv_comment_header);
        // The inner grid is made non-focusable and its nested scrolling is turned off, so it
        // neither takes focus nor scrolls on its own inside the outer list.
        rv_imglist.setFocusable(false);
        rv_imglist.setNestedScrollingEnabled(false);

        if("3".equals(bean.getData_from())){
            iv_weibo_icon.setVisibility(View.VISIBLE);
        }else{
            iv_weibo_icon.setVisibility(View.GONE);
        }

        // The pinned marker uses INVISIBLE and keeps its space, while the source icon above uses
        // GONE.
        if("1".equals(bean.getIs_top())){
            iv_dotop.setVisibility(View.VISIBLE);
        }else{
            iv_dotop.setVisibility(View.INVISIBLE);
        }

        // heightProportion is passed to ImageGridAdapter. It stays 1 for multi-image grids and
        // drops to 0.66 for a single image.
        float heightProportion = 1;
        if(bean.getImage_list()==null||bean.getImage_list().size()==0){
            rv_imglist.setVisibility(View.GONE);
        }else {
            rv_imglist.setVisibility(View.VISIBLE);
            if(bean.getImage_list().size()==1){
                // A recycled holder may still carry the 3-column spacing decoration from a
                // multi-image row. Removing every decoration keeps that spacing off the one-column
                // layout.
                while (rv_imglist.getItemDecorationCount() > 0) {
                    rv_imglist.removeItemDecorationAt(0);
                }
                GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
                rv_imglist.setLayoutManager(layoutManager);
                heightProportion = 0.66f;
            }else{
                // The count check adds the spacing decoration only once per RecyclerView.
                // Otherwise each rebind of a recycled grid would stack another decoration and
                // widen the gaps.
                if (rv_imglist.getItemDecorationCount() == 0) {
                    // 可以在这里自定义下每个item的间隔的距离
                    int spacingInPixels = DensityUtils.dp2px(BaseApp.getInstance(), 5f);
                    //设置一个分割线
                    rv_imglist.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
                }

                // A new layout manager is set on each bind because the recycled view may still
                // hold the 1-column manager.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
                rv_imglist.setLayoutManager(layoutManager);
            }
        }

        // The adapter is replaced even when the grid is hidden, so no images from a recycled row
        // stay attached.
        BaseQuickAdapter<ImageListBean,BaseViewHolder> gridAdapter = new ImageGridAdapter(bean.getImage_list(),heightProportion);
        rv_imglist.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URLs are collected at tap time from the bean captured by this bind. The
                // preview therefore gets every image in order, and position indexes into that
                // list.
                List<String> imgList = new ArrayList<>();
                for(int i=0;i<bean.getImage_list().size();i++){
                    imgList.add(bean.getImage_list().get(i).getUrl());
                }

                Intent intent = new Intent();
                intent.putStringArrayListExtra("urls", (ArrayList<String>) imgList);
                intent.putExtra("position", position);
                intent.setClass(PicAndWordLiveAdapter.this.mContext, PicturePreviewActivity.class);
                Activity topActivity = lib.common.core.manager.ActivityManager.getInstance().getTopActivity();
                // When getTopActivity() returns null, the tap does nothing.
                if (null != topActivity) {
                    topActivity.startActivity(intent);
                    topActivity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
                }
            }
        });
    }
}
