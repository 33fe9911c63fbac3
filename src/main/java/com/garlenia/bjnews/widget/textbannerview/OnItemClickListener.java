package com.garlenia.bjnews.widget.textbannerview;

import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;

public interface OnItemClickListener {
    /**
     * position is the index of data in the list given to TextBannerView.setDatas.
     */
    void onItemClick(NewsListInfoRowBean data, int position);
}
