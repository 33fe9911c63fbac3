/*
 * Binds each top-level comment of a live comment area: pin and source icons, avatar, content, name
 * and time, plus a nested reply list drawn by CommentReplyAdapter and an all-replies link. Tapping
 * a reply opens SendCommentActivity aimed at that reply and posts a NopasueVideoEvent on the
 * default EventBus. The link opens LiveReplyListActivity with the comment and share model as
 * serializable extras. Both go through openActivity, which starts them from the top activity.
 */
package com.garlenia.bjnews.adapter3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import lib.common.core.manager.ActivityManager;
import com.garlenia.bjnews.event.NopasueVideoEvent;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.video.activity.LiveReplyListActivity;
import com.garlenia.bjnews.widget.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    /**
     * Id of the content being commented on. It is passed as the "uuid" extra in both navigations,
     * while reply ids travel as "parentuuid".
     */
    private String uuid;
    private ShareModel shareModel;

    public LiveCommentAdapter(List<CommentListBean> mData, String uuid, ShareModel shareModel) {
        super(R.layout.item_commentarea_live, mData);
        this.uuid = uuid;
        this.shareModel = shareModel;
    }

    @Override
    protected void convert(BaseViewHolder item, final CommentListBean mCommentListBean) {
        CircleImageView iv_comment_header = item.getView(R.id.iv_comment_header);
        ImageView iv_dotop = item.getView(R.id.iv_dotop);
        ImageView iv_weibo_icon = item.getView(R.id.iv_weibo_icon);
        TextView tv_comment_content = item.getView(R.id.tv_comment_content);
        TextView tv_comment_name = item.getView(R.id.tv_comment_name);
        TextView tv_comment_time = item.getView(R.id.tv_comment_time);
        RecyclerView rv_replylist = item.getView(R.id.rv_replylist);
        TextView tv_allnum = item.getView(R.id.tv_all_re_num);

        //1 : zhiding, 0:bu zhiding
        if ("1".equals(mCommentListBean.getIs_top())) {
            iv_dotop.setVisibility(View.VISIBLE);
        } else {
            iv_dotop.setVisibility(View.GONE);
        }

        // weibopinglun logo
        if ("3".equals(mCommentListBean.getData_from())) {
            iv_weibo_icon.setVisibility(View.VISIBLE);
        } else {
            iv_weibo_icon.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(mCommentListBean.getHead_image()).into(iv_comment_header);
        tv_comment_content.setText(mCommentListBean.getContent());
        tv_comment_name.setText(mCommentListBean.getUser_name());
        tv_comment_time.setText(DateTimeUtils.formatMinuteFromString(mCommentListBean.getAdd_time()));

        // The nested list neither takes focus nor scrolls on its own, so scrolling stays with the
        // outer list.
        rv_replylist.setFocusable(false);
        rv_replylist.setNestedScrollingEnabled(false);
        // Recycled holders keep their decorations, so the 10dp divider is added only the first
        // time. Without the count check, every rebind would stack another divider.
        if (rv_replylist.getItemDecorationCount() == 0) {
            rv_replylist.addItemDecoration(new DividerItemDecoration(mContext, 1,
                    DensityUtils.dp2px(BaseApp.getInstance(),
                            10.0F),
                    ContextCompat.getColor(mContext, R.color.color_fafafa)));
        }

        if (null != mCommentListBean.getReply_list() && mCommentListBean.getReply_list()
                .size() != 0) {
            // A fresh adapter and layout manager are created on each bind, so a recycled row never
            // shows the previous comment's replies. CommentReplyAdapter caps the visible rows at
            // three.
            CommentReplyAdapter mCommentReplyAdapter = new CommentReplyAdapter(mCommentListBean.getReply_list());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rv_replylist.setLayoutManager(linearLayoutManager);
            rv_replylist.setAdapter(mCommentReplyAdapter);
            rv_replylist.setVisibility(View.VISIBLE);

            // position comes from the reply adapter, which shows at most three rows, so it indexes
            // reply_list within its first three entries.
            mCommentReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                bundle.putString("parentuuid", "" + mCommentListBean.getReply_list()
                        .get(position)
                        .getComm_uuid());
                bundle.putString("username", "" + mCommentListBean.getReply_list()
                        .get(position)
                        .getUser_name());
                openActivity(SendCommentActivity.class, bundle);
                EventBus.getDefault().post(new NopasueVideoEvent());
            });
            // re_num decides the link. Empty hides it, "7" gives a visible link with that count,
            // and "3" or less hides it, since three replies already fit in the nested list.
            if (TextUtils.isEmpty(mCommentListBean.getRe_num())) {
                tv_allnum.setVisibility(View.GONE);
            } else if (Integer.parseInt(mCommentListBean.getRe_num()) > 3) {
                tv_allnum.setText("\u5171" + mCommentListBean.getRe_num() + "\u6761\u56de\u590d >");
                tv_allnum.setVisibility(View.VISIBLE);
            } else {
                tv_allnum.setVisibility(View.GONE);
            }

        } else {
            // With no replies, both the list and the link are hidden, and re_num is not read.
            tv_allnum.setVisibility(View.GONE);
            rv_replylist.setVisibility(View.GONE);
        }

        // Set on every bind, but a GONE view receives no clicks, so the listener only acts when
        // re_num exceeded three.
        tv_allnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                bundle.putSerializable("mCommentListBean", mCommentListBean);
                bundle.putSerializable("mShareModel", shareModel);
                openActivity(LiveReplyListActivity.class, bundle);
            }
        });
    }

    /**
     * Starts the intent from the top activity with the forward transition, then sets the
     * transition again on mContext when it is an Activity. SendCommentActivity, matched by class
     * name, gets no animation; any other class gets the forward pair. When mContext is itself the
     * top activity, this second call is the one that takes effect.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mContext, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
        if (mContext instanceof Activity) {
            if (pClass.getName() != null && "com.garlenia.bjnews.ui.home.activity.SendCommentActivity".equals(pClass.getName())) {
                ((Activity) mContext).overridePendingTransition(0, 0);
            } else {
                ((Activity) mContext).overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
            }
        }
    }

}
