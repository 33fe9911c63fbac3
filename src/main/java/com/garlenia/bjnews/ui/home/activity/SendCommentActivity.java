/*
 * Shows a comment input dialog over an otherwise empty screen and posts a comment or reply.
 * initData first requires the cached "islogined" flag, sending the user to login and finishing
 * otherwise; it then reads the target uuid, parent uuid, user name and hint from the extras,
 * listens for keyboard changes and shows SendCommentDialog. Submitting non-empty text calls
 * ApiStore.comment; on success the activity returns RESULT_OK, closes the dialog and finishes.
 * Hiding the keyboard or dismissing the dialog also finishes the activity.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.fragment.SendCommentDialog;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.utils.KeyboardHeightProvider;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

public class SendCommentActivity extends BaseActivity implements KeyboardHeightProvider.KeyboardListener {
    /**
     * Read from the "uuid" extra and sent as the second argument of the comment request.
     */
    private String commentUuid;
    /**
     * Read from the "parentuuid" extra and sent as the third argument of the comment request.
     */
    private String parentUuid;
    private String userName;
    private String hint; //弹窗提示语
    SendCommentDialog commentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_comment;
    }

    /**
     * Returns the "username" extra as received, which is null when that extra was not supplied.
     */
    public String getReplyUserName() {
        return userName;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    /**
     * Closing the keyboard ends the whole comment screen, not just the input.
     */
    @Override
    public void onKeyboardHidden() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The progress dialog shown here is closed in onComplete or onFailure.
     */
    private void postComment(String content) {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .comment(content, commentUuid, parentUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response bean, String msg) {
                        showToast("" + msg);
                        // RESULT_OK lets the caller know a comment was posted so it can refresh.
                        setResult(RESULT_OK);
                        if (commentDialog != null)
                            commentDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The login check comes before reading extras, and the return stops setup so no dialog is
        // shown after finishing.
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // Past this point the extras must be present, since the first getString is called on them
        // without a null check.
        Bundle bundleExtras = getIntent().getExtras();
        commentUuid = bundleExtras.getString("uuid");
        parentUuid = bundleExtras.getString("parentuuid");
        userName = bundleExtras.getString("username");
        hint = bundleExtras.getString("hint");

        KeyboardHeightProvider keyboardHeightProvider = new KeyboardHeightProvider(findViewById(android.R.id.content));
        keyboardHeightProvider.addKeyboardListener(this);

        // The dialog is built only once, and the hint is applied only when the extra is non-empty,
        // so otherwise the dialog keeps its own hint.
        if (commentDialog == null) {
            commentDialog = new SendCommentDialog();
            if (!TextUtils.isEmpty(hint)) {
                commentDialog.setHint(hint);
            }
        }
        commentDialog.setListener(new SendCommentDialog.CommentListener() {
            @Override
            public void submit(String content) {
                // Login is checked again at submit; when logged out it opens login but leaves the
                // dialog and activity in place.
                if (CacheHelper.getBoolean("islogined", false)) {
                    // TextUtils.isEmpty checks length only, so whitespace-only content is still
                    // posted.
                    if (TextUtils.isEmpty(content)) {
                        showToast(R.string.s_comment_content_cant_empty);
                        return;
                    }
                    postComment(content);
                } else {
                    ToastUtils.showLongToastRes(R.string.s_please_login_tip);
                    startActivity(LoginActivity.class);
                    return;
                }
            }

            @Override
            public void dismiss() {
                finish();
            }
        });
        commentDialog.show(getFragmentManager(), "CommentDialog");
    }

}
