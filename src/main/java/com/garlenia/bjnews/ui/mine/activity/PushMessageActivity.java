/*
 * Shows a paged list of push messages for the current user and opens a detail screen for a tapped
 * item. A pull-to-refresh reloads page 1. A load-more requests the next page. Both go through
 * loadPushData, which reads the shared pageIndex and fills the messages list that the adapter
 * displays. Refresh resets pageIndex to 1 and load-more raises it before the request. An empty
 * page or a failure moves it back, so pageIndex keeps pointing at the last page that actually
 * loaded.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.PushMessageBean;
import com.garlenia.bjnews.ui.edit.adapter.PushMessageListAdapter;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PushMessageActivity extends BaseActivity {

    @BindView(R.id.rv_likelist)
    RecyclerView rvLikelist;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * This is the same list instance the adapter was built with, so the code changes it in place
     * and then calls notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<PushMessageBean> messages = new ArrayList<>();
    private PushMessageListAdapter adapter;
    /**
     * One-based page number sent with each request. While a request is in flight, it already holds
     * the page being asked for.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setDimAmount(0f);
        adapter = new PushMessageListAdapter(R.layout.item_push_message, messages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvLikelist.setLayoutManager(linearLayoutManager);
        rvLikelist.setAdapter(adapter);
        // Clearing the no-more-data flag matters because an earlier empty page sets it to true.
        // Without the reset, load-more would stay disabled after a refresh.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            pageIndex = 1;
            loadPushData();
        });
        // The page is raised before the request because loadPushData reads pageIndex. For example,
        // at page 3 a load-more asks for page 4. If that page is empty or fails, the callbacks
        // drop pageIndex back to 3.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            loadPushData();
        });
        // This starts a refresh through the listener set above, so page 1 loads when the screen
        // opens. The listeners must already be registered when this runs.
        mSrlRefresh.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // A switch on a String needs a non-null push type, or it throws. Type "1000" and
                // any type not listed here do nothing.
                switch (messages.get(position).getPush_type()) {
                    case "1000":
                        break;
                    case "8":
                        b.putString("uuid", messages.get(position).getPush_relate_uuid());
                        startActivity(LiveDetailActivity.class, b);
                        break;
                    case "5":
                        b.putString("uuid", messages.get(position).getPush_relate_uuid());
                        startActivity(NewsDetailActivity.class, b);
                        break;
                    case "6":
                        // Special type "3" opens the third special screen with only the uuid. Any
                        // other value, including null, opens SpecialDetailActivity and also passes
                        // the special type along.
                        if ("3".equals(messages.get(position).getSpecial_type())) {
                            b.putString("uuid", messages.get(position).getPush_relate_uuid());
                            startActivity(SpecialDetailThirdActivity.class, b);
                        } else {
                            b.putString("uuid", messages.get(position).getPush_relate_uuid());
                            b.putString("special_type", messages.get(position).getSpecial_type());
                            startActivity(SpecialDetailActivity.class, b);
                        }
                        break;
                    case "2":
                        b.putString("uuid", messages.get(position).getPush_relate_uuid());
                        startActivity(VideoDetailActivity.class, b);
                        break;
                    // This type opens the jump URL in WebShowActivity with sharing enabled. The ""
                    // + prefixes turn a null field into the text "null" inside the share model.
                    case "4":
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle("" + messages.get(position).getContent());
                        shareModel.setDesc("来自衡水日报");
                        shareModel.setUrl("" + messages.get(position).getPush_jump_url());
                        shareModel.setUuid("" + messages.get(position).getPush_id());
                        b.putBoolean("ShareAble", true);
                        b.putSerializable("mShareModel", shareModel);
                        b.putString("url", messages.get(position).getPush_jump_url());
                        startActivity(WebShowActivity.class, b);
                        break;
                }

            }
        });
    }

    private void loadPushData() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getMyPushData(pageIndex).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<List<PushMessageBean>>() {
            @Override
            public void onSuccess(List<PushMessageBean> pushMessageBeanList, String message) {
                // An empty or null page at page 1 clears the list and shows the empty view. On a
                // later page, pageIndex steps back so the next load-more asks for the same page
                // again. In both cases no further loading is offered.
                if (pushMessageBeanList == null || pushMessageBeanList.size() == 0) {
                    if (pageIndex == 1) {
                        messages.clear();
                        showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无数据");
                        adapter.notifyDataSetChanged();
                    } else {
                        pageIndex--;
                    }
                    SmartRefreshLayout smartRefreshLayout = mSrlRefresh;
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setNoMoreData(true);
                        mSrlRefresh.finishRefresh();
                    }
                    return;
                }
                // A non-empty first page replaces the list; later pages are appended after what is
                // already shown.
                if (pageIndex == 1) {
                    messages.clear();
                }
                messages.addAll(pushMessageBeanList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiException e) {
                // This undoes the load-more increment. A failed page 1 stays at 1 because the
                // check skips it.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                SmartRefreshLayout smartRefreshLayout = mSrlRefresh;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    mSrlRefresh.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                // Both indicators are finished here, whichever action started the request.
                SmartRefreshLayout smartRefreshLayout = mSrlRefresh;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                    mSrlRefresh.finishRefresh();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is registered with the base class through addDisposable.
                addDisposable(d);
            }
        });
    }

    /**
     * Inflates the empty-state layout, sets its image and text, and gives it to the adapter.
     * BaseQuickAdapter shows this view in place of rows while its data is empty.
     */
    protected void showEmptyView(BaseQuickAdapter adapter, int resId, String string) {
        View inflate = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView imageView = inflate.findViewById(R.id.iv_empty_image);
        TextView textView = inflate.findViewById(R.id.tv_empty_text);
        imageView.setImageResource(resId);
        textView.setText(string);
        adapter.setEmptyView(inflate);
    }
}
