/*
 * Reads and trims the text, refuses an empty one with a toast, and maps the checked radio button
 * to a type string before calling submit. submit shows a progress dialog, sends feedBack, and
 * registers the subscription with addDisposable. The dialog closes in onComplete, and the screen
 * closes only in onSuccess.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;

import io.reactivex.disposables.Disposable;

/**
 * 意见反馈（只在登录后由 MineFragment 打开）: a type (1 功能建议, 2 问题反馈) and the text go to
 * feedBack; the screen closes once the server has taken it.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etContent;
    private RadioGroup rgType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_feedback_content);
        rgType = findViewById(R.id.rg_feedback_type);
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            // Trimming first means text made only of spaces counts as empty and is rejected.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            // Only the problem button gives "2"; any other checked id, including no selection
            // (-1), gives "1".
            submit(rgType.getCheckedRadioButtonId() == R.id.rb_feedback_problem ? "2" : "1", content);
        });
    }

    private void submit(String type, String content) {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .feedBack(type, content)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        // Dismissal in onComplete follows onSuccess, so the toast and finish have
                        // already run.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response response, String message) {
                        showToast("" + message);
                        // On success the screen closes, after the server message has been shown as
                        // a toast.
                        finish();
                    }
                });
    }
}
