/*
 * A dialog that lists the comments for one item, identified by uuid, fetching them page by page
 * from the comment-list API into a RecyclerView that supports pull-to-refresh and load-more.
 * initViews binds the views and click handlers, and then calls setupList, which builds the adapter
 * and starts the first load through autoRefresh. A refresh resets page to 1 before calling
 * loadComments, while load-more increments page first. loadComments replaces the list on page 1
 * and appends on later pages, stepping page back when a later page comes back empty or fails.
 * Writing a comment goes through the adapter passed in, which opens the login screen first when
 * the cached login flag is false.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.adapter3.LittleVideoAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    WkhStateLayout stateLayout;
    /**
     * One-based page to request next; the refresh and load-more listeners change it before each
     * request, and loadComments may step it back.
     */
    private int page = 1;
    private CommentAdapter adapter;
    /**
     * Backing list given to the adapter; later updates go through adapter.getData() rather than
     * this field.
     */
    private List<CommentListBean> comments = new ArrayList<>();
    private String uuid;

    /**
     * Every activity this dialog opens, whether login or comment composer, is started through this
     * adapter.
     */
    LittleVideoAdapter launcher;
    public CommentDialog(Context context, LittleVideoAdapter launcher, String uuid) {
        super(context);
        this.launcher = launcher;
        this.uuid = uuid;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // A missing "islogined" entry reads as false, so an unknown login state sends the
                // user to LoginActivity instead of the composer.
                if (!CacheHelper.getBoolean("islogined", false)){
                    ToastUtils.showLongToast(BaseApp.getInstance().getString(R.string.s_please_login_tip));
                    launcher.openActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                launcher.openActivity(SendCommentActivity.class, bundle);
                break;
            // Both the bottom area and the back button only close the dialog.
            case R.id.bottom_comment:
            case R.id.little_video_item_comment_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void loadComments() {
        // Fetches the current page for uuid; ioToMainThread delivers the callbacks on the main
        // thread, so they can touch the views directly.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getCommentList(page, uuid, "0")
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<List<CommentListBean>>() {
                @Override
                public void onSuccess(List<CommentListBean> data, String msg) {
                    stateLayout.showContentView();
                    if (data != null && data.size() != 0) {
                        // Page 1 is a refresh, so the old entries are cleared before the new ones
                        // are added.
                        if (page == 1) {
                            adapter.getData().clear();
                        }
                        adapter.getData().addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 clears the list and shows the empty view. An empty later
                        // page undoes the increment, so a load-more from page 3 that finds page 4
                        // empty leaves page at 3.
                        if (page == 1) {
                            adapter.getData().clear();
                            setEmptyView(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            page --;
                        }
                        // Marks the list as exhausted so the footer stops offering more; the
                        // load-more indicator is finished in onComplete.
                        if (null != refreshLayout) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishRefresh();
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();

                    if (null!= refreshLayout){
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    super.onFailure(e);
                    // Only later pages are rolled back, so a failed refresh keeps page at 1.
                    if (page > 1) {
                        page--;
                    }
                    if (null!= refreshLayout){
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    // The state layout's error click, set in initViews, calls refreshLayout.autoRefresh()
                    // again to retry.
                    stateLayout.showErrorView();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                }
            });
    }

    private void setupList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(comments);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration decoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
            .colorResId(R.color.dividing_line_color_new)
            .size(1)
            .build();

        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Clears the exhausted flag that an empty later page set; the lambda parameter shadows the
        // field.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadComments();
        });
        // The increment must happen before loadComments, which reads the field.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadComments();
        });
        // Fires the refresh listener registered above, so both listeners must be set before this
        // call; this is the dialog's first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 设置空视图
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        // The empty view opens the composer with this dialog's uuid when tapped.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty_no_data_comment, null);
        emptyView.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                launcher.openActivity(SendCommentActivity.class, bundle);
            }
        });
        adapter.setEmptyView(emptyView);
    }


    @Override
    protected void initViews() {
        // The fields must be assigned before setupList runs, since it uses recyclerView and
        // refreshLayout.
        setContentView(R.layout.little_video_item_bottom_comment);
        recyclerView = findViewById(R.id.rv_commentlist_new);
        refreshLayout = findViewById(R.id.srl_refresh);
        stateLayout = findViewById(R.id.mWkhStateLayout);
        findViewById(R.id.little_video_item_comment_back).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.bottom_comment).setOnClickListener(this);
        setupList();
        stateLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }
}
