/*
 * Collects a new password twice and submits it together with an authorisation value passed in by
 * the launching screen. initData must run first to read "auth_sign" from the intent extras. The
 * finish click then validates both inputs and calls resetPassword. resetPassword sends
 * HashUtils.sha512 digests of both inputs and closes the screen on success.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.HashUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.widget.PasswordEditText;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_login_repwd)
    PasswordEditText etRePwd;

    private String authSign;
    private String password;
    private String rePassword;

    @OnClick({R.id.iv_left, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_finish:
                // Both inputs are trimmed before checking, so a value of only spaces counts as
                // empty. The checks run in order: empty password, empty repeat, mismatch. Each
                // stops with its own toast.
                password = etPwd.getText().toString().trim();
                rePassword = etRePwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.s_pwd_no_empty));
                    return;
                }
                if (TextUtils.isEmpty(rePassword)) {
                    showToast(getString(R.string.s_repwd_no_empty));
                    return;
                }

                if (!password.equals(rePassword)) {
                    showToast(getString(R.string.s_pwd_no_equal_repwd));
                    return;
                }

                resetPassword();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding "auth_sign".
        Bundle bundle = getIntent().getExtras();
        authSign = bundle.getString("auth_sign");
    }

    private void resetPassword() {
        showProgressDialog();

        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .resetPassword("" + HashUtils.sha512(password), authSign, "" + HashUtils.sha512(rePassword))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response data, String msg) {
                        // The server's message is shown, and the screen closes only on this
                        // success path.
                        showToast("" + msg);

                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // A failure only closes the dialog; no message is shown and the screen
                        // stays open, so the user can edit the inputs and tap finish again.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
