/*
 * Shows one mobile-editing manuscript and lets the user return it to an author, submit it for
 * review or publish it. On start, the ids come from the intent extras. The detail request fills
 * the header texts, loads the HTML body into a WebView and records the button permissions. A
 * second request fills the list of people a manuscript can be returned to. Each button opens a
 * BottomEditDialog whose confirm or select callback fires the matching request, and every
 * successful action ends the activity with result code 201 plus the relate uuid.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ResultMobileEditModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MobileEditBackUserListBean;
import com.garlenia.bjnews.model.bean.MobileEditDetailBean;
import com.garlenia.bjnews.model.bean.MobileEditPowerBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.utils.HtmlFormatter;
import com.garlenia.bjnews.utils.WebJsInterface;
import com.garlenia.bjnews.utils.WebViewUtils;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.BottomEditDialog;
import com.garlenia.bjnews.widget.BottomEditDialog.OnBottomActionListener;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动采编 稿件详情
 */
public class MobileEditDetailActivity extends BaseActivity {

    @BindView(R.id.ivEditBack)
    ImageView ivEditBack;
    @BindView(R.id.rlEditTitle)
    RelativeLayout rlEditTitle;
    @BindView(R.id.tvEditTitle)
    BaseTextView tvEditTitle;
    @BindView(R.id.tvEditDetail)
    BaseTextView tvEditDetail;
    @BindView(R.id.tvEditNewsDetailTitle)
    BaseTextView tvEditNewsDetailTitle;
    @BindView(R.id.rlUserInfoTime)
    RelativeLayout rlUserInfoTime;
    @BindView(R.id.tvPersonInfo)
    BaseTextView tvPersonInfo;
    @BindView(R.id.tvTime)
    BaseTextView tvTime;
    @BindView(R.id.llEditDetailDesc)
    LinearLayout llEditDetailDesc;
    @BindView(R.id.tvEditDetailDesc)
    BaseTextView tvEditDetailDesc;
    @BindView(R.id.webViewEdit)
    WebView webViewEdit;
    @BindView(R.id.tvEditSource)
    BaseTextView tvEditSource;
    @BindView(R.id.tvEditOldTitle)
    BaseTextView tvEditOldTitle;
    @BindView(R.id.rlEditPublish)
    RelativeLayout rlEditPublish;
    @BindView(R.id.tvEditReturn)
    BaseTextView tvEditReturn;
    @BindView(R.id.tvEditSubmit)
    BaseTextView tvEditSubmit;
    @BindView(R.id.tvEditPublish)
    BaseTextView tvEditPublish;
    //无网络状态
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    /**
     * Hidden whenever the no-network panel is shown, so only the retry panel is visible in that
     * state.
     */
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    /**
     * Made visible on an offline start or a failed detail request; hidden as soon as any detail
     * response arrives.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Read from the "audit_id" extra; sent with userId to load the detail, submit for review and
     * publish.
     */
    String auditId;
    /**
     * Read from the "relate_uuid" extra; keys the return-person list and the return request, and
     * is put back as "news_uuid" in every finish result.
     */
    String relateUuid;
    /**
     * Shared by all four buttons: each click replaces it with a new dialog, and the callbacks
     * dismiss whichever dialog the field holds at that moment.
     */
    BottomEditDialog dialog;
    /**
     * Starts as an empty bean so the Details button can open before the detail request answers;
     * replaced by the response data on success.
     */
    private MobileEditDetailBean detail = new MobileEditDetailBean();
    /**
     * Filled by loadBackUsers; while it is empty the Return button shows a toast instead of a
     * dialog.
     */
    private ArrayList<MobileEditBackUserListBean> backUserList = new ArrayList<>();
    /**
     * Null until a successful detail response; while it is null the Submit button does nothing.
     */
    private MobileEditPowerBean powerBean;
    /**
     * Read from the "user_id" extra; passed to the detail, submit, publish and return requests.
     */
    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_edit_detail;
    }

    /**
     * Reads the ids from the launching intent rather than the extras parameter, prepares the
     * WebView, then starts the detail and return-person requests; without an extras bundle all
     * three ids stay null.
     */
    @Override
    protected void initData(Bundle extras) {
        StatusBarHelper.setLightMode(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            auditId = bundle.getString("audit_id");
            relateUuid = bundle.getString("relate_uuid");
            userId = bundle.getString("user_id");
        }
        // The WebView must be configured here, before loadNewsDetail can load any content into it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initWebView();
        //没有网络
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            //无网络状态
            ly_data_neterr.setOnClickListener(v -> {
                loadNewsDetail();
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }

        bindListeners();
        loadNewsDetail();

        //加载退稿人列表
        loadBackUsers();
    }

    /**
     * Fetches the people a manuscript can be returned to, by relateUuid. A null or empty result
     * leaves the previous list untouched, so on first load the Return button keeps reporting that
     * no one is available.
     */
    private void loadBackUsers() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
            .getMobileEditBackUserList(relateUuid)
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<List<MobileEditBackUserListBean>>() {
                @Override
                public void onSuccess(List<MobileEditBackUserListBean> data, String info) {
                    if (data != null && data.size() > 0) {
                        backUserList.clear();
                        backUserList.addAll(data);
                    }
                }

                // A failure only shows a toast; the list keeps its earlier contents.
                @Override
                public void onError(Throwable e) {
                    ToastUtils.showLongToastRes(R.string.network_unavailability);
                    super.onError(e);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            });
    }

    /**
     * Shows the progress dialog, then requests the detail; the dialog is closed by onComplete, by
     * onError, or by the WebView reaching 100% progress.
     */
    private void loadNewsDetail() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getMobileEditNewsDetail(userId, auditId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<MobileEditDetailBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Offline check at subscribe time: onComplete is called directly to close
                        // the progress dialog, then the request is disposed before it emits
                        // anything; it is still added to the disposables.
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            d.dispose();
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultMobileEditModel<MobileEditDetailBean> newsBeanBaseModel) {
                        // The error overlay is hidden on any response, even a failed one whose
                        // info is only toasted.
                        if (rl_nodata != null)
                            rl_nodata.setVisibility(View.GONE);
                        // Only suc == 1 with non-null data counts as success; each text view below
                        // keeps its previous text when its field is empty.
                        if (newsBeanBaseModel.getSuc() == 1 && newsBeanBaseModel.getData() != null) {
                          detail = newsBeanBaseModel.getData();
                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getTitle())) {
                            tvEditNewsDetailTitle.setText(newsBeanBaseModel.getData().getTitle());
                          }

                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getHeadAuthor())) {
                            tvPersonInfo.setText(newsBeanBaseModel.getData().getHeadAuthor());
                          }

                          // The last three characters of addTime are cut off: for example a
                          // 19-character value is shown as its first 16 characters.
                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getAddTime())) {
                            String time = newsBeanBaseModel.getData().getAddTime()
                                .substring(0, newsBeanBaseModel.getData().getAddTime().length() - 3);
                            tvTime.setText(time);
                          }

                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getDesc())) {
                            llEditDetailDesc.setVisibility(View.VISIBLE);
                            tvEditDetailDesc.setText(newsBeanBaseModel.getData().getDesc());
                          } else {
                            llEditDetailDesc.setVisibility(View.GONE);
                          }

                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getFromSource())) {
                            tvEditSource.setVisibility(View.VISIBLE);
                            tvEditSource.setText("来源：" + newsBeanBaseModel.getData().getFromSource());
                          } else {
                            tvEditSource.setVisibility(View.GONE);
                          }
                          if (!TextUtils.isEmpty(newsBeanBaseModel.getData().getOldTitle())) {
                            tvEditOldTitle.setVisibility(View.VISIBLE);
                            tvEditOldTitle.setText("原标题：" + newsBeanBaseModel.getData().getOldTitle());
                          } else {
                            tvEditOldTitle.setVisibility(View.GONE);
                          }

                          // The interface must be added before loadContent, since a WebView
                          // exposes a newly added JavaScript interface only to pages loaded
                          // afterwards; it is added again under the same name on every successful
                          // load.
                          webViewEdit.addJavascriptInterface(new WebJsInterface(context, null), "imagelistener");
                          loadContent(newsBeanBaseModel.getData().getContent());
                          powerBean = newsBeanBaseModel.getBtn_power();
                          // A publish flag of 0 hides the Publish button; any other value, such as
                          // 1, shows it.
                          if (newsBeanBaseModel.getBtn_power().getBtn_publish() == 0) {//0不显示
                            tvEditPublish.setVisibility(View.GONE);
                          } else {//1显示
                            tvEditPublish.setVisibility(View.VISIBLE);
                          }
                        } else {
                          ToastUtils.showLongToast(newsBeanBaseModel.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the offline path in onSubscribe, a failure here shows the retry
                        // panel and makes a tap on it reload the detail.
                        dismissProgressDialog();
                        ToastUtils.showLongToastRes(R.string.network_unavailability);

                        //无网络状态
                        ly_data_neterr.setOnClickListener(v -> {
                            loadNewsDetail();
                        });
                        rl_nodata.setVisibility(View.VISIBLE);
                        ly_data_err.setVisibility(View.GONE);
                        ly_data_neterr.setVisibility(View.VISIBLE);

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Submits the manuscript for review. On suc == 1 it toasts and finishes with 201; otherwise
     * the server's info is toasted and the screen stays open. onComplete is empty, so the offline
     * branch only shows a toast and disposes the request.
     */
    final void goToAudit() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
            .goToAudit(userId, auditId)
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new Observer<ResultMobileEditModel<List<Response>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                    ToastUtils.showLongToastRes(R.string.network_unavailability);
                    onComplete();
                    d.dispose();
                }
                addDisposable(d);
            }

            @Override
            public void onNext(ResultMobileEditModel<List<Response>> newsBeanBaseModel) {
                if (1 == newsBeanBaseModel.getSuc()) {
                    ToastUtils.showLongToast("稿件提审成功");
                    finishWithResult(201);
                } else {
                    ToastUtils.showLongToast(newsBeanBaseModel.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLongToastRes(R.string.network_unavailability);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Wires the back, Details, Return, Submit and Publish buttons. Return and Submit check their
     * preconditions before opening a dialog, while Publish depends on the visibility set from the
     * btn_publish flag.
     */
    private void bindListeners() {
        //返回
        ivEditBack.setOnClickListener(v -> {
            // -1 equals Activity.RESULT_OK and is used when leaving without acting; actions that
            // change the manuscript use 201 instead.
            finishWithResult(-1);
        });
        //详情
        tvEditDetail.setOnClickListener(v -> {
            dialog = new BottomEditDialog(this);
            // Uses whatever detail holds at click time, which is the empty bean until the detail
            // request succeeds.
            dialog.addDetailView(detail);
            dialog.show();
        });
        //退回
        tvEditReturn.setOnClickListener(v -> {
            if (backUserList != null && backUserList.size() > 0) {
                dialog = new BottomEditDialog(this);
                dialog.addReturnView(this, R.layout.item_edit_mobile_return_persons, backUserList);
                dialog.setOnBottomActionListener(new OnBottomActionListener() {
                    @Override
                    public void onConfirm(View view) {

                    }

                    // s is passed as the remark and s1 as the author id, matching the parameter
                    // order of sendNewsBack.
                    @Override
                    public void onSelect(View view, String s, String s1) {
                        sendNewsBack(relateUuid, s1, s, userId);
                        dialog.dismiss();
                    }

                });
                dialog.show();
            } else {
                ToastUtils.showLongToast("没有可处理的稿件人");
            }
        });
        //提审
        tvEditSubmit.setOnClickListener(v -> {
            // The click is ignored before the detail loads; btn_audit must be 1 to open the
            // confirm dialog, and any other value shows a toast.
            if (powerBean != null) {
                if (1 == powerBean.getBtn_audit()) {
                    dialog = new BottomEditDialog(this);
                    dialog.addTextView("确认继续提审稿件吗？");
                    dialog.setConfirmTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    dialog.setConfirmBackground(R.drawable.bg_theme_round_small);
                    dialog.setOnBottomActionListener(new OnBottomActionListener() {
                        @Override
                        public void onConfirm(View view) {
                            goToAudit();
                            dialog.dismiss();
                        }

                        @Override
                        public void onSelect(View view, String s, String s1) {

                        }

                    });
                    dialog.show();
                } else {
                    ToastUtils.showLongToast("没有可提审的部门");
                }
            }
        });
        //发布
        tvEditPublish.setOnClickListener(v -> {
            dialog = new BottomEditDialog(this);
            dialog.addTextView("确认发布稿件吗？");
            dialog.setConfirmTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            dialog.setConfirmBackground(R.drawable.bg_theme_round_small);
            dialog.setOnBottomActionListener(new OnBottomActionListener() {
                @Override
                public void onConfirm(View view) {
                    // Passes the userId and auditId fields; the parameters of publishNews have the
                    // same names as these fields.
                    publishNews(userId, auditId);
                    dialog.dismiss();
                }

                @Override
                public void onSelect(View view, String s, String s1) {

                }

            });
            dialog.show();
        });
    }

    /**
     * Configures the WebView with JavaScript on, the page fitted to the view width and zoom off.
     * On API 21+ http content is allowed inside the page. Link navigation is blocked, and the
     * progress dialog is closed once loading reaches 100%.
     */
    private void initWebView() {
        WebSettings ws = webViewEdit.getSettings();
        ws.setJavaScriptEnabled(true);

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDisplayZoomControls(false);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(true);

        webViewEdit.setClickable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewEdit.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

            // Returning true stops the WebView from following any link, so the manuscript page
            // stays loaded.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

        });
        webViewEdit.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the dialog is closed and WebViewUtils.applyPageStyle runs on the loaded
                // page.
                if (newProgress == 100) {
                    dismissProgressDialog();
                    WebViewUtils.applyPageStyle(view);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    /**
     * Returns relateUuid under "news_uuid" with the given code so the caller can tell which
     * manuscript changed; the code is -1 for back and 201 after a submit, publish or return.
     */
    public void finishWithResult(int code) {
        Intent intent = new Intent();
        intent.putExtra("news_uuid", relateUuid);
        setResult(code, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sets the result and finishes before the default back handling runs.
        finishWithResult(-1);
        super.onBackPressed();
    }

    /**
     * Same flow as goToAudit against the publish endpoint: success toasts and finishes with 201, a
     * server failure toasts its info and leaves the screen open.
     */
    private void publishNews(String userId, String auditId) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
            .goToPublish(userId, auditId)
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new Observer<ResultMobileEditModel<List<Response>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                    ToastUtils.showLongToastRes(R.string.network_unavailability);
                    onComplete();
                    d.dispose();
                }
                addDisposable(d);
            }

            @Override
            public void onNext(ResultMobileEditModel<List<Response>> newsBeanBaseModel) {
                if (1 == newsBeanBaseModel.getSuc()) {
                    ToastUtils.showLongToast("稿件发布成功");
                    finishWithResult(201);
                } else {
                    ToastUtils.showLongToast(newsBeanBaseModel.getInfo());

                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLongToastRes(R.string.network_unavailability);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //稿件退稿
    private void sendNewsBack(String relate_uuid, String author_id, String remark, String userId) {
        // ResultObserver splits the outcome into onSuccess and onFailure. Success finishes with
        // 201. A failure toasts the error message only when it is non-empty, and a null exception
        // is ignored.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
            .getNewsBack(relate_uuid, author_id, remark, userId)
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<Response>() {
                @Override
                public void onSuccess(Response data, String info) {
                    ToastUtils.showLongToast("稿件已退回");
                    finishWithResult(201);
                }

                @Override
                public void onFailure(ApiException e) {
                    if (e == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(e.getErrorMessage())) {
                        ToastUtils.showLongToast(e.getErrorMessage());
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
     * Wraps the body with HtmlFormatter.buildPageHtml and loads it with a null base URL; empty or
     * null content loads nothing and leaves the WebView as it was.
     */
    private void loadContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            content = HtmlFormatter.buildPageHtml(content);
            webViewEdit.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }

    }

    /**
     * Hides the WebView, clears its page and history, and detaches it from its parent before
     * destroying it, so it is no longer in the view hierarchy when destroyed. The field is then
     * nulled, and the null check skips this teardown when it is already null.
     */
    @Override
    protected void onDestroy() {
        if (webViewEdit != null) {
            webViewEdit.setVisibility(View.GONE);
            ViewGroup webParent = (ViewGroup) webViewEdit.getParent();
            webViewEdit.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewEdit.clearHistory();
            webParent.removeView(webViewEdit);
            webViewEdit.destroy();
            webViewEdit = null;
        }
        super.onDestroy();
    }
}
