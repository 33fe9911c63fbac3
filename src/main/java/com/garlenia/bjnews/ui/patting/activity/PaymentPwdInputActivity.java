/*
 * Shows a withdrawal amount passed in under "moneyStr" and collects a six-digit payment password
 * through a custom keypad. On each keypad callback the joined entries are stored in payPassword
 * and the six dot views are shown or hidden to match the entry count. When the count reaches six,
 * withdraw sends amount and the SHA-256 of payPassword to the extractAmount API. On success it
 * posts a refresh event, opens the withdrawal detail screen with the same amount, sets result 555
 * and closes. A failure shows the server message and closes the screen only for error code 500.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.HashUtils;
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

public class PaymentPwdInputActivity extends BaseActivity {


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
  @BindView(R.id.tv_forgetpwd)
  TextView tv_forgetpwd;
  @BindView(R.id.tv_money)
  TextView tv_money;
  private String amount;
  private String payPassword;

  @Override protected int getLayoutId() {
    // Android accepts window feature requests only before content is added, so this relies on
    // getLayoutId being called before the layout is set.
    supportRequestWindowFeature(1);
    return R.layout.activity_payment_pwd_input;
  }

  /**
   * Every close goes through here, including the back arrow, a successful withdrawal and a code
   * 500 failure, so each one gets no enter animation and popup_out as the exit animation.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.popup_out);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    Bundle bundle = getIntent().getExtras();
    // Without extras, amount stays null and tv_money keeps the text from its layout.
    if (bundle != null) {
      amount = bundle.getString("moneyStr");
      tv_money.setText(amount);
    }
    getWindow().setGravity(Gravity.CENTER);
    // setFinishOnTouchOutside exists only from API 11, hence the version guard; on older devices a
    // tap outside does not close the screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setFinishOnTouchOutside(true);
    }
    // -1 is MATCH_PARENT, so the window fills the screen in both directions while its content
    // stays centred.
    getWindow().setLayout(-1, -1);
    // Six matches the six dot views and the size that triggers withdraw in the switch below.
    kbv_layout.setMaxLength(6);
    kbv_layout.setKeyBordCallBack(new TagsListener() {
      @Override public void onTagsChanged(List<String> tags) {
        String payPwd = FormatUtils.joinStrings(tags);
        // The field is overwritten on every callback, so withdraw sends whatever the entries were
        // when the sixth one arrived.
        payPassword = payPwd;
        // A null or empty list hides all six dots and returns before the switch, so clearing the
        // input resets the display.
        if (tags == null || tags.size() == 0) {
          tv_pass1.setVisibility(View.INVISIBLE);
          tv_pass2.setVisibility(View.INVISIBLE);
          tv_pass3.setVisibility(View.INVISIBLE);
          tv_pass4.setVisibility(View.INVISIBLE);
          tv_pass5.setVisibility(View.INVISIBLE);
          tv_pass6.setVisibility(View.INVISIBLE);
          return;
        }
        // one dot per entered digit; the sixth digit submits the withdrawal
        switch (tags.size()) {
          // Dots 1 to n are shown and the rest hidden; with 4 entries, dots 1 to 4 are visible and
          // dots 5 and 6 are hidden.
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
          // This is the only case that starts a request; a size above six matches no case and
          // changes nothing.
          case 6:
            tv_pass1.setVisibility(View.VISIBLE);
            tv_pass2.setVisibility(View.VISIBLE);
            tv_pass3.setVisibility(View.VISIBLE);
            tv_pass4.setVisibility(View.VISIBLE);
            tv_pass5.setVisibility(View.VISIBLE);
            tv_pass6.setVisibility(View.VISIBLE);
            withdraw();
            break;
        }
      }
    });
  }

  // requests the withdrawal of the amount, authorised by the hashed payment password
  private void withdraw() {
    // The dialog is dismissed in onComplete.
    showProgressDialog();
    // The amount is sent unchanged, but the password is hashed with HashUtils.sha256 first, and
    // the "" + concatenation turns the hash into a String.
    RetrofitManager.getInstance()
        .createApiService(ApiStore.class)
        .extractAmount(amount, "" + HashUtils.sha256(payPassword + ""))
        .compose(RxSchedulers.ioToMainThread())
        .subscribe(new ResultObserver<Response>() {
          @Override public void onSuccess(Response result, String message) {
            // Subscribers to RefreshMyincomeEvent are told to reload income before this screen
            // closes.
            EventBus.getDefault().post(new RefreshMyincomeEvent());
            showToast(message + "");
            Bundle bundle = new Bundle();
            // The detail screen receives the amount under the same "moneyStr" key this screen read
            // it from.
            bundle.putString("moneyStr", amount);
            startActivity(WithdrawalsDetailActivity.class, bundle);
            // The result must be set before finish so the calling screen receives 555.
            setResult(555);
            finish();
          }

          @Override public void onComplete() {
            dismissProgressDialog();
          }

          @Override public void onFailure(ApiException e) {
            showToast(e.getErrorMessage() + "");
            // Only code 500 closes the screen, with RESULT_OK; for any other failure it stays open
            // after the toast.
            if (e.getCode() == 500) {
              setResult(RESULT_OK);
              finish();
            }
          }

          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // The subscription is handed to the base activity's addDisposable along with the base
            // observer's own handling.
            addDisposable(d);
          }
        });
  }

  /**
   * The back arrow goes through the overridden finish; the forget link opens
   * VerifyIdentityActivity and leaves this screen open underneath.
   */
  @OnClick({ R.id.iv_left, R.id.tv_forgetpwd }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_forgetpwd:
        startActivity(VerifyIdentityActivity.class);
        break;
    }
  }
}
