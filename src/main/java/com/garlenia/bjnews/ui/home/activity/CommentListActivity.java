/*
 * Lists the comments of one item named by the "uuid" extra, with pull-to-refresh and page-by-page
 * loading, and opens the comment editor for logged-in users. initData wires the RecyclerView and
 * refresh layout and calls autoRefresh, which runs the refresh listener and so the first
 * loadComments. The page field is shared state: refresh resets it to 1, load-more raises it before
 * the request, and loadComments lowers it again when a later page is empty or fails, so the next
 * load-more asks for the same page.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.widget.BaseTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {
    private int page = 1;
    private CommentAdapter adapter;
    @BindView(R.id.rv_commentlist_new)
    RecyclerView rvCommentNew;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    private List<CommentListBean> comments = new ArrayList<>();
    @BindView(R.id.tv_all_comment)
    BaseTextView tv_all_comment;
    private String uuid;

    @Override
    protected int getLayoutId() {
        // uuid is read here rather than in initData, so the intent must carry a Bundle holding
        // "uuid".
        uuid=getIntent().getExtras().getString("uuid");
        return R.layout.activity_comment_list;
    }

    @OnClick({R.id.iv_left, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_comment:
                // Without the cached login flag the user goes to the login screen instead of the
                // comment editor.
                if (!CacheHelper.getBoolean("islogined", false/*未登陆*/)) {
                    ToastUtils.showLongToastRes(R.string.s_please_login_tip);
                    startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
                break;
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getCommentList(page, uuid, "0"
        ).compose(RxSchedulers.ioToMainThread()).subscribe(
                new ResultObserver<List<CommentListBean>>() {
                    @Override
                    public void onSuccess(List<CommentListBean> msg, String code) {
                        // Page 1 replaces the list and later pages append; any non-empty result
                        // shows the all-comments header. Ending the refresh and load-more
                        // animations is left to onComplete.
                        if (msg != null && msg.size() != 0) {
                            if (page == 1) {
                                comments.clear();
                            }
                            comments.addAll(msg);
                            adapter.notifyDataSetChanged();
                            tv_all_comment.setVisibility(View.VISIBLE);
                        } else {
                            // An empty page 1 means no comments: the empty view is attached and
                            // the header hidden. An empty later page undoes the load-more
                            // increment, for example page 3 empty sets page back to 2; either way
                            // load-more is disabled until a refresh clears the flag.
                            if (page == 1) {
                                comments.clear();
                                showEmptyView(adapter);
                                tv_all_comment.setVisibility(View.INVISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                page--;
                            }
                            if (mSrlRefresh != null) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // Only pages above 1 are rolled back, so a failed refresh keeps page at 1
                        // while a failed load of page 4 returns it to 3.
                        if (page > 1) {
                            page--;
                        }
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 为空视图
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        emptyView.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
            }
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvCommentNew.setLayoutManager(gridLayoutManager);
        adapter = new CommentAdapter(comments);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration m = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .size(1)
                .build();
        rvCommentNew.addItemDecoration(m);
        rvCommentNew.setAdapter(adapter);
        // A refresh clears the no-more-data flag set by an earlier empty page and restarts at page
        // 1.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadComments();
        });
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; loadComments rolls it back on failure or an
            // empty response.
            page++;
            loadComments();
        });
        mSrlRefresh.autoRefresh();
    }
}
