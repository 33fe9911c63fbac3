/*
 * Lets the user prove they control a phone number before resetting a password. The send button
 * checks the number's length and asks the server for a code with purpose "reset_password",
 * starting the button's countdown only when that succeeds. The next-step button checks both
 * fields, has the server check the code, and on success opens ResetPwdActivity with the returned
 * auth_sign and closes this screen. onClick copies the inputs into phoneNumber and verifyCode,
 * which the two request methods then read. Failures with certain codes show a bracketed message
 * under the phone or code field.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CheckMobileBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.widget.CountDownButton;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class VerifyPhoneActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }


    /**
     * Nothing to set up here: the views and the click handler come from the bindings, and both
     * requests start from onClick.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * This is the send-code button itself. Its countdown starts only after a successful send, and
     * onDestroy cancels it if it is still running.
     */
    @BindView(R.id.cdb_send_verifycode)
    CountDownButton mCountDown;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_verifycode)
    EditText etVerifycode;

    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;

    @BindView(R.id.tv_verifycodetips)
    TextView tv_verifycodetips;

    /**
     * Both values are written in onClick just before sendResetCode or submitVerifyCode runs, and
     * those methods read them instead of the fields. Calling either method without going through
     * onClick would send stale or null values.
     */
    private String phoneNumber;
    private String verifyCode;


    @OnClick({R.id.iv_left, R.id.cdb_send_verifycode, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cdb_send_verifycode://发送验证码
                phoneNumber = etPhone.getText().toString();
                // Only the length is checked: exactly 11 characters, with no digit check. A
                // 10-character entry shows the toast and no request is sent.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    showToast(R.string.s_please_input_right_phone_number);
                    return;
                }
                sendResetCode();
                break;
            case R.id.tv_next_step://下一步
                // The phone field is read again at this click, so a number edited after the code
                // was sent is still validated and sent.
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    showToast(R.string.s_please_input_right_phone_number);
                    return;
                }
                verifyCode = etVerifycode.getText().toString();
                // The code is only checked for being non-empty. Its length and format are left to
                // the server.
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.s_verifycode_no_empty);
                    return;
                }
                submitVerifyCode();
                break;
            default:
                break;
        }
    }

    private void submitVerifyCode() {
        // The progress dialog is closed in onComplete or onFailure, whichever ends the stream.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .checkMobile(phoneNumber, verifyCode).compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<CheckMobileBean>() {
                    @Override
                    public void onSuccess(CheckMobileBean data, String desc) {
                        // Concatenating with "" makes a null desc show as the text "null" instead
                        // of passing null to showToast.
                        showToast(desc + "");
                        Bundle bundle = new Bundle();
                        // The server's auth_sign goes to ResetPwdActivity under the key
                        // "auth_sign". A null value becomes the string "null", as with desc above.
                        bundle.putString("auth_sign", data.getAuth_sign() + "");
                        startActivity(ResetPwdActivity.class, bundle);
                        // Finishing here takes this screen off the stack, so going back from the
                        // reset screen skips it.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // Codes 101, 501 and 502 show their message under the phone field, and 103
                        // and 104 under the code field. Any other code only closes the progress
                        // dialog, with no message shown.
                        switch (e.getCode()) {
                            case 101:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 103:
                                showVerifyCodeError(e.getErrorMessage());
                                break;
                            case 104:
                                showVerifyCodeError(e.getErrorMessage());
                                break;
                            case 501:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 502:
                                showPhoneError(e.getErrorMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The parent's onSubscribe runs first. The subscription is then given to
                        // addDisposable, the same as in sendResetCode.
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    private void sendResetCode() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .sendMobileCode(phoneNumber, "reset_password").compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(VerifyCodeBean data, String desc) {
                        showToast(desc + "");
                        // The countdown starts only on success, so after a failed send the button
                        // can be pressed again at once.
                        mCountDown.startTimer();//开启倒计时
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // This request routes only codes 101, 502 and 503, all to the phone tip.
                        // Other codes show nothing.
                        switch (e.getCode()) {
                            case 101:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 502:
                                showPhoneError(e.getErrorMessage());
                                break;
                            case 503:
                                showPhoneError(e.getErrorMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mCountDown is null once the bindings are unbound, hence the null check. The timer is
        // cancelled only while it is still running.
        if (mCountDown != null && !mCountDown.isFinished()) {
            mCountDown.cancelTimer();
        }
        super.onDestroy();
    }

    /**
     * A null or empty message clears the tip. Any other message is wrapped in full-width brackets,
     * so "bad" shows as "（bad）". showVerifyCodeError below follows the same rule for the code tip.
     */
    private void showPhoneError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（" + msg + "）");
        }
    }
    private void showVerifyCodeError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_verifycodetips.setText("");
        } else {
            tv_verifycodetips.setText("（" + msg + "）");
        }
    }
}
