/*
 * Binds each reply in a second reply-list layout: avatar through Glide, combined name-and-content
 * text, separate name and minute-formatted time labels, and a source icon shown only when
 * data_from is "3".
 */
package com.garlenia.bjnews.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.CommentListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentReplyTwoAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    public CommentReplyTwoAdapter(List<CommentListBean> mData) {
        super(R.layout.item_commentarea_livereply_two, mData);
    }

    @Override
    protected void convert(BaseViewHolder item, CommentListBean bean) {
        CircleImageView iv_comment_header = item.getView(R.id.iv_comment_header);
        TextView tv_comment_content = item.getView(R.id.tv_comment_content);
        ImageView iv_weibo_icon = item.getView(R.id.iv_weibo_icon);
        TextView tv_comment_name = item.getView(R.id.tv_comment_name);
        TextView tv_comment_time = item.getView(R.id.tv_comment_time);

        Glide.with(mContext).load(bean.getHead_image()).into(iv_comment_header);

        // A parent id equal to the root id means the reply answers the top comment directly, so
        // only name and content appear. A reply to another reply also carries at_user_name.
        if (bean.getParent_uuid().equals(bean.getRoot_uuid())){
            tv_comment_content.setText(bean.getUser_name()+":\u2000"+bean.getContent());
        } else{
            tv_comment_content.setText(bean.getUser_name()+"\u56de\u590d@"+bean.getAt_user_name()+":\u2000"+bean.getContent());
        }

        tv_comment_name.setText(bean.getUser_name());
        // The raw add_time string goes to formatMinuteFromString, and its result is shown as is.
        tv_comment_time.setText(DateTimeUtils.formatMinuteFromString(bean.getAdd_time()));

        // weibopinglun logo
        if ("3".equals(bean.getData_from())) {
            iv_weibo_icon.setVisibility(View.VISIBLE);
        } else {
            iv_weibo_icon.setVisibility(View.GONE);
        }
    }
}
