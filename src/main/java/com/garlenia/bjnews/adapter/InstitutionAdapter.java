/*
 * Binds each news row to an institution card showing a name, a description and a round logo, all
 * read from the row's xjh info.
 */
package com.garlenia.bjnews.adapter;

import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.XjhBean;

import lib.common.core.image.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InstitutionAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {

    public InstitutionAdapter(int layoutResId, List<NewsListInfoBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoBean item) {
        // getXjh_info must be non-null for every row, since its getters are called without a
        // check.
        XjhBean customerNewsItem = item.getXjh_info();

        CircleImageView circle_image_header = helper.getView(R.id.circle_image_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_xjhdesc = helper.getView(R.id.tv_xjhdesc);
        tv_name.setText(customerNewsItem.getInstitution_name());
        tv_xjhdesc.setText(customerNewsItem.getDescribe());
        // The placeholder icon shows while the logo loads or when it cannot be loaded.
        ImageLoader.load(mContext, customerNewsItem.getLogo(), circle_image_header, new RequestOptions()
                .placeholder(R.mipmap.mine_notloggedin_icon));
    }
}
