/*
 * Checks the user's identity before RetrievePayPwdActivity opens. The user enters a real name and
 * an ID card number; both are trimmed and required, and checkPayUser is called with them and "1".
 * On success the server message is shown and this screen is replaced by RetrievePayPwdActivity. On
 * failure the error message is shown and the user may try again. Only the back and submit clicks
 * drive the screen.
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
import com.garlenia.bjnews.model.bean.Response;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：
 * 验证身份
 */

public class VerifyIdentityActivity extends BaseActivity {

    @BindView(R.id.ed_truename)
    EditText ed_truename;
    @BindView(R.id.ed_idcardnum)
    EditText ed_idcardnum;

    private void verifyIdentity() {
        // Fields are checked in order, so with both empty only the name prompt appears. Input made
        // only of whitespace counts as empty after trim.
        String truename = ed_truename.getText().toString().trim();
        if (TextUtils.isEmpty(truename)) {
            showToast(R.string.s_please_input_name);
            return;
        }
        String idcardnum = ed_idcardnum.getText().toString().trim();
        if (TextUtils.isEmpty(idcardnum)) {
            showToast(R.string.s_please_input_id_card_number);
            return;
        }
        // Shown only after both checks pass, and dismissed only in onComplete.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .checkPayUser(""+truename, ""+idcardnum, "1")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Response response, String msg) {
                        showToast(""+msg);
                        // Calling finish() right after starting the next screen removes this one
                        // from the back stack.
                        startActivity(RetrievePayPwdActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(""+e.getErrorMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                verifyIdentity();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    /**
     * Nothing to prepare; both fields are read only when submit is tapped.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
