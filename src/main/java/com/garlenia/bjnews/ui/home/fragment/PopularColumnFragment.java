/*
 * Shows a paged, pull-to-refresh list of news articles for one column, whose bean arrives through
 * the arguments built by newInstance. initViews reads that bean, binds the adapter to newsList,
 * and hooks the refresh and load-more gestures onto loadNews, which requests the current page and
 * merges the result into newsList. The page field is shared state: refresh resets it to 1,
 * load-more raises it before the request, and the callbacks step it back when a later page is
 * empty or fails. Each initViews run also sends one page-view request carrying the column id.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PopularColumnFragment extends BaseFragment {
    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    /**
     * 1-based page number for the next request. The listeners change it before loadNews runs, so
     * the callbacks see the page that was just asked for.
     */
    private int page = 1;
    /**
     * The adapter renders this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MultiItemEntity> newsList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Replaced in initViews by the bean from the arguments, and that bean's column id is what
     * every request sends.
     */
    private HotcolumBean hotColumnBean = new HotcolumBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_popular_column;
    }

    private void loadNews() {
        // The column id is concatenated with an empty string so that it is sent as text.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getNewsListFromColumn(page, hotColumnBean.getColumn_id() + "").compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> newsBeanList, String msg) {
                        // A null or empty page ends paging. On page 1 the list is cleared and the
                        // empty view is shown. On a later page the number is stepped back, so the
                        // next load-more asks for that page again: page 3 comes back empty, page
                        // returns to 2, and the next load-more requests 3.
                        if (newsBeanList == null || newsBeanList.size() == 0) {
                            if (page == 1) {
                                newsList.clear();
                                adapter.notifyDataSetChanged();
                                showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无该栏目数据");
                            } else {
                                page--;
                            }
                            // setNoMoreData(true) blocks further load-more until a refresh clears
                            // it. The null check covers a callback that arrives after the views
                            // were unbound.
                            if (null != mSrlRefresh) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                                mSrlRefresh.finishLoadMore();
                            }
                            return;
                        }
                        // Page 1 replaces the list; later pages are appended.
                        if (page == 1) {
                            newsList.clear();
                        }
                        newsList.addAll(newsBeanList);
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
                        // Undoes the increment made by the load-more listener so the failed page
                        // is requested again next time. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Passes the subscription to addDisposable in the base fragment, next to
                        // the other subscriptions this fragment opens.
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void initViews() {
        // Arguments must hold the bean put there by newInstance. A fragment created any other way
        // has null arguments, and this line throws.
        hotColumnBean = (HotcolumBean) getArguments().getSerializable("mHotcolumBean");
        adapter = new NewsListAdapter(newsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApp.getInstance());
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration itemDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .size(1)
                .build();
        rvNewslist.addItemDecoration(itemDecoration);
        rvNewslist.setLayoutManager(layoutManager);
        rvNewslist.setAdapter(adapter);
        // Refresh clears the no-more-data flag set by an empty page and starts again from page 1.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadNews();
        });

        // The page is raised before the request, and the callbacks undo this if the page is empty
        // or fails.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadNews();
        });
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a pull.
        mSrlRefresh.autoRefresh();

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // 跳转到新闻详情
            MultiItemEntity newsListInfoBean = newsList.get(i);
            NewsDetailActivity.handleItemClick(newsListInfoBean, i, adapter);
            NewsDetailActivity.start(this, newsListInfoBean, false);
        });

        // Page-view report keyed by the column id. It subscribes and observes on the io scheduler
        // and ignores its result, so it never touches the views.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .pv("hsrb", "pv", "article_list",
                        "android", "" + hotColumnBean.getColumn_id()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                    }
                });
    }

    /**
     * Stores the bean under the key that initViews reads back. The bean travels through the Bundle
     * as a Serializable.
     */
    public static PopularColumnFragment newInstance(HotcolumBean hotcolumBean) {
        PopularColumnFragment fragment = new PopularColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mHotcolumBean", hotcolumBean);
        fragment.setArguments(bundle);
        return fragment;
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
