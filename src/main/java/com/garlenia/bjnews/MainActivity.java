/*
 * Runs the app's root screen: a four-tab bar (home, special topics, video, mine) whose tab ids are
 * the Chinese titles, plus a channel-settings popup opened through the event bus. initData wires
 * everything in order: player flags, bus registration, tab setup and tab-change listener, cached
 * channels, network loads for hot columns and the small-talk recommendation, then the two
 * broadcast receivers. The channel list lives in newsColumns and in the cache key "channle";
 * channelLoaded, channelChanged and channelPopupShowing track it across popup show and dismiss.
 * currentTabIndex and darkFont are shared between the tab listener, onResume and the status-bar
 * setup. onDestroy undoes the bus and receiver registrations and releases the audio player.
 */
package com.garlenia.bjnews;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ConfigPrefs;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AudioPlayer;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.App;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.callback.IndexChangeCallback;
import com.garlenia.bjnews.event.ChangeTabHostEvent;
import com.garlenia.bjnews.event.ChangeTabPositionEvent;
import com.garlenia.bjnews.event.ChannlDataChangeEvent;
import com.garlenia.bjnews.event.DarkFontEvent;
import com.garlenia.bjnews.event.HandleAwakeEvent;
import com.garlenia.bjnews.event.HotcolumEvent;
import com.garlenia.bjnews.event.NetworkChangeEvent;
import com.garlenia.bjnews.event.OpenDrawerLayoutEvent;
import com.garlenia.bjnews.event.VideoCallbackEvent;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.GetChannelBean;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.model.bean.XjhRecommendBean;
import com.garlenia.bjnews.service.AudioNotificationReceiver;
import com.garlenia.bjnews.service.NetworkConnectChangedReceiver;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.MySubscriptionsActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.TopNewsStoryActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.home.fragment.HomeFragment;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;
import com.garlenia.bjnews.ui.home.fragment.SpecialFragment;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.mine.fragment.MineFragment;
import com.garlenia.bjnews.ui.report.fragment.ReportFragment;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.ui.video.fragment.VideoFragment;
import com.garlenia.bjnews.utils.CleanUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.widget.ChannelSettingPopup;
import com.garlenia.bjnews.widget.FragmentTabHost;
import com.lxj.xpopup.core.BasePopupView;

import com.gyf.immersionbar.ImmersionBar;

import app.net.RxSchedulers;
import app.net.RetrofitManager;
import app.net.exception.ApiException;
import lib.common.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根页面
 */
public class MainActivity extends BaseActivity implements ChannelSettingPopup.BottomPopupListener {

    //是否选中处于视频页
    public static boolean videoTabActive = false;

    /**
     * Bound by view binding, then looked up again in initData, so both lookups must resolve to the
     * same tab host.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    /**
     * Image drawn behind the tab bar: it is loaded from the URL in a ChangeTabHostEvent and
     * cleared on an empty URL or on leaving the home tab, and onWindowFocusChanged sets its height
     * to the tab host's height.
     */
    @BindView(R.id.tabhosst_bg_iv)
    ImageView tabhosst_bg_iv;

    /**
     * Set in initData before the tab loop, because createTabView inflates with it.
     */
    private LayoutInflater inflater;

    /**
     * Holds only the popup currently on screen; it is rebuilt on each OpenDrawerLayoutEvent and
     * set to null by dismissChannelPopup.
     */
    private ChannelSettingPopup channelPopup;

    /**
     * Filled in place by loadHotColumns and handed to each new channel popup together with
     * newsColumns.
     */
    List<HotcolumBean> hotColumns = new ArrayList<>();
    /**
     * Channel list shown in the popup; filled from the "channle" cache or the channel API, with
     * the recommend channel first.
     */
    private List<NewscolumBean> newsColumns = new ArrayList<>();

    /**
     * -1 marks "not yet computed"; onWindowFocusChanged computes it once, then skips the work on
     * later focus changes.
     */
    private int audioBottomY = -1; //音频控制面板显示位置

