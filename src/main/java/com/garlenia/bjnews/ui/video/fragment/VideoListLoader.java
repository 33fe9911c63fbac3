/*
 * Wires a SmartRefreshLayout, a RecyclerView and a WkhStateLayout around one items list that the
 * adapter renders directly. Refresh resets page to 1 and load-more increments it, and both then
 * call load. load captures the requested page so its handlers know whether to replace or append,
 * and it rolls page back when a later page fails or comes back empty. With withRank, each
 * successful first page triggers loadRank, which puts its entries in front. Every subscription is
 * handed to the host fragment through addDisposable.
 */
package com.garlenia.bjnews.ui.video.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import io.reactivex.disposables.Disposable;

/**
 * One list of the Video tab: getVideoList(type, page) shown with NewsListAdapter, pull to refresh
 * from page 1 and load more page by page. With withRank the first page starts with the video
 * ranking (getVideoRankList). An empty first page shows the empty view, a failed one the error
 * view; tapping either reloads. An item opens its detail page unless the host sets its own listener.
 */
class VideoListLoader {

    private final BaseFragment host;
    private final SmartRefreshLayout refreshLayout;
    private final WkhStateLayout stateLayout;
    private final String type;
    private final boolean withRank;
    /**
     * This list is shared with the adapter, which was built on it, so every change must be
     * followed by a notify call.
     */
    final List<MultiItemEntity> items = new ArrayList<>();
    final NewsListAdapter adapter = new NewsListAdapter(items);
    private int page = 1;

    VideoListLoader(BaseFragment host, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
                    WkhStateLayout stateLayout, String type, boolean withRank) {
        this.host = host;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.type = type;
        this.withRank = withRank;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Clearing the no-more-data flag lets load-more work again after an earlier page ran out.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            layout.setNoMoreData(false);
            load();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            load();
        });
        // Both retries go through autoRefresh, which runs the refresh listener, so paging restarts
        // at page 1.
        stateLayout.setErrorClickListener(v -> refreshLayout.autoRefresh());
        stateLayout.setEmptyClickListener(v -> refreshLayout.autoRefresh());
        adapter.setOnItemClickListener((a, view, position) -> {
            // Looking the item up by adapter position in items works because the adapter was built
            // on this same list.
            NewsDetailActivity.handleItemClick(items.get(position), position, adapter);
            NewsDetailActivity.start(host, items.get(position), false);
        });
    }

    void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * The loaded items that are news beans (the ranking group included), in list order.
     */
    ArrayList<NewsListInfoBean> beans() {
        // Entries that aren't beans are skipped, so indexes here can differ from adapter
        // positions.
        ArrayList<NewsListInfoBean> list = new ArrayList<>();
        for (MultiItemEntity item : items) {
            if (item instanceof NewsListInfoBean) {
                list.add((NewsListInfoBean) item);
            }
        }
        return list;
    }

    private void load() {
        // Captured because page can change before the response arrives, through another refresh or
        // load-more.
        final int requested = page;
        ApiStore api = RetrofitManager.getInstance().createApiService(ApiStore.class);
        api.getVideoList(type, requested)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> list, String msg) {
                        if (requested == 1) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        // An empty or null page ends paging: if it was page 3, page drops back to
                        // 2 so that the next load-more asks for 3 again, and the footer shows no
                        // more data. An empty first page leaves items empty, which shows the empty
                        // view.
                        if (list == null || list.isEmpty()) {
                            if (requested > 1) {
                                page--;
                            }
                            refreshLayout.setNoMoreData(true);
                        }
                        adapter.notifyDataSetChanged();
                        if (items.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.showContentView();
                        }
                        // The ranking loads only after a successful first page, so its entries go
                        // in front of the fresh videos.
                        if (requested == 1 && withRank) {
                            loadRank();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are ended because this observer doesn't track whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // A failed later page rolls page back so that a retry asks for it again. A
                        // failed first page shows the error view only when nothing is on screen,
                        // so items already shown stay visible.
                        if (requested > 1) {
                            page--;
                        } else if (items.isEmpty()) {
                            stateLayout.showErrorView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        host.addDisposable(d);
                    }
                });
    }

    /**
     * The ranking comes as list entries of its own (a video group) and goes ahead of the videos.
     */
    private void loadRank() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getVideoRankList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> rank, String msg) {
                        // A null or empty ranking leaves the list as it is; otherwise the entries
                        // go in at index 0, in the order they were received.
                        if (rank != null && !rank.isEmpty()) {
                            items.addAll(0, rank);
                            adapter.notifyDataSetChanged();
                            stateLayout.showContentView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        host.addDisposable(d);
                    }
                });
    }
}
