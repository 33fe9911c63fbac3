/*
 * Shows paged search results for one keyword within one search category. lazyLoad does the setup:
 * it reads the keyword from the host SearchResultActivity and the category bean from the
 * arguments, binds the adapter to resultList, and routes refresh, load-more and error taps into
 * lazyLoadIfNeeded. That method requests pageIndex and, on each page, moves items of type "300"
 * and "400" out of the flat rows into grouped block rows. pageIndex is shared by the listeners and
 * callbacks, and setKeywordAndReload restarts paging for a new keyword.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HomeSearchColumnListBean;
import com.garlenia.bjnews.model.bean.HomeSearchXjhListBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.SearchcolumBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SearchResultActivity;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.norrovan.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SreachColumnFragment extends LazyFragment {
    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    /**
     * 1-based page for the next request. The listeners change it before the call, and the
     * callbacks step it back when a later page is empty or fails.
     */
    private int pageIndex = 1;
    /**
     * Mixed rows: plain result items plus the grouped block beans built in onSuccess.
     */
    private List<MultiItemEntity> resultList = new ArrayList<>();
    private NewsListAdapter adapter;
    private SearchcolumBean searchBean = new SearchcolumBean();
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fm_popular_column;
    }

    /**
     * All setup happens in lazyLoad instead, so the views and adapter are unset until that runs.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyLoad() {
        // Tapping the error view retries through a refresh, which starts again from page 1.
        mWkhStateLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSrlRefresh.autoRefresh();
            }
        });
        // The host must be SearchResultActivity; under any other activity this cast throws.
        keyword = ((SearchResultActivity) getActivity()).readKeyword();
        searchBean = (SearchcolumBean) getArguments().getSerializable("mSearchcolumBean");
        adapter = new NewsListAdapter(resultList, "", "1", this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApp.getInstance());
        // The divider is 6 dp converted to pixels, with no side margins.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration itemDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .size(DensityUtils.dp2px(BaseApp.getInstance(), 6.0F))
                .build();
        rvNewslist.addItemDecoration(itemDecoration);
        rvNewslist.setLayoutManager(layoutManager);
        rvNewslist.setAdapter(adapter);
        // Refresh clears the no-more-data flag and starts again from page 1.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            pageIndex = 1;
            lazyLoadIfNeeded();
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            lazyLoadIfNeeded();
        });
        // autoRefresh fires the refresh listener, which loads the first page.
        mSrlRefresh.autoRefresh();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // 跳转到新闻详情
            MultiItemEntity listInfoBean = resultList.get(i);
            NewsDetailActivity.handleItemClick(listInfoBean, i, adapter);
            NewsDetailActivity.start(this, listInfoBean, false);
        });

    }

    private void lazyLoadIfNeeded() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getNewsListFromSearch(pageIndex, keyword + "", searchBean.getType() + "").compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> newsBeanList, String msg) {
                        // Any success, even an empty one, hides the error view left by an earlier
                        // failure.
                        mWkhStateLayout.showContentView();
                        // An empty page on page 1 clears the list and shows the no-results view.
                        // On a later page the index is stepped back so that the same page is asked
                        // for again, and no-more-data then blocks load-more.
                        if (newsBeanList == null || newsBeanList.size() == 0) {
                            if (pageIndex == 1) {
                                resultList.clear();
                                showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无该关键词相关数据");
                                adapter.notifyDataSetChanged();
                            } else {
                                pageIndex--;
                            }
                            if (null != mSrlRefresh) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                            return;
                        }

                        // Page 1 replaces the list; later pages are appended.
                        if (pageIndex == 1) {
                            resultList.clear();
                        }

                        // Types are compared as strings. A null type matches neither group and
                        // stays a plain row.
                        List<NewsListInfoBean> searchColumnList = new ArrayList<>();
                        List<NewsListInfoBean> searchXjhList = new ArrayList<>();
                        for (int i = 0; i < newsBeanList.size(); i++) {
                            if ("300".equals(newsBeanList.get(i).getType())) {
                                searchColumnList.add(newsBeanList.get(i));
                            } else if ("400".equals(newsBeanList.get(i).getType())) {
                                searchXjhList.add(newsBeanList.get(i));
                            }
                        }
                        // The index where this page's rows begin: with 10 rows from earlier pages
                        // it is 10, so the blocks land below the earlier pages.
                        int pageStart = resultList.size();
                        // All rows are appended first; the grouped items are then removed and
                        // replaced by one block row each.
                        resultList.addAll(newsBeanList);

                        if (searchXjhList.size() != 0) {
                            HomeSearchXjhListBean searchXjhListBean = new HomeSearchXjhListBean();
                            searchXjhListBean.setNewsListInfoBeanList(searchXjhList);
                            resultList.removeAll(searchXjhList);
                            // Blocks go at the start of this page's rows, below the earlier pages.
                            resultList.add(pageStart, searchXjhListBean);
                        }
                        // The column block is inserted at the same index after the xjh block, so
                        // it ends up above it. With 10 earlier rows and a page [a, x(300), b,
                        // y(400)], the result is row 10 = column block, 11 = xjh block, then a and
                        // b.
                        if (searchColumnList.size() != 0) {
                            HomeSearchColumnListBean searchColumnListBean = new HomeSearchColumnListBean();
                            searchColumnListBean.setNewsListInfoBeanList(searchColumnList);
                            resultList.removeAll(searchColumnList);
                            resultList.add(pageStart, searchColumnListBean);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Undoes the load-more increment so the failed page is requested again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (e != null) {
                            // Only code 520 with an empty list shows the full-page error view.
                            // Other failures keep the current rows on screen.
                            if (e.getCode() == 520) {
                                if (resultList.size() == 0)
                                    mWkhStateLayout.showErrorView();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 888 returning RESULT_OK reloads the list from page 1.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (mSrlRefresh != null) {
                mSrlRefresh.autoRefresh();
            }
        }
    }

    /**
     * Needs lazyLoad to have run first, because adapter is created there. The old rows are cleared
     * at once, and the load is started directly, so the refresh header does not appear.
     */
    public void setKeywordAndReload(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        resultList.clear();
        adapter.notifyDataSetChanged();
        lazyLoadIfNeeded();
    }

    /**
     * Stores the category bean under the key that lazyLoad reads back.
     */
    public static SreachColumnFragment newInstance(SearchcolumBean searchcolumBean) {
        SreachColumnFragment fragment = new SreachColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mSearchcolumBean", searchcolumBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Inflates a new empty-state view on each call and gives it to the adapter, which shows it
     * only while it has no rows.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int emptyImage, String emptyText) {
        View empty = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data, null);
        ImageView ivEmptyImage = empty.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = empty.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(emptyImage);
        tvEmptyText.setText(emptyText);
        adapter.setEmptyView(empty);
    }
}
