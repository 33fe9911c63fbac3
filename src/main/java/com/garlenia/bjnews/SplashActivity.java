/*
 * Runs the launch screen: it measures screen and bar sizes into a shared dimension cache, starts
 * background requests that fill the local cache with channels, leader lists and top stories, and
 * then picks where to go. A launch with a data URI is routed at once to the main screen with a
 * sticky wake-up event built from the URI. A plain launch asks the server for startup settings,
 * which may open a version-update screen or refresh the cached ad cover, while a two-second
 * countdown runs in parallel. When the countdown ends, navigateNext reads the cache to choose the
 * ad, top-story or main screen. A sticky push event can close the splash at any point.
 */
package com.garlenia.bjnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.DeviceUtils;
import com.norrovan.library.utils.DimensionCache;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.HandleAwakeEvent;
import com.garlenia.bjnews.event.JpushIsCommingEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AdDataBean;
import com.garlenia.bjnews.model.bean.GetChannelBean;
import com.garlenia.bjnews.model.bean.HandleJushBean;
import com.garlenia.bjnews.model.bean.JPushNetBean;
import com.garlenia.bjnews.model.bean.LeaderListBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.StartupBean;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.ui.home.activity.TopNewsStoryActivity;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;
import com.garlenia.bjnews.ui.mine.activity.VersionUpdateActivity;
import com.garlenia.bjnews.utils.CornerTagDrawables;
import com.garlenia.bjnews.utils.FileUtils;
import com.garlenia.bjnews.utils.NotchUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.google.gson.Gson;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Splash screen whose exit is decided by navigateNext, by onActivityResult after a version update,
 * or directly by the URI and push handlers.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Label whose first measured text line sets the shared corner-tag size.
     */
    private TextView cornerView;
    /**
     * Cached ad loaded in navigateNext; it is null when nothing is cached.
     */
    private AdDataBean adData;
    /**
     * Countdown length in seconds; with interval starting at 0, the value 2 means navigateNext
     * runs about 2 seconds after startCountdown.
     */
    private long countdownSeconds = 2;
    /**
     * Set only in navigateNext, when the cached ad file exists on disk and the ad type is "1" or
     * "2".
     */
    private boolean adShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    // ---- 启动接口 ----

    private void requestStartup() {
        // Sends the device brand, model, OS version, app version name and screen width and height
        // as strings. The "" + prefix turns numbers, and any null value, into text. Results are
        // delivered on the main thread.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .startUp("" + DeviceUtils.getBrand(), "" + DeviceUtils.getModel(), "" + DeviceUtils.getOsVersion(), "" + DeviceUtils.getVersionName(BaseApp.getInstance()),
                        "" + DensityUtils.getScreenWidth(BaseApp.getInstance()), "" + DensityUtils.getScreenHeight(BaseApp.getInstance()))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<StartupBean>() {
                    @Override
                    public void onSuccess(StartupBean result, String msg) {
                        handleStartup(result);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the activity so it is handled along with
                        // the other requests.
                        addDisposable(d);
                    }
                });
    }

    // ---- 频道列表 ----

    private void fetchChannelList() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getChannelList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<GetChannelBean>() {
                    @Override
                    public void onSuccess(GetChannelBean result, String msg) {
                        // A null body leaves the cached channel list untouched.
                        if (result == null) return;
                        String oldUpdateTime = CacheHelper.getString("channle_updatetime");
                        // Rebuilds the list only when the server timestamp differs from the cached
                        // one, so an unchanged list costs no rewrite.
                        if (!result.getLast_update_time().equals(oldUpdateTime)) {
                            CacheHelper.putString("channle_updatetime", result.getLast_update_time());
                            List<NewscolumBean> channels = new ArrayList<>();
                            channels.addAll(result.getChannel());
                            NewscolumBean first = new NewscolumBean();
                            // Moves the first channel that NewsColumFragment counts as recommended
                            // to the front. For example, [A, Rec, B] becomes [推荐, A, B].
                            for (int i = 0; i < channels.size(); i++) {
                                if (NewsColumFragment.isRecommendChannel(channels.get(i).getChannel_name())) {
                                    first = channels.remove(i);
                                    break;
                                }
                            }
                            // If no recommended channel was found, `first` is still the blank bean
                            // made above, so a new entry named 推荐 with id "1" is inserted. Either
                            // way, index 0 always holds that name and id.
                            first.setChannel_name("推荐");
                            first.setChannel_id("1");
                            channels.add(0, first);
                            // Both the timestamp and the list are written only in this branch, so
                            // they change together.
                            CacheHelper.putList("channle", channels);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // 频道列表获取失败，不影响启动
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    // ---- 领导列表 ----

    private void fetchLeaderList() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getLeaderList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<LeaderListBean>() {
                    @Override
                    public void onSuccess(LeaderListBean leaderListBean, String msg) {
                        if (leaderListBean == null) return;
                        // Both keys are always written, with an empty list when the server sends
                        // none, so older leader data never outlives a response that has none.
                        if (leaderListBean.getTop() != null && leaderListBean.getTop().size() > 0) {
                            CacheHelper.putListUnchecked("leader_listtop", leaderListBean.getTop());
                        } else {
                            CacheHelper.putListUnchecked("leader_listtop", new ArrayList<>());
                        }
                        if (leaderListBean.getNormal() != null && leaderListBean.getNormal().size() > 0) {
                            CacheHelper.putListUnchecked("leader_listnormal", leaderListBean.getNormal());
                        } else {
                            CacheHelper.putListUnchecked("leader_listnormal", new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    // ---- 新闻专题 ----

    private void fetchTopNewsStory() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getNewsStory()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<TopNewsStoryBean>>() {
                    @Override
                    public void onSuccess(List<TopNewsStoryBean> topNewsStoryBeans, String msg) {
                        // An empty or null list removes the key, so navigateNext's check on
                        // "topstory" finds nothing and skips the story screen.
                        if (topNewsStoryBeans != null && topNewsStoryBeans.size() != 0) {
                            CacheHelper.putList("topstory", topNewsStoryBeans);
                        } else {
                            CacheHelper.remove("topstory");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    // ---- 倒计时 ----

    private void startCountdown() {
        // interval(0, 1s) emits 0, 1, 2 at about 0, 1 and 2 seconds. take(3) then completes, and
        // the mapped values 2, 1, 0 are ignored, so only onComplete matters.
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(aLong -> countdownSeconds - aLong)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Stored with the other subscriptions so the countdown is handled together
                        // with the network requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The normal exit from a plain launch, reached only if the countdown runs
                        // to completion.
                        navigateNext();
                    }

                });
    }

    // ---- 界面导航 ----

    private void navigateNext() {
        // 取消所有待执行网络请求
        disposeRequests();
        // Defaults to true, so a fresh install with no stored flag counts as a first launch. The
        // flag is then cleared so that only this one launch takes the first-launch branch.
        boolean first = CacheHelper.getBoolean("isFirst", true);
        if (first) {
            // 第一次进入应用
            CacheHelper.putBoolean("isFirst", false);
            List<TopNewsStoryBean> topNewsStoryBeans = new ArrayList<>();
            topNewsStoryBeans = CacheHelper.getList("topstory", TopNewsStoryBean.class);
            // On first launch no ad is shown. The top-story screen opens if stories are cached,
            // otherwise the main screen does.
            if (topNewsStoryBeans != null && topNewsStoryBeans.size() != 0) {
                startActivityAndFinish(TopNewsStoryActivity.class);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                startActivityAndFinish(MainActivity.class);
            }
        } else {
            // 广告页逻辑（非第一次进入）
            adData = CacheHelper.getObject(AdDataBean.class);
            // An ad counts only if a local file path was recorded. That path is set only after
            // downloadAdCover has saved the image.
            if (adData != null && !TextUtils.isEmpty(adData.getLocalFilePath())) {
                // If the recorded file is gone, a new download starts and adShown stays false. The
                // ad can show again only on a later launch, after the download finishes.
                if (!FileUtils.fileExists(adData.getLocalFilePath())) {
                    // 下载广告封面图
                    downloadAdCover(adData);
                } else {
                    if ("1".equals(adData.getType())) {
                        adShown = true;
                    } else if ("2".equals(adData.getType())) {
                        adShown = true;
                    }
                }
            }
            // The order of choice is ad, then top stories, then the main screen.
            if (adShown) {
                startActivityAndFinish(AdActivity.class);
            } else {
                List<TopNewsStoryBean> topNewsStoryBeans = new ArrayList<>();
                topNewsStoryBeans = CacheHelper.getList("topstory", TopNewsStoryBean.class);
                if (topNewsStoryBeans != null && topNewsStoryBeans.size() != 0) {
                    startActivityAndFinish(TopNewsStoryActivity.class);
                } else {
                    startActivityAndFinish(MainActivity.class);
                }
            }
        }
    }

    // ---- 角标 ----

    private void initCornerView() {
        cornerView = findViewById(R.id.tv_corner_init);
        cornerView.setText(R.string.corner_toutiao);
        // Text layout exists only after the first layout pass, so measuring is deferred to this
        // callback.
        cornerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement runs once and not on every later layout pass.
                cornerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineWidth = getTextLineWidth(cornerView);
                int lineHeight = getTextLineHeight(cornerView);
                applyPadding(lineWidth, lineHeight);
            }
        });
    }

    /**
     * Hands the measured sizes to CornerTagDrawables, which keeps them for drawing corner tags
     * elsewhere.
     */
    private void applyPadding(int lineWidth, int lineHeight) {
        CornerTagDrawables.setCornerHeight(lineHeight);
        CornerTagDrawables.setCornerWidth(lineWidth);
    }

    /**
     * Applies each part of the startup response on its own. Each block checks for null separately,
     * so a missing field skips only its own step.
     */
    private void handleStartup(StartupBean result) {
        if (result != null && !TextUtils.isEmpty(result.getColor())) {
            // The color value is stored only when present, so an empty value keeps the previously
            // cached one.
            CacheHelper.putString("show_black_white", result.getColor());
        }

        if (result != null && !TextUtils.isEmpty(result.getYun_env())) {
            CacheHelper.putString("", result.getYun_env());
        }

        // 版本更新
        if (result != null && result.getVersion() != null && !TextUtils.isEmpty(result.getVersion().getDownload_url())) {
            // Any difference between the installed version name and the server's version opens the
            // update screen. A newer local build also counts as a difference.
            String vername = DeviceUtils.getVersionName(BaseApp.getInstance());
            if (!vername.equals(result.getVersion().getVersion())) {
                // Runs before the update screen opens. After that screen, navigation continues
                // only through onActivityResult with request code 555.
                disposeRequests();
                Bundle putBundle = new Bundle();
                putBundle.putSerializable("mVersionInfo", result.getVersion());
                startActivityForResult(VersionUpdateActivity.class, 555, putBundle);
            }
        }

        // 主题皮肤
        if (result != null && result.getConfig() != null && result.getConfig().getTop_skin_config() != null) {
            // The skin config object is stored as a JSON string, which readers have to parse back.
            String topSkinConfig = new Gson().toJson(result.getConfig().getTop_skin_config());
            CacheHelper.putString("topSkinConfig", topSkinConfig);
        }

        // 分享链接
        if (result != null && result.getConfig() != null && !TextUtils.isEmpty(result.getConfig().getShare_url())) {
            Logger.log("--getShare_url-" +result.getConfig().getShare_url());
            CacheHelper.putString("shareurl", result.getConfig().getShare_url());
            // Stored only together with a non-empty share URL. The cached value comes from
            // DateTimeUtils.secondsUntil applied to the server time.
            CacheHelper.putLong("serverTime", DateTimeUtils.secondsUntil(result.getConfig().getServer_time()));
        }

        // 广告
        if (result != null && result.getAdvertisement() != null && result.getAdvertisement().getData() != null && result.getAdvertisement().getData().size() != 0) {
            // The cached ad's uuid is compared with the active uuid to decide whether a new cover
            // is needed.
            AdDataBean old = CacheHelper.getObject(AdDataBean.class);
            String oldUuid = "";
            if (old != null) {
                oldUuid = old.getUuid();
            }
            if (!TextUtils.isEmpty(result.getAdvertisement().getActive_uuid())) {
                // For the same campaign, the cover is downloaded again only when the cached bean
                // differs from the matching new entry, as decided by AdDataBean.equals.
                if (result.getAdvertisement().getActive_uuid().equals(oldUuid)) {
                    for (int i = 0; i < result.getAdvertisement().getData().size(); i++) {
                        if (result.getAdvertisement().getActive_uuid().equals(result.getAdvertisement().getData().get(i).getUuid())) {
                            AdDataBean newAd = result.getAdvertisement().getData().get(i);
                            if (old != null) {
                                if (!old.equals(newAd)) {
                                    downloadAdCover(newAd);
                                }
                            }
                        }
                    }
                } else {
                    // For a new campaign, each data entry whose uuid matches the active uuid is
                    // downloaded. The cached bean is replaced only when a save succeeds.
                    for (int i = 0; i < result.getAdvertisement().getData().size(); i++) {
                        if (result.getAdvertisement().getActive_uuid().equals(result.getAdvertisement().getData().get(i).getUuid())) {
                            downloadAdCover(result.getAdvertisement().getData().get(i));
                        }
                    }
                }
            } else {
                // An empty active uuid, or a missing or empty ad list, removes the cached ad, so
                // navigateNext shows none.
                CacheHelper.remove(CacheHelper.classKey(AdDataBean.class));
            }
        } else {
            CacheHelper.remove(CacheHelper.classKey(AdDataBean.class));
        }
    }

    // ---- 下载广告封面 ----
    private void downloadAdCover(AdDataBean bean) {
        // Both subscribing and handling run on the IO scheduler, since the body is read and
        // written to disk in onNext. Its Disposable is never passed to addDisposable, so it is
        // kept apart from the requests this activity registers.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .downloadFile(bean.getCover())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Covers are kept in a "splash" folder under the app cache directory.
                            String cacheDir = FileUtils.getCacheDirPath(BaseApp.getInstance());
                            String splashDir = cacheDir + File.separator + "splash";
                            // 创建splash缓存目录
                            File splashDirFile = new File(splashDir);
                            if (!splashDirFile.exists()) {
                                splashDirFile.mkdirs();
                            }
                            // 从封面URL中提取文件名
                            String fileName = getFileName(bean.getCover());
                            // 保存文件到本地
                            File savedFile = FileUtils.saveBytesToFile(responseBody.bytes(), splashDir, fileName);
                            // The bean is saved with its local path only after the bytes are on
                            // disk. A failed write therefore leaves the earlier cache entry in
                            // place.
                            if (savedFile != null) {
                                // 保存成功后更新本地路径并持久化缓存
                                bean.setLocalFilePath(splashDir + File.separator + fileName);
                                // This overwrites the single cached AdDataBean that handleStartup
                                // and navigateNext read.
                                CacheHelper.saveObject(bean);
                            }
                        } catch (Exception e) {
                            // 下载失败，不影响启动流程
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 下载失败，不影响启动流程
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ---- 从URL中提取文件名，去掉目录路径 ----
    public String getFileName(String url ) {
        // Keeps the text after the last slash. For example, "a/b/cover.jpg" gives "cover.jpg", and
        // a string with no slash is returned unchanged.
        int index = url.lastIndexOf("/");
        if (index != -1) {
            url = url.substring(index + 1);
        }
        return url;
    }

    @Override
    protected void initStatusBar() {
        // Hides the status and navigation bars and lets the layout draw under them, so the splash
        // fills the screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .autoDarkModeEnable(true, 0.2f)
                .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init();
    }

    // ---- 版本更新页返回 ----

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow continues only when the update screen returns RESULT_OK. Any other result
        // leaves the splash without navigating from here.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            navigateNext();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // ---- Jpush 事件 ----

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJpushIsCommingEvent(JpushIsCommingEvent event) {
        Logger.logPair("jpushIsCommingEvent", "SplashActivity");
        // 取消所有网络请求
        disposeRequests();
        // 移除粘性事件
        EventBus.getDefault().removeStickyEvent(event);
        finish();

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    // ---- 生命周期 ----

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Needs a laid-out TextView, because getLayout() is null before layout. The height is 80% of
     * the first line, so a 50 px line gives 40.
     */
    public int getTextLineHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int lineHeight = layout.getLineBottom(0) - layout.getLineTop(0);
        return (int) (lineHeight * 0.8);
    }

    /**
     * Width of the first line's text in pixels, truncated to an int.
     */
    public int getTextLineWidth(TextView textView) {
        Layout layout = textView.getLayout();
        float lineWidth = layout.getLineWidth(0);
        return (int) lineWidth;
    }

    private void initAudioWindow() {}

    /**
     * Reads the wake-up parameters from the URI query. name and uuid are copied as they are, and
     * url is set only when non-empty.
     */
    private void handleAwakeUri(Uri uri) {
        // 从SchemeUrl中获取参数
        String name = uri.getQueryParameter("name");
        String uuid = uri.getQueryParameter("uuid");
        String url = uri.getQueryParameter("url");
        String newsTitle = uri.getQueryParameter("title");
        String newsDesc = uri.getQueryParameter("desc");
        HandleAwakeEvent handleAwakeEvent = new HandleAwakeEvent();
        handleAwakeEvent.setName(name);
        handleAwakeEvent.setUuid(uuid);
        if (!TextUtils.isEmpty(url)) {
            handleAwakeEvent.setUrl(url);
        }
        if (!TextUtils.isEmpty(newsTitle)) {
            handleAwakeEvent.setTitle(newsTitle);
        } else {
            // A missing title or description falls back to a default, so the event always carries
            // both.
            handleAwakeEvent.setTitle("示例新闻");
        }
        if (!TextUtils.isEmpty(newsDesc)) {
            handleAwakeEvent.setDesc(newsDesc);
        } else {
            handleAwakeEvent.setDesc(getString(R.string.s_desc));
        }

        // 离开SplashActivity
        startActivityAndFinish(MainActivity.class);

        // 发布直接唤醒事件handleAwakeEvent
        EventBus.getDefault().postSticky(handleAwakeEvent);
    }

    private void handleJpushUri(Uri jpushUri) {
        Gson gson = new Gson();
        // The URI's full string form is parsed as JSON into the push bean.
        HandleJushBean bean = gson.fromJson(jpushUri.toString(), HandleJushBean.class);
        // With no extras there is nothing to route, so only the main screen opens and no event is
        // posted.
        if (bean == null || bean.getN_extras() == null) {
            startActivityAndFinish(MainActivity.class);
            return;
        }
        JPushNetBean extras = bean.getN_extras();
        HandleAwakeEvent handleAwakeEvent = new HandleAwakeEvent();
        // Each push type maps to a screen name and an id for the main screen. Types "1" and "3"
        // use fixed ids, and most others use the push's own id.
        switch (extras.getType()) { // 处理不同类型的点击消息推送
            case "1":
                handleAwakeEvent.setName("main");
                handleAwakeEvent.setUuid("111");
                break;
            case "2":
                handleAwakeEvent.setName("video");
                handleAwakeEvent.setUuid("" + extras.getId());
                break;
            case "3":
                handleAwakeEvent.setName("story");
                handleAwakeEvent.setUuid("222");
                break;
            case "4":
                String newsTitle = bean.getN_title();
                String newsDesc = bean.getN_content();
                handleAwakeEvent.setName("url");
                handleAwakeEvent.setUuid("" + extras.getId());
                handleAwakeEvent.setTitle(newsTitle);
                if (!TextUtils.isEmpty(newsDesc)) {
                    handleAwakeEvent.setDesc("" + newsDesc);
                } else {
                    // The default description is used when the push content is empty.
                    handleAwakeEvent.setDesc("来自示例新闻");
                }
                handleAwakeEvent.setUrl("" + extras.getUrl());
                break;
            case "5":
                handleAwakeEvent.setName("article");
                handleAwakeEvent.setUuid("" + extras.getId());
                break;
            case "6":

                // Type "6" chooses among three special layouts by c_type. Any other c_type leaves
                // name and uuid unset.
                if ("1".equals(extras.getC_type())) {

                    handleAwakeEvent.setUuid("" + extras.getId());
                    handleAwakeEvent.setName("normalSpecial");

                } else if ("2".equals(extras.getC_type())) {

                    handleAwakeEvent.setName("timeLineSpecial");
                    handleAwakeEvent.setUuid("" + extras.getId());


                } else if ("3".equals(extras.getC_type())) {

                    handleAwakeEvent.setName("newSpecial");
                    handleAwakeEvent.setUuid("" + extras.getId());
                }
                break;
            case "8":
                handleAwakeEvent.setName("live");
                handleAwakeEvent.setUuid("" + extras.getId());
                break;
            case "1000":
                // 直接显示进入曝光台
                handleAwakeEvent.setName("exposure");
                handleAwakeEvent.setUuid("" + extras.getId());
                break;
            // Unknown types leave the event empty, but it is still posted below.
            default:
                break;
        }
        // 离开SplashActivity
        startActivityAndFinish(MainActivity.class);
        // The event is posted as sticky after main starts, the same way handleAwakeUri does.
        EventBus.getDefault().postSticky(handleAwakeEvent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAudioWindow();
        initCornerView();
        // A launcher MAIN intent on an activity that is not the task root means the app's task
        // already exists. This splash finishes at once, before any measuring, registering or
        // requests.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        DimensionCache.setNavigationBarHeight(ImmersionBar.getNavigationBarHeight(this));
        DimensionCache.setStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
        DimensionCache.setScreenHeight(ScreenUtils.getScreenHeight(this));
        DimensionCache.setHeightPlaceholder(ScreenUtils.getScreenWidth(this));
        // Reserve height is the screen height minus the status bar minus 240 dp. For example, 2340
        // - 80 - 720 at density 3 gives 1540.
        DimensionCache.setReserveHeight(DimensionCache.getScreenHeight() - DimensionCache.getStatusBarHeight() - DensityUtils.dp2px(this, 240));

        int contentHeight;
        // On notched screens the status bar is also subtracted. For example, 2340 - 660 (220 dp at
        // density 3) - 80 gives 1600, while a screen with no notch gets 1680.
        if (NotchUtils.hasNotch(this)) {
            contentHeight = DimensionCache.getScreenHeight() - DensityUtils.dp2px(this, 220) - DimensionCache.getStatusBarHeight();
            // For this one model the status bar is not subtracted, which gives the same result as
            // a screen with no notch.
            if ("CLT-AL01".equals(DeviceUtils.getModel())) {
                contentHeight = DimensionCache.getScreenHeight() - DensityUtils.dp2px(this, 220);
            }
            DimensionCache.setContentHeight(contentHeight);
        } else {
            contentHeight = DimensionCache.getScreenHeight() - DensityUtils.dp2px(this, 220);
            DimensionCache.setContentHeight(contentHeight);
        }

        // Registration comes after the early-finish return, so a finished duplicate never
        // subscribes.
        EventBus.getDefault().register(this);

        // 获取新闻专题并缓存
        fetchTopNewsStory();
        // 获取频道列表
        fetchChannelList();
        // 获取领导列表
        fetchLeaderList();

        //先判断是否是H5唤醒APP
        Uri uri = getIntent().getData();
        // URI launches skip the startup request and the countdown and leave right away. The three
        // cache requests above still run for every launch that gets this far.
        if (uri != null) {
            if (uri.toString().contains("n_extras")) {
                // 处理推送数据
                handleJpushUri(uri);
            } else {
                // 唤醒APP带的参数
                handleAwakeUri(uri);
            }
        } else {
            // 正常启动App
            requestStartup();
            // The countdown runs alongside requestStartup, so navigation does not wait for the
            // startup response.
            startCountdown();
        }
    }


}
