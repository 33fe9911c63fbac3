/*
 * Runs the phone-code step of account cancellation. initData reads the caller's "from", "mobile"
 * and "user_uuid" extras, shows the phone number, and restyles the next-step button as the code is
 * typed. The send button requests a "user_logout" code and starts the countdown only when the
 * request succeeds. The next-step button needs a non-empty code, then opens a confirm dialog whose
 * listener sends from, uuid, code and mobile to the server. On success the screen returns
 * RESULT_OK and finishes; on failure it shows a toast. Both requests register their subscriptions
 * with addDisposable, and onDestroy stops a running timer and closes an open dialog.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CountDownButton;
import com.garlenia.bjnews.widget.LoadingDialog;

import io.reactivex.disposables.Disposable;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

/**
 * @Description :注销时,验证手机验证码的页面
 */
public class LogOutPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    BaseTextView etPhone;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.cdb_send_verifycode)
    CountDownButton mCountDown;

    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;
    @BindView(R.id.tv_verifycodetips)
    TextView tv_verifycodetips;
    @BindView(R.id.tv_next_step)
    BaseTextView tv_next_step;

    //来源
    public String from;
    //用来表示用户uuid
    public String userUuid;
    //用户的手机号码
    private String mobile;
    //验证码
    private String verifyCode;

    /**
     * A new dialog is made on each next-step press; the field keeps the latest one so the request
     * callbacks and onDestroy can dismiss it.
     */
    private LoadingDialog confirmDialog;//注销确认弹窗

    private void showCancelAccountConfirm() {
        //显示弹窗,确认后通知后台注销
        confirmDialog = new LoadingDialog(this);
        confirmDialog.show();
        confirmDialog.setConfirmListener(new LoadingDialog.ConfirmListener() {
            @Override
            public void onConfirm(View rootView) {
                // The code is read from the input again at confirm time rather than taken from
                // verifyCode, so an edit made while the dialog is open is what gets sent.
                logOutByPhone(from, userUuid, etVerifycode.getText().toString(), mobile);
            }
        });
    }

    /**
     * @Description 发送验证码
     */
    private void sendVerifyCode() {
        // The progress dialog is closed in onComplete after success or in onFailure after an
        // error.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .sendMobileCodeByLogOut(mobile, "user_logout")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(VerifyCodeBean data, String msg) {
                        showToast("" + msg);
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready to tap again.
                        mCountDown.startTimer();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // Only codes 101, 502 and 503 are shown inline beside the phone number;
                        // other codes are not handled in this method.
                        switch (e.getCode()) {
                            case 101:
                            case 502:
                            case 503:
                                showPhoneTip(e.getErrorMessage());
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so ResultObserver keeps its own subscribe
                        // handling before the disposable is registered here.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @OnClick({R.id.cdb_send_verifycode, R.id.iv_left, R.id.tv_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cdb_send_verifycode:
                sendVerifyCode();
                break;
            case R.id.tv_next_step:
                // Only emptiness is checked here; the four-character rule in updateSubmitButton
                // changes only the button's look, so a shorter code still reaches the dialog.
                verifyCode = etVerifycode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.s_verifycode_no_empty);
                } else {
                    showCancelAccountConfirm();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_out_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must pass these three extras; from and userUuid go to the logout request
        // unchanged.
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");
        mobile = extras.getString("mobile");
        userUuid = extras.getString("user_uuid");
        etPhone.setText(mobile);
        etVerifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so the button style always matches
                // the current length.
                updateSubmitButton(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCountDown != null) {
            // The timer is cancelled only while it is still running, so it does not keep ticking
            // after the screen is gone.
            if (!mCountDown.isFinished()) {
                // 销毁计时器
                mCountDown.cancelTimer();
            }
        }
        if (confirmDialog != null) {
            // A dialog still showing when the activity is destroyed would leak its window, so it
            // is closed first.
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    private void showPhoneTip(String text) {
        // Empty or null text clears the tip; otherwise it is wrapped in full-width brackets, so
        // "abc" is shown as "（abc）".
        if (TextUtils.isEmpty(text)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（" + text + "）");
        }
    }

    /**
     * @Description 通过手机开始注销操作
     */
    private void logOutByPhone(String from,
                               String uuid,
                               String verifycode,
                               String mobile) {
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .LogOutUserByPhone(from,
                        uuid,
                        verifycode,
                        mobile)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response data, String msg) {
                        // The dialog is closed before finish so no window outlives the activity.
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        ToastUtils.showLongToast(msg);
                        // RESULT_OK tells the caller the account was logged out.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        // A null exception or an empty message shows no toast, and the dialog is
                        // still closed above.
                        if (e != null && !TextUtils.isEmpty(e.getErrorMessage()))
                            ToastUtils.showLongToast(e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    private void updateSubmitButton(Editable editable) {
        String text = editable.toString();
        // The active look is used only at exactly four characters: "123" stays grey, "1234" turns
        // white on the theme background, and "12345" goes grey again.
        if (!TextUtils.isEmpty(text) && text.length() == 4) {
            tv_next_step.setTextColor(
                    ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            tv_next_step.setBackgroundResource(R.drawable.bg_theme_round_small);
        } else {
            tv_next_step.setTextColor(
                    ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
            tv_next_step.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
        }
    }
}
