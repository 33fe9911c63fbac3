/*
 * Shows a user's list of items that can be opened for editing, fetched with getMobileEditList into
 * a RecyclerView that sits inside a pull-to-refresh layout and a state layout with content, empty
 * and error views. initData reads user_id from the intent, builds the adapter over the listItems
 * list, installs listeners and loads once with a progress dialog. Later reloads come from
 * pull-to-refresh, from the empty and error views, from a refused lock and from a 201 result.
 * Opening an item first calls getNewsLocked, and only a ret of 1 starts one of two detail screens
 * under request code 200. When that screen returns with data, unlockNews sends back the news_uuid
 * it reports.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.ResultMobileEditModel;
import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MobileEditListItemBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.edit.adapter.MobileEditListAdapter;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MobileEditActivity extends BaseActivity {
    @BindView(R.id.ivEditListBack)
    ImageView ivEditListBack;
    @BindView(R.id.srlEditList)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rvEditList)
    RecyclerView rvEditList;
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;

    private MobileEditListAdapter adapter;
    /**
     * loadList refills this same list object in place, and click handlers index it by adapter
     * position, so it is the list given to the adapter in initData.
     */
    private List<MobileEditListItemBean> listItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty and is replaced by the intent's user_id extra whenever extras exist.
     * Bundle.getString gives null if that key is absent. It is sent with the list and lock
     * requests and passed on to the detail screen.
     */
    private String userId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("user_id");
        }
        // When offline, this shows the error state early. initListeners later replaces this
        // error listener with one that calls loadList(true).
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) { //判断网络
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            //监听错误图点击
            mWkhStateLayout.setErrorClickListener(v -> srlRefresh.autoRefresh());
            mWkhStateLayout.showErrorView();
        }
        adapter = new MobileEditListAdapter(R.layout.item_edit_list, listItems);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvEditList.setLayoutManager(layoutManager);
        rvEditList.setAdapter(adapter);

        // Must run after the adapter is created, because initListeners registers click listeners
        // on it.
        initListeners();
        loadList(true);
    }

    private void initListeners() {
        // getMobileEditList takes no page argument, so only pull-to-refresh is offered and load
        // more stays off.
        srlRefresh.setEnableLoadMore(false);

        ivEditListBack.setOnClickListener(view -> {
            // The back button reports RESULT_OK to the caller whatever happened on this screen.
            setResult(RESULT_OK);
            finish();
        });
        srlRefresh.setOnRefreshListener(refreshLayout -> {
            // The refresh path passes false to loadList, so the refresh header, not a dialog,
            // shows progress.
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            loadList(false);
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap opens the item only when allow_click equals 1, and any other value ignores
            // the tap. The confirm button below opens the item without that check.
            if (1 == listItems.get(position).getAllow_click()) { //可以点击时
                openNewsDetail(position);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvEditListConfirm) { //点击打开
                openNewsDetail(position);
            }
        });

        //重新加载
        mWkhStateLayout.setEmptyClickListener(v -> loadList(true));
        // This replaces the offline listener set in initData, so from here on a tap on the error
        // view reloads directly, with the dialog.
        mWkhStateLayout.setErrorClickListener(v -> loadList(true));
    }

    /**
     * Reads the item at position when building the request and again in onNext, so the item it
     * locks and the one it opens match only if listItems is not refilled while the request is
     * pending.
     */
    private void openNewsDetail(int position) {
        showProgressDialog();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .getNewsLocked(userId, listItems.get(position).getAudit_id(), listItems.get(position).getRelate_uuid())
                .compose(RxSchedulers.<ResultModel<Response>>ioToMainThread())
                .subscribe(new Observer<ResultModel<Response>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The network is checked at subscribe time. When offline it shows a toast,
                        // runs this observer's own onComplete to dismiss the dialog, disposes the
                        // request and still registers the disposable.
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            disposable.dispose();
                        }
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResultModel<Response> responseResultModel) {
                        // A ret of 1 means the item was locked for this user, and only then is a
                        // detail screen opened.
                        if (1 == responseResultModel.getRet()) {
                            String auditId = listItems.get(position).getAudit_id();
                            String uuid = listItems.get(position).getRelate_uuid();
                            Bundle bundle = new Bundle();
                            bundle.putString("audit_id", auditId);
                            bundle.putString("user_id", userId);
                            bundle.putString("relate_uuid", uuid);
                            // An article_type of "4" opens the graph-article screen. Any other
                            // value, null included, opens the regular detail screen, because
                            // "4".equals(null) is false.
                            if (!"4".equals(listItems.get(position).getArticle_type())) {
                                //文章待编辑页面
                                startActivityForResult(MobileEditDetailActivity.class, 200, bundle);
                            } else { //组图文章类型
                                startActivityForResult(MobileEditGraphArticleDetailActivity.class, 200, bundle);
                            }

                        } else {
                            ToastUtils.showLongToast(responseResultModel.getMsg());
                            // On a refused lock the list reloads without a dialog, and the lock's
                            // own dialog is dismissed in onComplete.
                            loadList(false);//刷新列表
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        if (srlRefresh != null) {
                            srlRefresh.finishLoadMore();
                        }
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        if (srlRefresh != null) {
                            srlRefresh.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with RESULT_OK only unlocks, while result 201 first reloads the list with a
        // dialog and then unlocks. In both cases unlocking needs non-null data; with no data
        // nothing is unlocked.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //调用解锁
            if (data != null) {
                unlockNews(data.getStringExtra("news_uuid"));
            }
        } else if (requestCode == 200 && resultCode == 201) {
            loadList(true);
            //调用解锁
            if (data != null) {
                unlockNews(data.getStringExtra("news_uuid"));
            }
        }
    }

    /**
     * 加载文章列表
     */
    private void loadList(boolean isShowDialog) {
        //true加载遮罩
        if (isShowDialog) {
            // When true, the dialog shown here is dismissed in onComplete or onError. When false,
            // the refresh header, which those callbacks also finish, is the only indicator.
            showProgressDialog();
        }
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .getMobileEditList(userId)
                .compose(RxSchedulers.<ResultMobileEditModel<List<MobileEditListItemBean>>>ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<List<MobileEditListItemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            disposable.dispose();
                        }
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResultMobileEditModel<List<MobileEditListItemBean>> mobileEditModelResultModel) {
                        // If suc is not 1, or data is null, the empty view shows and listItems is
                        // left as it was. If suc is 1 with items, for example three, those three
                        // replace whatever was listed and the content view shows.
                        if (mobileEditModelResultModel.getSuc() == 1) {
                            if (mobileEditModelResultModel.getData() != null) {
                                mWkhStateLayout.showContentView();
                                if (mobileEditModelResultModel.getData().size() > 0) {
                                    // Clearing before addAll makes each reload replace the list
                                    // rather than append to it.
                                    listItems.clear();
                                    listItems.addAll(mobileEditModelResultModel.getData());
                                } else {
                                    // showContentView has already run above, so an empty list ends in
                                    // the empty state.
                                    mWkhStateLayout.showEmpty();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                mWkhStateLayout.showEmpty();
                            }
                        } else {
                            mWkhStateLayout.showEmpty();//显示空图
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowDialog) {
                            dismissProgressDialog();
                        }
                        if (srlRefresh != null) {
                            srlRefresh.finishLoadMore();
                            srlRefresh.finishRefresh();
                        }
                        // Any failed list request ends in the error view, and a tap on it reloads
                        // with the dialog.
                        mWkhStateLayout.showErrorView();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (isShowDialog) {
                            dismissProgressDialog();
                        }
                        if (srlRefresh != null) {
                            srlRefresh.finishLoadMore();
                            srlRefresh.finishRefresh();
                        }
                    }
                });
    }


    /**
     * 调用解锁接口
     */
    private void unlockNews(String news_uuid) {
        // Nothing waits for the unlock. The news_uuid comes straight from the result intent and is
        // null when that extra is missing.
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .getNewsUnLocked(news_uuid)
                .compose(RxSchedulers.<ResultModel<Response>>ioToMainThread())
                .subscribe(new Observer<ResultModel<Response>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            disposable.dispose();
                        }
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResultModel<Response> responseResultModel) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
