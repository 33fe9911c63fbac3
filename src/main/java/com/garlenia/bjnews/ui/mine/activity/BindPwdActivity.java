/*
 * Sets a password as the last step of binding a phone. It takes the auth_sign handed over in the
 * extras, checks that the two password fields match, and sends SHA-512 digests of both, together
 * with the auth_sign, to bindPassword. A non-null user in the answer is stored the same way as in
 * BindPhoneActivity and a LoginSuccessEvent is posted. RESULT_OK is then returned so the opener
 * can close too. Failures show the server's error message.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.widget.PasswordEditText;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class BindPwdActivity extends BaseActivity {

    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_login_repwd)
    PasswordEditText etRePwd;

    private String pwd;
    private String rePwd;

    /**
     * Read once in initData, which dereferences getExtras() directly, so the activity must be
     * started with a bundle, as BindPhoneActivity does with the auth_sign key.
     */
    private String authSign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        authSign = getIntent().getExtras().getString("auth_sign");
    }

    /**
     * Both digests are sent, the second as the confirmation; onClick has already made pwd equal
     * rePwd, so the two digests match.
     */
    private void submit() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .bindPassword(""+ HashUtils.sha512(pwd),
                        authSign,
                        ""+HashUtils.sha512(rePwd))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result, String message) {
                        // The message is toasted even when result is null, but only a non-null
                        // result logs the user in and closes the screen.
                        showToast(""+message);
                        if (result != null) {
                            EventBus.getDefault().post(new LoginSuccessEvent());//登录成功
                            CacheHelper.putString("auth-token", result.getToken());
                            CacheHelper.putBoolean("islogined", true);
                            CacheHelper.saveObject(result);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Unlike the success path, a failure keeps the screen open so the user can
                        // retry after reading the server's message.
                        showToast(""+e.getErrorMessage());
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
            // Input is trimmed, so spaces alone count as empty. Checks stop at the first failure;
            // for example, "pw1" against "pw2" shows the mismatch toast and sends nothing.
            pwd = etPwd.getText().toString().trim();
            rePwd = etRePwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast(getString(R.string.s_pwd_no_empty));
                return;
            }
            if (TextUtils.isEmpty(rePwd)) {
                showToast(getString(R.string.s_repwd_no_empty));
                return;
            }
            if (!pwd.equals(rePwd)) {
                showToast(getString(R.string.s_pwd_no_equal_repwd));
                return;
            }
            submit();
        }
    }
}
