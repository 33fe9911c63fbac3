/*
 * Collects a six-digit payment password in two keypad passes, set then confirm, and sends its
 * SHA-256 hash to the server. The keypad callback stores each pass's digits in firstPwd or
 * confirmPwd according to step, and shows as many of the six mask views as there are digits. On
 * the sixth digit it either moves to the confirm step or compares the two entries. A match calls
 * bindBankCard, or resetPayPassword when the intent set fromBackPwd; a mismatch restarts at step
 * 1. Success on either call posts RefreshMyincomeEvent and closes the screen, and back from the
 * confirm step returns to the set step.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.HashUtils;
import com.norrovan.library.utils.ToastUtils;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.callback.TagsListener;
import com.garlenia.bjnews.event.RefreshMyincomeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.utils.FormatUtils;
import com.garlenia.bjnews.widget.KeyboardView;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 设置支付密码
 */
public class SetPaymentPwdActivity extends BaseActivity {

    @BindView(R.id.custom_titlebar)
    CustomTitlebar custom_titlebar;
    @BindView(R.id.tv_pass1)
    TextView tv_pass1;
    @BindView(R.id.tv_pass2)
    TextView tv_pass2;
    @BindView(R.id.tv_pass3)
    TextView tv_pass3;
    @BindView(R.id.tv_pass4)
    TextView tv_pass4;
    @BindView(R.id.tv_pass5)
    TextView tv_pass5;
    @BindView(R.id.tv_pass6)
    TextView tv_pass6;
    @BindView(R.id.kbv_layout)
    KeyboardView kbv_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Digits entered on step 1, rejoined on every keypad change; showStep(1) resets it to an empty
     * string.
     */
    private String firstPwd;

    /**
     * Digits entered on step 2. Only this value is hashed and sent, and only after it has matched
     * firstPwd.
     */
    private String confirmPwd;

    /**
     * 1 while setting and 2 while confirming. It decides which field keypad input fills, what a
     * full entry triggers and what back does.
     */
    private int step = 1;

    /**
     * Read from the "fromBackPwd" intent extra and false when there are no extras. True routes the
     * confirmed password to the reset call instead of the bind call.
     */
    private boolean fromBackPwd = false;

