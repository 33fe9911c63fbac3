/*
 * Binds each location search result to a row: beanType 1 shows only the single address line, and
 * any other type shows the name and address pair. One layout serves both kinds of row, and every
 * bind sets the visibility of all three views, so a recycled row keeps nothing from an earlier
 * item.
 */
package com.garlenia.bjnews.adapter2;

import android.view.View;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlenia.bjnews.model.bean.LocationSearchBean;

import java.util.List;

public class LocationSearchAdapter extends BaseQuickAdapter<LocationSearchBean, BaseViewHolder> {
    public LocationSearchAdapter(List<LocationSearchBean> dataList) {
        super(R.layout.item_location_search, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSearchBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvMyAddress = helper.getView(R.id.tv_myaddrees);
        // Appending "" turns each field into a String, so a null field shows as the text null.
        tvMyAddress.setText(item.getAddr() + "");
        tvName.setText(item.getName() + "");
        tvAddress.setText(item.getAddr() + "");
        if (item.getBeanType() == 1) {
            tvMyAddress.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        } else {
            tvMyAddress.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
        }
    }
}
