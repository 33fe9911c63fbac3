/*
 * Lists the user's withdrawal records page by page in a pull-to-refresh list, with paging keyed by
 * lastExtractId. A refresh sets the key to "" for the first page, and load-more sets it from the
 * last entry of the last record. loadWithdrawalRecords then replaces the shared records list on a
 * first page or appends to it on later pages, and notifies the adapter. An empty first page shows
 * an empty view, and any empty page turns off further loading until the next refresh. autoRefresh
 * in initData starts the first load.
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
import com.garlenia.bjnews.model.bean.WithdrawalsRecordBean;
import com.garlenia.bjnews.ui.patting.adapter.WithdrawalsRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity {
    @BindView(R.id.rv_withdrawals_record)
    RecyclerView rv_withdrawals_record;
    /**
     * Built over records itself, so that list is changed in place and the adapter notified; it is
     * never reassigned.
     */
    private WithdrawalsRecordAdapter recordAdapter;

    private List<WithdrawalsRecordBean> records = new ArrayList<>();
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    /**
     * Null or empty means the first page; onSuccess relies on this to choose between replacing and
     * appending.
     */
    private String lastExtractId;

    private void loadWithdrawalRecords() {
        // No progress dialog is shown here; the refresh layout's own indicators are stopped in
        // onFailure and onComplete.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .extractHistoryList(lastExtractId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<WithdrawalsRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<WithdrawalsRecordBean> response, String msg) {
                        if (response != null && response.size() != 0) {
                            // A first page replaces the old rows, and a later page is added after
                            // them.
                            if (TextUtils.isEmpty(lastExtractId)) {
                                records.clear();
                            }
                            records.addAll(response);
                            recordAdapter.notifyDataSetChanged();
                        } else {
                            //数据为空，显示空布局
                            if (TextUtils.isEmpty(lastExtractId)) {
                                // An empty later page leaves the loaded rows in place. Only an
                                // empty first page clears them and shows the empty view.
                                records.clear();
                                showEmptyView(recordAdapter, R.mipmap.video_icon_nocomment, "暂无数据");
                                recordAdapter.notifyDataSetChanged();
                            }
                            if (mSrlRefresh != null) {
                                // Set on any empty page, first or later, so load-more stays off
                                // until the refresh listener turns it back on.
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The rows are left as they were; only the indicators are stopped.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_record;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter holds the same records list that onSuccess fills.
        recordAdapter = new WithdrawalsRecordAdapter(R.layout.item_withdrawalslist_fristchild, records);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_withdrawals_record.setLayoutManager(manager);
        rv_withdrawals_record.setAdapter(recordAdapter);
        //下拉刷新
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                // Re-enables load-more after an earlier empty page marked the list as complete.
                refreshLayout.setNoMoreData(false);
            }
            // Cleared before the call so onSuccess treats the reply as a first page and clears the
            // old rows.
            lastExtractId = "";
            loadWithdrawalRecords();
        });
        //上拉加载，实现翻页
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            //设置lastId
            if (records != null && records.size() != 0) {
                // The cursor is the extract_id of the last entry nested in the last record. For
                // example, a last record holding three entries yields the third one's id. With no
                // such entry it falls back to "", which reloads the first page.
                if (records.get(records.size() - 1).getData() != null && records.get(records.size() - 1).getData().size() != 0) {
                    lastExtractId = "" + records.get(records.size() - 1).getData().get(records.get(records.size() - 1).getData().size() - 1).getExtract_id();
                } else {
                    lastExtractId = "";
                }
            } else {
                lastExtractId = "";
            }
            // When the cursor is "", the reply replaces the list in onSuccess instead of being
            // appended.
            loadWithdrawalRecords();
        });
        // Fires the refresh listener, so the first load takes the same path as a pull-down.
        mSrlRefresh.autoRefresh();//第一次加载，手动调用

    }

    /**
     * Inflates the shared empty layout, fills in its image and text, and gives it to the adapter,
     * which shows it when it has no rows.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int imageId, String text) {
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = emptyView.findViewById(R.id.tv_empty_text);
        iv_empty_image.setImageResource(imageId);
        tv_empty_text.setText(text);
        adapter.setEmptyView(emptyView);
    }
}