    /**
     * Submits the confirmed password as a SHA-256 hash with the "reset_pay_password" action;
     * reached only when fromBackPwd is true.
     */
    private void resetPayPassword() {

        // The dialog shown here is dismissed in this observer's onComplete.
        showProgressDialog();
        // ioToMainThread runs the request off the main thread and delivers callbacks on it, so the
        // views and finish() can be touched from them. Concatenating "" gives the hash function a
        // String even if confirmPwd were null.
        RetrofitManager.getInstance().createApiService(ApiStore.class).modifyPayPassword("reset_pay_password",
                HashUtils.sha256(confirmPwd + "")+"")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response result, String message) {
                        showToast(message+"");
                        // Posted before finish() so subscribers to this event, such as
                        // VerifiBankCardsActivity, can close as well.
                        EventBus.getDefault().post(new RefreshMyincomeEvent());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Hands the subscription to the base activity's addDisposable so it is
                        // tracked with the activity's other requests.
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_payment_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromBackPwd = extras.getBoolean("fromBackPwd",false);
        }
        // Six matches the six mask views and the size-6 completion branch below.
        kbv_layout.setMaxLength(6);
        kbv_layout.setKeyBordCallBack(new TagsListener() {
            @Override
            public void onTagsChanged(List<String> tagList) {
                // The full entry is rejoined on every change, so deleting a digit also updates the
                // stored password for the current step.
                String joinRes = FormatUtils.joinStrings(tagList);
                if (step == 1) {
                    firstPwd = joinRes;
                } else {
                    confirmPwd = joinRes;
                }
                // A null or empty list hides every mask and returns early, so the size switch
                // below is never reached with a null list.
                if (tagList == null || tagList.size() == 0) {
                    tv_pass1.setVisibility(View.INVISIBLE);
                    tv_pass2.setVisibility(View.INVISIBLE);
                    tv_pass3.setVisibility(View.INVISIBLE);
                    tv_pass4.setVisibility(View.INVISIBLE);
                    tv_pass5.setVisibility(View.INVISIBLE);
                    tv_pass6.setVisibility(View.INVISIBLE);
                    return;
                }
                // The list size is the number of masks shown from the left. For example, size 4
                // shows masks 1 to 4 and hides 5 and 6.
                switch (tagList.size()) {
                    case 1:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.INVISIBLE);
                        tv_pass3.setVisibility(View.INVISIBLE);
                        tv_pass4.setVisibility(View.INVISIBLE);
                        tv_pass5.setVisibility(View.INVISIBLE);
                        tv_pass6.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.VISIBLE);
                        tv_pass3.setVisibility(View.INVISIBLE);
                        tv_pass4.setVisibility(View.INVISIBLE);
                        tv_pass5.setVisibility(View.INVISIBLE);
                        tv_pass6.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.VISIBLE);
                        tv_pass3.setVisibility(View.VISIBLE);
                        tv_pass4.setVisibility(View.INVISIBLE);
                        tv_pass5.setVisibility(View.INVISIBLE);
                        tv_pass6.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.VISIBLE);
                        tv_pass3.setVisibility(View.VISIBLE);
                        tv_pass4.setVisibility(View.VISIBLE);
                        tv_pass5.setVisibility(View.INVISIBLE);
                        tv_pass6.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.VISIBLE);
                        tv_pass3.setVisibility(View.VISIBLE);
                        tv_pass4.setVisibility(View.VISIBLE);
                        tv_pass5.setVisibility(View.VISIBLE);
                        tv_pass6.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        tv_pass1.setVisibility(View.VISIBLE);
                        tv_pass2.setVisibility(View.VISIBLE);
                        tv_pass3.setVisibility(View.VISIBLE);
                        tv_pass4.setVisibility(View.VISIBLE);
                        tv_pass5.setVisibility(View.VISIBLE);
                        tv_pass6.setVisibility(View.VISIBLE);

                        // A full first entry moves to confirmation, and showStep clears the keypad
                        // for the second pass.
                        if (step == 1) {
                            showStep(2);
                        } else {
                            // For example, firstPwd "123456" and confirmPwd "123465" show the
                            // mismatch toast, and showStep(1) clears both values so the user
                            // starts over.
                            if (!firstPwd.equals(confirmPwd)) {
                                ToastUtils.showLongToast("两次密码输入不一致，请重新输入");
                                showStep(1);
                            } else if(!fromBackPwd){
                                bindBankCard();
                            }else{
                                resetPayPassword();
                            }
                        }

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Default path after a confirmed match: sends the hashed password with the "bind_bank_card"
     * action. It follows the same dialog, event and finish pattern as resetPayPassword.
     */
    private void bindBankCard() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).bindBankCard("bind_bank_card",
                HashUtils.sha256(confirmPwd + "")+"")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response result, String message) {
                        // The event reaches VerifiBankCardsActivity, which finishes on it, so both
                        // screens close on success.
                        EventBus.getDefault().post(new RefreshMyincomeEvent());
                        showToast(message+"");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Switches the screen between the set and confirm steps, hiding all masks and clearing the
     * keypad. Step 1 wipes both passwords. Step 2 wipes only confirmPwd, so firstPwd survives for
     * the comparison.
     */
    private void showStep(int step) {
        this.step = step;

        tv_pass1.setVisibility(View.INVISIBLE);
        tv_pass2.setVisibility(View.INVISIBLE);
        tv_pass3.setVisibility(View.INVISIBLE);
        tv_pass4.setVisibility(View.INVISIBLE);
        tv_pass5.setVisibility(View.INVISIBLE);
        tv_pass6.setVisibility(View.INVISIBLE);

        kbv_layout.clear();
        if (step == 1) {
            custom_titlebar.setTitle("设置支付密码");
            tv_title.setText("请设置支付密码");
            firstPwd = "";
            confirmPwd = "";
        } else {
            tv_title.setText("请确认支付密码");
            custom_titlebar.setTitle("确认支付密码");
            confirmPwd = "";
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the title bar arrow.
        handleBack();
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            handleBack();

        }
    }

    /**
     * Leaves only from step 1. From step 2 it goes back to step 1, which discards both entries
     * instead of closing the screen.
     */
    private void handleBack() {
        if (step == 1) {
            finish();
        } else {
            showStep(1);
        }
    }

}
