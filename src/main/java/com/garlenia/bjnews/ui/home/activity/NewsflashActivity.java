/*
 * Shows one newsflash item. initData takes the list row passed in the intent extras, loadNewsflash
 * fetches its detail by uuid and fills in the title, text and optional cover image, and a page
 * view is reported for the same uuid. The no-data overlay rl_nodata serves three outcomes: offline
 * at start, a failed request, and a 404 result code. Within it, ly_data_err and ly_data_neterr
 * choose which message shows. Both back buttons close the screen.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.widget.ScaleLayout;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 快讯
 */

public class NewsflashActivity extends BaseActivity {
    @BindView(R.id.tv_kxtitle)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.sl_layout)
    ScaleLayout slLayout;

    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;

    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Starts as an empty row so it is non-null before initData replaces it with the serialized row
     * from the extras. loadNewsflash reads its uuid at call time, so a retry uses the current row.
     */
    private NewsListInfoRowBean newsFlashBean = new NewsListInfoRowBean();

    /*
     *
     * 初始化数据
     *
     * */
    private void loadNewsflash() {
        // The dialog opened here is closed in onComplete or in onFailure.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getKxDetailInfo(newsFlashBean.getUuid())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<NewsDetailBean>() {
                    @Override
                    public void onSuccess(NewsDetailBean newsDetailBean, String message) {
                        // A success hides the overlay, including on a retry from the offline
                        // panel; a null bean leaves the previous text as it was.
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        if (newsDetailBean != null) {
                            tvTitle.setText(newsDetailBean.getTitle());
                            tvContent.setText(newsDetailBean.getDesc());
                            // The cover container is shown only for a non-empty cover URL; GONE
                            // takes it out of the layout, so an item without an image leaves no
                            // blank gap.
                            if (!TextUtils.isEmpty(newsDetailBean.getCover())) {
                                slLayout.setVisibility(View.VISIBLE);
                                ImageLoader.load(context, newsDetailBean.getCover(), ivImg);
                            } else {
                                slLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        rl_nodata.setVisibility(View.VISIBLE);
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int nResultCodeValue) {
                        super.onResultCode(nResultCodeValue);
                        // A 404 result code switches the overlay to the data-error message and
                        // hides the network-error one; other codes change no views here.
                        if (nResultCodeValue == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsflash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras, nothing is loaded and no page view is sent, and the layout stays in its
        // default state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When offline at start, this shows the network-error panel and makes it a retry
            // button. Loading is still attempted just below; if that attempt fails, onFailure only
            // shows rl_nodata, so this panel is what stays visible.
            if (!NetworkUtils.isConnected(BaseApp.getInstance())){
                ToastUtils.showLongToastRes(R.string.network_unavailability);
                ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadNewsflash();
                    }
                });
                rl_nodata.setVisibility(View.VISIBLE);
                ly_data_err.setVisibility(View.GONE);
                ly_data_neterr.setVisibility(View.VISIBLE);
            }
            newsFlashBean = (NewsListInfoRowBean) bundle.getSerializable("mNewsflashListBean");
            loadNewsflash();

            // The page-view report subscribes and observes on the io scheduler because its empty
            // onSuccess touches no views. Its result is ignored, and its subscription is not
            // passed to addDisposable.
            RetrofitManager
                    .getInstance()
                    .createApiService(ApiStore.class)
                    .pv("hsrb", "pv", "article_detail", "android", newsFlashBean.getUuid() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {

                        @Override
                        public void onSuccess(Response response,String message) {

                        }
                    });
        }
    }



    /**
     * Both ids just finish the activity; iv_nodata_left lets the user leave from the no-data
     * overlay.
     */
    @OnClick({R.id.iv_left,R.id.iv_nodata_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_nodata_left:
                finish();
                break;
        }
    }


}
