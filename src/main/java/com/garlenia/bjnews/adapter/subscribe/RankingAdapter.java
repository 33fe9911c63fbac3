/*
 * Binds a ranked list of institutions, one row each with its name, logo, article count, rank
 * number and follow button. The rank's colour and number both come from the holder's layout
 * position, not from any field of the record, so the rank follows the row's place in the list.
 * Taps on the button and on the row root are registered as child clicks for the owning screen.
 */
package com.garlenia.bjnews.adapter.subscribe;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.XjhBean;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<XjhBean, BaseViewHolder> {
    public RankingAdapter(int layoutResId, List<XjhBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XjhBean item) {
        CircleImageView circle_image_header = helper.getView(R.id.circle_image_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_xjhnum = helper.getView(R.id.tv_xjhnum);
        TextView tv_rankingnum = helper.getView(R.id.tv_rankingnum);
        TextView tv_gotovote = helper.getView(R.id.tv_gotovote);


        tv_name.setText(item.getInstitution_name());
        // The article count is concatenated into the label, so a count of 12 reads "共发布12条".
        tv_xjhnum.setText("共发布"+item.getArticle_num()+"条");

        // helper.getLayoutPosition() values 0 to 2 get the theme colour, and larger values get the dark colour.
        // The number shown is helper.getLayoutPosition()+1, so 0 displays as "1" and 2 as "3".
        if(helper.getLayoutPosition()>2){
            tv_rankingnum.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
        }else{
            tv_rankingnum.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor));
        }
        tv_rankingnum.setText((helper.getLayoutPosition()+1)+"");
        // These ids reach the adapter's OnItemChildClickListener, so the owner must set one to
        // handle follow taps and row taps.
        helper.addOnClickListener(R.id.tv_gotovote);
        helper.addOnClickListener(R.id.ly_ranking_root);

        lib.common.core.image.ImageLoader.load(mContext, item.getLogo(), circle_image_header, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
        // Only "1" gives the greyed "已关注" state. Any other value, null included, shows "+关注" on
        // the theme background.
        if("1".equals(item.getIs_subscribe())){
            tv_gotovote.setText("已关注");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
            tv_gotovote.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
        }else {
            tv_gotovote.setText("+关注");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            tv_gotovote.setBackgroundResource(R.drawable.bg_theme_round_small);
        }
    }
}
