/*
 * Collects a bank card number and moves on to card verification once the server can name the bank.
 * On submit, the trimmed number is sent to readBankCardInfo on an IO thread, and the result comes
 * back on the main thread; a non-empty bank name opens VerifiBankCardsActivity with the bank and
 * the number. The scan icon asks for camera and storage permissions, then starts
 * BankcardReadActivity for a result that fills in the number field. The screen registers with
 * EventBus in initData and unregisters in onDestroy, and it closes itself when a
 * RefreshMyincomeEvent arrives.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshMyincomeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.ReadBankCardBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加银行卡
 */
public class AddBankCardsActivity extends BaseActivity {

    /**
     * Both views are assigned by AddBankCardsActivity_ViewBinding and are set before initData and
     * onClick use them.
     */
    @BindView(R.id.ed_cardnum)
    EditText ed_cardnum;
    @BindView(R.id.tv_username)
    TextView tv_username;

    /**
     * Explains the camera request; it is created only when the camera is reported as denied, so it
     * can stay null or hold a dialog from an earlier tap.
     */
    private PermissionDialog cameraPermissionDialog;

    // 识别银行卡页面的请求码
    private int bankCardReadRequestCode = 222;

    /**
     * One handler serves the back icon, the submit button and the scan icon, switching on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_left, R.id.tv_submit, R.id.iv_bankcard_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming makes input of only spaces count as empty, so it gets the prompt toast
                // and no request is sent.
                String cardnum = ed_cardnum.getText().toString().trim();
                if (TextUtils.isEmpty(cardnum)) {
                    showToast(R.string.s_please_input_bank_number);
                    return;
                } else {
                    queryBankCardInfo(cardnum);
                }
                break;
            case R.id.iv_bankcard_read:
                // The explanatory dialog is shown before the system request when the camera is
                // already reported as denied, so the user sees why the permission is needed.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.CAMERA)) {
                    cameraPermissionDialog = new PermissionDialog(AddBankCardsActivity.this, Manifest.permission.CAMERA);
                    cameraPermissionDialog.show();
                }

                // RxPermissions.request with several permissions emits one boolean, true only when
                // all three are granted.
                new RxPermissions(this)
                        .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // 用户已经同意该权限
                                if (cameraPermissionDialog != null) {
                                    cameraPermissionDialog.dismiss();
                                }

                                startActivityForResult(BankcardReadActivity.class, bankCardReadRequestCode);
                            } else {
                                // 用户拒绝了权限
                                PermissionsDialog dialog = new PermissionsDialog(this);
                                dialog.setTipsResId(R.string.permissions_remind_report);
                                dialog.show();
                                // The explanatory dialog, which may be null, is handed to the
                                // refusal dialog so the two can be handled together.
                                dialog.setChainedDialog(cameraPermissionDialog);
                            }
                        });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions must hold; a cancelled scan or a result with no data leaves the
        // typed number unchanged.
        if (requestCode == bankCardReadRequestCode && resultCode == RESULT_OK && data != null) {
            String cardNum = data.getStringExtra("bank_card_number");
            ed_cardnum.setText(cardNum);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_cards;
    }

    /**
     * Delivered on the main thread; the event is taken to mean the card was bound, so this screen
     * closes and Back skips it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankCardSuccessEvent(RefreshMyincomeEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // 注册EventBus
        EventBus.getDefault().register(this);
        UserInfoBean userBean = CacheHelper.getObject(UserInfoBean.class);
        if (userBean != null && !TextUtils.isEmpty(userBean.getUser_name())) {
            // Only the first character of the cached user name is shown, followed by two stars;
            // for example "Alex" is displayed as "A**".
            tv_username.setText(userBean.getUser_name().substring(0, 1) + "**");
        }
    }

    /**
     * 查询银行卡信息
     */
    private void queryBankCardInfo(final String cardnum) {
        // The progress dialog opened here is closed in onComplete of the observer below.
        showProgressDialog();
        // compose(ioToMainThread) runs the network call on a background thread and delivers
        // callbacks on the main thread, so the callbacks below can touch views and start
        // activities.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .readBankCardInfo(cardnum)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<ReadBankCardBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The subscription is handed to addDisposable along with the base
                        // handling.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(ReadBankCardBean readBankCardBean, String msg) {
                        // A null body and an empty bank name give the same retry toast; only a
                        // non-empty bank name moves on to verification.
                        if (readBankCardBean == null) {
                            showToast(R.string.s_discriminate_fail_please_retry);
                            return;
                        } else {
                            if (!TextUtils.isEmpty(readBankCardBean.getBank_card_belong())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bankType", readBankCardBean.getBank_card_belong() + "");
                                // The trimmed number captured from onClick is forwarded, so the
                                // verification screen gets exactly what was sent to the server.
                                bundle.putString("cardnum", cardnum);
                                startActivity(VerifiBankCardsActivity.class, bundle);

                                return;
                            } else {
                                showToast(R.string.s_discriminate_fail_please_retry);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The failure text from the API exception is shown to the user as a toast.
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }
}
