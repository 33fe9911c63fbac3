/*
 * Binds comment rows (avatar, name, formatted time, expandable text, like count and like icon) and
 * handles taps on the like count. A tap first checks the cached login flag and sends guests to
 * LoginActivity through the top activity. It then refuses a second like when is_zan is 1, and
 * otherwise calls praise. After a successful request, praise raises the bean's count and switches
 * the icon in place. Because the bean itself is changed, a later rebind of the row shows the same
 * state.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.norrovan.library.view.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.net.exception.ApiException;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import lib.common.core.manager.ActivityManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean,BaseViewHolder> {

    public CommentAdapter(List<CommentListBean> data) {
        super(R.layout.item_all_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListBean bean) {
        CircleImageView ivCommentHeader=helper.getView(R.id.iv_comment_header);
        TextView tvCommentName = helper.getView(R.id.tv_comment_name);
        TextView tvCommentTime = helper.getView(R.id.tv_comment_time);
        // Declared final because both the click listener and the praise callback update this same
        // view after convert returns.
        final TextView tvZanNums = helper.getView(R.id.tv_zan_nums);
        ExpandableTextView expand_text_view = helper.getView(R.id.expand_text_view);


        com.bumptech.glide.Glide.with(mContext).load(bean.getHead_image()).into(ivCommentHeader);
        tvCommentName.setText(bean.getUser_name());
        tvCommentTime.setText(DateTimeUtils.formatMinuteFromString(bean.getAdd_time()));
        expand_text_view.setText(bean.getContent());

        // getZan returns a String, so the count is shown as text and is not looked up as a
        // resource id, which setText(int) would do.
        tvZanNums.setText(bean.getZan());

        // Both branches set the icon, so a recycled row never keeps the previous comment's liked
        // state.
        if (1 == bean.getIs_zan()) {
            tvZanNums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_like_click, 0);

        } else {
            tvZanNums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_like_unclick, 0);

        }


        tvZanNums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state comes from the cached "islogined" flag, which counts as logged out
                // when it was never stored.
                if (!CacheHelper.getBoolean("islogined",false)){
                    ToastUtils.showLongToast(BaseApp.getInstance().getString(R.string.s_please_login_tip));
                    CommentAdapter.this.startActivity(LoginActivity.class);

                    return;
                }

                // is_zan is set to 1 only after a successful praise, so this guard stops repeat
                // requests for a comment already liked.
                if (1==bean.getIs_zan()){
                    ToastUtils.showLongToastRes(R.string.have_zan);
                    return;
                }

                praise(tvZanNums, bean);


            }
        });


    }


    /**
     * 发送点赞网络请求
     */
    private void praise(final TextView tvZanNums, final CommentListBean bean) {
        // Appending "" turns comm_uuid into a String whatever its type. ioToMainThread runs the
        // request off the main thread and delivers the callbacks on the main thread, which the
        // view updates need.
        RetrofitManager.getInstance().createApiService(ApiStore.class).commentPraise(bean.getComm_uuid() + "").compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {
            @Override
            public void onSuccess(Response response,String msg) {
                ToastUtils.showLongToast(msg);
                // The count changes only when the old value is non-empty, e.g. "12" becomes "13".
                // An empty count leaves both the bean and the view as they were, even though the
                // server call succeeded. A non-numeric count makes parseInt throw.
                if (!TextUtils.isEmpty(bean.getZan())) {
                    int oldZan = Integer.parseInt(bean.getZan());
                    int newZan = oldZan + 1;
                    bean.setZan(newZan + "");
                    bean.setIs_zan(1);
                    tvZanNums.setText(bean.getZan());
                    tvZanNums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_like_click, 0);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(ApiException baseException) {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                // The subscription is handed to the hosting BaseActivity. When mContext is any
                // other kind of context, nothing tracks it. The instanceof check already excludes
                // null.
                if (mContext != null && mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).addDisposable(d);
                }
            }
        });
    }

    protected void startActivity(Class<?> targetActivity) {
        this.startActivity(targetActivity, (Bundle) null);
    }

    protected void startActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The launch goes through the activity on top of ActivityManager's stack, not through
        // mContext, which only names the source in the Intent. If no activity is tracked, the
        // intent is dropped with no error.
        Activity lastActivity = ActivityManager.getInstance().getTopActivity();
        if (lastActivity != null) {
            lastActivity.startActivity(intent);
            lastActivity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
    }

}
