/*
 * Lets the user confirm a phone number by SMS code before setting a new payment password. Both
 * server calls pass "reset_pay_password" as the purpose. phone is read from its field right before
 * either call. A successful send starts the countdown on the send button. A successful check opens
 * SetPaymentPwdActivity with fromBackPwd set to true and closes this screen. onDestroy cancels a
 * countdown that is still running.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CheckBankMobileBean;
import com.garlenia.bjnews.model.bean.VerifyCodeBean;
import com.garlenia.bjnews.widget.CountDownButton;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class RetrievePayPwdActivity extends BaseActivity {

  @BindView(R.id.ed_phonenum) EditText etPhone;
  @BindView(R.id.et_verifycode) EditText etVerifycode;
  /**
   * This one view is both the send-code button and the countdown display.
   */
  @BindView(R.id.cdb_send_verifycode) CountDownButton mCountDown;
  private String phone;
  private String verifyCode;

  @Override protected int getLayoutId() {
    return R.layout.activity_retrieve_pay_pwd;
  }

  @Override protected void initData(Bundle savedInstanceState) {

  }

  @OnClick({ R.id.iv_left, R.id.cdb_send_verifycode, R.id.tv_submit })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.cdb_send_verifycode:
        phone = etPhone.getText().toString();
        // Only emptiness and length are checked: any 11 characters pass, and a 10-character entry
        // gets the toast and no request.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
          showToast(R.string.s_please_input_right_phone_number);
          return;
        }
        sendVerifyCode();
        break;
      case R.id.tv_submit:
        // The phone is read again here, so an edit made after sending the code is what gets
        // checked.
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
          showToast(R.string.s_please_input_right_phone_number);
          return;
        }
        verifyCode = etVerifycode.getText().toString();
        // The code is only checked for being non-empty; its format is left to the server.
        if (TextUtils.isEmpty(verifyCode)) {
          showToast(R.string.s_verifycode_no_empty);
          return;
        }
        submitVerifyCode();
        break;
    }
  }

  // checks the bank-bound phone number and code, then opens the new payment password screen
  private void submitVerifyCode(){
    // The dialog is dismissed in onComplete.
    showProgressDialog();
    RetrofitManager.getInstance().createApiService(ApiStore.class)
        .checkBankMobile(phone, verifyCode,"reset_pay_password")
        .compose(RxSchedulers.ioToMainThread())
        .subscribe(new ResultObserver<CheckBankMobileBean>() {
          @Override public void onSuccess(CheckBankMobileBean result, String message) {
            showToast(message+"");
            Bundle bundle = new Bundle();
            // fromBackPwd is passed as true, and this screen then closes, so going back from the
            // next screen does not return here.
            bundle.putBoolean("fromBackPwd", true);
            startActivity(SetPaymentPwdActivity.class, bundle);
            finish();
          }

          @Override public void onComplete() {
            dismissProgressDialog();
          }

          @Override public void onFailure(ApiException e) {
            showToast(e.getErrorMessage() + "");
          }

          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }
        });
  }

  /**
   * Asks the server to send a code to phone for the reset purpose.
   */
  private void sendVerifyCode() {
    showProgressDialog();
    RetrofitManager.getInstance()
        .createApiService(ApiStore.class)
        .sendMobileCode(phone,"reset_pay_password")
        .compose(RxSchedulers.ioToMainThread())
        .subscribe(new ResultObserver<VerifyCodeBean>() {
          @Override public void onSuccess(VerifyCodeBean result, String message) {
            showToast(message + "");
            // The countdown starts only after the server accepts the send; a failure shows the
            // message and leaves the button as it was.
            mCountDown.startTimer();
          }

          @Override public void onComplete() {
            dismissProgressDialog();
          }

          @Override public void onFailure(ApiException e) {
            showToast(e.getErrorMessage() + "");
          }

          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }
        });
  }

  @Override protected void onDestroy() {
    // mCountDown is checked for null because the binding's unbind sets it to null.
    if (mCountDown != null && !mCountDown.isFinished()) {
      mCountDown.cancelTimer();
    }
    super.onDestroy();
  }
}
