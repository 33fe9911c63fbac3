/*
 * Shows a paged, pull-to-refresh list of comments for the item named by the "uuid" argument,
 * keeping comments with is_top "1" ahead of those with "0". lazyLoad reads the arguments and
 * builds the RecyclerView and an adapter on the shared comments list. setRefreshListeners then
 * wires refresh and load-more and fetches page 1 through lazyLoadIfNeeded, which merges each page
 * into that list. The public removeComments, addComments, prependComments and clearTopComments
 * apply outside changes to the same list, and the last three re-sort it. Tapping a comment opens
 * SendCommentActivity as a reply to that comment.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.NopasueVideoEvent;
import com.garlenia.bjnews.adapter3.LiveCommentAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.HandleCommentBean;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommentAreaLiveFragment extends LazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSrlRefresh;

    /**
     * Created in lazyLoad, so the public update methods need lazyLoad to have run first.
     */
    private LiveCommentAdapter adapter;
    /**
     * 1-based page for the next request; refresh sets it to 1, load-more adds 1, and an empty or
     * failed later page steps it back by one.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;

    private String uuid;
    @BindView(R.id.rv_live)
    RecyclerView rv_live;
    /**
     * The adapter is built on this same list, so every change to it below is followed by
     * adapter.notifyDataSetChanged().
     */
    private List<CommentListBean> comments = new ArrayList<>();
    /**
     * Replaced in lazyLoad by the "mShareModel" argument whenever arguments exist, so this default
     * instance is used only without arguments.
     */
    private ShareModel shareModel = new ShareModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_picandwordlive;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {

        // Without arguments, uuid stays null and is still sent with every request.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
            shareModel = (ShareModel) getArguments().getSerializable("mShareModel");
        }
        layoutManager = new LinearLayoutManager(BaseApp.getInstance());
        rv_live.setLayoutManager(layoutManager);
        rv_live.setFocusable(false);
        rv_live.setNestedScrollingEnabled(true);
        // One-pixel divider, indented 55 dp on the left and 0 on the right.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration listDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.color_E7E7E7).size(1).margin(DensityUtils.dp2px(BaseApp.getInstance(), 55.0F), 0).build();
        rv_live.addItemDecoration(listDecoration);
        // The adapter wraps the comments list itself, and uuid and shareModel must already be read
        // from the arguments at this point.
        adapter = new LiveCommentAdapter(comments, uuid, shareModel);
        rv_live.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                // The "" + prefix turns a null id or name into the text "null" instead of passing
                // null.
                bundle.putString("parentuuid", "" + comments.get(position).getComm_uuid());
                bundle.putString("username", "" + comments.get(position).getUser_name());
                startActivity(SendCommentActivity.class, bundle);
                EventBus.getDefault().post(new NopasueVideoEvent());
            }
        });

        // Must come after the adapter is set, because it also fires the first request, whose
        // result calls adapter.notifyDataSetChanged.
        setRefreshListeners();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    /**
     * Fetches page `page` for uuid with the fixed third argument "1", running off the main thread
     * and delivering on it. A non-empty page 1 replaces the list, and later pages are appended;
     * the whole list is then re-sorted.
     */
    private void lazyLoadIfNeeded() {
        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getCommentList(page, uuid, "1")
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<CommentListBean>>() {
                    @Override
                    public void onSuccess(List<CommentListBean> result, String msg) {
                        if (result != null && result.size() != 0) {
                            if (page == 1) {
                                // Clearing only on page 1 lets a pull-to-refresh replace the list
                                // instead of appending duplicates.
                                comments.clear();
                            }
                            comments.addAll(result);
                            // Collections.sort is stable, so pinned ("1") entries move ahead of
                            // "0" entries while each group keeps its order; e.g. [A0, B1, C0]
                            // becomes [B1, A0, C0]. Null entries sort to the end.
                            Collections.sort(comments, new Comparator<CommentListBean>() {
                                @Override
                                public int compare(CommentListBean the1, CommentListBean the2) {
                                    if (the1 == null) {
                                        return 1;
                                    }
                                    if (the2 == null) {
                                        return -1;
                                    }
                                    if (the1.getIs_top().equals("1") && the2.getIs_top().equals("0")) {
                                        return -1;
                                    } else if (the1.getIs_top().equals("0") && the2.getIs_top().equals("1")) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }

                                }
                            });
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 clears the list and shows the empty view. An empty
                            // later page undoes the load-more increment, e.g. page 3 empty leaves
                            // page 2. Either way, no-more-data is set to stop further load-more.
                            if (page == 1) {
                                comments.clear();
                                showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无直播留言");
                                adapter.notifyDataSetChanged();
                            } else {
                                page--;
                            }
                            // unbind sets mSrlRefresh to null, so a response that arrives after
                            // the views are gone must not touch it.
                            if (mSrlRefresh != null) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators are stopped because this one observer serves both
                        // refresh and load-more requests.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        super.onFailure(e);
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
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

    private void setRefreshListeners() {
        // Setting no-more-data back to false re-enables load-more after an empty page had turned
        // it off.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            lazyLoadIfNeeded();
        });
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            lazyLoadIfNeeded();
        });
        // This call fetches page 1, so setRefreshListeners is also the initial load and should run
        // only once.
        lazyLoadIfNeeded();

    }

    public static CommentAreaLiveFragment newInstance(String uuids, ShareModel mShareModel) {
        CommentAreaLiveFragment fragment = new CommentAreaLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuids);
        // Uses the same keys "uuid" and "mShareModel" that lazyLoad reads back.
        bundle.putSerializable("mShareModel", mShareModel);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 筛选删除列表中的评论
     */
    public void removeComments(List<HandleCommentBean> deleteLivingBeans) {
        for (int i = 0; i < deleteLivingBeans.size(); i++) {
            for (int j = 0; j < comments.size(); j++) {
                if (deleteLivingBeans.get(i).getComm_uuid().equals(comments.get(j).getComm_uuid())) {
                    adapter.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * 添加评论直播
     */
    public void addComments(List<CommentListBean> incomments) {

        //新增直播属于一级留言的应该直接加载到列表中，属于二级留言者要添加到相应一级留言的关联留言列表中
        for (int i = 0; i < incomments.size(); i++) {
            // A root_uuid that is empty or "0" marks a top-level comment, which is inserted at
            // index 0 so the newest comes first before the pin sort.
            if (TextUtils.isEmpty(incomments.get(i).getRoot_uuid()) || "0".equals(incomments.get(i).getRoot_uuid())) {
                comments.add(0, incomments.get(i));
                Logger.log("-----1---");
            } else {
                Logger.log("-----2---");
                // A reply is attached only to the first listed comment whose comm_uuid equals its
                // root_uuid; if that root is not in the list, the reply is not added anywhere.
                for (int j = 0; j < comments.size(); j++) {
                    if (comments.get(j).getComm_uuid().equals(incomments.get(i).getRoot_uuid())) {
                        Logger.log("-----3---");
                        // A non-empty reply list is appended to. A null or empty one is replaced
                        // by a new list holding just this reply.
                        if (comments.get(j).getReply_list() != null && comments.get(j).getReply_list().size() != 0) {
                            comments.get(j).getReply_list().add(incomments.get(i));
                        } else {
                            List<CommentListBean> replyList = new ArrayList<>();
                            replyList.add(incomments.get(i));
                            comments.get(j).setReply_list(replyList);
                        }
                        break;
                    } else {
                        Logger.log("-----4---");
                    }
                }
            }
        }

        // Re-sorting after the inserts at index 0 puts pinned comments back at the top; e.g. a new
        // unpinned N before [P1, A0] gives [N0, P1, A0], then [P1, N0, A0].
        Collections.sort(comments, new Comparator<CommentListBean>() {
            @Override
            public int compare(CommentListBean the1, CommentListBean the2) {
                if (the1 == null) {
                    return 1;
                }
                if (the2 == null) {
                    return -1;
                }
                if (the1.getIs_top().equals("1") && the2.getIs_top().equals("0")) {
                    return -1;
                } else if (the1.getIs_top().equals("0") && the2.getIs_top().equals("1")) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });


        adapter.notifyDataSetChanged();
    }

    /**
     * 编辑直播
     */
    public void prependComments(List<CommentListBean> editLivingBeans) {
        for (int i = 0; i < editLivingBeans.size(); i++) {
            //更改数据后删除原有数据
            if (comments.contains(editLivingBeans.get(i))) {
                comments.remove(editLivingBeans.get(i));
            }

            comments.add(0, editLivingBeans.get(i));
        }

        Collections.sort(comments, new Comparator<CommentListBean>() {
            @Override
            public int compare(CommentListBean the1, CommentListBean the2) {
                if (the1 == null) {
                    return 1;
                }
                if (the2 == null) {
                    return -1;
                }
                if (the1.getIs_top().equals("1") && the2.getIs_top().equals("0")) {
                    return -1;
                } else if (the1.getIs_top().equals("0") && the2.getIs_top().equals("1")) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消置顶
     */
    public void clearTopComments(List<HandleCommentBean> clearTopLivingBeans) {
        //更改 is_top 属性
        for (int i = 0; i < clearTopLivingBeans.size(); i++) {
            for (int j = 0; j < comments.size(); j++) {
                if (clearTopLivingBeans.get(i).getComm_uuid().equals(comments.get(j).getComm_uuid())) {
                    comments.get(j).setIs_top("0");
                    break;
                }
            }
        }

        //重新排序
        Collections.sort(comments, new Comparator<CommentListBean>() {
            @Override
            public int compare(CommentListBean the1, CommentListBean the2) {
                if (the1 == null) {
                    return 1;
                }
                if (the2 == null) {
                    return -1;
                }
                if (the1.getIs_top().equals("1") && the2.getIs_top().equals("0")) {
                    return -1;
                } else if (the1.getIs_top().equals("0") && the2.getIs_top().equals("1")) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });

        // Logs each comm_uuid:is_top pair in the sorted order.
        for (int i = 0; i < comments.size(); i++) {
            Logger.log(comments.get(i).getComm_uuid() + ":" + comments.get(i).getIs_top());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 暂无数据显示内容
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter mAdapter, int iconRes, String text) {
        //inflate是将布局解析成一个view
        View noDataView = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data_comment, null);
        noDataView.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
        ImageView iv_empty_image = noDataView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = noDataView.findViewById(R.id.tv_empty_text);
        TextView tv_gotocomment = noDataView.findViewById(R.id.tv_gotocomment);
        RelativeLayout rl_nodata_root = noDataView.findViewById(R.id.rl_nodata_root);
        rl_nodata_root.setBackgroundColor(Color.WHITE);
        iv_empty_image.setImageResource(iconRes);
        tv_empty_text.setText(text);
        tv_gotocomment.setText("稍后再来看看吧~");
        //将该布局添加到mAdapter中
        mAdapter.setEmptyView(noDataView);
    }

}
