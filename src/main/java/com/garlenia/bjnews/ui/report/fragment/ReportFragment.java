/*
 * Shows the 拍客 tab: a title bar, a banner carousel and a paged list of articles, plus three
 * buttons that need a login. Pull-to-refresh resets page to 1 and reloads the banner and the first
 * page, while load-more bumps page and fetches the next one. The page counter is rolled back when
 * a later page comes back empty or fails. Articles live in one list shared with the adapter, which
 * is cleared only when page 1 answers. The report buttons either open the user's reports directly
 * or ask the server for the 拍者 application status before choosing a screen.
 */
package com.garlenia.bjnews.ui.report.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.banner.ImageViewBannerHolder;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.BannerBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.PatExamineBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.patting.activity.ApplyPattingActivity;
import com.garlenia.bjnews.ui.report.activity.MyreportActivity;
import com.garlenia.bjnews.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import io.reactivex.disposables.Disposable;
import lib.common.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment {
    /**
     * These view fields are filled by ReportFragment_ViewBinding and set back to null when it
     * unbinds, which is why the async callbacks below check banner_show and mSrlRefresh for null.
     */
    @BindView(R.id.banner_show)
    Banner banner_show;
    @BindView(R.id.custom_titlebar)
    CustomTitlebar custom_titlebar;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_myreport)
    RecyclerView rv_myreport;
    @BindView(R.id.tv_become_patter)
    TextView tv_become_patter;

    /**
     * Without a login every button opens LoginActivity. tv_gotoreport opens the user's reports
     * with reportType "1", and both tv_gotopatting and tv_become_patter go through the server
     * status check.
     */
    @OnClick({R.id.tv_gotopatting, R.id.tv_gotoreport, R.id.tv_become_patter})
    public void onClick(View view) {
        if (!LoginUtils.isLoggedIn()) {
            startActivity(LoginActivity.class);
            return;
        }
        if (view.getId() == R.id.tv_gotoreport) {
            Bundle bundle = new Bundle();
            bundle.putString("reportType", "1");
            startActivity(MyreportActivity.class, bundle);
        } else {
            examinePatter();
        }
    }

    /** The page of 拍客 articles last asked for, from 1. */
    private int page = 1;
    /**
     * The adapter is built on this same list instance, so the RecyclerView is updated by adding to
     * or clearing this list and then calling notifyDataSetChanged.
     */
    private final List<MultiItemEntity> articles = new ArrayList<>();
    private NewsListAdapter adapter;

    protected int getLayoutId() {
        return R.layout.fm_report;
    }

    /**
     * autoRefresh at the end fires the refresh listener set up here, so the first banner and
     * article loads start from this method.
     */
    protected void initViews() {
        custom_titlebar.setTitle("拍客");
        adapter = new NewsListAdapter(articles);
        rv_myreport.setLayoutManager(new LinearLayoutManager(BaseApp.getInstance()));
        rv_myreport.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            NewsDetailActivity.handleItemClick(articles.get(i), i, adapter);
            NewsDetailActivity.start(this, articles.get(i), false);
        });
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            // Reopens load-more, which an earlier empty response switched off with
            // setNoMoreData(true).
            refreshLayout.setNoMoreData(false);
            page = 1;
            loadBanner();
            loadArticles();
        });
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the request. loadArticles reads it to build the call, and
            // its callbacks read it again to choose between replacing the list and appending to
            // it.
            page++;
            loadArticles();
        });
        mSrlRefresh.autoRefresh();
    }

    private void loadBanner() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getPatBannerList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<BannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<BannerBean> banners, String message) {
                        // Returns early when the view has been unbound or there is nothing to
                        // show, which leaves any earlier banner images in place.
                        if (banner_show == null || banners == null || banners.isEmpty()) {
                            return;
                        }
                        banner_show.setImages(banners);
                        banner_show.setImageLoader(new ImageViewBannerHolder() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // setImages was given the BannerBean list, so each path handed
                                // back here is a BannerBean.
                                BannerBean banner = (BannerBean) path;
                                ImageLoader.load(context, banner.getFocus_cover(), imageView);
                                imageView.setOnClickListener(v -> {
                                    // 拍客 banners point at articles
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uuid", banner.getFocus_relate_uuid());
                                    startActivity(NewsDetailActivity.class, bundle);
                                });
                            }
                        });
                        // Slides advance every 3000 ms.
                        banner_show.setDelayTime(3000);
                        banner_show.start();
                    }
                });
    }

    private void loadArticles() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getPatArticleList(page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<NewsListInfoBean> list, String message) {
                        // An empty answer for page 1 empties the shown list, while an empty later
                        // page leaves it untouched; in both cases load-more is turned off until
                        // the next refresh.
                        if (list == null || list.isEmpty()) {
                            // An empty later page takes its number back for the next load-more.
                            if (page > 1) {
                                page--;
                            } else {
                                articles.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (mSrlRefresh != null) {
                                mSrlRefresh.setNoMoreData(true);
                            }
                            return;
                        }
                        // Page 1 replaces the list and later pages append; for example, a refresh
                        // returning 10 items after 30 were shown leaves 10.
                        if (page == 1) {
                            articles.clear();
                        }
                        articles.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Same rollback as an empty page: a failed load of page 4 leaves page at 3
                        // so the next load-more retries 4, and the list keeps what it had.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // One callback serves both refresh and load-more, so both indicators are
                        // finished whichever one started the request.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishRefresh();
                            mSrlRefresh.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * An approved 拍者 goes to the 拍者 reports; anyone else to the application, which opens on the
     * review or refusal step when there is one.
     */
    private void examinePatter() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).patExamine()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<PatExamineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(PatExamineBean bean, String message) {
                        Bundle bundle = new Bundle();
                        // Status "2" hides the become-a-拍者 button and opens the reports with
                        // reportType "2", distinct from the "1" used by tv_gotoreport.
                        if ("2".equals(bean.getPat_apply_status())) {
                            tv_become_patter.setVisibility(View.GONE);
                            bundle.putString("reportType", "2");
                            startActivity(MyreportActivity.class, bundle);
                        } else {
                            // Every other status value is passed through as-is, together with the
                            // deny reason.
                            bundle.putString("pat_apply_status", bean.getPat_apply_status());
                            bundle.putString("pat_deny_reason", bean.getPat_deny_reason());
                            startActivity(ApplyPattingActivity.class, bundle);
                        }
                    }
                });
    }
}
