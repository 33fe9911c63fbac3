/*
 * Second step of binding a bank card: it confirms the phone number from the "phonenum" extra with
 * an SMS code. initData shows the number, requests a code with purpose "bind_bank_card" and routes
 * the custom keypad into the code field. The send button asks for another code, and the next-step
 * button submits the typed code with checkBankMobile. On success the payment-password screen
 * opens, but this screen stays alive until a RefreshMyincomeEvent arrives through EventBus.
 * EventBus is registered in initData and unregistered in onDestroy.
 */
package com.garlenia.bjnews.ui.patting.activity;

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
import com.garlenia.bjnews.event.RefreshMyincomeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CheckBankMobileBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.utils.FormatUtils;
import com.garlenia.bjnews.widget.CountDownButton;
import com.garlenia.bjnews.widget.KeyboardView;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.garlenia.bjnews.callback.TagsListener;

import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：
 * 绑定银行卡，验证手机号
 */

public class VerifyBankPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone_show)
    TextView tv_phone_show;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.cdb_send_verifycode)
    CountDownButton mCountDown;
    @BindView(R.id.kbv_layout)
    KeyboardView kbv_layout;

    /**
     * Null when the activity starts without extras. In that case no code is requested on open, and
     * a tap on the send button passes null to the request.
     */
    String phoneNum;//传递过来的电话号码
    /**
     * Read from the field only on the next-step tap, just before submitVerifyCode sends it.
     */
    private String verifyCode;

    private void submitVerifyCode() {
        // The dialog is dismissed only in onComplete, not in onSuccess or onFailure.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .checkBankMobile(phoneNum, verifyCode, "bind_bank_card")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<CheckBankMobileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the subscription to the base class's addDisposable, the same as
                        // sendVerifyCode does.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CheckBankMobileBean response, String msg) {
                        showToast("" + msg);
                        // This screen is not finished here; it closes when
                        // onBindBankCardSuccessEvent receives a RefreshMyincomeEvent.
                        startActivity(SetPaymentPwdActivity.class);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    private void sendVerifyCode() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .sendMobileCode(phoneNum, "bind_bank_card")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<VerifyCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(VerifyCodeBean response, String msg) {
                        showToast("" + msg);
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready for another try.
                        mCountDown.startTimer();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * MAIN delivery runs finish() on the UI thread whatever thread posts the event. Events arrive
     * only while registered, between initData and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankCardSuccessEvent(RefreshMyincomeEvent event){
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_next_step, R.id.cdb_send_verifycode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cdb_send_verifycode:
                sendVerifyCode();
                break;
            case R.id.tv_next_step:
                // The text is not trimmed, so only a fully empty field is rejected. The 6-entry
                // cap comes from the keypad and is not checked here.
                verifyCode = etVerifycode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast(R.string.s_verifycode_no_empty);
                    break;
                }
                submitVerifyCode();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_bank_phone;
    }


    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running so it does not keep going after the activity;
        // the null check guards an unset button field.
        if (mCountDown != null && !mCountDown.isFinished()) {
            mCountDown.cancelTimer();
        }
        // Pairs with the register call in initData so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the system keyboard from opening on focus, so digits come in only through
        // kbv_layout.
        etVerifycode.setShowSoftInputOnFocus(false);
        //注册 eventbus 监听
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("phonenum");
            tv_phone_show.setText("接收验证码：" + phoneNum);
            // The first code is sent automatically only when extras were passed.
            sendVerifyCode();
        }
        // Limits the keypad to 6 entries.
        kbv_layout.setMaxLength(6);
        kbv_layout.setKeyBordCallBack(new TagsListener() {
            @Override
            public void onTagsChanged(List<String> tags) {

                // The callback gets the whole entry list on each change, so the field text is
                // rebuilt rather than appended to, and the cursor is moved to its end.
                String password = FormatUtils.joinStrings(tags);
                etVerifycode.setText(password);
                etVerifycode.setSelection(password.length());

            }
        });
    }
}
