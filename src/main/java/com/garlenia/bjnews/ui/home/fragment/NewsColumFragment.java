/*
 * Shows one news channel's article list in a pull-to-refresh list, built from the channel
 * descriptor passed in the arguments. initViews first fills the list from cached data, then starts
 * a refresh. A refresh resets paging to page 1. It may also load a leader header or a topic block
 * for two specific channel ids, then loads either banner-plus-news (for the "推荐" channel) or news
 * alone. Load-more fetches the next page. Every result goes through handleNewsData, which mutates
 * the newsItems list shared with the adapter, writes the page-one cache, inserts banner and topic
 * entries and drops duplicates on later pages. EventBus registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.AddChannelBottomBgEvent;
import com.garlenia.bjnews.event.XjhScribeEvent;
import com.garlenia.bjnews.adapter.LeaderAdapter;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.BannerBean;
import com.garlenia.bjnews.model.bean.BannerListBean;
import com.garlenia.bjnews.model.bean.HomeXjhTopicBean;
import com.garlenia.bjnews.model.bean.LeaderListBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.bean.XjhTopicBean;
import com.garlenia.bjnews.ui.home.activity.LeaderInfoActivity;
import com.garlenia.bjnews.ui.home.activity.MySubscriptionsActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.utils.ListUtils;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for a single channel; build it with newInstance so initViews can read the channel
 * descriptor from the arguments.
 */
