/*
 * Renders the replies under a live comment, at most three unless expanded is true. Each row shows
 * the avatar through Glide, a single name-and-content text that also names the replied-to user for
 * nested replies, and a source icon only when data_from is "3". The row gravity is chosen after
 * layout, from the rendered line count.
 */
package com.garlenia.bjnews.adapter3;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlenia.bjnews.model.bean.CommentListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    private boolean expanded = false;

    public CommentReplyAdapter(List<CommentListBean> mData) {
        super(R.layout.item_commentarea_livereply, mData);
    }

    // 未展开时最多显示 3 条回复
    @Override
    public int getItemCount() {
        // With 5 replies and expanded false this returns 3, so positions 3 and 4 are never bound.
        // With 2 replies it returns 2.
        if (mData.size() >= 3 && !expanded) {
            return 3;
        }
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder item, CommentListBean bean) {
        CircleImageView iv_comment_header = item.getView(R.id.iv_comment_header);
        TextView tv_comment_content = item.getView(R.id.tv_comment_content);
        LinearLayout ly_content_gravityhandle = item.getView(R.id.ly_content_gravityhandle);
        ImageView iv_weibo_icon = item.getView(R.id.iv_weibo_icon);

        Glide.with(mContext).load(bean.getHead_image()).into(iv_comment_header);

        // Equal parent and root ids mark a direct reply to the top comment, shown as name and
        // content only. Any other parent also inserts the at_user_name.
        if (bean.getParent_uuid().equals(bean.getRoot_uuid())) {
            tv_comment_content.setText(bean.getUser_name() + ":\u2000" + bean.getContent());
        } else {
            tv_comment_content.setText(bean.getUser_name() + "\u56de\u590d@" + bean.getAt_user_name() + ":\u2000" + bean.getContent());
        }

        // weibopinglun logo
        if ("3".equals(bean.getData_from())) {
            iv_weibo_icon.setVisibility(View.VISIBLE);
        } else {
            iv_weibo_icon.setVisibility(View.GONE);
        }

        // getLineCount is only meaningful after the TextView has been laid out, so the check is
        // posted to run later. One line is centered vertically and longer text is aligned to the
        // top.
        tv_comment_content.post(new Runnable() {
            @Override
            public void run() {
                if (1 == tv_comment_content.getLineCount()) {
                    ly_content_gravityhandle.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    ly_content_gravityhandle.setGravity(Gravity.TOP);
                }
            }
        });
    }
}
