/*
 * Shows the user's liked items as a paged list and opens the matching detail screen when one is
 * tapped. initData attaches an adapter over the likes list to the RecyclerView, hooks
 * pull-to-refresh and load-more to loadLikes, and starts the first refresh. loadLikes fetches the
 * current page on an IO thread and handles the result on the main thread: page 1 replaces the
 * list, later pages append, and a failed or empty later page rolls the counter back.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.ui.edit.adapter.LikeListAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.LikeBean;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MyLikeActivity extends BaseActivity {
    @BindView(R.id.rv_likelist)
    RecyclerView rvLikelist;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    /**
     * Backing list shared with the adapter; it is only changed in place and then the adapter is
     * notified, never reassigned.
     */
    private List<LikeBean> likes = new ArrayList<>();
    private LikeListAdapter adapter;
    /**
     * One-based number of the last requested page; refresh resets it to 1 and load-more increments
     * it before calling loadLikes.
     */
    private int page = 1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Repositions the audio window from the shared static Y position on every focus change,
        // before the normal focus handling.
        adjustAudioWindow(BaseActivity.audioWindowY);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new LikeListAdapter(R.layout.item_like_item, likes);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // The item's type string picks the detail screen, each receiving the item's uuid;
                // the live screen also gets type "6", and any unlisted type does nothing on tap.
                switch (likes.get(i).getType()){
                    case "1":
                        bundle.putString("uuid",likes.get(i).getUuid());
                        startActivity(NewsDetailActivity.class, bundle);
                        break;
                    case "2":
                        bundle.putString("uuid",likes.get(i).getUuid());
                        startActivity(VideoDetailActivity.class,bundle);
                        break;
                    case "4":
                        bundle.putString("uuid",likes.get(i).getUuid());
                        startActivity(GraphArticleDetailActivity.class,bundle);
                        break;
                    case "6":
                        bundle.putString("type","6");
                        bundle.putString("uuid",likes.get(i).getUuid());
                        startActivity(LiveDetailActivity.class, bundle);
                        break;
                    case "21":
                        bundle.putString("uuid",likes.get(i).getUuid());
                        startActivity(AudioDetailActivity.class,bundle);
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvLikelist.setLayoutManager(manager);
        rvLikelist.setAdapter(adapter);
        // Clears the no-more-data flag an empty page may have set, so load-more works again after
        // page 1 reloads.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadLikes();
        });

        // For example, with page at 1 this requests page 2; if page 2 comes back empty, page
        // returns to 1 and load-more is switched off.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadLikes();
        });
        // Fires the refresh listener above, so page 1 loads as the screen opens.
        mSrlRefresh.autoRefresh();
    }


    private void loadLikes() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getMyPraiseInfo(page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<LikeBean>>() {
                    @Override
                    public void onSuccess(List<LikeBean> data, String msg) {
                        if (data != null && data.size() != 0) {
                            if (page == 1) {
                                likes.clear();
                            }
                            likes.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 means there are no likes, so the list is cleared and
                            // the empty view shown; an empty later page marks the end, so the
                            // counter steps back.
                            if (page == 1) {
                                likes.clear();
                                setEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无数据");
                                adapter.notifyDataSetChanged();
                            } else {
                                page--;
                            }
                            // mSrlRefresh is nulled by unbind, so a response arriving after that
                            // must not touch it.
                            if (null != mSrlRefresh) {
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }

                        }

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // A failed first page leaves page at 1; a failed later page steps back so
                        // the next load-more requests it again.
                        if (page > 1) {
                            page--;
                        }
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        // Stops both indicators when the stream completes, which covers the
                        // non-empty success path that does not stop them itself.
                        if (null != mSrlRefresh) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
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

    /**
     * Inflates the empty-state layout, fills in its icon and text, and sets it as the adapter's
     * empty view.
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter targetAdapter, int icon, String text) {
        View newsEmptyView = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView ivEmptyImage = newsEmptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = newsEmptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(icon);
        tvEmptyText.setText(text);
        targetAdapter.setEmptyView(newsEmptyView);
    }
}
