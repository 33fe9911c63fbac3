/*
 * Runs the home screen: a ViewPager of news column pages built from a channel list, a
 * MagicIndicator tab strip that follows it, a top bar styled from a cached skin config, and a
 * dialog for subscribing to recommended accounts. initViews sizes the top bar, reads the skin
 * config, registers on EventBus, then loads channels (from cache or network) and the search hint.
 * channelList is one shared list read by the pager adapter, the navigator adapter and the page
 * listener, so it is cleared and refilled in place and setupIndicator reruns after each rebuild.
 * EventBus events rebuild the channels or change per-channel background urls, and onDestroy
 * unregisters and drops the bitmaps and url map.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.AddChannelBottomBgEvent;
import com.garlenia.bjnews.event.ChangeTabHostEvent;
import com.garlenia.bjnews.event.ChannlDataChangeEvent;
import com.garlenia.bjnews.event.DarkFontEvent;
import com.garlenia.bjnews.event.OpenDrawerLayoutEvent;
import com.garlenia.bjnews.adapter.ColumnPagerAdapter;
import com.garlenia.bjnews.adapter.ChannelNavigatorAdapter;
import com.garlenia.bjnews.adapter.subscribe.CheckableInstitutionAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AppConfigBean;
import com.garlenia.bjnews.model.bean.GetChannelBean;
import com.garlenia.bjnews.model.bean.HotSearchBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.bean.XjhRecommendBean;
import com.garlenia.bjnews.ui.home.activity.SearchActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.widget.PopupWindowBuilder;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_top_root_layout)
    RelativeLayout home_top_root_layout;
    @BindView(R.id.home_top_layout)
    LinearLayout home_top_layout;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.tv_sreach_keyword)
    TextView tv_sreach_keyword;
    @BindView(R.id.vp_newsitem)
    ViewPager vpNewsitem;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.home_top_search_layout)
    LinearLayout home_top_search_layout;
    @BindView(R.id.home_top_bg_iv)
    ImageView home_top_bg_iv;
    @BindView(R.id.iv_bgnews_wordlogo)
    ImageView iv_bgnews_wordlogo;
    @BindView(R.id.iv_channel_list)
    ImageView iv_channel_list;

    /**
     * Both stay 0 until the one-shot layout callback in setupTopLayoutHeight measures the bar;
     * applyTopSkin uses them as the requested size of the top background bitmap, so it only runs
     * after that.
     */
    private int screenWidth = 0;
    private int titleBarHeight = 0;
    /**
     * Set in onDestroy and checked by applyTopBackground, which Glide can call back after the view
     * is gone.
     */
    private boolean destroyed = false;
    /**
     * Bitmaps delivered by the Glide callbacks in applyTopSkin, kept so applyTopBackground and
     * applyTopLogo can apply them; both are nulled in onDestroy.
     */
    private Bitmap topBgBitmap = null;
    private Bitmap logoBitmap = null;

    /**
     * Starts true and is replaced by the skin config's isDarkFont; it sets the status bar font
     * only in the transparent-bar branch of applyTopBackground.
     */
    private boolean darkFont = true;
    /**
     * These stay 0 unless the skin config gives a non-empty color string; they reach the tab strip
     * only through applyTabColors.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * The same list instance is handed to ColumnPagerAdapter and ChannelNavigatorAdapter, which is
     * why every rebuild does clear plus addAll instead of assigning a new list.
     */
    private List<NewscolumBean> channelList = new ArrayList<>();
    /**
     * Null until loadChannels builds it; reloadCurrentPage and refreshCurrentList do nothing while
     * it is null.
     */
    private ColumnPagerAdapter newsPagerAdapter;
    private CheckableInstitutionAdapter xjhAdapter;
    /**
     * Maps a channel id to a background url; created lazily by getBgUrlMap and nulled in
     * onDestroy, so a later call gets a fresh empty map.
     */
    private HashMap<String, String> bgUrlMap;
    private ChannelNavigatorAdapter navigatorAdapter;
    /**
     * Kept so setupIndicator can remove the previous listener before adding a new one; without
     * that, each rebuild would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Root view saved by onViewInflated; initViews puts the grayscale paint on it and skips that
     * step if it is still null.
     */
    private View fragmentView;
    /**
     * Stays null when no skin json is cached, which sends setupTopLayoutHeight to the default
     * status bar branch.
     */
    private AppConfigBean.TopSkinConfig topSkinConfig;

    /**
     * Reads the cached list under key "channle" and keeps only entries whose isChecked is true, in
     * cached order: cached A checked, B unchecked, C checked gives A, C.
     */
    private List<NewscolumBean> getCheckedChannels(){
        List<NewscolumBean> channel_list = new ArrayList<>();
        List<NewscolumBean> checkedChannels = CacheHelper.getList("channle", NewscolumBean.class);
        for (int i = 0; i < checkedChannels.size(); i++) {
            if (checkedChannels.get(i).isChecked()) {
                Logger.logPair("---", "---" + checkedChannels.get(i).getChannel_name());
                channel_list.add(checkedChannels.get(i));
            }
        }
        return channel_list;
    }

    /**
     * A non-empty cache is used at once with only its checked channels; a null or empty cache
     * falls through to the network, or to the error view when offline.
     */
    private void loadChannels(){
        List<NewscolumBean> checkedChannels = CacheHelper.getList("channle", NewscolumBean.class);
        if(checkedChannels==null||checkedChannels.size()==0){
            // Offline with no cache: both the error and empty views retry by calling loadChannels
            // again, which rechecks the cache and the connection.
            if(!NetworkUtils.isConnected(BaseApp.getInstance())){
                ToastUtils.showLongToastRes(R.string.network_unavailability);
                mWkhStateLayout.setErrorClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChannels();
                    }
                });
                mWkhStateLayout.setEmptyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadChannels();
                    }
                });
                mWkhStateLayout.showErrorView();
                return;
            }
            // The progress dialog is closed by onFailure or onComplete, not by onSuccess.
            showProgressDialog();
            app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).getChannelList()
                    .compose(app.net.RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<GetChannelBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Each request in this class passes its Disposable to addDisposable
                            // from the base class.
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(GetChannelBean bean, String msg) {
                            if (bean != null) {
                                mWkhStateLayout.showContentView();
                                // The server's last update time is cached under
                                // "channle_updatetime" next to the channel list.
                                CacheHelper.putString("channle_updatetime",bean.getLast_update_time() );
                                List<NewscolumBean> channel_list = new ArrayList<>();
                                channel_list.addAll(bean.getChannel());
                                // Only the first channel that NewsColumFragment.isRecommendChannel
                                // matches is removed (the loop breaks), then a fixed one with id
                                // "1" goes to index 0: news, recommend, sports becomes
                                // recommend(id 1), news, sports.
                                for (int i = 0; i < channel_list.size(); i++) {
                                    if(NewsColumFragment.isRecommendChannel(channel_list.get(i).getChannel_name())){
                                        channel_list.remove(i);
                                        break;
                                    }
                                }
                                NewscolumBean recommendChannel = new NewscolumBean();
                                recommendChannel.setChannel_name("推荐");
                                recommendChannel.setChannel_id("1");
                                channel_list.add(0, recommendChannel);
                                // The network path shows every returned channel with no isChecked
                                // filter; on later loads the cached list goes through the else
                                // branch, which keeps only the checked entries.
                                CacheHelper.putList("channle", channel_list);
                                channelList.clear();
                                channelList.addAll(channel_list);
                                // A new pager adapter is built on each load over the same
                                // channelList, and setupIndicator then rebinds the tab strip to
                                // it.
                                newsPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), channelList);
                                vpNewsitem.setAdapter(newsPagerAdapter);
                                setupIndicator();
                            } else {
                                mWkhStateLayout.showEmpty();
                            }
                        }

                        @Override
                        public void onFailure(app.net.exception.ApiException e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
        }else{
            mWkhStateLayout.showContentView();
            List<NewscolumBean> channel_list = new ArrayList<>();
            // Same filter as getCheckedChannels: only entries whose isChecked is true, in cached
            // order.
            for (int i = 0; i < checkedChannels.size(); i++) {
                if (checkedChannels.get(i).isChecked()) {
                    Logger.logPair("---", "---" + checkedChannels.get(i).getChannel_name());
                    channel_list.add(checkedChannels.get(i));
                }
            }
            channelList.clear();
            channelList.addAll(channel_list);
            newsPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), channelList);
            vpNewsitem.setAdapter(newsPagerAdapter);
            setupIndicator();
        }
    }

    /**
     * Calls refresh() on the pager's current page; does nothing before channels load or while no
     * current page is set.
     */
    public void reloadCurrentPage() {
        if(newsPagerAdapter!=null&&newsPagerAdapter.getCurrentFragment()!=null) {
            newsPagerAdapter.getCurrentFragment().refresh();
        }
    }

    private void loadHotSearch() {
        // The default hint is set first so it stays when the request fails or returns an empty
        // list; on success the first keyword follows a fixed prefix.
        tv_sreach_keyword.setHint(R.string.s_input_search_conteng);
        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).searchDefWord()
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<HotSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<HotSearchBean> hotSearchList, String msg) {
                        if (hotSearchList != null && hotSearchList.size() != 0) {
                            tv_sreach_keyword.setHint("大家都在搜：" + hotSearchList.get(0).getKeyword());
                        }
                    }
                });

    }


    /**
     * Each call builds a new CommonNavigator but reuses the single navigator adapter, so tab
     * titles always come from the shared channelList.
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(BaseApp.getInstance());
        commonNavigator.setAdapter(getNavigatorAdapter());
        int rightPadding  = DensityUtils.dp2px(BaseApp.getInstance(),40.0F);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setRightPadding(rightPadding);
        mMagicIndicator.setNavigator(commonNavigator);
        // Removing the old listener first keeps exactly one listener from this method on the pager
        // after any number of rebuilds.
        if (pageChangeListener != null) {
            vpNewsitem.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is never attached to the ViewPager itself, so scroll, select and
                // state changes are forwarded by hand here.
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Posts the selected channel's background url (may be null) before the
                // recommendation check below.
                notifyTabSelected(position);
                // Channel id "10001" triggers the recommendation check with clickShow false. The
                // dialog then opens only if the server's recommendation id is newer than the
                // cached one, or the cached one has not been shown yet.
                if("10001".equals(channelList.get(position).getChannel_id())){
                    loadXjhRecommend(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);

            }
        };
        vpNewsitem.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Starts autoRefresh on the current page's mSrlRefresh instead of calling refresh(); used
     * after login returns and after a successful subscribe.
     */
    public void refreshCurrentList() {
        if (newsPagerAdapter != null&&newsPagerAdapter.getCurrentFragment() != null&&newsPagerAdapter.getCurrentFragment().mSrlRefresh != null) {
            newsPagerAdapter.getCurrentFragment().mSrlRefresh.autoRefresh();
        }
    }

    @Override
    protected void onViewInflated(View view) {
        fragmentView = view;
    }

    /**
     * Does nothing until the logo bitmap has arrived from Glide.
     */
    public void applyTopLogo() {
        if (logoBitmap != null) {
            iv_bgnews_wordlogo.setImageBitmap(logoBitmap);
        }
    }

    /**
     * Only applyTopSkin calls this, so tab colors change only when a skin is shown.
     */
    public void applyTabColors() {
        getNavigatorAdapter().setTitleColors(selectedTextColor, unselectedTextColor);
    }

    /**
     * In grayscale mode ("show_black_white" is "1") the bar is a dark translucent color, otherwise
     * the theme color; the font is light in both cases.
     */
    public void updateStatusBar() {
        if(TextUtils.equals("1", CacheHelper.getString("show_black_white"))){
            com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(this);
            b.statusBarColor(R.color.color_aa000000);
            b.statusBarDarkFont(false);
            b.init();
        }else{
            com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(this);
            b.statusBarColor(R.color.color_themecolor);
            b.statusBarDarkFont(false);
            b.init();
        }
    }

    public void applyTopBackground() {
        if (destroyed) return; // 防止view销毁后还更新view
        if (topBgBitmap != null) {
            // The image view is only made visible once a bitmap exists; the layouts below turn
            // transparent either way so the top image can show through.
            home_top_bg_iv.setVisibility(View.VISIBLE);
            home_top_bg_iv.setImageBitmap(topBgBitmap);
        }
        home_top_root_layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        home_top_search_layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        // Grayscale mode keeps the dark translucent bar; otherwise the bar turns transparent and
        // the font follows the skin's darkFont.
        if(TextUtils.equals("1", CacheHelper.getString("show_black_white"))){
            com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(this);
            b.statusBarColor(R.color.color_aa000000);
            b.statusBarDarkFont(false);
            b.init();
        }else {
            com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(this);
            b.statusBarColor(R.color.trans);
            b.statusBarDarkFont(darkFont);
            b.init();
        }
    }

    /**
     * Lazily creates the map, so callers never get null, even after onDestroy has nulled it.
     */
    public Map<String, String> getBgUrlMap() {
        if (bgUrlMap == null) {
            bgUrlMap = new HashMap<>();
        }
        return bgUrlMap;
    }

    /**
     * Built once with channelList and vpNewsitem; later setupIndicator calls reuse it and see
     * channelList's current contents.
     */
    public ChannelNavigatorAdapter getNavigatorAdapter() {
        if (navigatorAdapter == null) {
            navigatorAdapter = new ChannelNavigatorAdapter(channelList, vpNewsitem);
        }
        return navigatorAdapter;
    }

    @Override
    protected void initViews() {
        // Grayscale mode: a paint with saturation 0 on the root's hardware layer draws the whole
        // fragment in gray.
        if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))){
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);//饱和度 0灰色 100过度彩色，正常1
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            if(fragmentView!=null)
            {
                fragmentView.setLayerType(View.LAYER_TYPE_HARDWARE,paint);//作用于此view内的所有控件
            }
        }
        // First height is the status bar height plus a raw 40 (not converted from dp), e.g. 63 +
        // 40 = 103; setupTopLayoutHeight replaces it with the measured height after layout.
        int title_bar_height = ScreenUtils.getStatusBarHeight(BaseApp.getInstance())+40;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_top_root_layout.getLayoutParams();
        params.height = title_bar_height;
        home_top_root_layout.setLayoutParams(params);
        // The theme color shows until applyTopBackground makes the bar transparent.
        home_top_root_layout.setBackgroundColor(context.getResources().getColor(R.color.color_themecolor));
        // The skin config must be read before the layout callback in setupTopLayoutHeight runs,
        // because that callback decides on topSkinConfig.
        loadTopSkinConfig();
        setupTopLayoutHeight();
        // Registered before the channel load, so channel and background events are received from
        // here until onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadChannels();
        loadHotSearch();
    }

    public void setupTopLayoutHeight() {
        // The listener removes itself on its first call, so the sizing and skin loading run once,
        // not on every later layout pass.
        home_top_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                home_top_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Height is the measured top layout plus the status bar, e.g. 120 + 63 = 183; it
                // also goes to the cache under "title_bar_height".
                int title_bar_height = home_top_layout.getMeasuredHeight() + ScreenUtils.getStatusBarHeight(BaseApp.getInstance());
                titleBarHeight = title_bar_height;
                screenWidth = ScreenUtils.getScreenWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_top_root_layout.getLayoutParams();
                params.height = title_bar_height;
                home_top_root_layout.setLayoutParams(params);
                CacheHelper.putInt("title_bar_height", title_bar_height);
                // The skin is applied only here, after screenWidth and titleBarHeight are known,
                // since applyTopSkin requests the background bitmap at that size.
                if (topSkinConfig != null && topSkinConfig.isShowSkin()) {
                    applyTopSkin(topSkinConfig);

                } else {
                    // Without a shown skin the status bar uses the same two colors as
                    // updateStatusBar.
                    if(TextUtils.equals("1", CacheHelper.getString("show_black_white"))){
                        com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(HomeFragment.this);
                        b.statusBarColor(R.color.color_aa000000);
                        b.statusBarDarkFont(false);
                        b.init();
                    }else{
                        com.gyf.immersionbar.ImmersionBar b = com.gyf.immersionbar.ImmersionBar.with(HomeFragment.this);
                        b.statusBarColor(R.color.color_themecolor);
                        b.statusBarDarkFont(false);
                        b.init();
                    }
                }
            }
        });
    }


    /**
     * Search opens SearchActivity, the channel icon asks an event listener to open the drawer, and
     * the newspaper icon opens a popup anchored to the icon.
     */
    @OnClick({R.id.sreach_keyword_layout, R.id.iv_channel_list, R.id.iv_home_newspaper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sreach_keyword_layout:
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_channel_list:
                // This fragment does not open the drawer itself; it posts an OpenDrawerLayoutEvent
                // and the receiver handles it.
                EventBus.getDefault().post(new OpenDrawerLayoutEvent());
                break;
            case R.id.iv_home_newspaper:
                showNewspaperPopup(view);
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fm_home;
    }


    /**
     * Out-of-range indexes post nothing; a channel with no stored url still posts an event
     * carrying null.
     */
    public void notifyTabSelected(int index) {
        if (index < channelList.size()) {
            String channelId = channelList.get(index).getChannel_id();
            String bgUrl = getBgUrlMap().get(channelId);
            EventBus.getDefault().post(new ChangeTabHostEvent(bgUrl));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On being shown again the host activity's audio view is updated; the cast needs the host
        // to be a BaseActivity.
        if (!hidden) {
            ((BaseActivity) getActivity()).updateAudioView();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code the recommendation dialog passes to startActivityForResult when
        // the user is not logged in. On success the recommendation reloads with clickShow true, so
        // it shows even if seen before.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog();
                loadXjhRecommend(true);
                // The current page is also refreshed, so its content reloads after login.
                refreshCurrentList();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering channel or background events while
        // teardown runs.
        EventBus.getDefault().unregister(this);
        // Set before the bitmaps are cleared so a Glide callback arriving now skips
        // applyTopBackground's view work.
        destroyed = true;
        getBgUrlMap().clear();
        bgUrlMap = null;
        super.onDestroy();
        topBgBitmap = null;
        logoBitmap = null;
    }

    /**
     * Parses the json cached under "topSkinConfig"; a missing or empty value leaves topSkinConfig
     * as it was.
     */
    public void loadTopSkinConfig() {
        String topSkinConfigJson = CacheHelper.getString("topSkinConfig");
        if (!TextUtils.isEmpty(topSkinConfigJson)) {
            topSkinConfig = new Gson().fromJson(topSkinConfigJson, AppConfigBean.TopSkinConfig.class);
        }

    }

    public void applyTopSkin(AppConfigBean.TopSkinConfig topSkinConfig) {
        // Color.parseColor throws IllegalArgumentException on an unparseable string; empty strings
        // are skipped and keep the previous color.
        if (topSkinConfig.getWord_color() != null) {
            String selected_color = topSkinConfig.getWord_color().getSelected();
            if (!TextUtils.isEmpty(selected_color)) {
                selectedTextColor = Color.parseColor(selected_color);
            }
            String unselected_color = topSkinConfig.getWord_color().getUnselected();
            if (!TextUtils.isEmpty(unselected_color)) {
                unselectedTextColor = Color.parseColor(unselected_color);
            }
        }
        darkFont = topSkinConfig.isDarkFont();
        // The dark-font choice is posted so that event receivers can use the same setting.
        EventBus.getDefault().post(new DarkFontEvent(darkFont));
        // One disk-cache-all option set is shared by the background and logo loads.
        RequestOptions options = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

//顶部背景
        if (topSkinConfig.getNavigation_bar() != null) {
            if (topSkinConfig.getNavigation_bar().isShow()) {
                // The url is picked by getTopBarBg for the measured bar size, and the target asks
                // Glide for a bitmap of that same size.
                String top_bar_bg_url = topSkinConfig.getNavigation_bar().getTopBarBg(screenWidth, titleBarHeight);
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
                requestBuilder.apply(options);
                requestBuilder.load(top_bar_bg_url);
                requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(screenWidth, titleBarHeight) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The bitmap is kept in a field before it is applied, and
                        // applyTopBackground itself returns early once the fragment is destroyed.
                        topBgBitmap = resource;
                        applyTopBackground();
                    }
                });
            } else {
                // A skin that hides the navigation bar resets only the status bar; with no
                // navigation_bar entry at all, the status bar is left as it is.
                updateStatusBar();
            }
        }
//logo top_left
        if (topSkinConfig.getTop_left() != null) {
            if (topSkinConfig.getTop_left().isShow()) {
                String xxxhdpi_url = topSkinConfig.getTop_left().getAndroid_xxhdpi();
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
                requestBuilder.apply(options);
                requestBuilder.load(xxxhdpi_url);
                requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // As with the background, the bitmap is kept before applyTopLogo sets it
                        // on the logo view.
                        logoBitmap = resource;
                        applyTopLogo();
                    }
                });

            }
        }

        // Tab colors are set at once, before either image request finishes.
        applyTabColors();
    }

    private void showNewspaperPopup(View view) {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.create();
        builder.setLayoutRes(R.layout.popwindow_newspaper);
        builder.setOutsideTouchable(true);
        builder.setBackgroundAlpha(0.8f);
        // The popup is 150dp wide and wraps its content's height; touching outside it is allowed.
        builder.setSize(DensityUtils.dp2px(BaseApp.getInstance(), 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setViewCallback(new PopupWindowBuilder.ViewCallback() {

                    @Override
                    public void onViewCreated(PopupWindow popupWindow, View view, int layoutResId) {
                        TextView tv_day_paper = view.findViewById(R.id.tv_day_paper);
                        TextView tv_night_paper = view.findViewById(R.id.tv_night_paper);
                        tv_day_paper.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Bundle keeps only the last value put for a key, so ShareAble
                                // ends up true for both papers.
                                bundle.putBoolean("ShareAble", false);
                                bundle.putString("url", "http://epaper.example/mobile/#/daily");
                                bundle.putBoolean("ShareAble", true);
                                ShareModel shareModel = new ShareModel();
                                shareModel.setTitle(getString(R.string.app_name));
                                shareModel.setDesc(getString(R.string.hengshui_desc));
                                shareModel.setUrl("http://epaper.example/mobile/#/daily");
                                bundle.putBoolean("ShareAble", true);
                                bundle.putBoolean("ShareCurrent", true);
                                bundle.putSerializable("mShareModel", shareModel);
                                // Opens the web screen with the url and share model, then closes
                                // the popup.
                                startActivity(WebShowActivity.class, bundle);

                                popupWindow.dismiss();
                            }
                        });
                        tv_night_paper.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The evening entry builds the same bundle as the daily one, with
                                // its own url and title.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("ShareAble", false);
                                bundle.putString("url", "http://epaper.example/mobile/#/evening");
                                bundle.putBoolean("ShareAble", true);
                                bundle.putBoolean("ShareCurrent", true);
                                ShareModel shareModel = new ShareModel();
                                shareModel.setTitle(getString(R.string.hengshui_evening_paper));
                                shareModel.setDesc(getString(R.string.hengshui_desc));
                                shareModel.setUrl("http://epaper.example/mobile/#/evening");
                                bundle.putBoolean("ShareAble", true);
                                bundle.putSerializable("mShareModel", shareModel);
                                startActivity(WebShowActivity.class, bundle);

                                popupWindow.dismiss();
                            }
                        });
                    }
                });

        // The context is set last, just before the popup is shown as a drop-down under the clicked
        // icon.
        builder.setContext(getActivity())
                .showAsDropDown(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannlDataChangeEvent(ChannlDataChangeEvent event) {
        // Rebuilds from the cached checked channels, pushes them to the existing pager adapter,
        // returns to page 0 and rebinds the tab strip, e.g. unchecking B in A, B, C leaves tabs A,
        // C with A selected.
        channelList.clear();
        channelList.addAll(getCheckedChannels());
        newsPagerAdapter.setColumns(channelList);
        vpNewsitem.setCurrentItem(0);
        setupIndicator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddChannelBottomBgEvent(AddChannelBottomBgEvent event) {
        // A non-empty url is stored and the current tab is re-notified, even when the event's
        // channel is not the current one; an empty url only removes the mapping and posts nothing.
        if (!TextUtils.isEmpty(event.getBg_url())) {
            getBgUrlMap().put(event.getChannel_id(), event.getBg_url());
            notifyTabSelected(vpNewsitem.getCurrentItem());
        } else {
            getBgUrlMap().remove(event.getChannel_id());
        }
    }

    /**
     * The cached recommendation decides the "showed" flag. A higher server id, or a cached one
     * never shown, means not yet shown: cached 5 and server 7 give false. Both ids must be
     * numeric strings, or Integer.valueOf throws. With a cached object whose id is empty, the
     * server's own flag is kept.
     */
    public void showXjhRecommendDialog(XjhRecommendBean bean, boolean clickShow) {
        // The server bean's id is only parsed when a cached bean with a non-empty id exists.
        XjhRecommendBean cacheRecommendBean = CacheHelper.getObject(XjhRecommendBean.class);
        if (cacheRecommendBean != null && !TextUtils.isEmpty(cacheRecommendBean.getId())) {
            Integer serverId = Integer.valueOf(bean.getId());
            Integer cacheId = Integer.valueOf(cacheRecommendBean.getId());
            if (serverId > cacheId || !cacheRecommendBean.isShowed()) {
                bean.setShowed(false);
            } else {
                bean.setShowed(true);
            }
        } else {
            if (cacheRecommendBean == null) {
                bean.setShowed(false);
            }
        }
        // The server bean, with its showed flag set, replaces the cache and becomes the baseline
        // for the next check.
        CacheHelper.saveObject(bean);
        // Automatic calls (clickShow false) stop here when already shown; clickShow true always
        // opens the dialog.
        if (!clickShow && bean.isShowed()) return;

        List<XjhBean> account_list = bean.getAccount_list();
        // Every account starts checked, which matches the active white-on-theme button style set
        // below.
        for (XjhBean xjhBean : account_list) {
            xjhBean.setChecked(true);
        }
        // Login state is read once when the dialog is built; the subscribe button uses this value
        // even if it changes while the dialog is open.
        boolean isLogin = CacheHelper.getBoolean("islogined", false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so only the close icon, the login redirect or a successful subscribe
        // dismisses it.
        builder.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.dialog_xjh_recommend, null);
        RecyclerView rv_xjh_list = view.findViewById(R.id.rv_xjh_list);
        TextView tv_sub = view.findViewById(R.id.tv_sub);
        tv_sub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
        tv_sub.setBackgroundResource(R.drawable.bg_theme_round_5dp);

        rv_xjh_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Adds a transparent 6dp gap between items in the horizontal list.
        if (rv_xjh_list.getItemDecorationCount() == 0) {
            com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder helper = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance());
            helper.colorResId(R.color.trans);
            helper.size(DensityUtils.dp2px(BaseApp.getInstance(), 6.0F));
            rv_xjh_list.addItemDecoration(helper.build());
        }

        xjhAdapter = new CheckableInstitutionAdapter(R.layout.item_xjhlist_canchoice, account_list);

        rv_xjh_list.setAdapter(xjhAdapter);
        xjhAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Entries already subscribed ("1") cannot be toggled, so they stay checked from
                // the loop above.
                if ("1".equals(account_list.get(position).getIs_subscribe())) {
                    return;
                }
                account_list.get(position).setChecked(!account_list.get(position).isChecked());
                xjhAdapter.notifyItemChanged(position);
                // After each toggle the button shows the active style if any entry is checked, and
                // the gray style if none is.
                boolean isSelect = false;
                for (int i = 0; i < account_list.size(); i++) {
                    if (account_list.get(i).isChecked()) {
                        isSelect = true;
                        break;
                    }
                }
                if (isSelect) {
                    tv_sub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    tv_sub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                } else {
                    tv_sub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    tv_sub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                }
            }
        });

        builder.setView(view);
        ImageView iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        AlertDialog dialog = builder.create();
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: opens login with request code 110 and closes the dialog;
                // onActivityResult reopens it when login succeeds.
                if (!isLogin) {
                    showToast(R.string.s_please_login_tip);
                    startActivityForResult(LoginActivity.class, 110);
                    dialog.dismiss();
                    return;
                }
                // Checked ids are sent as a JSON array of ints, e.g. checked ids "12" and "15"
                // give [12,15]; Integer.parseInt throws on a non-numeric id.
                JsonArray xjh_ids = new JsonArray();
                boolean isSelect = false;
                for (int i = 0; i < account_list.size(); i++) {
                    if (account_list.get(i).isChecked()) {
                        xjh_ids.add(Integer.parseInt(account_list.get(i).getId()));
                        isSelect = true;
                    }
                }
                if (isSelect) {
                    subscribeXjh(xjh_ids.toString(), dialog);
                } else {
                    showToast("请先选择您要关注的衡水号");
                }

            }
        });
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The window background is made transparent after show(), when the dialog's window exists,
        // so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Sends the ids json with the fixed second argument "1"; on success the current list refreshes
     * and the dialog closes, while on failure the error toast shows and the dialog stays open.
     */
    private void subscribeXjh(String ids, AlertDialog dialog) {
        Logger.logPair("---xjh_ids-", "" + ids);
        showProgressDialog();
        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(ids, "1")
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Response xjhrecommend, String msg) {
                        refreshCurrentList();
                        dialog.dismiss();
                        showToast("关注成功！");
                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        e.printStackTrace();
                        showToast(e.getErrorMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog opened above is closed only here, in onComplete.
                        dismissProgressDialog();
                    }
                });

    }


    /**
     * Looks only at the first recommendation, and only opens the dialog when it has accounts and
     * grayscale mode is off.
     */
    private void loadXjhRecommend(boolean clickShow) {
        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).getXjhRecommendList()
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<XjhRecommendBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<XjhRecommendBean> xjhrecommend, String msg) {
                        if (xjhrecommend != null && xjhrecommend.size() != 0) {
                            if (xjhrecommend.get(0).getAccount_list() != null && xjhrecommend.get(0).getAccount_list().size() != 0&&!TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
                                showXjhRecommendDialog(xjhrecommend.get(0), clickShow);
                            }
                        }

                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // This also closes the progress dialog that onActivityResult opens before
                        // calling this method.
                        dismissProgressDialog();
                    }
                });

    }

}
