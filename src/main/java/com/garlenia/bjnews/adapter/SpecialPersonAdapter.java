/*
 * Lists the people in a special topic. Each row loads the person's head image into a circular view
 * and shows the user name and keyword. The row layout is fixed in the constructor. Clicks are
 * wired by the caller, which opens the person's related URL when one is present.
 */
package com.garlenia.bjnews.adapter;

import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;
import com.garlenia.bjnews.model.bean.PersonListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SpecialPersonAdapter extends BaseQuickAdapter<PersonListBean, BaseViewHolder> {

    public SpecialPersonAdapter(List<PersonListBean> data){
        super(R.layout.item_special_detail_person,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListBean item) {
        CircleImageView civ_header=helper.getView(R.id.civ_header);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_desc=helper.getView(R.id.tv_desc);

        ImageLoader.load(mContext,item.getHead_image(),civ_header);
        tv_title.setText(item.getUser_name());
        tv_desc.setText(item.getKeyword());
    }
}
