/*
 * Registers an account by phone number: the user requests a verification code, fills in phone,
 * password and code, ticks the agreement box and submits. Text changes in the three inputs feed a
 * combined stream that enables or disables the submit view. A throttled click on that view copies
 * the trimmed inputs into fields that register() then reads. sendVerifyCode and register each run
 * an ApiStore call composed with RxSchedulers.ioToMainThread, show a progress dialog while pending
 * and route server error codes to the tip beside the matching input. A successful registration
 * caches the returned token and user, posts a login event and finishes with RESULT_OK.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.widget.CountDownButton;
import com.garlenia.bjnews.widget.PasswordEditText;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verifycode)
    EditText etVerifycode;
    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;
    @BindView(R.id.tv_verifycodetips)
    TextView tv_verifycodetips;
    @BindView(R.id.tv_pwdtips)
    TextView tv_pwdtips;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.cdb_send_verifycode)
    CountDownButton mCountDown;
    @BindView(R.id.custom_titlebar)
    CustomTitlebar mCustomTitlebar;
    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    /**
     * Changed only by tapping ivCheck; it starts false, so the user must tap the box once before
     * the submit click will call register().
     */
    private boolean agreed = false;

    /**
     * Written by both the send-code click (untrimmed text) and the submit click (trimmed text), so
     * it holds whichever of the two ran last.
     */
    private String phone;
    private String password;
    private String verifyCode;

    /**
     * Requests a code for the current phone field; the send button's countdown starts only when
     * the server reports success.
     */
    private void sendVerifyCode() {
        showProgressDialog();

        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .sendMobileCode(phone, "login")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(VerifyCodeBean data, String msg) {
                        // The empty-string prefix turns a null message into the text "null"
                        // instead of throwing.
                        showToast("" + msg);
                        mCountDown.startTimer();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is dismissed in both onComplete and onFailure so that it
                        // closes on either outcome.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();

                        // Only codes 101, 502 and 503 produce a tip, shown beside the phone input;
                        // any other code just closes the dialog without a message.
                        int code = e.getCode();
                        switch (code) {
                            case 101:
                            case 502:
                            case 503:
                                showPhoneTip(e.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Handing the subscription to addDisposable places it with the text and
                        // click streams registered in initData.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends the phone, the HashUtils.sha512 digest of the password instead of the password itself,
     * the code and a fixed "2" argument; it relies on the submit click having filled all three
     * fields.
     */
    private void register() {
        showProgressDialog();

        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .mobileRegister(phone, "" + HashUtils.sha512(password), verifyCode, "2")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        showToast("" + msg);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        CacheHelper.putString("auth-token", data.getToken());
                        CacheHelper.putBoolean("islogined", true);

                        CacheHelper.saveObject(data);

                        // RESULT_OK tells the screen that started this one that registration
                        // succeeded, just before this activity closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // Unlike sendVerifyCode, every failure here shows a toast. Codes 101, 502
                        // and 503 also set the phone tip, and 103 and 104 set the code tip. Other
                        // codes leave both tips unchanged.
                        showToast("" + e.getMessage());

                        int code = e.getCode();
                        switch (code) {
                            case 101:
                            case 502:
                            case 503:
                                showPhoneTip(e.getMessage());
                                break;
                            case 103:
                            case 104:
                                showVerifyCodeTip(e.getMessage());
                                break;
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
     * The back icon and the go-to-login link both just close this screen.
     */
    @OnClick({R.id.tv_gotologin, R.id.iv_left, R.id.cdb_send_verifycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cdb_send_verifycode:
                phone = etPhone.getText().toString();
                // Phone must be exactly 11 characters and is not trimmed here, so spaces count; a
                // 10-digit number with a trailing space passes.
                if (TextUtils.isEmpty(phone)
                        || phone.length() != 11) {
                    showToast(R.string.s_please_input_right_phone_number);
                    return;
                }

                sendVerifyCode();
                break;
            case R.id.tv_gotologin:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only when the button exists and its timer has not finished, before the base
        // class tears down.
        if (null != mCountDown
                && !mCountDown.isFinished()) {
            mCountDown.cancelTimer();
        }
        super.onDestroy();
    }


    /**
     * An empty or null message clears the tip; otherwise the message is wrapped in full-width
     * parentheses, e.g. "abc" becomes "（abc）". showPwdTip and showVerifyCodeTip follow the same
     * rule for their own views.
     */
    private void showPhoneTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（" + msg + "）");
        }
    }

    private void showPwdTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_pwdtips.setText("");
        } else {
            tv_pwdtips.setText("（" + msg + "）");
        }
    }

    private void showVerifyCodeTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_verifycodetips.setText("");
        } else {
            tv_verifycodetips.setText("（" + msg + "）");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Agreement sentence whose two bracketed titles are made tappable; each span's bounds come
        // from the lengths of the pieces that come before it.
        String tips = "我已阅读并同意《" +
                "隐私政策" + "》和《" +
                "用户使用协议" + "》";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(tips);
        // The prefix before the first title is 8 characters and that title is 4, so this link
        // covers indices 8 to 12 (end exclusive); a tap opens WebShowActivity with the page
        // address under the "url" key.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://media.newsapp.example/html/hideagreement.html");
                startActivity(WebShowActivity.class, bundle);
            }
        }, "我已阅读并同意《".length(), "我已阅读并同意《".length() + "隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Underline and theme colour cover exactly the clickable span's range, so the styled text
        // and the tappable area match.
        mSpannableStringBuilder.setSpan(new UnderlineSpan(), "我已阅读并同意《".length(),
                "我已阅读并同意《".length() + "隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor)),
                "我已阅读并同意《".length(), "我已阅读并同意《".length() + "隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second title starts after the first title and the 3-character separator, at 8 + 4 +
        // 3 = 15, and its 6 characters end at 21.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://media.newsapp.example/html/useragreement.html");
                startActivity(WebShowActivity.class, bundle);
            }
        }, ("我已阅读并同意《" +
                "隐私政策" + "》和《").length(), ("我已阅读并同意《" +
                "隐私政策" + "》和《" + "用户使用协议").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new UnderlineSpan(), ("我已阅读并同意《" +
                "隐私政策" + "》和《").length(), ("我已阅读并同意《" +
                "隐私政策" + "》和《" + "用户使用协议").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor)),
                ("我已阅读并同意《" +
                        "隐私政策" + "》和《").length(), ("我已阅读并同意《" +
                        "隐私政策" + "》和《" + "用户使用协议").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.newsportal.example/exposure/useragreement.html");
                startActivity(WebShowActivity.class, bundle);
            }
        }, ("我已阅读并同意《" +
                "隐私政策" + "》和《" + "用户使用协议" + "》").length(),
                ("我已阅读并同意《" +
                        "隐私政策" + "》和《" + "用户使用协议" + "》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new UnderlineSpan(), ("我已阅读并同意《" +
                "隐私政策" + "》和《" + "用户使用协议" + "》").length(),
                ("我已阅读并同意《" +
                        "隐私政策" + "》和《" + "用户使用协议" + "》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor)),
                ("我已阅读并同意《" +
                        "隐私政策" + "》和《" + "用户使用协议" + "》").length(), ("我已阅读并同意《" +
                        "隐私政策" + "》和《" + "用户使用协议" + "》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_protocol.setText(mSpannableStringBuilder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the text
        // only looks like links.
        tv_user_protocol.setMovementMethod(LinkMovementMethod.getInstance());


        // The register button is only enabled once phone, password and verify code are filled in
        addDisposable(
                Observable.combineLatest(
                        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPhone),
                        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPwd),
                        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etVerifycode), (phone, password, verifyCode) -> {
                            // Emits false when the phone is not exactly 11 characters or either
                            // other input is empty; the agreement box is not part of this check
                            // and is enforced on click instead.
                            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                                return false;
                            }

                            if (TextUtils.isEmpty(password)) {
                                return false;
                            }

                            if (TextUtils.isEmpty(verifyCode)) {
                                return false;
                            }
                            return true;
                        }
                ).subscribe(mIsEnabled -> {
                    // combineLatest waits for all three sources, and textChanges emits each
                    // field's current text on subscription, so the button gets its state as soon
                    // as initData runs.
                    tv_register.setEnabled(mIsEnabled);
                }));

        // throttleFirst passes a tap and drops any further taps within the next second.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(tv_register)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clicks -> {
                    // These are stored because register reads the fields, not the inputs.
                    phone = etPhone.getText().toString().trim();
                    password = etPwd.getText().toString().trim();
                    verifyCode = etVerifycode.getText().toString().trim();

                    // Trimming can leave the password empty even though the enable check saw text
                    // (a password of only spaces), so emptiness is checked again here and reported
                    // beside the password input.
                    if (TextUtils.isEmpty(password)) {
                        showPwdTip(getString(R.string.s_pwd_no_empty));
                        showToast(R.string.s_pwd_no_empty);
                        return;
                    }
                    // The agreement is checked after the password, so an empty password is
                    // reported before a missing agreement.
                    if (!agreed) {
                        showToast(R.string.s_agreement);
                        return;
                    }

                    register();
                }));

        mCustomTitlebar.setTitle(getString(R.string.s_user_register));

        // Each tap flips agreed and swaps the icon, keeping the image in step with the flag.
        ivCheck.setOnClickListener(v -> {
            if (!agreed) {
                agreed = true;
                ivCheck.setImageResource(R.mipmap.icon_check);
            } else {
                agreed = false;
                ivCheck.setImageResource(R.mipmap.icon_uncheck);
            }
        });
    }
}
