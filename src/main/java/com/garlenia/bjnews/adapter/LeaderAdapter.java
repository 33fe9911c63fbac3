package com.garlenia.bjnews.adapter;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.LeaderListBean;
import com.garlenia.bjnews.widget.BaseTextView;

import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;
import app.image.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderAdapter extends b_2<LeaderListBean.NormalDTO, c_2> {
    public LeaderAdapter(int layoutResId, List<LeaderListBean.NormalDTO> data) {
        super(layoutResId, data);
    }

    /**
     * Binds the leader's image and name. The mipmap passed to the loader's option object goes with
     * every image load.
     */
    @Override
    protected void a(c_2 helper, LeaderListBean.NormalDTO info) {
        CircleImageView circleImageNormal=helper.c(R.id.circle_image_normal);
        BaseTextView tvLeaderNameNormal=helper.c(R.id.tv_leader_name_normal);

        // The leader image may be null or a bad URL.
        ImageLoadUtils.loadImage(y, info.getLeaderImg(), circleImageNormal, new d.b.a.q.g_2().b(R.mipmap.mine_notloggedin_icon));
        tvLeaderNameNormal.setText(info.getLeaderName());
    }
}
