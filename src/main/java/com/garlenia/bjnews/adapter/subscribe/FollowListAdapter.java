/*
 * Binds institution rows on a follow screen: the name, a round logo and a follow button whose
 * text, colour and background depend on the record's subscribe flag. convert reacts to no taps
 * itself. It registers the remove icon, the info area and the button as child-click targets, which
 * the owning screen handles through the adapter's child-click listener.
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

public class FollowListAdapter extends BaseQuickAdapter<XjhBean, BaseViewHolder> {
    public FollowListAdapter(int layoutResId, List<XjhBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,XjhBean item) {
        CircleImageView circle_image_header = helper.getView(R.id.circle_image_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_gotovote = helper.getView(R.id.tv_gotovote);
        tv_name.setText(item.getInstitution_name());
        // addOnClickListener routes taps on these ids to the adapter's OnItemChildClickListener,
        // so the taps do nothing unless the owner sets one.
        helper.addOnClickListener(R.id.iv_remove);
        helper.addOnClickListener(R.id.ly_xjhinfo);
        helper.addOnClickListener(R.id.tv_gotovote);
        lib.common.core.image.ImageLoader.load(mContext, item.getLogo(), circle_image_header, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
        // Only the exact string "1" counts as subscribed. Null, "0" or any other value shows "关注"
        // in white on the theme background.
        if("1".equals(item.getIs_subscribe())){
            tv_gotovote.setText("已关注");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
            tv_gotovote.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
        }else {
            tv_gotovote.setText("关注");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            tv_gotovote.setBackgroundResource(R.drawable.bg_theme_round_small);
        }
    }
}
