/*
 * Binds each person entry of a special topic to a row built from item_special_detail_person. Each
 * row shows a round head image, the user name and a keyword line, all read from the PersonListBean
 * for that row.
 */
package com.garlenia.bjnews.adapter;

import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.PersonListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;

import java.util.List;

public class SpecialDetailPersonAdapter extends BaseQuickAdapter<PersonListBean, BaseViewHolder> {


    public SpecialDetailPersonAdapter(List<PersonListBean> personLists) {
        // BaseQuickAdapter inflates this layout for every row and uses personLists as its data
        // source.
        super(R.layout.item_special_detail_person, personLists);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListBean item) {
        CircleImageView ivHeader = helper.getView(R.id.civ_header);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // mContext is inherited from BaseQuickAdapter, and the head image URL goes to ImageLoader
        // with no placeholder.
        ImageLoader.load(mContext, item.getHead_image(), ivHeader);
        tvTitle.setText(item.getUser_name()
        );
        tvDesc.setText(item.getKeyword()
        );

    }

}
