/*
 * Binds a mobile number to the current account: the user asks for an SMS code, enters it and
 * submits. On success the returned token and user data are cached and a LoginSuccessEvent is
 * posted. sendVerifyCode and bindPhone both need the phone field already copied into phone, which
 * onClick does after checking it is 11 characters. When the bind call answers through
 * onResultCodeWithData with an auth_sign, the flow continues in BindPwdActivity under request code
 * 444, and onActivityResult closes this screen with RESULT_OK once that screen succeeds. Server
 * errors with certain codes are shown inline beside the phone or code field.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.widget.CountDownButton;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.cdb_send_verifycode)
    CountDownButton mCountDown;
    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;
    @BindView(R.id.tv_verifycodetips)
    TextView tv_verifycodetips;
    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    /**
     * Copied from the inputs by onClick and then read by the request methods; verifyCode is set
     * only on the next-step path.
     */
    private String phone;
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The "band_mobile" argument is passed unchanged to sendMobileCode. The countdown on the send
     * button starts only after the server accepts, so a failed request leaves the button ready to
     * retry.
     */
    private void sendVerifyCode() {
        showProgressDialog();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .sendMobileCode(phone, "band_mobile")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(VerifyCodeBean result, String message) {
                        showToast(""+message);
                        mCountDown.startTimer();
                    }
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        int code = e.getCode();
                        // Only codes 101, 502 and 503 update the phone tip; any other failure just
                        // dismisses the dialog.
                        if (code == 101 ||
                                code == 502 ||
                                code == 503) {
                            showPhoneTip(e.getErrorMessage());
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends phone, code and the literal "2" to bindMobile. There are three outcomes: onSuccess
     * with a user stores the login, onFailure routes codes to the tips, and onResultCodeWithData
     * can hand off to password setup.
     */
    private void bindPhone() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .bindMobile(phone,
                        verifyCode,
                        "2")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result, String message) {
                        // A null result skips the toast and the storing, and the screen stays
                        // open.
                        if (result != null) {
                            showToast(""+message);
                            EventBus.getDefault().post(new LoginSuccessEvent());//登录成功
                            // These keys and the saveObject call match what BindPwdActivity
                            // writes, so both ways of finishing the bind leave the same cached
                            // state.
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
                        dismissProgressDialog();
                        int code = e.getCode();
                        if (code == 101 ||
                                code == 502 ||
                                code == 501) { // 手机号校验
                            showPhoneTip(e.getErrorMessage());
                        } else if (code == 103 ||
                                code == 104) { // 验证码校验
                            showVerifyCodeTip(e.getErrorMessage());
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onResultCodeWithData(int code, UserInfoBean result, String message) {
                        showToast(""+message);
                        if (result != null) {
                            String authSign = result.getAuth_sign();
                            if (!TextUtils.isEmpty(authSign)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("auth_sign", ""+authSign);
                                startActivityForResult(BindPwdActivity.class, 444, bundle);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @OnClick({R.id.iv_left, R.id.cdb_send_verifycode, R.id.tv_next_step, R.id.tv_user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Only the length is checked and the text is not trimmed. Any 11-character input such
            // as 12345678901 passes, while 10 or 12 characters show the toast.
            case R.id.cdb_send_verifycode:
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast(R.string.s_please_input_right_phone_number);
                    return;
                }
                sendVerifyCode();
                break;
            // The phone is validated again because the user may edit it after requesting a code.
            case R.id.tv_next_step:
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast(R.string.s_please_input_right_phone_number);
                    return;
                }
                verifyCode = etVerifycode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.s_verifycode_no_empty);
                    return;
                }
                bindPhone();
                break;
            case R.id.tv_user_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.platform.example/exposure/useragreement.html");
                startActivity(WebShowActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that is still running so it does not outlive the activity.
        if (mCountDown != null && !mCountDown.isFinished()) {
            mCountDown.cancelTimer();
        }
        super.onDestroy();
    }

    /**
     * An empty or null message clears the tip; otherwise the message is wrapped in full-width
     * parentheses, so "taken" shows as （taken）.
     */
    private void showPhoneTip(String message) {
        if (TextUtils.isEmpty(message)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（"+message+"）");
        }
    }

    private void showVerifyCodeTip(String message) {
        if (TextUtils.isEmpty(message)) {
            tv_verifycodetips.setText("");
        } else {
            tv_verifycodetips.setText("（"+message+"）");
        }
    }
}
