/*
 * Loads all channel columns from the API and shows them in a four-column grid: a full-width title
 * row for each channel, followed by one cell per column. initData wires the adapter and span
 * lookup to the shared subscriptions list. autoRefresh then fires the refresh listener, which
 * calls loadSubscriptions. The observer rebuilds the list on the main thread and ends the refresh.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.adapter.MySubscriptionAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.HotcolumFristBean;
import com.garlenia.bjnews.model.bean.MySubscriptionMultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionsActivity extends BaseActivity {
    @BindView(R.id.rv_mysubscriptions)
    RecyclerView rvMysubscriptions;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    /**
     * Shared with the adapter and the span lookup, so it is changed in place and never replaced.
     */
    private List<MySubscriptionMultiItemEntity> subscriptions = new ArrayList<>();
    private MySubscriptionAdapter adapter;

    private void loadSubscriptions() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getAllChannelColumn()
                .compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<List<HotcolumFristBean>>() {
            @Override
            public void onSuccess(List<HotcolumFristBean> result, String msg) {
                // A null or empty result keeps the previous rows on screen, since the list is
                // cleared only after this check.
                if (result!=null&&result.size()!=0){
                    subscriptions.clear();
                    for (int i = 0; i <result.size() ; i++) {
                        // Example: groups with 3 and 5 columns give title, 3 cells, title, 5
                        // cells, ten entries in all; each title spans all 4 columns, so it starts
                        // a new grid row.
                        subscriptions.add(new MySubscriptionMultiItemEntity(MySubscriptionMultiItemEntity.TEXT, 4, result.get(i)));
                        for (int j = 0; j < result.get(i).getColumn().size(); j++) {
                            subscriptions.add(new MySubscriptionMultiItemEntity(MySubscriptionMultiItemEntity.GRID,
                                    1, (HotcolumBean) result.get(i).getColumn().get(j)));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                if (null!=mSrlRefresh)
                    mSrlRefresh.finishRefresh(true);

            }

            @Override
            public void onComplete() {
                // The refresh is ended again on stream completion, as well as after success or
                // failure.
                dismissProgressDialog();
                if (null!=mSrlRefresh)
                    mSrlRefresh.finishRefresh(true);

            }

            @Override
            public void onFailure(ApiException e) {
                if (null!=mSrlRefresh)
                    mSrlRefresh.finishRefresh(true);
                dismissProgressDialog();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                // super.onSubscribe runs first, then the disposable is passed to the activity's
                // addDisposable.
                addDisposable(d);
            }
        });


    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscriptions;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new MySubscriptionAdapter(subscriptions);
        // Four spans per row: getSpanSize below returns 4 for title rows and 1 for cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvMysubscriptions.setLayoutManager(layoutManager);
        rvMysubscriptions.setAdapter(adapter);
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager grid, int position) {
                // position indexes subscriptions directly, the same list the adapter was built on.
                return subscriptions.get(position).getSpanSize();
            }
        });
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (null!=refreshLayout){
                // Resets the no-more-data flag before each reload.
                refreshLayout.setNoMoreData(false);
            }
            loadSubscriptions();

        });
        // Shows the refresh state and triggers the listener above, so the first load takes the
        // same path as a pull-to-refresh.
        mSrlRefresh.autoRefresh();

    }


}
