/*
 * Logs the user in with a phone number and password. initData wires two streams. One watches both
 * fields and enables the login button only for an 11-character phone and a non-empty password. The
 * other throttles button clicks, reads the fields and calls login. On success, login caches the
 * token, login flag and user object, posts LoginSuccessEvent and returns RESULT_OK. On failure, it
 * maps error codes onto the phone and password tips. Registration is opened for a result, and a
 * successful registration also closes this screen with RESULT_OK.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.widget.PasswordEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class PwdLoginActivity extends BaseActivity {

    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;
    @BindView(R.id.tv_pwdtips)
    TextView tv_pwdtips;

    /**
     * Both values are captured at click time and then read by login.
     */
    private String phone;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 444 matches the request code used when registration is started, so a successful
        // registration closes the login screen as well and passes RESULT_OK on to its caller.
        if (requestCode == 444
                && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tv_gotoregister, R.id.tv_forgetpwd, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_forgetpwd:
                startActivity(VerifyPhoneActivity.class);
                break;
            case R.id.tv_gotoregister:
                startActivityForResult(RegisterActivity.class, 444);
                break;
        }
    }

    private void login() {
        showProgressDialog();
        // The password is sent hashed through HashUtils.sha512, while the phone number is sent as
        // typed after trimming.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .login(phone, HashUtils.sha512(password) + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean, String message) {
                        showToast(message + "");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // The token is stored under "auth-token" and the login flag under
                        // "islogined", next to the saved user object.
                        CacheHelper.putString("auth-token", userInfoBean.getToken());
                        CacheHelper.putBoolean("islogined", true);
                        CacheHelper.saveObject(userInfoBean);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        // The failure path dismisses the progress dialog itself too, so both
                        // outcomes hide it.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getErrorMessage() + "");
                        // Codes 101, 501 and 502 mark the phone field, 102 marks the password
                        // field, and 106 marks both. Any other code only shows the toast. Tips
                        // from an earlier attempt are not cleared here.
                        switch (e.getCode()) {
                            case 101:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 501:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 102:
                                showPasswordError(e.getErrorMessage());
                                break;
                            case 106:
                                showPhoneError(e.getErrorMessage());
                                showPasswordError(e.getErrorMessage());
                                break;
                            case 502:
                                showPhoneError(e.getErrorMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * A non-empty message is shown wrapped in full-width parentheses; an empty or null one clears
     * the tip.
     */
    private void showPhoneError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（" + msg + "）");
        }
    }

    private void showPasswordError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_pwdtips.setText("");
        } else {
            tv_pwdtips.setText("（" + msg + "）");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // combineLatest emits only after both fields have emitted once, so the button state is set
        // from their current contents. Only the phone's length is checked, not its characters. For
        // example, a 10-character phone gives false, and 11 characters with a password of "a"
        // gives true.
        addDisposable(Observable.combineLatest(
                RxTextView.textChanges(etPhone),
                RxTextView.textChanges(etPwd),
                (a, b) -> {
                    if (!TextUtils.isEmpty(a)
                            && a.length() == 11) {
                        if (TextUtils.isEmpty(b)) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                tv_login.setEnabled(aBoolean);
            }
        }));
        // Only the first click in each one-second window gets through; any further clicks in that
        // window are dropped.
        addDisposable(RxView.clicks(tv_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        phone = etPhone.getText().toString().trim();
                        password = etPwd.getText().toString().trim();
                        // The password is checked after trimming. A password of only spaces passes
                        // the enable check above but is rejected here with the tip and a toast.
                        if (TextUtils.isEmpty(password)) {
                            showPasswordError("" + getString(R.string.s_pwd_no_empty));
                            showToast(R.string.s_pwd_no_empty);
                        } else {
                            login();
                        }
                    }
                }));
    }
}
