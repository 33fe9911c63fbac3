/*
 * Signs a user in by one of three routes: phone number and password, WeChat, QQ or Weibo through
 * the Umeng SDK, or the national network identity app through WAuthService after a server-issued
 * bizSeq. Every route is blocked until the agreement checkbox is ticked. The phone route also
 * needs an 11-character phone and a non-empty trimmed password. Each route's server call ends in
 * the same success steps: store the token, the logged-in flag and the user bean in CacheHelper,
 * post LoginSuccessEvent, then call fetchUserInfo. fetchUserInfo refreshes the cached profile and
 * finishes the screen with RESULT_OK. The progress dialog opened at the start of a route is
 * normally dismissed in fetchUserInfo rather than in the login observer.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;
import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;
import com.norrovan.library.utils.ToastUtils;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.SfrzBean;
import com.garlenia.bjnews.model.bean.SfrzUploadBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.upload.oss.KmOssUploadManager;
import com.garlenia.bjnews.widget.PasswordEditText;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Coming back successfully from registration (request 444) also ends this screen with RESULT_OK,
 * so callers see one result for both sign-in and sign-up.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.custom_titlebar)
    CustomTitlebar mCustomTitlebar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_login_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_pwdtips)
    TextView tv_pwdtips;
    @BindView(R.id.tv_phonetips)
    TextView tv_phonetips;
    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.iv_wechat_login)
    ImageView iv_wechat_login;
    @BindView(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @BindView(R.id.iv_weibo_login)
    ImageView iv_weibo_login;
    @BindView(R.id.iv_sfrz_login)
    ImageView iv_sfrz_login;

    /**
     * Trimmed phone text, captured in the login click handler just before loginWithPhone reads it.
     */
    private String phone;
    /**
     * Trimmed password, captured together with phone. loginWithPhone sends only its SHA-512 hash.
     */
    private String password;
    /**
     * Toggled only by the ivCheck listener. The phone, WeChat, QQ, Weibo and identity routes each
     * check it before doing anything else.
     */
    private boolean agreementChecked = false;
    /**
     * Set from the getBizSeq response and passed on to loginBySfrz, so the identity-app result and
     * the server login share the same sequence value.
     */
    private String bizSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Identity-app login, step one: fetch a bizSeq from the server, then give it to WAuthService,
     * which reports through OnCallBack.onResult. Only result code C0000000 goes on to loginBySfrz.
     * C0412002 shows an install prompt, and any other code is shown together with its description.
     */
    private void loginWithNetworkIdentity() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getBizSeq("2")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<SfrzBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(SfrzBean bizSeqInfoBase, String message) {
                        // The dialog is closed here, before the identity app runs. loginBySfrz
                        // does not reopen it, so the later server login runs with no dialog on
                        // screen.
                        dismissProgressDialog();
                        bizSeq = bizSeqInfoBase.getBizSeq();
                        //调用国家网络身份认证服务
                        WParams params = new WParams("YOUR_PRODUCT_ID", "0001", bizSeq, 0);
                        WAuthService wAuthService = new WAuthService(LoginActivity.this, params);
                        wAuthService.getAuthResult(new OnCallBack() {
                            @Override
                            public void onResult(Result result) {
                                String resultCode = result.getResultCode();
                                String resultDesc = result.getResultDesc();
                                switch (resultCode) {
                                    case "C0000000":
                                        String idCardAuthData = result.getResultData().getIdCardAuthData();
                                        result.getResultData().getCertPwdData();
                                        result.getResultData().getExtrasData();
                                        // The certificate and extras data read just above are not
                                        // passed on. Only bizSeq and the ID-card auth data reach
                                        // the server.
                                        loginBySfrz(bizSeq, idCardAuthData);
                                        break;
                                    case "C0412002":
                                        showToast("国家网络身份认证 App 尚未安装");
                                        break;
                                    default:
                                        showToast(resultCode + "： " + resultDesc);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getErrorMessage() + "");
                    }
                });
    }

    /**
     * One listener is shared by the WeChat, QQ and Weibo buttons. onStart opens the progress
     * dialog. onComplete turns the platform's data map into a loginByThirdParty call. Error and
     * cancel close the dialog again.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            showToast(R.string.s_authorize_success);
            // Each platform returns its data under different keys: Weibo and QQ use "accessToken",
            // WeChat uses "access_token". Weibo's id is "uid" and QQ's is "openid".
            if (platform == SHARE_MEDIA.SINA) {
                loginByThirdParty(data.get("uid"), data.get("accessToken"), "weibo");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                // Prefers unionid. If it is missing or empty, openid is used instead, so a WeChat
                // login without unionid still sends a non-empty id when openid exists.
                String unionId = data.get("unionid");
                if (TextUtils.isEmpty(unionId)) {
                    unionId = data.get("openid");
                }
                loginByThirdParty(unionId, data.get("access_token"), "weixin");
            } else if (platform == SHARE_MEDIA.QQ) {
                loginByThirdParty(data.get("openid"), data.get("accessToken"), "qq");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast(R.string.s_authorize_fail);
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast(R.string.s_authorize_cancel);
            dismissProgressDialog();
        }
    };

    /**
     * Sends the platform id, token and a type tag ("weibo", "weixin" or "qq") to otherLogin. On
     * success it runs the shared cache/event/fetchUserInfo sequence. On failure it only closes the
     * dialog, with no message to the user.
     */
    private void loginByThirdParty(String uid, String accessToken, String type) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .otherLogin(uid, accessToken, type, "2")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {


                    // Left empty so the dialog stays open until fetchUserInfo finishes.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean, String message) {
                        showToast(message + "");
                        CacheHelper.putString("auth-token", bean.getToken());
                        CacheHelper.putBoolean("islogined", true);
                        CacheHelper.saveObject(bean);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        fetchUserInfo();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * The result must be forwarded to UMShareAPI, or the Umeng auth flow started by
     * getPlatformInfo never reaches authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 444 must match the request code used for RegisterActivity in onClick.
        if (requestCode == 444 && resultCode == RESULT_OK) {//注册成功
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tv_forgetpwd, R.id.iv_left, R.id.tv_gotoregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_forgetpwd:
                startActivity(VerifyPhoneActivity.class);
                break;
            case R.id.tv_gotoregister:
                // Started for a result so onActivityResult can close this screen when registration
                // returns RESULT_OK.
                startActivityForResult(RegisterActivity.class, 444);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds the agreement text with tappable links, wires the enable rule and throttled click
     * handlers for every login button, clears pending upload tasks and sets the title.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        String hideAgreement = "我已阅读并同意《隐私政策》和《用户使用协议》";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(hideAgreement);
        // Offsets count UTF-16 chars. "我已阅读并同意《" is 8 chars and "我已阅读并同意《隐私政策" is 12, so the span
        // covers chars 8 to 12, the four-character title inside the brackets.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url","https://media.example/html/hideagreement.html");
                startActivity(WebShowActivity.class,bundle);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, 8, "我已阅读并同意《隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the click span, so the tappable text is also underlined and shown in the
        // theme colour.
        spanBuilder.setSpan(new UnderlineSpan(),8,"我已阅读并同意《隐私政策".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_themecolor)), 8, "我已阅读并同意《隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Start is the length of "…《隐私政策》和《" = 15, end is that plus the six characters of 用户使用协议 =
        // 21, again leaving the brackets out.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url","https://media.example/html/useragreement.html");
                startActivity(WebShowActivity.class,bundle);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, "我已阅读并同意《隐私政策》和《".length(), "我已阅读并同意《隐私政策》和《用户使用协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new UnderlineSpan(),"我已阅读并同意《隐私政策》和《".length(),"我已阅读并同意《隐私政策》和《用户使用协议".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_themecolor)), "我已阅读并同意《隐私政策》和《".length(), "我已阅读并同意《隐私政策》和《用户使用协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url","https://cdn.example/exposure/useragreement.html");
                startActivity(WebShowActivity.class,bundle);
            }
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, "我已阅读并同意《隐私政策》和《用户使用协议》".length(), "我已阅读并同意《隐私政策》和《用户使用协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new UnderlineSpan(),"我已阅读并同意《隐私政策》和《用户使用协议》".length(),"我已阅读并同意《隐私政策》和《用户使用协议》".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_themecolor)), "我已阅读并同意《隐私政策》和《用户使用协议》".length(), "我已阅读并同意《隐私政策》和《用户使用协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Setting LinkMovementMethod is what makes the ClickableSpans respond to taps. Without it
        // the text only looks like links.
        tv_user_protocol.setText(spanBuilder);
        tv_user_protocol.setMovementMethod(LinkMovementMethod.getInstance());

        setSwipeBackEnable(false);
        // 手机号为11位且密码非空时才可点击登录
        addDisposable(Observable.combineLatest(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPhone), com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPwd), (charSequence, charSequence2) -> !TextUtils.isEmpty(charSequence) && charSequence.length() == 11 && !TextUtils.isEmpty(charSequence2)).subscribe(aBoolean -> {
            tv_login.setEnabled(aBoolean);
        }));
        // throttleFirst keeps the first tap and drops any others within one second, so a double
        // tap sends a single login request.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(tv_login).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            phone = etPhone.getText().toString().trim();
            password = etPwd.getText().toString().trim();
            // Needed despite the enable rule: a password of only spaces, e.g. "   ", enables the
            // button, but trims to empty here.
            if (TextUtils.isEmpty(password)) {
                showPwdTip(getString(R.string.s_pwd_no_empty));
                showToast(R.string.s_pwd_no_empty);
                return;
            }
            if (!agreementChecked) {//隐私政策
                showToast(R.string.s_agreement);
                return;
            }
            loginWithPhone();
        }));
        // Each tap flips the flag and swaps the icon, so the image always matches
        // agreementChecked.
        ivCheck.setOnClickListener(view -> {
            if (!agreementChecked) {
                agreementChecked = true;
                ivCheck.setImageResource(R.mipmap.icon_check);
            } else {
                agreementChecked = false;
                ivCheck.setImageResource(R.mipmap.icon_uncheck);
            }
        });

        // Turns on isNeedAuthOnGetUserInfo before every request, so getPlatformInfo asks the user
        // to authorise each time. The result goes to authListener.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(iv_wechat_login).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (agreementChecked) {//隐私政策
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(this).setShareConfig(config);
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        ToastUtils.showLongToastRes(R.string.s_agreement);
                    }
                }));
        // Same flow as WeChat, with SHARE_MEDIA.QQ.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(iv_qq_login).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (agreementChecked) {//隐私政策
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(this).setShareConfig(config);
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                    } else {
                        ToastUtils.showLongToastRes(R.string.s_agreement);
                    }
                }));
        // Same flow as WeChat, with SHARE_MEDIA.SINA, which authListener maps to the "weibo" type.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(iv_weibo_login).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (agreementChecked) {//隐私政策
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(this).setShareConfig(config);
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                    } else {
                        ToastUtils.showLongToastRes(R.string.s_agreement);
                    }
                }));
        // Throttled for three seconds rather than one, since each accepted tap starts a server
        // call and then the identity app.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(iv_sfrz_login).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (agreementChecked) {//隐私政策
                        loginWithNetworkIdentity();
                    } else {
                        ToastUtils.showLongToastRes(R.string.s_agreement);
                    }
                }));

        // Asks the shared upload manager to cancel its tasks each time this screen is set up.
        KmOssUploadManager.getAppManager().cancleAllTask();

        mCustomTitlebar.setTitle(getString(R.string.s_login));
    }

    /***
     * 显示password提示信息
     */
    private void showPwdTip(String tipInfo) {
        // Empty or null input clears the tip. Other text is wrapped in full-width parentheses,
        // e.g. "abc" becomes "（abc）".
        if (TextUtils.isEmpty(tipInfo)) {
            tv_pwdtips.setText("");
        } else {
            tv_pwdtips.setText("（" + tipInfo + "）");
        }
    }

    /****
     * 显示手机号提示信息
     */
    private void showPhoneTip(String tipInfo) {
        // Same rule as showPwdTip, applied to the phone tip view.
        if (TextUtils.isEmpty(tipInfo)) {
            tv_phonetips.setText("");
        } else {
            tv_phonetips.setText("（" + tipInfo + "）");
        }
    }

    /**
     * 手机号登录
     */
    private void loginWithPhone() {
        // Opened here and left open through onSuccess. It closes in onFailure below or when
        // fetchUserInfo ends.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .login(phone, HashUtils.sha512(password) + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        // The server message is always shown as a toast. The code only decides
                        // which inline tip repeats it.
                        showToast(e.getErrorMessage()+"");
                        int code = e.getCode();
                        // 101, 501 and 502 mark the phone field, 102 the password field, and 106
                        // both. Any other code only shows the toast.
                        switch (code){
                            case 101:
                                showPhoneTip(e.getErrorMessage());
                                break;
                            case 102:
                                showPwdTip(e.getErrorMessage());
                                break;
                            case 106:
                                showPhoneTip(e.getErrorMessage());
                                showPwdTip(e.getErrorMessage());
                                break;
                            case 501:
                                showPhoneTip(e.getErrorMessage());
                                break;
                            case 502:
                                showPhoneTip(e.getErrorMessage());
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean, String message) {
                        // Writes the token before fetchUserInfo runs, so fetchUserInfo can read
                        // this login's token back from the cached bean.
                        showToast(message + "");
                        CacheHelper.putString("auth-token", userInfoBean.getToken());
                        CacheHelper.putBoolean("islogined", true);
                        CacheHelper.saveObject(userInfoBean);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        fetchUserInfo();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getUserInfo()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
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
                    public void onSuccess(UserInfoBean userInfoBean, String message) {
                        if (userInfoBean != null) {
                            // The cached bean was saved by the login step just before. Its token
                            // and auth_sign replace whatever this response carries for those two
                            // fields, and the merged bean is then saved again.
                            UserInfoBean tmpBean = CacheHelper.getObject(UserInfoBean.class);
                            if (tmpBean != null) {
                                userInfoBean.setToken(tmpBean.getToken());
                                userInfoBean.setAuth_sign(tmpBean.getAuth_sign());
                            }
                            CacheHelper.putString("auth-token", userInfoBean.getToken());
                            CacheHelper.saveObject(userInfoBean);
                        }
                        // Runs even when the response body is null, so the screen still closes
                        // with RESULT_OK, keeping the login-step cache as it is.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Posts a JSON body rather than form fields. Gson serialises the bean, with bizSeq and the
     * ID-card data from the identity app and fixed "wclient" values for access_token, login_type
     * and uid. The platform is the same "2" literal that getBizSeq received.
     */
    private void loginBySfrz(String bizSeq, String idCardAuthData) {
        SfrzUploadBean sfrzUploadBean = new SfrzUploadBean();
        sfrzUploadBean.setBizSeq(bizSeq);
        sfrzUploadBean.setAccess_token("wclient");
        sfrzUploadBean.setIdCardAuthData(idCardAuthData);
        sfrzUploadBean.setLogin_type("wclient");
        sfrzUploadBean.setUid("wclient");
        sfrzUploadBean.setPlatform("2");
        String content = new Gson().toJson(sfrzUploadBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .sfrzLogin(body)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // No dialog is open on this path by this point, because
                        // loginWithNetworkIdentity closed it before the identity app ran. The
                        // failure is only shown as a toast.
                        dismissProgressDialog();
                        showToast(e.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean, String message) {
                        showToast(message + "");
                        CacheHelper.putString("auth-token", bean.getToken());
                        CacheHelper.putBoolean("islogined", true);
                        CacheHelper.saveObject(bean);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        fetchUserInfo();
                    }
                });
    }
}