    //栏目数据变化标志
    private boolean channelChanged = false;
    //频道数据是否已加载完成
    private boolean channelLoaded = false;
    //热点栏目是否已加载完成
    private boolean hotColumnsLoaded = false;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Static, so other classes can read it without a reference to this activity; it reflects the
     * last tab change handled by the listener in initData.
     */
    public static boolean isVideoTabActive() {
        return videoTabActive;
    }

    // Does not call super, so no instance state is saved.
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only logs; the bundle is left untouched.
        Logger.logPair("onSaveInstanceState", "---");
    }

    /**
     * Both receivers are created and registered in initData and unregistered in onDestroy.
     */
    private NetworkConnectChangedReceiver networkReceiver;
    private AudioNotificationReceiver audioReceiver;

    //Tab
    private int[] tabIcons = {R.drawable.selector_drawable_home, R.drawable.selector_drawable_home_special
            , R.drawable.selector_drawable_home_video, R.drawable.selector_drawable_home_mine};
    /**
     * Each title is also the tab id, so the case labels in onTabChanged must match these strings
     * exactly.
     */
    private String[] tabTitles = {"首页", "专题", "视频", "我的"};
    /**
     * tabIcons, tabTitles and tabFragments are parallel by index; the loop count comes from
     * tabFragments, so the other two must be at least as long and in the same order.
     */
    private Class[] tabFragments = {HomeFragment.class, SpecialFragment.class, VideoFragment.class, MineFragment.class};
    /**
     * Index of the tab last selected: 0 home, 1 special, 2 video, 3 mine; it drives the audio
     * pause on leaving the video tab and updateAudioViewForTab.
     */
    private int currentTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Changed only by DarkFontEvent; the new value takes effect the next time a status-bar setup
     * runs, not at once.
     */
    private boolean darkFont = false;
    @Override
    protected void initStatusBar() {
        // Theme-coloured status bar with content kept below it; the same settings are applied
        // again for the home, special and video tabs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_themecolor);
        immersionBar.statusBarDarkFont(darkFont);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Auto-play is turned off on both audio singletons before any tab fragment is created.
        AudioPlayer.getInstance().setAutoPlay(false);

        AudioPlayerManager.getInstance().setAutoPlay(false);

        // Registering here also delivers any sticky HandleAwakeEvent posted before this activity
        // existed, so onHandleAwakeEventEvent can run during initData.
        EventBus.getDefault().register(this);
        //动态获取SDcard的写内存权限

        com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(this);
        // Asks for external-storage write access; the subscriber only unboxes the answer, so
        // startup goes on whatever the user chooses.
        rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(granted -> granted.booleanValue());
        if (savedInstanceState != null) {
            Logger.logPair("savedInstanceState", "不为NULL");
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so with a null name the whole
            // fragment back stack is popped when the activity is recreated.
            getSupportFragmentManager().popBackStack(null, 1);
        } else
            Logger.logPair("savedInstanceState", "为NULL");

        inflater = LayoutInflater.from(this);

        mTabHost = findViewById(android.R.id.tabhost);
        // Tab fragments are placed into the realtabcontent container through the support fragment
        // manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Four with the arrays as declared.
        int count = tabFragments.length;

        for (int i = 0; i < count; i++) {

            //为每一个Tab按钮设置图标、文字和内容

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, tabFragments[i], new Bundle());
        }
        // The listener runs after the tab host has switched; currentTabIndex still holds the
        // previous tab here.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Checked before the switch updates currentTabIndex, so this pauses audio when
                // leaving the video tab.
                if (currentTabIndex == 2) {
                    AudioPlayer.getInstance().pause();
                }
                switch (tabId) {
                    case "首页":
                        currentTabIndex = 0;
                        videoTabActive = false;
                        ImmersionBar immersionBar = ImmersionBar.with(MainActivity.this);
                        immersionBar.statusBarColor(R.color.color_themecolor);
                        immersionBar.statusBarDarkFont(darkFont);
                        immersionBar.fitsSystemWindows(true);
                        immersionBar.init();
                        // The home fragment is looked up by the tab id used as its tag; if no
                        // fragment has that tag yet, the refresh is skipped.
                        HomeFragment currentFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(tabId);
                        if (currentFragment != null) {
                            currentFragment.refreshCurrentList();
                        }
                        break;
                    case "专题":
                        // The custom tab-bar background is kept only on the home tab; each other
                        // tab clears it.
                        clearTabBackground();
                        currentTabIndex = 1;
                        videoTabActive = false;
                        ImmersionBar immersionBar_zhuanti = ImmersionBar.with(MainActivity.this);
                        immersionBar_zhuanti.statusBarColor(R.color.color_themecolor);
                        immersionBar_zhuanti.statusBarDarkFont(darkFont);
                        immersionBar_zhuanti.fitsSystemWindows(true);
                        immersionBar_zhuanti.init();
                        break;
                    case "视频":
                        clearTabBackground();
                        currentTabIndex = 2;
                        videoTabActive = true;
                        ImmersionBar immersionBar_video = ImmersionBar.with(MainActivity.this);
                        immersionBar_video.statusBarColor(R.color.color_themecolor);
                        immersionBar_video.statusBarDarkFont(darkFont);
                        immersionBar_video.fitsSystemWindows(true);
                        immersionBar_video.init();
                        break;
                    case "我的":
                        clearTabBackground();

                        videoTabActive = false;
                        currentTabIndex = 3;
                        ImmersionBar immersionBar_mine = ImmersionBar.with(MainActivity.this);
                        // A transparent bar with fitsSystemWindows off lets the mine page draw
                        // under the status bar.
                        immersionBar_mine.statusBarColor(R.color.transparent);
                        immersionBar_mine.statusBarDarkFont(darkFont);
                        immersionBar_mine.fitsSystemWindows(false);
                        immersionBar_mine.init();
                        break;
                }
            }
        });

        //load newsColumns
        List<NewscolumBean> newscolumBeans = new ArrayList<NewscolumBean>();
        // If the cache has channels they are used at once and channelLoaded is set, so the popup
        // will not fetch them again; otherwise loading waits until the popup is first shown.
        List<NewscolumBean> models = CacheHelper.getList("channle", NewscolumBean.class);
        if (models == null || models.size() == 0) {
        } else {
            newsColumns.clear();
            newsColumns.addAll(models);
            channelLoaded = true;
        }

        //load hotColumns
        if (!hotColumnsLoaded) {
            // A new instance starts with hotColumnsLoaded false, so hot columns are requested on
            // every launch; later reloads come from HotcolumEvent.
            loadHotColumns();
        }

        //加载小间话推荐
        loadXjhRecommend();

        // In a fresh instance currentTabIndex is still 0 here, so the home tab is selected.
        mTabHost.setCurrentTab(currentTabIndex);

        //注册音频受通知栏广播
        registerAudioReceiver();

        //注册网络状态广播
        registerNetworkReceiver();
    }

    /**
     * With the popup open, back only closes it. Otherwise two presses within 2000 ms exit: a press
     * at 10000 ms shows the toast and stores the time, a press at 11500 ms (gap 1500) finishes,
     * and a press at 12500 ms (gap 2500) would show the toast again.
     */
    private void handleBackPress() {
        if (channelPopupShowing) {
            dismissChannelPopup();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(R.string.s_exit_app_tip);
                lastBackPressTime = System.currentTimeMillis();
            } else
                finish();
        }
    }

    /**
     * Reads the cache first and only calls the channel API when the cache has no channels; in both
     * cases channelLoaded ends true on success.
     */
    private void loadChannels() {

        List<NewscolumBean> models = CacheHelper.getList("channle", NewscolumBean.class);
        if (models == null || models.size() == 0) {
            // Closed in onFailure or onComplete, not in onSuccess.
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .getChannelList()
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<GetChannelBean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            super.onSubscribe(d);
                            // Registering the subscription with the activity's disposable set lets
                            // it be disposed with the activity.
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(GetChannelBean data, String s) {
                            if (data != null) {

                                // The server's last update time is stored next to the list under
                                // its own key.
                                CacheHelper.putString("channle_updatetime", data.getLast_update_time());

                                // This local list shadows the field, so the field is written
                                // through MainActivity.this below.
                                List<NewscolumBean> newsColumns = new ArrayList<>();
                                newsColumns.addAll(data.getChannel());

                                NewscolumBean recommendChannel = new NewscolumBean();
                                // Removes only the first recommend channel and breaks at once, so
                                // removing during the loop does not skip an element.
                                for (int index = 0; index < newsColumns.size(); index++) {
                                    if (NewsColumFragment.isRecommendChannel(newsColumns.get(index).getChannel_name())) {
                                        recommendChannel = newsColumns.remove(index);
                                        break;
                                    }
                                }

                                // If none matched, recommendChannel is still the blank bean made
                                // above, so a new entry is created. Either way it goes to the
                                // front named 推荐 with id "1": server order [A, R, B] with R the
                                // recommend channel becomes [推荐, A, B].
                                recommendChannel.setChannel_name("推荐");
                                recommendChannel.setChannel_id("1");
                                newsColumns.add(0, recommendChannel);

                                CacheHelper.putList("channle", newsColumns);
                                MainActivity.this.newsColumns.clear();
                                MainActivity.this.newsColumns.addAll(newsColumns);
                                channelLoaded = true;

                                // Setting channelChanged makes onPopupDismiss write the list again
                                // and post ChannlDataChangeEvent.
                                channelChanged = true;
                            }
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
        } else {
            // Same cache-hit path as in initData, for when the cache was filled after startup.
            newsColumns.clear();
            newsColumns.addAll(models);
            channelLoaded = true;
        }
    }

    /**
     * Replaces hotColumns in place; a failure leaves the old list and hotColumnsLoaded as they
     * were.
     */
    private void loadHotColumns() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getHotColumnList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<HotcolumBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<HotcolumBean> data, String s) {
                        // The field is cleared and refilled instead of reassigned, so it stays the
                        // same list object.
                        hotColumns.clear();
                        hotColumns.addAll(data);
                        hotColumnsLoaded = true;
                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Caches only the first recommendation, and only if it has a non-empty account list.
     */
    private void loadXjhRecommend() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getXjhRecommendList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<XjhRecommendBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<XjhRecommendBean> data, String s) {
                        // Empty responses, and a first item with no accounts, leave the cached
                        // object as it is.
                        if (data != null && data.size() != 0 && data.get(0).getAccount_list() != null && data.get(0).getAccount_list().size() != 0) {
                            XjhRecommendBean xjhRecommendBean = CacheHelper.getObject(XjhRecommendBean.class);
                            // A cached object with the same id is kept; a different id or no
                            // cached id is replaced. For example, cached id "a" and new id "b"
                            // saves the new one, while cached "a" and new "a" writes nothing.
                            if (xjhRecommendBean != null && !TextUtils.isEmpty(xjhRecommendBean.getId())) {
                                if (!xjhRecommendBean.getId().equals(data.get(0).getId()))
                                    CacheHelper.saveObject(data.get(0));
                            } else {
                                CacheHelper.saveObject(data.get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Connectivity and Wi-Fi state broadcasts reach the receiver, whose callback forwards the
     * reported index to subscribers as a NetworkChangeEvent.
     */
    private void registerNetworkReceiver() {
        //初始化并注册网络状态广播
        networkReceiver = new NetworkConnectChangedReceiver(new IndexChangeCallback() {
            @Override
            public void onIndexChanged(int position) {
                EventBus.getDefault().post(new NetworkChangeEvent(position));
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on this activity's context, so it must be unregistered in onDestroy.
        registerReceiver(networkReceiver, filter);
    }

    private void registerAudioReceiver() {
        //初始化并注册音频播放受通知栏点击广播
        audioReceiver = new AudioNotificationReceiver();
        // Only broadcasts with exactly these three action strings reach the receiver, so senders
        // must use the same strings.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_AUDIO_PLAY");
        filter.addAction("ACTION_AUDIO_NEXT");
        filter.addAction("ACTION_AUDIO_CANCEL");
        registerReceiver(audioReceiver, filter);
    }

    private void unregisterAudioReceiver() {
        // The null check plus resetting the field make a second call a no-op.
        if (audioReceiver != null)
            unregisterReceiver(audioReceiver);
        audioReceiver = null;
    }

    private View createTabView(final int index) {
        // Inflated with no parent; the tab host attaches it as the indicator view.
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ImageView tab_iv = view.findViewById(R.id.iv_tab);
        TextView tab_textview = view.findViewById(R.id.textview);
        // index selects the same position in tabIcons and tabTitles.
        tab_iv.setImageResource(tabIcons[index]);
        tab_textview.setText(tabTitles[index]);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabHostBgEvent(ChangeTabHostEvent event) {
        // An empty or null URL clears the background instead of loading an image.
        if (!TextUtils.isEmpty(event.getBg_url())) {

            ImageLoader.load(MainActivity.this, event.getBg_url(), tabhosst_bg_iv);
        } else {
            clearTabBackground();
        }
    }

    public void clearTabBackground() {
        tabhosst_bg_iv.setImageBitmap(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabPositionEvent(ChangeTabPositionEvent event) {
        // Positions follow tabFragments order, 0 to 3.
        mTabHost.setCurrentTab(event.getPostion());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDarkFontEvent(DarkFontEvent event) {
        // Only stored; see the darkFont field for when it is applied.
        darkFont = event.isDarkFont();
    }



    //audio control layout

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reads the tab host's measured height, which is known only after layout; window focus
        // arrives after the first layout.
        int tabhostHeight = mTabHost.getHeight();
        ViewGroup.LayoutParams layoutParams = tabhosst_bg_iv.getLayoutParams();
        // The layout params object is changed in place to match the background image to the tab
        // bar height.
        layoutParams.height = tabhostHeight;
        if (audioBottomY < 0) {
            // The navigation bar height is cached app-wide in App and measured only while it is
            // still 0.
            if (App.NAVIGATION_BAR_HEIGHT == 0) {
                App.NAVIGATION_BAR_HEIGHT = ImmersionBar.getNavigationBarHeight(this);
            }
            // Bottom position for the audio panel, just above the tab bar. With a 1920 px screen,
            // a 126 px navigation bar and a 150 px tab host it is 1920 - 126 - 150 = 1644.
            audioBottomY = ScreenUtils.getScreenHeight(BaseApp.getInstance()) - App.NAVIGATION_BAR_HEIGHT - tabhostHeight;
            setAudioViewY(audioBottomY);
            // Saved under "key_audio_bottom_view_y" so other screens can read the same position.
            ConfigPrefs.getInstance(BaseApp.getInstance()).putInt("key_audio_bottom_view_y", audioBottomY);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so the player's current page is set before fragments resume.
        updateAudioViewForTab();
        super.onResume();
    }

    /**
     * Only tabs 2 and 3 set the player's page and refresh the audio view; home and special leave
     * both unchanged. For tab 2 the page name passed is ReportFragment's class name.
     */
    public void updateAudioViewForTab() {
        switch (currentTabIndex) {
            case 2:
                AudioPlayer.getInstance().setCurrentPage(ReportFragment.class.getName());
                updateAudioView();
                break;
            case 3:
                AudioPlayer.getInstance().setCurrentPage(MineFragment.class.getName());
                updateAudioView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the event bus and the BroadcastReceivers when the activity is destroyed.
        EventBus.getDefault().unregister(this);
        // The audio receiver is unregistered first, through its own null-guarded helper.
        unregisterAudioReceiver();
        // Only an IllegalArgumentException whose message contains "Receiver not registered" is
        // swallowed; any other one is rethrown.
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception.
            } else {
                // unexpected, re-throw
                throw e;
            }
        }

        // After the receivers are gone, sound is turned off and the player singleton is released,
        // then the cleanup helper runs before super.onDestroy.
        AudioPlayerManager.getInstance().setSoundOn(false);
        AudioPlayer.getInstance().release();
        CleanUtils.clear();
        super.onDestroy();
    }

    /**
     * Sticky, so the latest HandleAwakeEvent is delivered as soon as this activity registers, even
     * if it was posted earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandleAwakeEventEvent(HandleAwakeEvent event) {
        Bundle bundle = new Bundle();
        Logger.logPair("HandleAwakeEvent", "MainActivity");
        // A null, empty or "undefined" uuid ignores the event, and it is not removed from the
        // sticky store.
        if (event != null && !TextUtils.isEmpty(event.getUuid()) && !"undefined".equals(event
                .getUuid())) {
            if (!TextUtils.isEmpty(event.getName()) && !"undefined".equals(event.getName())) {
                // Each name maps to a detail screen and its extras; video and live also pass type
                // "2" and "6", and the three special types pass special_type "1", "2" or "3".
                switch (event.getName()) {
                    case "article":
                        bundle.putString("uuid", event.getUuid());
                        startActivity(NewsDetailActivity.class, bundle);
                        break;
                    case "video":
                        bundle.putString("type", "2");
                        bundle.putString("uuid", event.getUuid());
                        startActivity(VideoDetailActivity.class, bundle);
                        break;
                    case "live":
                        bundle.putString("type", "6");
                        bundle.putString("uuid", event.getUuid());
                        startActivity(LiveDetailActivity.class, bundle);
                        break;
                    case "normalSpecial":
                        bundle.putString("uuid", event.getUuid());
                        bundle.putString("special_type", "1");
                        startActivity(SpecialDetailActivity.class, bundle);
                        break;
                    case "timeLineSpecial":
                        bundle.putString("uuid", event.getUuid());
                        bundle.putString("special_type", "2");
                        startActivity(SpecialDetailActivity.class, bundle);
                        break;
                    case "newSpecial":
                        bundle.putString("uuid", event.getUuid());
                        bundle.putString("special_type", "3");
                        startActivity(SpecialDetailThirdActivity.class, bundle);
                        break;
                    // Only logged; no screen opens, but the event is still removed below.
                    case "exposure":
                        Logger.logPair("HandleAwakeEvent", "exposure");
                        break;
                    case "imageSays":
                        bundle.putString("uuid", event.getUuid());
                        startActivity(GraphArticleDetailActivity.class, bundle);
                        break;
                    case "story":
                        List<TopNewsStoryBean> models = new ArrayList<>();
                        // The top-story screen opens only when the "topstory" cache has entries;
                        // otherwise a toast is shown.
                        models = CacheHelper.getList("topstory", TopNewsStoryBean.class);
                        if (models != null && models.size() != 0) {
                            startActivity(TopNewsStoryActivity.class);
                        } else {
                            showToast(R.string.s_have_no_head_data);
                        }
                        break;
                    case "url":
                        ShareModel shareModel = new ShareModel();
                        // Each field has "" appended so the share model gets a String.
                        shareModel.setTitle(event.getTitle() + "");
                        shareModel.setDesc(event.getDesc() + "");
                        shareModel.setUrl(event.getUrl() + "");
                        shareModel.setUuid(event.getUuid() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", event.getUrl());
                        startActivity(WebShowActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                // Reached only when a name was given; the nameless branch below makes the same
                // call.
                EventBus.getDefault().removeStickyEvent(event);
            } else {
                // With a uuid but no usable name, the event is treated as an article.
                bundle.putString("uuid", event.getUuid());
                startActivity(NewsDetailActivity.class, bundle);
                EventBus.getDefault().removeStickyEvent(event);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotcolumEvent(HotcolumEvent event) {
        // Reloads hot columns from the API each time the event arrives.
        loadHotColumns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to handleBackPress instead of the default behaviour; all other keys go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Subscribe to OpenDrawerLayoutEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDrawerLayoutEvent(OpenDrawerLayoutEvent event) {
        // A new popup is built for each event and given the current newsColumns and hotColumns
        // lists, with this activity as its listener.
        channelPopup = new ChannelSettingPopup(this);
        channelPopup.setData(newsColumns, hotColumns);
        channelPopup.setBottomPopupListener(this);
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(MainActivity.this);
        // Touching outside does not close it, and with isDestroyOnDismiss the popup is destroyed
        // once closed, so it cannot be reused.
        builder.dismissOnTouchOutside(Boolean.valueOf(false));
        builder.isDestroyOnDismiss(true);
        BasePopupView popup = channelPopup;
        // asCustom hands the builder's options to the popup, so it has to run before show.
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * True between onPopupShow and onPopupDismiss; handleBackPress reads it to decide whether back
     * closes the popup.
     */
    private boolean channelPopupShowing = false;

    /**
     * Channels are loaded on first show if initData found no cached list.
     */
    @Override
    public void onPopupShow() {
        channelPopupShowing = true;
        if (!channelLoaded) {
            loadChannels();
        }
    }

    @Override
    public void onPopupDismiss() {
        channelPopupShowing = false;
        if (channelChanged) {
            CacheHelper.putList("channle", MainActivity.this.newsColumns);
            EventBus.getDefault().post(new ChannlDataChangeEvent());
            channelChanged = false;
        }
        // Also clears the channelPopup reference so back no longer targets it.
        dismissChannelPopup();
    }

    @Override
    public void onTopStoryClick() {
        // Same "topstory" cache check as the story case of HandleAwakeEvent, but the toast goes
        // through ToastUtils.
        List<TopNewsStoryBean> models = new ArrayList<>();
        models = CacheHelper.getList("topstory", TopNewsStoryBean.class);
        if (models != null && models.size() != 0) {
            startActivity(TopNewsStoryActivity.class);
        } else {
            ToastUtils.showShortToastRes(R.string.s_have_no_head_data);
        }
    }

    @Override
    public void onLookAllClick() {
        // Reads the "islogined" flag, false if absent; users not logged in are sent to login with
        // a tip.
        if (!CacheHelper.getBoolean("islogined", false)) {
            ToastUtils.showShortToastRes(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
        } else
            startActivity(MySubscriptionsActivity.class);
    }

    /**
     * Lets callers mark newsColumns as edited so the next popup dismiss saves it and posts
     * ChannlDataChangeEvent.
     */
    public void setChannelDataChanged(boolean channelChanged) {
        this.channelChanged = channelChanged;
    }

    public void dismissChannelPopup() {
        // The isDismiss check avoids dismissing twice when this runs from onPopupDismiss; the
        // reference is set to null in every case.
        if (channelPopup != null && !channelPopup.isDismiss())
            channelPopup.dismiss();
        channelPopup = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallbackEvent(VideoCallbackEvent event) {
        // Type 1 gives a white bar with dark icons drawn over the content; type 2 is the same but
        // keeps content below the bar. Other types change nothing, and darkFont is not updated.
        switch (event.getType()) {
            case 1:
                ImmersionBar immersionBar = ImmersionBar.with(MainActivity.this);
                immersionBar.statusBarColor(R.color.white);
                immersionBar.statusBarDarkFont(true);
                immersionBar.fitsSystemWindows(false);
                immersionBar.init();
                break;
            case 2:
                ImmersionBar immersionBar2 = ImmersionBar.with(MainActivity.this);
                immersionBar2.statusBarColor(R.color.white);
                immersionBar2.statusBarDarkFont(true);
                immersionBar2.fitsSystemWindows(true);
                immersionBar2.init();
                break;
        }
    }


}
