/*
 * Feeds a looping banner carousel where each banner shows its focus title and a cover image whose
 * URL goes through the detail-image URL helper. The adapter reports an effectively endless item
 * count. Every position is then folded back onto the real data with a modulo, in item lookup, view
 * type and click dispatch alike.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import lib.common.core.image.ImageLoader;
import com.garlenia.bjnews.model.bean.BannerBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.widget.BaseTextView;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {


    public BannerAdapter(int layoutResId, List<BannerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Folds the huge position onto the header count plus the data count. The fallback divisor of 1
     * keeps an empty list from dividing by zero.
     */
    @Override
    public int getItemViewType(int position) {
        int length = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (length > 0 ? length : 1));
    }

    /**
     * Returns the base adapter's real count instead of the MAX_VALUE override below, so callers
     * have a real size to wrap positions with.
     */
    public int getDataCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {

        ImageView iv_banner = helper.getView(R.id.iv_banner);
        BaseTextView tv_banner_title = helper.getView(R.id.tv_banner_title);
        tv_banner_title.setText(item.getFocus_title());
        ImageLoader.load(BaseApp.getInstance(), ImageUrlUtils.getDetailImageUrl(item.getFocus_cover()), iv_banner, true);
    }

    /**
     * With 5 banners, position 12 resolves to 12 % 5 = 2. The data list must be non-empty here.
     */
    @Override
    public BannerBean getItem(int position) {
        int length = getData().size();
        int pos = position % length;
        return getData().get(pos);
    }

    /**
     * Listeners get the wrapped index, not the raw carousel position.
     */
    @Override
    public void setOnItemClick(View view, int position) {
        getOnItemClickListener().onItemClick(this, view, position % getDataCount());
    }

    /**
     * A count this large lets the carousel keep scrolling without ever reaching an end, since all
     * lookups wrap.
     */
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
