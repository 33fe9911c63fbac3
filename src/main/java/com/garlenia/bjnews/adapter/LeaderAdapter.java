/*
 * Binds each leader entry to a row by loading its image into a circular view and showing the
 * leader's name. The caller passes the layout, which must contain circle_image_normal and
 * tv_leader_name_normal. Each bind sets both views, so recycled rows never show a stale leader.
 */
package com.garlenia.bjnews.adapter;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.LeaderListBean;
import com.garlenia.bjnews.widget.BaseTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderAdapter extends BaseQuickAdapter<LeaderListBean.NormalDTO, BaseViewHolder> {
    public LeaderAdapter(int layoutResId, List<LeaderListBean.NormalDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderListBean.NormalDTO info) {
        CircleImageView circleImageNormal=helper.getView(R.id.circle_image_normal);
        BaseTextView tvLeaderNameNormal=helper.getView(R.id.tv_leader_name_normal);

        // The not-logged-in icon is the placeholder, shown while the leader image is loading.
        ImageLoader.load(mContext, info.getLeaderImg(), circleImageNormal, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
        tvLeaderNameNormal.setText(info.getLeaderName());
    }
}
