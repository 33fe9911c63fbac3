/*
 * Hosts a Tencent X5 WebView for the URL in the "url" extra and exposes a WebApi bridge to page
 * script as "bjnewapp" only while navigation stays on that URL's host. Intent extras can switch on
 * a share button and a deep-reading share button. The share button asks for storage permission,
 * logs a share page-view and opens the share popup; the deep-reading button forwards the passed
 * bean to DeepReadingShareActivity. Login results returning with request codes 533 and 534 are
 * pushed back into the page as JavaScript calls carrying the stored user JSON, escaped for a
 * single-quoted string. A progress dialog follows page loading, and back steps through web history
 * before leaving.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.utils.WebApi;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.net.RetrofitManager;

public class WebShowActivity extends BaseActivity {

    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;
    @BindView(R.id.custom_titlebar)
    CustomTitlebar mCustomTitlebar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * pageUrl is the first page loaded and the reference host for the bridge; currentPageUrl
     * changes on each page start and is the link shared when ShareCurrent is set.
     */
    private String pageUrl, currentPageUrl;

    // 是否是深网阅读进来的<再议>
    private boolean isFromDeepReading = false;
    /**
     * Starts as an empty bean, so the deep-reading click check passes even without extras; it is
     * replaced by the intent's bean when isFromDeepReading is true.
     */
    private DeepReadingBean deepReadingBean =new DeepReadingBean();
    /**
     * Replaced by the "mShareModel" extra when ShareAble is set; its uuid feeds the page-view
     * request, and its url may be overwritten with the current page.
     */
    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();

    /**
     * Request 533 answers through the callback name the bridge recorded, while 534 always calls
     * the page's loginComplete; both act only on RESULT_OK and only when the cached islogined flag
     * is true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 533 && resultCode == RESULT_OK) {
            if (CacheHelper.getBoolean("islogined", false)) {
                // The JSON is escaped so it can sit inside the single quotes of the generated
                // call; a null result becomes the text null between the quotes through string
                // concatenation.
                String user = escapeJs(CacheHelper.getStoredJson(UserInfoBean.class));
                // Skipped when the bridge holds no method name, since the call would have no
                // function to invoke.
                if (!TextUtils.isEmpty(jsBridge.getMethod())) {
                    String p = "javascript:" + jsBridge.getMethod() + "(" + "'" + user + "'" + ")";
                    mWebView.loadUrl(p);
                }
            }
        }

        //登录成功是回调给h5
        if (requestCode == 534 && resultCode == RESULT_OK) {
            if (CacheHelper.getBoolean("islogined", false)) {
                String user = escapeJs(CacheHelper.getStoredJson(UserInfoBean.class));
                String p = "javascript:" + "loginComplete" + "(" + "'" + user + "'" + ")";
                mWebView.loadUrl(p);
            }
        }

    }

    // 转义后可放入 js 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the reverse order would also
        // double the backslash just added for each quote; the input a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Created in initData from the context and the WebView, and read again in onActivityResult for
     * its recorded callback name.
     */
    private WebApi jsBridge;

    @Override
    public void onBackPressed() {
        // Back first closes a visible progress dialog, then steps back in web history, and leaves
        // the activity only when neither applies.
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissProgressDialog();
            return;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_left, R.id.iv_right,R.id.iv_deepreading_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_deepreading_share:
                // Always true unless the intent supplied a null bean, since the field starts
                // non-null.
                if(deepReadingBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean",deepReadingBean);
                    startActivity(DeepReadingShareActivity.class,bundle);
                }
                break;
            case R.id.iv_right:

                //判断SD卡读写权限权限
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }

               // The request runs on every click, and the lambda receives true only when the
               // permission is granted.
               new RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(granted -> {
                            if (granted) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                //分享请求
                                RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb", "share", "ad_detail", "android", shareModel.getUuid() + "")
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                                        .subscribe(new ShareCallback(this));

                                //分享当前网页，重置分享内容的链接为当前网页链接
                                if (shareCurrent) {
                                    shareModel.setUrl(currentPageUrl);
                                }

                                shareHelper.show(context, shareModel);
                            } else {
                                //未授权
                                PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                                permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                                permissionsDialog.show();
                                permissionsDialog.setChainedDialog(permissionDialog);
                            }
                        });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_show;
    }

    /**
     * Created only when storage permission was denied at click time, and kept across clicks.
     */
    private PermissionDialog permissionDialog;

    /**
     * Set from the ShareCurrent extra; when true the shared link becomes the page currently shown.
     */
    private boolean shareCurrent = false;

    /**
     * The bridge is created before it is registered with the page, and the share button appears
     * only when the ShareAble extra is true.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        jsBridge = new WebApi(context, mWebView);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        pageUrl = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("ShareAble", false)) {
            shareModel = (ShareModel) getIntent().getSerializableExtra("mShareModel");
            iv_right.setImageResource(R.mipmap.home_icon_share);
            iv_right.setVisibility(View.VISIBLE);
        }

        shareCurrent = getIntent().getBooleanExtra("ShareCurrent", false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        // The app name is appended to the default user agent, so pages can detect that they run
        // inside this app.
        String ua = settings.getUserAgentString() + getString(R.string.app_name);
        settings.setUserAgentString(ua);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // File access stays off, while pages get DOM storage and a wide viewport laid out in a
        // single column.
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Registered before the first load, so the starting page can reach it as window.bjnewapp.
        mWebView.addJavascriptInterface(jsBridge, "bjnewapp");
        mWebView.loadUrl(pageUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Records every page start, which is what ShareCurrent sharing reads.
                currentPageUrl = url;
                // isDestroyed keeps the dialog from being shown after the activity is gone.
                if (!isDestroyed()) showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                dismissProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // the bridge stays with the site the page was opened on
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
                    webView.addJavascriptInterface(jsBridge, "bjnewapp");
                } else {
                    webView.removeJavascriptInterface("bjnewapp");
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {

                // Only a progress of exactly 50 closes the dialog here; a page whose progress
                // skips 50 keeps it until onPageFinished.
                if (progress == 50) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(webView, progress);
            }

        });

        // The deep-reading entry shows the extra share button and replaces the default bean with
        // the passed one.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // 获取是否是深网阅读入口跳过来的
            isFromDeepReading = bundle.getBoolean("isFromDeepReading",false);
            if(isFromDeepReading){
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // release(释放)WebView
        if (mWebView != null) {
            // The page is blanked, its history cleared and the view detached from its parent
            // before destroy runs, and the field is then nulled.
            mWebView.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ViewParent parent = mWebView.getParent();
            ViewGroup rootView = (ViewGroup) parent;
            rootView.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is paused and resumed together with the activity.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

}
