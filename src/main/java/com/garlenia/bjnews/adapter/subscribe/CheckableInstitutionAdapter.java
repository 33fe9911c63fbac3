/*
 * Binds one institution record per row of a list whose rows can be marked as chosen. convert fills
 * the name and a round logo, and picks the choice icon from the record's checked flag. It also
 * shows an edge spacer on the first or last row, using the adapter's list mData to find the last
 * index. Binding only reads the checked flag and never changes it.
 */
package com.garlenia.bjnews.adapter.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.XjhBean;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CheckableInstitutionAdapter extends BaseQuickAdapter<XjhBean, BaseViewHolder> {
    public CheckableInstitutionAdapter( int layoutResId,List<XjhBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XjhBean item) {
        CircleImageView circle_image_header = helper.getView(R.id.circle_image_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        View view_right = helper.getView(R.id.view_right);
        View view_left = helper.getView(R.id.view_left);
        ImageView iv_choice = helper.getView(R.id.iv_choice);
        ImageView iv_word_bg = helper.getView(R.id.iv_word_bg);
        TextView tv_hadsub = helper.getView(R.id.tv_hadsub);

        tv_name.setText(""+item.getInstitution_name());


        // The logo loads through the shared image loader, which shows the not-logged-in avatar as
        // a placeholder while loading.
        lib.common.core.image.ImageLoader.load(mContext, item.getLogo(), circle_image_header, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
        // Both branches set an icon, and the icon is forced visible after them, so a recycled row
        // never keeps the previous record's choice state.
        if(item.isChecked()){
            iv_choice.setImageResource(R.mipmap.ic_guanzhu_highlight);
        }else {
            iv_choice.setImageResource(R.mipmap.ic_guanzhu_normal);
        }
        iv_choice.setVisibility(View.VISIBLE);

        // A helper.getLayoutPosition() of 0 shows only view_left, and mData.size()-1 shows only view_right. With a
        // single element both hold, and the first branch wins, so view_right stays hidden.
        if(helper.getLayoutPosition()==0){
            view_left.setVisibility(View.VISIBLE);
            view_right.setVisibility(View.GONE);
        }else if(helper.getLayoutPosition()==mData.size()-1){
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.VISIBLE);
        }else{
            view_left.setVisibility(View.GONE);
            view_right.setVisibility(View.GONE);
        }
    }

}
