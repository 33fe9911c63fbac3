/*
 * Shows one news article picked from a hot-word entry, with its body rendered in a WebView. When
 * the base class calls lazyLoad, it sets up the WebView, reads the entry's uuid from the fragment
 * arguments, requests the article detail and sends a page-view report. A successful detail
 * response fills the header, description and column bar, adds a bottom-of-scroll check and loads
 * the HTML body. newsDetailBean is the state shared between that response and the click handlers;
 * until a response arrives it is the empty default bean, and the subscribe button sends "1" or "2"
 * to subscribe or unsubscribe the column.
 */
package com.garlenia.bjnews.ui.hotwords.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotWordsDetailBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.hotwords.activity.HotWordsDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.utils.HtmlFormatter;
import com.garlenia.bjnews.utils.WebJsInterface;
import com.garlenia.bjnews.utils.WebViewUtils;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HotwordDetailFragment extends LazyFragment {

    @BindView(R.id.ly_gotocolumn)
    LinearLayout ly_gotocolumn;

    @BindView(R.id.tv_popular_column_name)
    TextView tv_popular_column_name;

    @BindView(R.id.tv_issub)
    TextView tv_issub;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_news_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_person_info_bottom)
    TextView mTvPersonInfoBottom;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.ly_desc)
    LinearLayout lyDesc;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.scroll_view)
    NestedScrollView mInnerScrollView;

    /**
     * Replaced in lazyLoad by the bean passed through newInstance; only its uuid is used
     * afterwards.
     */
    private HotWordsDetailBean fiveMinuteBean = new HotWordsDetailBean();

    private String newsUuid="";

    /**
     * Holds the last successful detail response, which the subscribe and column-name click
     * handlers read through getColumn_info().get(0).
     */
    private NewsDetailBean newsDetailBean= new NewsDetailBean();

    /**
     * Stores the entry under the key "mFiveMinuteBean", which lazyLoad reads back, so the two keys
     * must stay the same.
     */
    public static HotwordDetailFragment newInstance(HotWordsDetailBean moreEntity) {
        HotwordDetailFragment fragment = new HotwordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mFiveMinuteBean", moreEntity);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fm_hotword_detail;
    }

    @Override
    protected void initViews() {
    }


    /**
     * Fetches the article by newsUuid and fills the views on the main thread; an empty second
     * argument is passed to getNewsDetailInfo.
     */
    private void lazyLoadIfNeeded(){
        RetrofitManager.getInstance().createApiService(ApiStore.class).getNewsDetailInfo(newsUuid,"")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<NewsDetailBean>() {
                    @Override
                    public void onSuccess(NewsDetailBean bean, String msg) {
                        // The dialog is dismissed here and again in onComplete and onFailure, so
                        // it closes whichever path the request ends on.
                        dismissProgressDialog();
                        if(bean!=null) {
                            newsDetailBean = bean;

                            mTvTitle.setText(bean.getTitle());
                            try {
                                // The timestamp is taken as seconds and scaled to milliseconds, so
                                // "1700000000" becomes 1700000000000; a null or non-numeric value
                                // throws and falls back to the raw publish_time text.
                                tvTime.setText(DateTimeUtils.formatMinute(Long.parseLong(bean.getPublish_timestamp()) * 1000L));
                            } catch (Exception e) {
                                e.printStackTrace();
                                tvTime.setText(bean.getPublish_time());
                            }
                            mTvPersonInfo.setText(bean.getHead_author());
                            mTvPersonInfoBottom.setText(bean.getBottom_author());

                            // A null or empty description hides the block and clears the text, so
                            // no stale text stays visible.
                            if (!TextUtils.isEmpty(bean.getDesc())) {
                                lyDesc.setVisibility(View.VISIBLE);
                                mTvDesc.setText(bean.getDesc());
                            } else {
                                lyDesc.setVisibility(View.GONE);
                                mTvDesc.setText("");
                            }

                            // Only the first column entry is shown; a null or empty list hides the
                            // whole column bar.
                            if (bean.getColumn_info() == null || bean.getColumn_info().size() == 0)
                                ly_gotocolumn.setVisibility(View.GONE);
                            else {
                                ly_gotocolumn.setVisibility(View.VISIBLE);
                                tv_popular_column_name.setText(""+bean.getColumn_info().get(0).getColumn_name());
                                // Only "1" counts as subscribed; any other value, null included,
                                // gets the unsubscribed text and theme-coloured style.
                                if ("1".equals(bean.getColumn_info().get(0).getIs_subscribe())) {
                                    tv_issub.setText(getString(R.string.subscribed));
                                    tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                    tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                                } else {
                                    tv_issub.setText(getString(R.string.unsubscribed));
                                    tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                    tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                                }
                            }

                            mInnerScrollView.setOnTouchListener((view,event) -> {
                                // At the bottom the scroll offset equals child height minus
                                // viewport height, e.g. 3000 − 1200 = 1800; the cast needs the
                                // host to be HotWordsDetailActivity.
                                if (mInnerScrollView.getChildAt(0).getHeight() - mInnerScrollView.getHeight() == mInnerScrollView.getScrollY()) {
                                    //滑动到底部
                                    if (((HotWordsDetailActivity) getActivity()).isLastStory()) {
                                        ((HotWordsDetailActivity) getActivity()).showReadingFinished();
                                    }
                                }
                                // Returning false leaves the touch to the scroll view, so
                                // scrolling still works.
                                return false;
                            });


                            // The cast needs getImage_urls to hold an ArrayList at runtime, or it
                            // throws ClassCastException.
                            ArrayList<String> imagesList = (ArrayList<String>) bean.getImage_urls();
                            // The JavaScript object named "imagelistener" becomes visible to the
                            // page only after the next load, so it is added before loadHtmlContent
                            // runs.
                            mWebView.addJavascriptInterface(new WebJsInterface(context, imagesList), "imagelistener");

                            loadHtmlContent(bean.getContent());
                        }

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        showToast(e.getErrorMessage()+"");
                        super.onFailure(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });


    }

    /**
     * Subscribes or unsubscribes the first column of the loaded article, based on its current
     * is_subscribe value.
     */
    private void toggleSubscription() {
        // Reads the cached login flag (default false); without login it opens the login screen and
        // sends no request.
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
            return;
        }

        // Any value but "1" is treated as not subscribed, so this branch sends "1"; the else
        // branch sends "2".
        if (!"1".equals(newsDetailBean.getColumn_info().get(0).getIs_subscribe())) {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(""+newsDetailBean.getColumn_info().get(0).getColumn_id(), "" + 1)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response result, String msg) {
                            showToast(""+msg);
                            newsDetailBean.getColumn_info().get(0).setChecked(true);
                            tv_issub.setText(getString(R.string.subscribed));
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);

                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // Failure handling for a subscribe attempt is passed to
                            // NewsDetailActivity along with the bean and the button.
                            NewsDetailActivity.handleSubscribeFailure(e, newsDetailBean, tv_issub);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        } else {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(""+newsDetailBean.getColumn_info().get(0).getColumn_id(), "" + 2)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response result, String msg) {
                            showToast(""+msg);
                            newsDetailBean.getColumn_info().get(0).setChecked(false);
                            tv_issub.setText(getString(R.string.unsubscribed));
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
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
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        }
    }

    /**
     * JavaScript stays on for the page scripts and the image interface; wide viewport plus
     * overview mode fits the page to the screen width, and zoom is turned off.
     */
    private void setupWebView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);//设置支持缩放
        mWebView.setClickable(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page style is applied after each load finishes, when the document exists to
                // be styled.
                WebViewUtils.applyPageStyle(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every navigation request, so links never replace the
                // loaded article.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes the progress dialog once loading reaches 100 percent, alongside the
                // request callbacks.
                if (newProgress == 100) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The clients must be set before the article loads, so this runs before the detail
        // request.
        setupWebView();
        // Without arguments there is no uuid, so nothing is fetched or reported.
        if (getArguments() != null) {
            fiveMinuteBean = (HotWordsDetailBean) getArguments().getSerializable("mFiveMinuteBean");
            newsUuid = fiveMinuteBean.getUuid();
            lazyLoadIfNeeded();

            // The page-view report is subscribed and observed on the io scheduler and its result
            // is ignored, so it never touches views.
            RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb","pv","article_detail","android",""+newsUuid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {
                @Override
                public void onSuccess(Response response, String msg) {

                }
            });
        }

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            // Blanks the page and clears history before detaching the WebView from its parent and
            // destroying it, then drops the field so later calls skip this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * Both bound views share this handler; the view id picks the action.
     */
    @OnClick({R.id.tv_issub, R.id.tv_popular_column_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_issub:
                toggleSubscription();
                break;
            case R.id.tv_popular_column_name:
                Bundle bundle = new Bundle();
                // Opens the column screen with the first column entry under the key
                // "mHotcolumBean".
                bundle.putSerializable("mHotcolumBean",newsDetailBean.getColumn_info().get(0));
                startActivity(AllPopularColumnActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty HTML leaves the WebView unchanged; the asset base URL lets relative references
     * in the wrapped page resolve against the app's assets.
     */
    private void loadHtmlContent(String htmlData) {
        if (!TextUtils.isEmpty(htmlData)) {
            htmlData = HtmlFormatter.buildPageHtml(htmlData);
            mWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null);
        }
    }
}
