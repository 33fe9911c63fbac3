/*
 * Shows one top-level comment with its replies and lets the user reply to it, reply to one of its
 * replies, or share it. initData reads the source uuid, the comment and a share model from the
 * intent extras. bindComment fills the header views and then calls loadReplies, which fetches the
 * replies and builds the list on the main thread. Every reply action opens SendCommentActivity
 * with the same uuid, plus a parentuuid and username taken from either the main comment or the
 * tapped reply. Sharing first secures storage permission, then records a page-view stat and opens
 * the share popup.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.adapter3.CommentReplyTwoAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.PermissionsDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveReplyListActivity extends BaseActivity {

    @BindView(R.id.iv_comment_header)
    CircleImageView ivHeader;
    @BindView(R.id.rv_replylist)
    RecyclerView rv_replylist;
    @BindView(R.id.ly_content_gravityhandle)
    LinearLayout ly_content_gravityhandle;

    @BindView(R.id.tv_comment_name)
    TextView tv_comment_name;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;

    /**
     * Uuid of the item the comments belong to. It is passed unchanged as "uuid" to every
     * SendCommentActivity launch and to the share stat call.
     */
    private String sourceUuid;
    /**
     * 主评论
     */
    private CommentListBean commentBean;
    /**
     * Explanation dialog, created only when storage permission is found denied. It is dismissed
     * once the permission is granted and chained to the reminder dialog when the permission is
     * refused. It stays null until the first denied check.
     */
    private PermissionDialog permissionDialog;
    /**
     * Replaced in initData by whatever the "mShareModel" extra holds. This default instance
     * remains only when the intent carries no extras.
     */
    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_reply_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras nothing is read, no comment is bound and no reply request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourceUuid = bundle.getString("uuid");
            //评论是主评论
            commentBean = (CommentListBean) bundle.getSerializable("mCommentListBean");
            shareModel = (ShareModel) bundle.getSerializable("mShareModel");
            // Runs after commentBean is assigned, which loadReplies relies on.
            bindComment(commentBean);
        }
    }

    /**
     * loadReplies reads the field commentBean, not this parameter, so commentBean must be
     * assigned before this method is called.
     */
    private void bindComment(CommentListBean commentListBean) {
        com.bumptech.glide.Glide.with(context).load(commentListBean.getHead_image()).into(ivHeader);
        tv_comment_content.setText(commentListBean.getContent());
        tv_comment_name.setText(commentListBean.getUser_name());
        tv_comment_time.setText(DateTimeUtils.formatMinuteFromString(commentListBean.getAdd_time()));
        loadReplies();
    }

    private void loadReplies() {
        // The dialog is dismissed from onSuccess, onComplete and onFailure, so it closes on each
        // outcome handled below.
        showProgressDialog();
        // The comment id is joined with an empty string to send it as a String. A null id
        // therefore becomes the text "null".
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getReplyList(commentBean.getComm_uuid() + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<CommentListBean>>() {

                    @Override
                    public void onSuccess(List<CommentListBean> list, String msg) {
                        dismissProgressDialog();
                        // An empty or missing list returns before any adapter is set, so the
                        // RecyclerView keeps whatever visibility and contents it already had.
                        if (list == null || list.size() == 0)
                            return;
                        // Adds the divider only when none exists yet, so repeated loads don't
                        // stack extra dividers. The divider is a 1-pixel line in color_E7E7E7,
                        // with a 55dp left inset and no right inset.
                        if (rv_replylist.getItemDecorationCount() == 0) {
                            com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration itemDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                                    .colorResId(R.color.color_E7E7E7)
                                    .size(1)
                                    .margin(DensityUtils.dp2px(context, 55.0F), 0)
                                    .build();
                            rv_replylist.addItemDecoration(itemDecoration);
                        }

                        // Each successful load replaces any previous adapter and layout manager
                        // with new ones.
                        final com.chad.library.adapter.base.BaseQuickAdapter mReplyAdapter = new CommentReplyTwoAdapter(list);
                        rv_replylist.setLayoutManager(new LinearLayoutManager(context));
                        rv_replylist.setAdapter(mReplyAdapter);
                        rv_replylist.setVisibility(View.VISIBLE);
                        // Tapping a reply starts a nested reply. Its parentuuid and username come
                        // from the reply at that position in list, not from the main comment.
                        mReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            //回复评论
                            Bundle bundle = new Bundle();
                            bundle.putString("uuid", sourceUuid);
                            bundle.putString("parentuuid", list.get(position).getComm_uuid() + "");
                            bundle.putString("username", list.get(position).getUser_name() + "");
                            startActivity(SendCommentActivity.class, bundle);
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps ResultObserver's own onSubscribe handling before the subscription
                        // is handed to the activity through addDisposable.
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    @OnClick({R.id.tv_share_living, R.id.tv_writecomment_living, R.id.ly_content_gravityhandle, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the comment area and tapping the write button both reply to the main
            // comment, so they share one branch.
            case R.id.ly_content_gravityhandle:
            case R.id.tv_writecomment_living:
                //回复评论
                Bundle bundle = new Bundle();
                bundle.putString("uuid", sourceUuid);
                bundle.putString("parentuuid", commentBean.getComm_uuid() + "");
                bundle.putString("username", commentBean.getUser_name() + "");
                startActivity(SendCommentActivity.class, bundle);
                break;

            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_share_living://分享
                // When the permission is currently denied, the explanation dialog is shown ahead
                // of the system request. The request below runs in every case.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(is -> {
                            // is is true only when the permission has been granted.
                            if (is) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                // Sends the share statistic, subscribing and delivering on the io
                                // scheduler because ShareStatCallback touches no views. The popup
                                // below opens without waiting for this request.
                                RetrofitManager.getInstance().
                                        createApiService(ApiStore.class).pv("hsrb", "share", "article_detail", "android", sourceUuid + "")
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                                        .subscribe(new ShareStatCallback(LiveReplyListActivity.this));
                                shareHelper.show(context, shareModel);
                            } else {
                                // On refusal, a reminder dialog is shown and linked to
                                // permissionDialog. permissionDialog is still null here if the
                                // permission was not denied at the first check.
                                PermissionsDialog dialog = new PermissionsDialog(this);
                                dialog.setTipsResId(R.string.permissions_remind_share);
                                dialog.show();
                                dialog.setChainedDialog(permissionDialog);
                            }
                        });
                break;
        }
    }

}
