/*
 * Shows a paged ranking list of XjhBean rows with pull-to-refresh and load-more, and lets a
 * logged-in user toggle each row's subscribe state. initData builds the adapter over rankingList,
 * wires the click and refresh listeners, and ends with autoRefresh, which fires the refresh
 * listener and so the first loadRankingList for page 1. loadRankingList replaces the list on page
 * 1 and appends on later pages, and it steps page back when a later page is empty or fails.
 * needRefresh records that something changed, either a vote or a RESULT_OK from the user-info
 * screen. Leaving by the back arrow or the back key then returns RESULT_OK to the caller.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.adapter.subscribe.RankingAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class XjhRankingListActivity extends BaseActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;

    /**
     * One-based page counter. Refresh resets it to 1 and load-more raises it before the request.
     * An empty or failed later page lowers it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    private RankingAdapter adapter;
    /**
     * The adapter is built over this list, and the code changes it and then calls notify. Click
     * positions from the adapter are used as indexes into it.
     */
    private List<XjhBean> rankingList= new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Set by a vote or by a RESULT_OK from the user-info screen, and never cleared. Read on exit
     * to decide whether to report RESULT_OK.
     */
    private boolean needRefresh = false;
    /**
     * Back arrow: reports RESULT_OK first when needRefresh is set, the same as onBackPressed.
     */
    @OnClick(R.id.iv_left)
    public void onClick(View view){
        if (view.getId() == R.id.iv_left) {
            if (needRefresh){
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xjh_ranking_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new RankingAdapter(R.layout.item_xjhlist_ranking,rankingList);

        layoutManager = new LinearLayoutManager(context);
        // Divider of size 1 in the dividing-line colour, inset 15dp on both sides.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        dividerBuilder.colorResId(R.color.dividing_line_color_new);
        dividerBuilder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        dividerBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration recycleViewDivider = dividerBuilder.build();

        rvNewslist.addItemDecoration(recycleViewDivider);
        rvNewslist.setLayoutManager(layoutManager);
        rvNewslist.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the row opens the user-info screen for that bean under the
                    // "mXjhBean" key.
                    case R.id.ly_ranking_root:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mXjhBean",rankingList.get(position));
                        // Request code 222 is the one onActivityResult checks before reloading.
                        startActivityForResult(XjhUserinfoActivity.class,222,bundle);
                        break;
                    case R.id.tv_gotovote:
                        // Login is judged only by the cached "islogined" flag. A user who is not
                        // logged in gets a toast and the login screen, and needRefresh and the row
                        // stay unchanged.
                        if (!CacheHelper.getBoolean("islogined", false)) {

                            showToast(R.string.s_please_login_tip);
                            startActivity(LoginActivity.class);
                            return;
                        }
                        // Set before the request, so the caller is told to refresh even if the
                        // toggle then fails.
                        needRefresh = true;
                        toggleSubscribe(position);


                        break;
                }
            }
        });

        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data mark left by an earlier empty page, so load-more works again
            // after a refresh.
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadRankingList();
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadRankingList();
        });
        // Fires the refresh listener, which performs the first load with page 1.
        mSrlRefresh.autoRefresh();
    }

    /**
     * Requests the current page on an IO thread and handles the result on the main thread. The
     * callbacks read page when they run, so they use whatever value the listeners left.
     */
    private void loadRankingList() {


        RetrofitManager.getInstance().createApiService(ApiStore.class).getXjhList(page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<XjhBean>>() {
                    @Override
                    public void onSuccess(List<XjhBean> newsListInfoBeans, String msg) {
                        // A null or empty page counts as the end of the list.
                        if (newsListInfoBeans == null || newsListInfoBeans.size() == 0) {

                            // On the first page the list is emptied and the empty view is set. On
                            // a later page the counter steps back, e.g. load-more from 2 to 3
                            // finding nothing leaves page at 2.
                            if (page == 1) {

                                rankingList.clear();

                                setEmptyView(adapter,R.mipmap.video_icon_nocomment,"暂无数据");

                                adapter.notifyDataSetChanged();
                            } else {
                                page--;
                            }

                            if (mSrlRefresh != null) {
                                // Blocks further load-more until the next refresh clears this
                                // mark.
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        } else {
                            // Page 1 replaces the rows, and later pages are appended as they come,
                            // with no duplicate check.
                            if (page == 1) {
                                rankingList.clear();
                            }
                            rankingList.addAll(newsListInfoBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // Rolls back only above 1, so page never drops below 1, e.g. a failed load
                        // of page 3 returns it to 2.
                        if (page > 1) {
                            page--;
                        }
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                        // The empty view is set on every failure, including a failed load-more.
                        setEmptyView(adapter,R.mipmap.video_icon_nocomment,"暂无数据");
                    }

                    @Override
                    public void onComplete() {
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registers the subscription with BaseActivity through addDisposable.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends "1" when the row is not subscribed and "2" when its flag is "1". On success the local
     * flag becomes "1" or "0", so a row at "1" ends at "0", not "2".
     */
    private void toggleSubscribe(int position){
        showProgressDialog();
        XjhBean bean = rankingList.get(position);
        String is_subscribe = bean.getIs_subscribe();
        String state = "1";
        if("1".equals(is_subscribe)){
            state = "2";
        }

        // The server gets the id as a one-element JSON array, e.g. id "15" becomes "[15]".
        // Integer.parseInt throws NumberFormatException on a non-numeric id.
        JsonArray idArray = new JsonArray();
        idArray.add(Integer.parseInt(bean.getId()));
        String jsonIds = idArray.toString();
        // Effectively final copy of state so the anonymous observer can read it.
        String finalState = state;
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(jsonIds,""+state)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {

                        if("1".equals(finalState)){
                            rankingList.get(position).setIs_subscribe("1");
                            // Redraws only the changed row.
                            adapter.notifyItemChanged(position);
                        }else{
                            rankingList.get(position).setIs_subscribe("0");
                            adapter.notifyItemChanged(position);
                        }
                    }
                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog shown at the start of the toggle is closed here.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Inflates a new empty layout on each call, sets its image and text, and installs it on the
     * given adapter.
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter,int resId, String msg) {
        View empty_view = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView iv_empty_image = empty_view.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = empty_view.findViewById(R.id.tv_empty_text);

        iv_empty_image.setImageResource(resId);
        tv_empty_text.setText(msg);

        adapter.setEmptyView(empty_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 222 with RESULT_OK marks needRefresh and reloads the list from page 1.
        if (requestCode == 222) {
            if (resultCode == RESULT_OK && mSrlRefresh != null) {
                needRefresh = true;
                mSrlRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 对返回键进行监听
        if (needRefresh){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
