/*
 * Shows a topic header with title, description and cover, taken from the XjhTopicBean passed in
 * the extras under "mXjhTopicBean", above a paged news list fetched by the topic's uuid. initData
 * fills the header, sends a page-view report, sets up the list and refresh listeners, and ends
 * with autoRefresh, which starts loadTopicNews with page 1. Paging follows a one-based counter
 * that is rolled back on empty or failed later pages, and later pages are filtered against the
 * rows already shown. Sharing asks for storage permission, sends a share report and opens the
 * share popup. Scrolling the nested scroll view fades the header from transparent to white and
 * swaps its icons.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhTopicBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.BjnewsNestedScrollView;
import com.norrovan.library.view.ExpandableTextView;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class XjhTopicDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_closetext)
    TextView tv_closetext;

    @BindView(R.id.sl_layout)
    RelativeLayout sl_layout;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_topic_bg)
    ImageView iv_topic_bg;

    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;

    @BindView(R.id.mBjnewsNestedScrollView)
    BjnewsNestedScrollView mBjnewsNestedScrollView;

    /**
     * Starts as an empty bean. initData replaces it with the extra whenever a bundle is present.
     */
    XjhTopicBean topic = new XjhTopicBean();
    private NewsListAdapter newsAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * One-based page counter, moved by the refresh and load-more listeners and stepped back by
     * loadTopicNews.
     */
    private int page = 1;
    /**
     * The adapter is built over this list. Click positions index into it, and later pages are
     * filtered against it.
     */
    private List<MultiItemEntity> newsList = new ArrayList<>();
    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();
    /**
     * Explanation dialog shown when storage permission is denied at click time. It is closed on
     * grant and chained to the refusal dialog on denial.
     */
    private PermissionDialog permissionDialog;
    @OnClick({R.id.iv_share, R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_share:
                // Sharing is refused with a toast when there is no topic or no share URL.
                if (topic == null || TextUtils.isEmpty(topic.getShare_url())) {
                    showToast(R.string.s_share_fail_url_empty);
                    return;
                }
                shareModel.setImage(topic.getCover());
                // Concatenating with "" turns a null field into the text "null" rather than
                // passing null on.
                shareModel.setDesc(""+topic.getDescribe());
                shareModel.setTitle(""+topic.getTitle());
                shareModel.setUrl(""+topic.getShare_url());
                // When the permission is already denied, the explanation dialog opens before the
                // system request.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(XjhTopicDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                com.luck.picture.lib.permissions.RxPermissions permissions = new com.luck.picture.lib.permissions.RxPermissions(this);
                // RxPermissions emits one boolean telling whether the permission was granted.
                permissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(granted -> {
                            if (granted){
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                // Share report sent on an IO thread and observed there too. Its
                                // result is ignored, and it is not added to the disposables.
                                RetrofitManager.getInstance().createApiService(ApiStore.class)
                                            .pv("hsrb", "share", "topic", "android",""+topic.getUuid())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                                            .subscribe(new ResultObserver<Response>() {
                                                @Override
                                                public void onSuccess(Response response, String s) {

                                                }
                                            });
                                // The popup opens at once, without waiting for the report.
                                shareHelper.show(context, shareModel);
                            }else{
                                PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                                permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                                permissionsDialog.show();
                                // Links the refusal dialog to the explanation dialog, which stays
                                // null when the permission was not denied at click time.
                                permissionsDialog.setChainedDialog(permissionDialog);
                            }
                        });

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_xjh_topic_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The extra may be absent, in which case topic becomes null and the header is left as
            // laid out.
            topic = (XjhTopicBean) bundle.getSerializable("mXjhTopicBean");
            if (topic != null){
                tv_title_head.setText(""+topic.getTitle());
                tv_title.setText(""+topic.getTitle());
                expand_text_view.setText(""+topic.getDescribe());

                ImageLoader.load(context,topic.getCover(),iv_topic_bg,new RequestOptions()
                        .placeholder(R.mipmap.defult_big));

                // Page-view report for opening the topic, fire-and-forget like the share report.
                RetrofitManager.getInstance().createApiService(ApiStore.class)
                        .pv("hsrb", "pv", "topic", "android",""+topic.getUuid())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new ResultObserver<Response>() {
                            @Override
                            public void onSuccess(Response response, String s) {

                            }
                        });
            }
        }

        newsAdapter = new NewsListAdapter(newsList);
        newsAdapter.setShowXjh(false);
        layoutManager = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        dividerBuilder.colorResId(R.color.dividing_line_color_new);
        dividerBuilder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        dividerBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration recycleViewDivider = dividerBuilder.build();

        rvNewslist.addItemDecoration(recycleViewDivider);
        rvNewslist.setLayoutManager(layoutManager);
        rvNewslist.setAdapter(newsAdapter);

        // Resets the no-more-data mark and page, then reloads from page 1.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadTopicNews();
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadTopicNews();
        });
        // Fires the refresh listener, which performs the first news load.
        mSrlRefresh.autoRefresh();

        // Each item tap first sends the same topic page-view report as opening does, then lets
        // NewsDetailActivity handle the item, then opens its detail screen.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .pv("hsrb", "pv", "topic", "android",""+topic.getUuid())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new PvObserver(XjhTopicDetailActivity.this));

            MultiItemEntity newsListInfoBean = newsList.get(position);
            NewsDetailActivity.handleItemClick(newsListInfoBean, position, newsAdapter);

            NewsDetailActivity.start(XjhTopicDetailActivity.this, newsListInfoBean);
        });

        // The close text is visible only while the description is expanded.
        expand_text_view.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded){
                    tv_closetext.setVisibility(View.VISIBLE);
                }else{
                    tv_closetext.setVisibility(View.GONE);
                }
            }
        });
        tv_closetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the expandable view so it collapses again.
                expand_text_view.onClick(v);
            }
        });

        mBjnewsNestedScrollView.setCallbacks(new BjnewsNestedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
                Logger.log("-Scroll-"+scrollY);
                Logger.log("-rl_header-"+rl_header.getHeight());
                Logger.log("-sl_layout-"+sl_layout.getHeight());
                // Scroll range over which the header fades: the container's height minus the
                // header's. It is zero before layout, which the guard below skips to avoid
                // dividing by zero.
                int tolheight = sl_layout.getHeight() - rl_header.getHeight();
                if (tolheight == 0){
                    return;
                }
                // Multiplies before dividing so small scrolls still give a non-zero alpha. With
                // heights 600 and 150 the range is 450, so scrollY 225 gives 127 (half-opaque) and
                // scrollY 450 or more gives at least 255.
                int mAlpha = 255 * scrollY / tolheight;

                //头部渐变层背景透明度
                Logger.log("-mAlpha-"+mAlpha);
                // Below full opacity the header uses white icons over the cover and hides its
                // title. At full opacity it turns solid white with dark icons and shows the title.
                if (mAlpha < 255) {
                    iv_share.setImageResource(R.mipmap.read_icon_share);
                    iv_back.setImageResource(R.mipmap.video_back_white);
                    rl_header.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    tv_title_head.setVisibility(View.GONE);
                } else {
                    iv_share.setImageResource(R.mipmap.home_icon_share);
                    iv_back.setImageResource(R.mipmap.icon_back);
                    rl_header.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_title_head.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Fetches the current page of the topic's news by uuid on an IO thread and handles the result
     * on the main thread. It mirrors the ranking list's paging but removes duplicates.
     */
    private void loadTopicNews() {


        RetrofitManager.getInstance().createApiService(ApiStore.class).getXjhTopicNewsList(page,""+topic.getUuid())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> newsListInfoBeans, String msg) {
                        if (newsListInfoBeans == null || newsListInfoBeans.size() == 0) {

                            // An empty first page clears the list and shows the empty view, while
                            // an empty later page steps page back.
                            if (page == 1) {

                                newsList.clear();

                                setEmptyView(newsAdapter,R.mipmap.video_icon_nocomment,"暂无数据");

                                newsAdapter.notifyDataSetChanged();
                            } else {
                                page--;
                            }

                            if (mSrlRefresh != null) {
                                // Blocks load-more until the next refresh.
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                        } else {
                            // Page 1 replaces the list after NewsColumFragment.removeDuplicates
                            // has processed the new items.
                            if (page == 1) {
                                newsList.clear();

                                //去重
                                NewsColumFragment.removeDuplicates(newsListInfoBeans);

                                newsList.addAll(newsListInfoBeans);
                                newsAdapter.notifyDataSetChanged();
                            } else {

                                NewsColumFragment.removeDuplicates(newsListInfoBeans);
                                // Drops items already shown, matched by NewsListInfoBean's equals.
                                // If every item is dropped, nothing is added but page stays
                                // advanced, so the next load-more asks for the following page.
                                newsListInfoBeans.removeAll(newsList);

                                // addData appends the remaining items to the adapter's list and
                                // updates the view.
                                newsAdapter.addData(newsListInfoBeans);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // Rolls back only above 1, so a failed load of page 3 leaves page at 2 and
                        // page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                        setEmptyView(newsAdapter,R.mipmap.video_icon_nocomment,"暂无数据");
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
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Builds a new empty view each call and installs it on the given adapter, the same as in the
     * ranking list screen.
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int resId, String msg) {
        View empty_view = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView iv_empty_image = empty_view.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = empty_view.findViewById(R.id.tv_empty_text);

        iv_empty_image.setImageResource(resId);
        tv_empty_text.setText(msg);

        adapter.setEmptyView(empty_view);
    }
}
