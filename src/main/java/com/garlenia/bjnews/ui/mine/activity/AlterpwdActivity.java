/*
 * Lets a signed-in user change the password. onClick reads the old, new and repeated password
 * fields and rejects empty or mismatched input with a toast. It then calls modifyPassword, which
 * sends SHA-512 digests of the old and repeated password through the ApiStore service. The request
 * runs on the IO scheduler and reports back on the main thread, and its disposable is registered
 * with the activity through addDisposable. On success it toasts the server message, returns
 * RESULT_OK to the caller and closes the screen.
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

public class AlterpwdActivity extends BaseActivity {

    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_login_repwd)
    PasswordEditText etRePwd;
    @BindView(R.id.et_login_oldpwd)
    PasswordEditText et_login_oldpwd;
    /**
     * Filled by onClick just before modifyPassword runs; modifyPassword reads oldPwd and rePwd, so
     * they must be set before it is called.
     */
    private String rePwd;
    private String newPwd;
    private String oldPwd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alterpwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Only called after onClick's checks pass, so rePwd equals newPwd and sending rePwd's digest
     * sends the new password. The progress dialog shown here is dismissed in onComplete or
     * onFailure.
     */
    private void modifyPassword() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .modifyPassword(""+HashUtils.sha512(oldPwd),
                        ""+HashUtils.sha512(rePwd))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response result, String message) {
                        showToast(""+message);
                        setResult(RESULT_OK);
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
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_finish})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_finish) {
            // All three fields are trimmed, so input of only spaces counts as empty. Checks run in
            // order old, new, repeat, then equality, and the first failure shows its toast and
            // stops.
            newPwd = etPwd.getText().toString().trim();
            rePwd = etRePwd.getText().toString().trim();
            oldPwd = et_login_oldpwd.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                showToast(getString(R.string.s_pwd_no_empty));
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                showToast(getString(R.string.s_pwd_no_empty));
                return;
            }
            if (TextUtils.isEmpty(rePwd)) {
                showToast(getString(R.string.s_repwd_no_empty));
                return;
            }
            // For example, new "abc1" with repeat "abc2" fails here and no request is sent.
            if (!newPwd.equals(rePwd)) {
                showToast(R.string.s_pwd_no_equal_repwd);
                return;
            }
            modifyPassword();
        }
    }
}
