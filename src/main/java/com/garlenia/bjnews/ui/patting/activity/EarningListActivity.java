/*
 * Shows the user's income history as grouped records in a RecyclerView, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. Both listeners set the shared cursor lastIncomeUuid
 * and then call loadEarnings, which sends that cursor with the income history request. When the
 * reply has data, an empty cursor means the first page and replaces the list, while any other
 * cursor appends to it. Each change is followed by notifyDataSetChanged. autoRefresh at the end of
 * initData starts the first load through the refresh path.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.EarnlistBean;
import com.garlenia.bjnews.model.bean.EarnlistChildBean;
import com.garlenia.bjnews.ui.patting.adapter.EarnListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益列表页面
 * 上拉加载更多时以已加载数据中的收入编号作为分页参数，为空时从头加载
 **/
public class EarningListActivity extends BaseActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_earn_list)
    RecyclerView rv_earn_list;
    /**
     * Created in initData from earnlistBeans; every change to that list below is followed by
     * notifyDataSetChanged.
     */
    private EarnListAdapter adapter;

    private List<EarnlistBean> earnlistBeans = new ArrayList<>();

    /**
     * Paging cursor: null or empty asks for the first page, otherwise it holds the income number
     * of the last item already shown. Both listeners write it before each load.
     */
    private String lastIncomeUuid;

    private void loadEarnings() {
        ApiStore apiservice = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiservice.incomeHistoryList(lastIncomeUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<EarnlistBean>>() {
                    @Override
                    public void onSuccess(List<EarnlistBean> mEarnlistBeans, String msg) {
                        // A null reply is handled like an empty one.
                        if (mEarnlistBeans != null && mEarnlistBeans.size() != 0) {
                            // An empty cursor marks this as a first-page reply, so rows from
                            // earlier loads are cleared before adding; with a cursor, the new
                            // groups are added after the old ones.
                            if (TextUtils.isEmpty(lastIncomeUuid)) {
                                earnlistBeans.clear();
                            }
                            earnlistBeans.addAll(mEarnlistBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty reply on the first page clears the list and shows the
                            // no-data view. An empty reply on any page runs setNoMoreData(true) and finishRefresh() on the
                            // refresh layout.
                            if (TextUtils.isEmpty(lastIncomeUuid)) {
                                earnlistBeans.clear();
                                setEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无数据");
                                adapter.notifyDataSetChanged();
                            }
                            if (mSrlRefresh != null) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion and failure run the same finishLoadMore() and finishRefresh() pair, so the layout is
                        // reset however the request ends. The null check guards against the field
                        // having been cleared.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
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
    protected int getLayoutId() {
        return R.layout.activity_earning_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new EarnListAdapter(R.layout.item_earninglist_fristchild, earnlistBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_earn_list.setLayoutManager(layoutManager);
        rv_earn_list.setAdapter(adapter);
        // A pull-down refresh re-enables load-more, which an earlier empty page may have turned
        // off, and resets the cursor so the reply replaces the list.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            lastIncomeUuid = "";
            loadEarnings();
        });
        // Load-more always takes its cursor from the last item of the last loaded group, whatever the
        // number of loaded groups. For example, a last group with items u1, u2, u3 gives the
        // cursor "u3". An empty list, or an empty last group, falls back to "" and loads from the
        // start.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (earnlistBeans == null || earnlistBeans.size() == 0) {//没有数据时从头加载
                lastIncomeUuid = "";
            } else {
                //取最后一组数据中最后一条的收入编号作为分页参数
                EarnlistBean lastBean = earnlistBeans.get(earnlistBeans.size() - 1);
                if (lastBean.getData() == null || lastBean.getData().size() == 0) {
                    lastIncomeUuid = "";
                } else {
                    // The group's data items are cast to EarnlistChildBean to read the income
                    // number, and the empty-string concatenation turns that number into text.
                    lastIncomeUuid = "" + ((EarnlistChildBean) lastBean.getData().get(lastBean.getData().size() - 1)).getIncome_uuid();
                }
            }
            loadEarnings();

        });
        // Fires the refresh listener, so the first load runs with cursor "" like any later
        // pull-down.
        mSrlRefresh.autoRefresh();
    }

    /**
     * Inflates the no-data layout, fills in the given icon and text, and installs the result as
     * the adapter's empty view; loadEarnings calls it when the first page comes back empty.
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter emptyAdapter, int imageResId, String text) {
        View view = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView iv_empty_image = view.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
        iv_empty_image.setImageResource(imageResId);
        tv_empty_text.setText(text);
        emptyAdapter.setEmptyView(view);
    }

    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