public class NewsColumFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.news_column_bg_iv)
    ImageView news_column_bg_iv;
    /**
     * Views inside the leader header; showLeaders reassigns them on each call from a freshly
     * inflated layout, and they stay null for channels other than "10019".
     */
    LinearLayout leaderLayout;
    RelativeLayout leaderOneLayout;
    RelativeLayout leaderTwoLayout;
    CircleImageView leaderOneImage;
    CircleImageView leaderTwoImage;
    BaseTextView leaderOneName;
    BaseTextView leaderTwoName;
    RecyclerView normalLeaderRecycler;
    View leaderDivider;

    /**
     * One-based page number sent to getNewsList. A refresh resets it to 1 and load-more increments
     * it first. A later page that fails or comes back empty decrements it, so the next load-more
     * asks for the same page again: page 3 failing drops it to 2, and the next load-more requests
     * 3 once more.
     */
    private int page = 1;
    private NewsListAdapter newsAdapter;
    /**
     * Backing list handed to the adapter in initViews. handleNewsData edits it in place and then
     * notifies, and it can hold the bannerList and topicList objects as extra entries next to
     * NewsListInfoBean rows. The item click handler reads from it by position.
     */
    private List<com.chad.library.adapter.base.entity.MultiItemEntity> newsItems = new ArrayList<>();
    /**
     * Placeholder only; initViews replaces it with the bean stored by newInstance.
     */
    private NewscolumBean column = new NewscolumBean();
    /**
     * Single list entry wrapping the banner beans; filled from cache or by loadBannerAndNews, then
     * placed by handleNewsData before the first non-pinned article.
     */
    private BannerListBean bannerList = new BannerListBean();
    /**
     * Filled by loadTopicList and inserted at index 0 of newsItems only for channel "10001", and
     * only when it holds at least one topic.
     */
    private HomeXjhTopicBean topicList = new HomeXjhTopicBean();
    private View leaderView;
    /**
     * Set in onDestroyView so applySkin stops loading images into views that releaseViews has
     * stripped.
     */
    private boolean destroyed = false;
    private LeaderAdapter normalLeaderAdapter;
    /**
     * Last leader lists read back from cache, used by showLeaders and by the empty-page check in
     * handleNewsData.
     */
    private List<LeaderListBean.TopDTO> topLeaders;
    private List<LeaderListBean.NormalDTO> normalLeaders;
    /**
     * Kept as a field so the scroll listener can read the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void initViews() {
        // Needed for onXjhScribeEvent to be delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // When offline, the error view gets a retry that triggers autoRefresh. Setup still
        // continues, so cached data and the refresh below run anyway.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            mWkhStateLayout.setErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSrlRefresh.autoRefresh();
                }
            });
            mWkhStateLayout.showErrorView();
        }
        // Requires arguments built by newInstance; without them getArguments() is null and this
        // line throws.
        column = (NewscolumBean) getArguments().getSerializable("mNewscolumBean");
        // The adapter receives newsItems itself, so later in-place edits to that list are exactly
        // what it displays.
        newsAdapter = new NewsListAdapter(newsItems, column.getChannel_name(), column.getIs_show_time(), this);
        layoutManager = new LinearLayoutManager(BaseApp.getInstance());
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.column_dividing_line_color)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .size(1)
                .build();
        rvNewslist.addItemDecoration(divider);
        rvNewslist.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) rvNewslist.getItemAnimator()).setSupportsChangeAnimations(false);
        // The leader channel shows its header from the cached lists right away, before
        // loadLeaderList replaces it on refresh.
        if ("10019".equals(column.getChannel_id())) {
            topLeaders = CacheHelper.getList("leader_listtop", LeaderListBean.TopDTO.class);
            normalLeaders = CacheHelper.getList("leader_listnormal", LeaderListBean.NormalDTO.class);
            showLeaders(topLeaders, normalLeaders);
        }
        rvNewslist.setAdapter(newsAdapter);

        // 加载缓存数据
        loadCachedData();
        // Clearing the no-more-data flag is needed because handleNewsData sets it on an empty
        // page, which would otherwise leave load-more disabled after a refresh.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            if ("10019".equals(column.getChannel_id())) {
                loadLeaderList();
            }
            if ("10001".equals(column.getChannel_id())) {
                loadTopicList();
            }
            // 根据频道类型加载不同数据
            if (isRecommendChannel(column.getChannel_name())) {
                loadBannerAndNews();
            } else {
                loadNewsList();
            }
        });
        // Forwards the visible range on each scroll so the adapter can act on video rows entering
        // or leaving the screen.
        rvNewslist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.log("--www-" + dy);
                if (newsAdapter != null) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    newsAdapter.scrollVideoLists(dx, dy, firstPosition, lastPosition);
                }
            }
        });
        // Load-more always uses loadNewsList, even on the recommend channel, so banners are
        // fetched only on refresh.
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadNewsList();
        });
        // The first network load goes through the refresh listener above, so first load and
        // pull-to-refresh follow one path.
        mSrlRefresh.autoRefresh();

        // The position indexes newsItems, which may contain banner or topic entries as well as
        // articles; both the adapter-side handling and the detail screen receive that raw entry.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            com.chad.library.adapter.base.entity.MultiItemEntity item = newsItems.get(position);
            NewsDetailActivity.handleItemClick(item, position, newsAdapter);
            NewsDetailActivity.start(this, item, isRecommendChannel(column.getChannel_name()), column.getChannel_id());
        });
        // Fires a page-view report for this channel each time the view is set up. Both
        // subscription and observation run on io threads, and the result is ignored.
        RetrofitManager.getInstance().createApiService(ApiStore.class).
                pv("hsrb", "pv", "article_list", "android", column.getChannel_id() + "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {

            @Override
            public void onSuccess(Response response, String msg) {

            }
        });
    }

    /**
     * Exact string match with the literal as receiver, so a null name gives false instead of
     * throwing.
     */
    public static boolean isRecommendChannel(String channelName) {
        return "推荐".equals(channelName);
    }

    /**
     * Called from loadNewsList before each page-one request. It does nothing once the view is
     * destroyed or when the channel has no skin enabled, and also requires a skin config.
     */
    public void applySkin() {
        if (destroyed || column == null || !column.isShowSkin()) {
            return;
        }
        // Each part of the skin is checked separately: the background image, the bottom-bar event
        // and the banner header can each be on or off.
        if (newsAdapter != null && column.getSkin_config() != null) {
            if (column.getSkin_config().getChannel_background() != null && column.getSkin_config().getChannel_background().isShow()) {
                Glide.with(this).load(column.getSkin_config().getChannel_background().getAndroid_xxhdpi()).into(news_column_bg_iv);
            }
            boolean recommend = isRecommendChannel(column.getChannel_name());
            // One AddChannelBottomBgEvent is posted per skinned load either way. It carries the
            // image value only when that config is present, shown and non-empty; otherwise it
            // carries null.
            if (column.getSkin_config().getBottom_navigation_background() != null && column.getSkin_config().getBottom_navigation_background().isShow()
                    && !TextUtils.isEmpty(column.getSkin_config().getBottom_navigation_background().getIphone_and_android())) {
                //更改底部导航栏背景
                EventBus.getDefault().post(new AddChannelBottomBgEvent(column.getChannel_id(),column.getSkin_config().getBottom_navigation_background().getIphone_and_android(),recommend));
            } else {
                EventBus.getDefault().post(new AddChannelBottomBgEvent(column.getChannel_id(), null, recommend));
            }
            if (column.getSkin_config().getChannel_banner() != null && column.getSkin_config().getChannel_banner().isShow()) {
                // applySkin runs on every first-page load. The banner header is added only while
                // newsAdapter.getHeaderLayoutCount() returns 0.
                if (newsAdapter.getHeaderLayoutCount() == 0) {
                    // Inflated without a parent, so the header's own root layout params are not
                    // applied from a container.
                    RelativeLayout headerView = (RelativeLayout) ((LayoutInflater) BaseApp.getInstance()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.channel_banner, null);
                    ImageView channelBanner = headerView.findViewById(R.id.iv_channel_banner);
                    newsAdapter.addHeaderView(headerView);
                    Glide.with(this).load(column.getSkin_config().getChannel_banner().getAndroid_xxhdpi()).into(channelBanner);
                }
            } else {
                // With the banner switched off, every header the adapter holds is removed, not
                // only a banner.
                newsAdapter.removeAllHeaderView();
            }
        }
    }

    /**
     * Public trigger for a reload; the null check covers calls made before views are bound or
     * after they are gone.
     */
    public void refresh() {
        if (mSrlRefresh != null) {
            mSrlRefresh.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 888 with RESULT_OK; the login request started from the
        // subscribe empty view uses 444 and does not pass this check.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && mSrlRefresh != null) {
            mSrlRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Headers are removed before unregistering; the unregister pairs with the register call in
        // initViews.
        if (newsAdapter != null) {
            newsAdapter.removeAllHeaderView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The flag is set before super so any applySkin running afterwards sees it. releaseViews
        // then detaches drawable callbacks and empties the view tree.
        destroyed = true;
        super.onDestroyView();
        if (getView() != null) {
            releaseViews(getView());
        }
    }

    /**
     * MAIN delivery keeps the adapter update on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXjhScribeEvent(XjhScribeEvent event) {
        Logger.logPair("xjhscribeEvent", "onXjhScribeEvent");
        XjhBean xjhBean = event.getmXjhBean();
        if (xjhBean == null || event == null) {
            return;
        }
        // The adapter itself finds and updates the rows affected by the subscription change.
        newsAdapter.refreshXjhSubscribe(xjhBean);
    }

    /**
     * Stores the bean under the key initViews reads, so the bean must be Serializable.
     */
    public static NewsColumFragment newInstance(NewscolumBean newscolumBean) {
        NewsColumFragment fragment = new NewsColumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mNewscolumBean", newscolumBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_news_colum;
    }

    /**
     * Builds a new header view on every call from the given lists, so repeated refreshes replace
     * the header instead of reusing old views. It does nothing while the fragment has no activity.
     */
    private void showLeaders(List<LeaderListBean.TopDTO> top, List<LeaderListBean.NormalDTO> normal) {

        if (getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            leaderView = inflater.inflate(R.layout.item_leader_list, null);
            leaderLayout = leaderView.findViewById(R.id.ll_leader);
            LinearLayout leaderTotalLayout = leaderView.findViewById(R.id.ll_leader_total);
            leaderOneLayout = leaderView.findViewById(R.id.rl_leader_one);
            leaderTwoLayout = leaderView.findViewById(R.id.rl_leader_two);
            leaderOneImage = leaderView.findViewById(R.id.circle_image_leader_one);
            leaderTwoImage = leaderView.findViewById(R.id.circle_image_leader_two);
            leaderOneName = leaderView.findViewById(R.id.tv_leader_name_one);
            leaderTwoName = leaderView.findViewById(R.id.tv_leader_name_two);
            normalLeaderRecycler = leaderView.findViewById(R.id.rv_leader);
            leaderDivider = leaderView.findViewById(R.id.view_leader);
            // With both lists empty, the divider is hidden and all headers are removed before
            // returning, so a stale leader header from a previous load disappears.
            if (top.size() == 0 && normal.size() == 0) {
                leaderDivider.setVisibility(View.GONE);
                newsAdapter.removeAllHeaderView();
                return;
            }
            leaderDivider.setVisibility(View.VISIBLE);
            // Only one or two top leaders are bound; each slot's click opens LeaderInfoActivity
            // with that leader's id.
            if (top.size() > 0) {
                leaderLayout.setVisibility(View.VISIBLE);
                if (top.size() == 1) {
                    leaderOneLayout.setVisibility(View.VISIBLE);
                    leaderTwoLayout.setVisibility(View.GONE);
                    LeaderListBean.TopDTO topBean = top.get(0);
                    ImageLoader.load(context, topBean.getLeaderImg(), leaderOneImage, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                    leaderOneName.setText(topBean.getLeaderName());
                    leaderOneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("leader_id", top.get(0).getId());
                            startActivity(LeaderInfoActivity.class, bundle);
                        }
                    });
                } else if (top.size() == 2) {
                    leaderOneLayout.setVisibility(View.VISIBLE);
                    leaderTwoLayout.setVisibility(View.VISIBLE);
                    LeaderListBean.TopDTO topBean = top.get(0);
                    ImageLoader.load(context, topBean.getLeaderImg(), leaderOneImage, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                    leaderOneName.setText(topBean.getLeaderName());
                    leaderOneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("leader_id", top.get(0).getId());
                            startActivity(LeaderInfoActivity.class, bundle);
                        }
                    });
                    LeaderListBean.TopDTO topBeanTwo = top.get(1);
                    ImageLoader.load(context, topBeanTwo.getLeaderImg(), leaderTwoImage, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                    leaderTwoName.setText(topBeanTwo.getLeaderName());
                    leaderTwoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("leader_id", top.get(1).getId());
                            startActivity(LeaderInfoActivity.class, bundle);
                        }
                    });
                }

            } else {
                leaderLayout.setVisibility(View.GONE);
                leaderOneLayout.setVisibility(View.GONE);
                leaderTwoLayout.setVisibility(View.GONE);
            }
            // A new LeaderAdapter is created for the freshly inflated RecyclerView, laid out
            // horizontally; its click handler looks up the id by position in the same normal list.
            if (normal.size() > 0) {
                normalLeaderRecycler.setVisibility(View.VISIBLE);
                normalLeaderAdapter = new LeaderAdapter(R.layout.item_leader_normal_list, normal);
                normalLeaderAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("leader_id", normal.get(position).getId());
                        startActivity(LeaderInfoActivity.class, bundle);
                    }
                });
                LinearLayoutManager leaderManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                normalLeaderRecycler.setLayoutManager(leaderManager);
                normalLeaderRecycler.setAdapter(normalLeaderAdapter);
            } else {
                normalLeaderRecycler.setVisibility(View.GONE);
            }
            // Sets the new view as the header, then rebinds position 0 so the change shows without
            // a full data reload.
            newsAdapter.setHeaderView(leaderView);
            newsAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Runs only from the refresh listener, so page is 1 here. The banner call runs first, and
     * flatMap always chains the page-one news request. A successful non-empty banner result
     * updates both memory and the "banner_list" cache. A successful empty result clears both. An
     * unsuccessful result leaves whatever loadCachedData put there.
     */
    private void loadBannerAndNews() {
        // 先加载Banner
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getBannerList()
                .compose(RxSchedulers.ioToIo())
                .flatMap(new Function<ResultModel<List<BannerBean>>, Observable<ResultModel<List<NewsListInfoBean>>>>() {
                    @Override
                    public Observable<ResultModel<List<NewsListInfoBean>>> apply(ResultModel<List<BannerBean>> bannerResult) throws Exception {
                        if (bannerResult.isSuccess()) {
                            if (bannerResult.getData() != null && bannerResult.getData().size() > 0) {
                                bannerList.setBannerBeans(bannerResult.getData());
                                CacheHelper.putList("banner_list", bannerResult.getData());
                            } else {
                                CacheHelper.clearString("banner_list");
                                bannerList.setBannerBeans(null);
                            }
                            // 加载新闻列表
                            return RetrofitManager.getInstance().createApiService(ApiStore.class)
                                    .getNewsList(page, column.getChannel_id() + "");
                        }
                        return RetrofitManager.getInstance().createApiService(ApiStore.class)
                                .getNewsList(page, column.getChannel_id() + "");
                    }
                })
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> result, String message) {
                        // The network flag makes handleNewsData dedupe and rewrite the page-one
                        // cache.
                        handleNewsData(result, true); // 需要缓存
                    }

                    @Override
                    public void onComplete() {
                        // Stops both spinners, since the same observer serves whichever gesture
                        // started the load.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                        // Failure of either the banner or the news call lands here, because both
                        // are in one chain.
                        showEmptyView(newsAdapter, R.mipmap.video_icon_nocomment, "暂无该频道数据");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Serves both refresh (page 1) and load-more. The skin is reapplied only for page 1, before
     * the request goes out.
     */
    private void loadNewsList() {
        if (page == 1) applySkin();

        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getNewsList(page, column.getChannel_id() + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> newsListInfoBeans, String message) {
                        handleNewsData(newsListInfoBeans, true); // 需要缓存
                    }

                    @Override
                    public void onComplete() {
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // Undoes the increment made by load-more so the failed page is requested
                        // again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                        showEmptyView(newsAdapter, R.mipmap.video_icon_nocomment, "暂无该频道数据");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Writes both leader lists to cache, using an empty list when a part is missing, then reads
     * them back. showLeaders therefore gets lists from the same cache that startup reads, and an
     * empty result clears the old leaders. A null bean leaves cache and header unchanged.
     */
    private void loadLeaderList() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getLeaderList().
                compose(RxSchedulers.ioToMainThread()).
                subscribe(new ResultObserver<LeaderListBean>() {
                    @Override
                    public void onSuccess(LeaderListBean leaderListBean, String message) {
                        if (leaderListBean != null) {
                            if (leaderListBean.getTop() != null && leaderListBean.getTop().size() > 0) {
                                CacheHelper.putListUnchecked("leader_listtop", leaderListBean.getTop());
                            } else {
                                CacheHelper.putListUnchecked("leader_listtop", new ArrayList());
                            }
                            if (leaderListBean.getNormal() != null && leaderListBean.getNormal().size() > 0) {
                                CacheHelper.putListUnchecked("leader_listnormal", leaderListBean.getNormal());
                            } else {
                                CacheHelper.putListUnchecked("leader_listnormal", new ArrayList());
                            }
                            topLeaders = CacheHelper.getList("leader_listtop", LeaderListBean.TopDTO.class);
                            normalLeaders = CacheHelper.getList("leader_listnormal", LeaderListBean.NormalDTO.class);
                            showLeaders(topLeaders, normalLeaders);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps the previous topics when the response is empty, and does not notify the adapter. The
     * block only appears at the next page-one rebuild in handleNewsData, which may be this
     * refresh's news reply or a later one, since the two requests run independently.
     */
    private void loadTopicList() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).
                getTopicList().
                compose(RxSchedulers.ioToMainThread()).
                subscribe(new ResultObserver<List<XjhTopicBean>>() {
                    @Override
                    public void onSuccess(List<XjhTopicBean> xjhTopicBeans, String message) {
                        if (xjhTopicBeans == null || xjhTopicBeans.size() == 0) {
                            return;
                        }
                        topicList.setXjhTopicBeanList(xjhTopicBeans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Banners are restored before news so handleNewsData can already place the banner entry in the
     * cached list. News is cached per channel under "channle_id_" plus the channel id and passed
     * with the network flag off, so it is neither deduplicated nor written back.
     */
    private void loadCachedData() {
        // 加载缓存的Banner数据
        List<BannerBean> cachedBanners = CacheHelper.getList("banner_list", BannerBean.class);
        if (!ListUtils.isListEmpty(cachedBanners)) {
            bannerList.setBannerBeans(cachedBanners);
        }

        // 加载缓存的新闻列表
        List<NewsListInfoBean> cachedNews = CacheHelper.getList("channle_id_" + column.getChannel_id(), NewsListInfoBean.class);
        if (!ListUtils.isListEmpty(cachedNews)) {
            handleNewsData(cachedNews, false);
        }
    }

    /**
     * Single sink for cached and network article lists. It reads the shared page field to tell a
     * refresh from an append, and always switches the state layout to content first.
     */
    private void handleNewsData(List<NewsListInfoBean> newsList, boolean isNetworkData) {
        // 隐藏状态布局
        if (mWkhStateLayout != null) {
            mWkhStateLayout.showContentView();
        }

        // Empty page one clears both the cache and the list, keeps the topic block for channel
        // "10001", and then picks what to show. The "订阅" channel gets the subscribe empty view.
        // The leader channel with cached leaders gets a bare NewsListInfoBean of type "27" instead
        // of the empty view. Every other case gets the generic empty view. An empty later page
        // only steps page back. Both cases then mark no more data.
        if (newsList == null || newsList.size() == 0) {
            // 处理空数据情况
            if (page == 1) {
                CacheHelper.clearString("channle_id_" + column.getChannel_id());
                newsItems.clear();
                if ("10001".equals(column.getChannel_id())) {
                    if (topicList != null && topicList.getXjhTopicBeanList() != null && topicList.getXjhTopicBeanList().size() != 0) {
                        newsItems.add(0, topicList);
                    }
                }
                if (!"订阅".equals(column.getChannel_name())) {
                    if (!"10019".equals(column.getChannel_id())) {
                        showEmptyView(newsAdapter, R.mipmap.video_icon_nocomment, "暂无该频道数据");
                    } else {
                        topLeaders = CacheHelper.getList("leader_listtop", LeaderListBean.TopDTO.class);
                        normalLeaders = CacheHelper.getList("leader_listnormal", LeaderListBean.NormalDTO.class);
                        if (!(topLeaders.size() > 0 || normalLeaders.size() > 0)) {
                            showEmptyView(newsAdapter, R.mipmap.video_icon_nocomment, "暂无该频道数据");
                        } else {
                            NewsListInfoBean newsListInfoBean = new NewsListInfoBean();
                            newsListInfoBean.setType("27");
                            newsItems.add(newsListInfoBean);
                        }
                    }
                } else {
                    showSubscribeEmptyView(newsAdapter);
                }
                newsAdapter.notifyDataSetChanged();
            } else {
                page--;
            }
            if (mSrlRefresh != null) {
                mSrlRefresh.setNoMoreData(true);
                mSrlRefresh.finishRefresh();
            }
            return;
        }

        // 处理有数据的情况
        if (page == 1) {
            // Only network data is deduplicated and cached; cached data is shown as stored.
            if (isNetworkData) {
                // 只有网络数据才去重
                removeDuplicates(newsList);
                CacheHelper.putList("channle_id_" + column.getChannel_id(), newsList);
            }

            newsItems.clear();
            newsItems.addAll(newsList);

            // Banner处理
            if (isRecommendChannel(column.getChannel_name())) {
                // Keeps headers visible together with the empty view on the recommend channel.
                newsAdapter.setHeaderAndEmpty(true);
                if (bannerList != null && bannerList.getBannerBeans() != null && bannerList.getBannerBeans().size() != 0) {
                    // The banner goes at the index of the first row whose is_top is not "1". With
                    // rows [pinned, pinned, normal] it lands at index 2. When every row is pinned,
                    // no banner is added.
                    for (int i = 0; i < newsList.size(); i++) {
                        NewsListInfoBean bean = newsList.get(i);
                        if (!"1".equals(bean.getIs_top())) {
                            // 将Banner添加到非置顶内容的位置
                            newsItems.add(i, bannerList);
                            break;
                        }
                    }
                }
            }
            if ("10001".equals(column.getChannel_id())) {
                if (topicList != null && topicList.getXjhTopicBeanList() != null && topicList.getXjhTopicBeanList().size() != 0) {
                    // Inserted after the banner, so it shifts the banner down one place, for
                    // example from index 2 to 3.
                    newsItems.add(0, topicList);
                }
            }
            newsAdapter.notifyDataSetChanged();
        } else {
            // Later pages are first deduplicated within themselves. The leader channel appends
            // everything and redraws the whole list. Other channels also drop rows already shown
            // before addData: a page [A, B, B, C] with A already listed appends [B, C].
            if ("10019".equals(column.getChannel_id())) {
                removeDuplicates(newsList);
                newsItems.addAll(newsList);
                newsAdapter.notifyDataSetChanged();
            } else {
                removeDuplicates(newsList);
                newsList.removeAll(newsItems);
                newsAdapter.addData(newsList);
            }
        }
    }

    /**
     * 去除重复元素
     */
    public static void removeDuplicates(List<NewsListInfoBean> list) {
        // LinkedHashSet keeps the first occurrence of each equal element in original order, using
        // NewsListInfoBean's equals and hashCode. The list is rewritten in place, so it must be
        // mutable.
        LinkedHashSet set = new LinkedHashSet(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * 空数据
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int icon, String msg) {
        // A new view is inflated on each call with the application context and handed to the
        // adapter as its empty view.
        View emptyView;
        emptyView = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        imageView.setImageResource(icon);
        textView.setText(msg);
        adapter.setEmptyView(emptyView);
    }

    protected void showSubscribeEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        View emptyView;
        emptyView = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data_sub, null);
        TextView textView = emptyView.findViewById(R.id.tv_add);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to the subscriptions screen; otherwise login is opened
                // with request code 444.
                Boolean isLogin = CacheHelper.getBoolean("islogined", false);
                if (isLogin) {
                    startActivity(MySubscriptionsActivity.class);
                } else {
                    startActivityForResult(LoginActivity.class, 444);
                }

            }
        });
        adapter.setEmptyView(emptyView);
    }

    /**
     * Clears drawable callbacks on every view in the tree, then empties each ViewGroup.
     * AdapterView subclasses are skipped, because their removeAllViews throws
     * UnsupportedOperationException.
     */
    private void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Children are released before their parent is emptied, since removeAllViews would
            // otherwise leave nothing to walk.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
