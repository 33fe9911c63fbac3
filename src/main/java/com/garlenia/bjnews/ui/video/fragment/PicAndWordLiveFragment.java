/*
 * Shows a paged list of picture-and-text live posts for one live event, picked by the uuid passed
 * to newInstance. On its first lazy load it sets up the list and the pull-to-refresh layout, then
 * requests page 1. A refresh goes back to page 1 and a load-more asks for the next page, and each
 * response either replaces or extends mLiveList. The public insert, refresh, update and remove
 * methods let a host apply incremental changes to the same list and move pinned posts to the
 * front. Positions found in mLiveList are used as adapter positions, so the adapter must hold the
 * same items in the same order.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter3.PicAndWordLiveAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.DelGraphTextBean;
import com.garlenia.bjnews.model.bean.PicAndWordLiveBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PicAndWordLiveFragment extends LazyFragment {
    @BindView(R.id.rv_live)
    RecyclerView rv_live;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSrlRefresh;


    private LinearLayoutManager mLayoutManager;

    /**
     * Page number sent with the next request. It starts at 1, grows on load-more, and steps back
     * when a later page comes back empty or fails, so that same page is requested again.
     */
    private int mPage = 1;
    private PicAndWordLiveAdapter mAdapter;
    /**
     * List handed to the adapter at creation; it is cleared only when page 1 is loaded.
     */
    private List<PicAndWordLiveBean> mLiveList = new ArrayList<>();

    private String mUuid;

    public PicAndWordLiveFragment() {
    }

    /**
     * Stores the uuid in the arguments under "uuid", which lazyLoad reads back before the first
     * request.
     */
    public static PicAndWordLiveFragment newInstance(String uuid) {
        PicAndWordLiveFragment fragment = new PicAndWordLiveFragment();

        Bundle arg = new Bundle();
        arg.putString("uuid", uuid);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_picandwordlive;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {

        // Without arguments, mUuid stays null and is passed to the request as is.
        if (getArguments() != null) {
            mUuid = getArguments().getString("uuid");
        }

        mLayoutManager = new LinearLayoutManager(BaseApp.getInstance());

        rv_live.setFocusable(false);

        rv_live.setNestedScrollingEnabled(true);
        rv_live.setLayoutManager(mLayoutManager);

        rv_live.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.color_f4f4f4)
                .size(1)
                .build());

        mAdapter = new PicAndWordLiveAdapter(mLiveList);
        rv_live.setAdapter(mAdapter);
        // Must run after the adapter is set, because it fires the first request and that request's
        // result notifies mAdapter.
        initRefreshLayout();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }



    private void initRefreshLayout() {
        // Pull-to-refresh restarts at page 1 and turns load-more back on, since an earlier empty
        // page may have switched it off.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            if (null != refreshLayout) {
                refreshLayout.setNoMoreData(false);
            }
            lazyLoadIfNeeded();
        });

        // Load-more asks for the following page; the response handlers roll mPage back if that
        // page is empty or fails.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            lazyLoadIfNeeded();
        });

        lazyLoadIfNeeded();
    }

    /**
     * Sends a request for mUuid and mPage on every call, whatever the current state, and delivers
     * the results on the main thread.
     */
    private void lazyLoadIfNeeded() {

        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).getLiveGroupTextList(mUuid, mPage)
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<PicAndWordLiveBean>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Registered with the fragment so the call can be disposed together with
                        // it.
                        PicAndWordLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<PicAndWordLiveBean> o, String msg) {
                        if (o != null && o.size() != 0) {
                            // Page 1 replaces the current list and later pages append; for
                            // example, a second page of 20 after a first page of 20 gives 40
                            // items.
                            if (mPage == 1) {
                                mLiveList.clear();
                            }

                            mLiveList.addAll(o);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty view. An empty later page undoes
                            // the increment, for example mPage 3 becomes 2, so the next load-more
                            // asks for page 3 again.
                            if (mPage == 1) {
                                mLiveList.clear();
                                showEmptyView(mAdapter, R.mipmap.video_icon_nocomment, "暂无图文直播");
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mPage--;
                            }

                            // In both empty cases load-more is disabled until the next
                            // pull-to-refresh resets it.
                            if (null != mSrlRefresh) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // mPage never drops below 1; a failed load-more of page 3 sets it back to
                        // 2.
                        if (mPage > 1) {
                            mPage--;
                        }
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends both indicators after a non-empty result; the empty branch has
                        // already ended the refresh.
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Builds the placeholder the adapter shows when its list is empty, using the given image and
     * headline plus a fixed hint line.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int imgId, String text) {
        View emptyView = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data_comment, null);
        emptyView.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
        ImageView ivImg = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvText = emptyView.findViewById(R.id.tv_empty_text);
        TextView tv_gotocomment = emptyView.findViewById(R.id.tv_gotocomment);
        RelativeLayout rl_nodata_root = emptyView.findViewById(R.id.rl_nodata_root);
        rl_nodata_root.setBackgroundColor(Color.WHITE);
        ivImg.setImageResource(imgId);
        tvText.setText(text);
        tv_gotocomment.setText("稍后再来看看吧~");
        adapter.setEmptyView(emptyView);
    }


    /**
     * Adds each given post at the head of the list, first removing any equal copy so it is not
     * listed twice. Because each post goes to index 0, inserting [A, B] leaves B before A. The
     * stable sort then puts is_top "1" before "0" and keeps the order inside each group, so newly
     * added pinned posts lead the pinned group.
     */
    public void insertTopItems(List<PicAndWordLiveBean> addTopItems) {
        for (int i = 0; i < addTopItems.size(); i++) {
            if (mLiveList.contains(addTopItems.get(i))) {
                mLiveList.remove(addTopItems.get(i));
            }
            mLiveList.add(0, addTopItems.get(i));
        }
        Collections.sort(mLiveList, new Comparator<PicAndWordLiveBean>() {
            @Override
            public int compare(PicAndWordLiveBean picAndWordLiveBean, PicAndWordLiveBean t1) {
                // Null entries sort after all others, and is_top values other than "1" and "0"
                // compare equal to anything.
                if (picAndWordLiveBean == null) {
                    return 1;
                }
                if (t1 == null) {
                    return -1;
                }
                if (picAndWordLiveBean.getIs_top().equals("1") && t1.getIs_top().equals("0")) {
                    return -1;
                } else if (picAndWordLiveBean.getIs_top().equals("0") && t1.getIs_top().equals("1")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks as unpinned the first post whose id matches each given post, then re-sorts. Those
     * posts move behind the posts that are still pinned, and the unpinned posts keep their
     * relative order.
     */
    public void refreshTopItems(List<PicAndWordLiveBean> removeTopItems) {
        for (int i = 0; i < removeTopItems.size(); i++) {
            for (int j = 0; j < mLiveList.size(); j++) {
                if (removeTopItems.get(i).getId().equals(mLiveList.get(j).getId())) {
                    mLiveList.get(j).setIs_top("0");
                    break;
                }
            }
        }
        Collections.sort(mLiveList, new Comparator<PicAndWordLiveBean>() {
            @Override
            public int compare(PicAndWordLiveBean picAndWordLiveBean, PicAndWordLiveBean t1) {
                if (picAndWordLiveBean == null) {
                    return 1;
                }
                if (t1 == null) {
                    return -1;
                }
                if (picAndWordLiveBean.getIs_top().equals("1") && t1.getIs_top().equals("0")) {
                    return -1;
                } else if (picAndWordLiveBean.getIs_top().equals("0") && t1.getIs_top().equals("1")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the posts through the adapter at position 0 in the given order; unlike
     * insertTopItems, it neither removes duplicates nor re-sorts.
     */
    public void addItemsAtTop(List<PicAndWordLiveBean> addItems) {
        mAdapter.addData(0, addItems);
    }

    /**
     * 更新item内容
     */
    public void updateItems(List<PicAndWordLiveBean> updatedItems) {
        // Replaces, at its own position, the first list item whose id matches each updated post;
        // updated posts whose id is not in the list are ignored.
        for (int i = 0; i < updatedItems.size(); i++) {
            for (int j = 0; j < mLiveList.size(); j++) {
                if (updatedItems.get(i).getId().equals(mLiveList.get(j).getId())) {
                    mAdapter.setData(j, updatedItems.get(i));
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 移除item
     */
    public void removeDeletedItems(List<DelGraphTextBean> removedItems) {
        // Removes through the adapter the first item whose id matches each deleted entry; breaking
        // right after the removal keeps j from running over the shortened list.
        for (int i = 0; i < removedItems.size(); i++) {
            for (int j = 0; j < mLiveList.size(); j++) {
                if (removedItems.get(i).getId().equals(mLiveList.get(j).getId())) {
                    mAdapter.remove(j);
                    break;
                }
            }
        }
    }
}
