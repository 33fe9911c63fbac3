/*
 * Shows one title line per recommended news item.
 */
package com.garlenia.bjnews.adapter;

import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.NewsListInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>Description:  更多推荐列表adapter</p>
 */
public class RecommendAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {


    public RecommendAdapter(List<NewsListInfoBean> data) {
        super(R.layout.item_more_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListInfoBean info) {
        TextView mTvContent = holder.getView(R.id.tv_content);
        // A null row still clears the text, so a recycled view never keeps the previous item's
        // title.
        if (info.getRow() != null) {
            mTvContent.setText(info.getRow().getTitle());
        }else{
            mTvContent.setText("");
        }
    }



}
