/*
 * Checks a bank card against the user's identity before phone verification. The card number and
 * bank type come from intent extras, and the user name comes from the cached UserInfoBean. Submit
 * requires a non-empty ID number, phone number and ticked agreement box, then calls checkBankCard.
 * A result of "0" opens VerifyBankPhoneActivity with the phone number; any other result shows the
 * failure message. The activity registers with EventBus in initData, unregisters in onDestroy, and
 * finishes when RefreshMyincomeEvent arrives, which SetPaymentPwdActivity posts after a successful
 * bind.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshMyincomeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CheckBankCardBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifiBankCardsActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.cb_isauth)
    CheckBox cb_isauth;
    @BindView(R.id.tv_bank_type)
    TextView tv_bank_type;
    @BindView(R.id.tv_cardnum)
    TextView tv_cardnum;

    @BindView(R.id.ed_idcardnum)
    EditText ed_idcardnum;

    @BindView(R.id.ed_phonenum)
    EditText ed_phonenum;

    /**
     * These fields stay null when the intent carries no extras, and cardNum and bankType are then
     * sent to checkBankCard as they are.
     */
    String cardNum;
    String bankType;
    /**
     * Set only when the cache holds a non-empty name; a null value is sent as "".
     */
    String userName;

    @OnClick({R.id.iv_left,R.id.tv_submit,R.id.tv_user_protocol})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_user_protocol:
                // Opening the agreement ticks the box, so viewing the agreement counts as
                // accepting it.
                cb_isauth.setChecked(true);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.newsapp.example/exposure/useragreement.html");
                startActivity(WebShowActivity.class, bundle);
                break;
            case R.id.tv_submit:
                // Inputs are trimmed, so whitespace-only input is rejected. Checks run in the
                // order ID, phone, agreement, and the first one that fails shows its toast and
                // stops.
                String idNum = ed_idcardnum.getText().toString().trim();
                if (TextUtils.isEmpty(idNum)) {
                    showToast(R.string.s_please_input_bank_card_bind_id_card);
                    return;
                }
                String phoneNum = ed_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(R.string.s_please_input_bank_card_bind_phone_number);
                    return;
                }
                if(!cb_isauth.isChecked()){
                    showToast(R.string.s_please_see_user_agreement_and_agree);
                    return;
                }

                // The trimmed values are passed on, not the raw EditText text.
                checkBankCard(idNum,phoneNum);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankCardSuccessEvent(RefreshMyincomeEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes first in initData so the success event cannot be missed while this
        // screen is open.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardNum = extras.getString("cardnum");
            bankType = extras.getString("bankType");
            tv_cardnum.setText(cardNum);
            tv_bank_type.setText(bankType);
        }

        // The user name is not editable here; it comes only from the cached user info.
        UserInfoBean userInfo = CacheHelper.getObject(UserInfoBean.class);
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getUser_name())) {
            userName = userInfo.getUser_name()+"";
            tv_username.setText(userInfo.getUser_name()+"");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifi_bank_cards;
    }

    /**
     * Sends the card details with the entered ID and phone numbers. The progress dialog shown here
     * is closed in onComplete.
     */
    private void checkBankCard(String idNum,String phoneNum) {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).checkBankCard(cardNum,bankType,userName == null ? "" : userName,phoneNum,idNum)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<CheckBankCardBean>() {
                    @Override
                    public void onSuccess(CheckBankCardBean result, String message) {
                        // Only the exact string "0" counts as success. A null result, an empty
                        // value or any other code shows verify_fail.
                        if (result!=null&&!TextUtils.isEmpty(result.getResult())&&"0".equals(result.getResult())) {
                            showToast(R.string.verify_success);

                            Bundle bundle = new Bundle();
                            bundle.putString("phonenum",phoneNum);
                            // This screen stays open underneath and is closed later by
                            // RefreshMyincomeEvent.
                            startActivity(VerifyBankPhoneActivity.class,bundle);
                        }else{
                            showToast(R.string.verify_fail);
                        }

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }


                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Shows the server's error message as a long toast after the base
                        // observer's own failure handling.
                        ToastUtils.showLongToast(e.getErrorMessage()+"");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }
}
