/*
 * Special-topic detail screen: it reads the topic uuid from the intent, fetches the topic with
 * getSpecialInfo, keeps the displayable modules in specialList, and shows that list in three
 * places. Those are the vertical news adapter, a two-column module grid inside the header view,
 * and a tab navigator. initHeaderView must run before loadSpecialDetail, because the success
 * callback writes into header views and into the list the adapters already hold. After a non-empty
 * load, setupScrollListener applies the skin, refreshes the adapters and wires the scroll
 * handling. That handling fades the title bar, reveals the indicator, highlights the current tab
 * and plays or pauses the header video through the AudioPlayerManager singleton. Fullscreen
 * playback moves between the header player and a separate fullscreen player.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.event.SpecialEvent;
import com.garlenia.bjnews.adapter.SpecialDetailAdapter;
import com.garlenia.bjnews.adapter.SpecialModelAdapter;
import com.garlenia.bjnews.adapter.SpecialTabAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.SpecialDetailBean;
import com.garlenia.bjnews.model.bean.SpecialListBean;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.ui.video.aliyun.b.PlayerConstants;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.listener.FullScreenListener;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;
import com.garlenia.bjnews.utils.AppUtils;
import com.garlenia.bjnews.utils.ListUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.BjnewsNestedScrollView;
import com.norrovan.library.view.ExpandableTextView;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.garlenia.bjnews.widget.ScaleLayout;
import com.umeng.socialize.UMShareAPI;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题详情页面
 */
public class SpecialDetailThirdActivity extends BaseActivity implements FullScreenListener {
    /**
     * Main list. The adapter's header view is child 0, so module k of specialList is child k+1;
     * the grid click, tab click and scroll highlighting all index children this way.
     */
    @BindView(R.id.rv_special_new)
    RecyclerView rv_special_new;

    /**
     * Header-view controls from here down are found by id in initHeaderView rather than bound by
     * ButterKnife, since they live inside the inflated header and not in the activity layout.
     */
    RelativeLayout videoLayout;
    AliyunVodPlayerView videoPlayerView;
    ListTextureView videoTextureView;
    ExpandableTextView expandTextView;
    TextView closeTextView;

    RecyclerView modelRecyclerView;

    private SpecialModelAdapter modelAdapter;
    private SpecialDetailAdapter newsAdapter;
    private LinearLayoutManager layoutManager;

    private int videoWidth;
    private int videoHeight;
    /**
     * Set true by the scroll callback once the title bar is fully opaque and false while it is
     * still fading. playHeaderVideo's onPrepared pauses when it is true and plays when it is
     * false.
     */
    private boolean videoPlaying;
    private boolean fromDeepReading = false;
    /**
     * Starts as an empty bean. It is replaced from the extras only when opened from deep reading,
     * and the replacement is null if that extra is absent, which the share click checks for.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();
    /**
     * Header area. Its height sets the fade distance in the scroll callback, and it is scaled to
     * 0.56 when there is a video and to -1 when there is none.
     */
    ScaleLayout scaleLayout;
    LinearLayout middleLayout;


    @BindView(R.id.special_video_layout)
    RelativeLayout special_video_layout;//全屏的播放控件容器
    @BindView(R.id.special_video_player_view)
    AliyunVodPlayerView special_video_player_view;
    @BindView(R.id.special_video_texture_view)
    ListTextureView special_video_texture_view;


    /**
     * Single list instance handed to both adapters in initHeaderView while still empty and filled
     * later in onSuccess. This is why notifyDataSetChanged is enough to show the data, and why the
     * field must not be reassigned.
     */
    private List<SpecialListBean> specialList = new ArrayList<>();

    private String specialUuid = "";

    /**
     * Starts empty, so the adapters built in initHeaderView receive this bean's ext data.
     * applySkin later passes the loaded ext data through setExtData.
     */
    private SpecialDetailBean specialDetail = new SpecialDetailBean();

    /**
     * First manuscript row of a module of type "4" that has a video URL; the fullscreen methods
     * rebuild the player source from it.
     */
    private NewsListInfoRowBean videoNewsRow = new NewsListInfoRowBean();

    ImageView headImage;
    ImageView npccBannerImage;
    ImageView movieBottomImage;
    ImageView movieTopImage;

    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();


    private boolean hasVideo = false; //是否有视频，没有则不显示视频窗口

    public boolean releaseOnDestroy = true;

    /**
     * Cleared when a tab is tapped, so the programmatic scroll does not re-highlight a different
     * tab. A finger drag (ACTION_MOVE) sets it again.
     */
    private boolean autoScrollEnabled = true;

    /**
     * Starts at -1, which matches no index, so the first selectNavIndex call always updates the
     * indicator.
     */
    private int currentNavIndex = -1;
    private int statusBarHeight = 0;
    /**
     * Ensures header_iv is resized only once, the first time the indicator is revealed.
     */
    private boolean headerHeightSet = false;
    @BindView(R.id.header_iv)
    ImageView header_iv;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mBjnewsNestedScrollView)
    BjnewsNestedScrollView mBjnewsNestedScrollView;
    View headerView;
    private PermissionDialog shareDialog;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ly_header)
    LinearLayout ly_header;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.special_detail_bottom_iv)
    ImageView special_detail_bottom_iv;
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;

    TextView expandCollapseText;//展开收起文字控件

    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;

    /**
     * Dark status-bar icons with content drawn under the status bar, because fitsSystemWindows is
     * false. This is why statusBarHeight is added as header padding and subtracted in every scroll
     * offset.
     */
    @Override
    protected void initStatusBar() {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    /**
     * Besides returning the layout, stores the "uuid" extra in specialUuid, which
     * loadSpecialDetail and the share page-view call both send. A missing extras bundle throws
     * here.
     */
    @Override
    protected int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        specialUuid = bundle.getString("uuid");
        bundle.getBoolean("source", false);
        return R.layout.activity_special_detail_third;
    }

    @OnClick({R.id.iv_left, R.id.iv_deepreading_share, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                exitOrShrinkVideo();
                break;
            // Share: when the storage permission is currently denied, an explanation dialog is
            // shown while RxPermissions asks. On a grant that dialog is dismissed, a page-view is
            // reported, and the share popup opens with the topic's text.
            case R.id.iv_right:
                if (specialDetail != null) {

                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        shareDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        shareDialog.show();
                    }

                    com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(this);
                    rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(granted -> {
                        if (granted) {
                            if (shareDialog != null) {
                                shareDialog.dismiss();
                            }

                            // Fire-and-forget statistics call. Both subscribe and observe run on
                            // the io scheduler because ShareResponseObserver touches no views.
                            app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb", "share", "article_detail",
                                    "android", specialUuid + "")
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new ShareResponseObserver());


                            // Appending "" makes a null description, title or URL become the text
                            // "null" instead of passing null to the share model.
                            shareModel.setDesc(specialDetail.getDesc() + "");
                            shareModel.setTitle(specialDetail.getTitle() + "");
                            shareModel.setUrl(specialDetail.getShare_url() + "");
                            shareHelper.show(context, shareModel);
                        } else {
                            // On refusal, a reminder dialog is shown and chained to the
                            // explanation dialog, which may still be null if the permission was
                            // not denied before the request.
                            PermissionsDialog helper = new PermissionsDialog(this);
                            helper.setTipsResId(R.string.permissions_remind_share);
                            helper.show();
                            helper.setChainedDialog(shareDialog);
                        }
                    });
                }
                break;
            case R.id.iv_deepreading_share:
                // Opens the deep-reading share screen with the bean received from the intent; it
                // is reachable only when initData made the button visible.
                if (deepReadingBean != null) {
                    Bundle data = new Bundle();
                    data.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, data);
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; onSpecialEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Puts the shared player in type 3 for this screen; onResume and enterFullscreenVideo set
        // the same type again.
        AudioPlayerManager.getInstance().setPlayerType(3);
        if (bundle != null) {
            fromDeepReading = bundle.getBoolean("isFromDeepReading", false);
            if (fromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }


            bundle.getBoolean("fromSpecial", false);
        }

        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Must come before loadSpecialDetail and before the setOnFullListener calls below, because
        // it assigns videoPlayerView and the other header fields they use.
        initHeaderView();
        // When offline, the network-error panel is shown with a retry click, but loadSpecialDetail
        // is still attempted below, and its success hides the panel.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);


            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSpecialDetail();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }
        loadSpecialDetail();
        videoPlayerView.setOnFullListener(this);
        special_video_player_view.setOnFullListener(this);

    }

    @BindView(R.id.rl_rootview)
    RelativeLayout rl_rootview;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Shows the progress dialog, fetches the topic on io and delivers the result on the main
     * thread. Each callback below dismisses the dialog or switches the empty-state panels.
     */
    private void loadSpecialDetail() {
        showProgressDialog();
        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).getSpecialInfo("desc", specialUuid)
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<SpecialDetailBean>() {
                    @Override
                    public void onSuccess(SpecialDetailBean account, String msg) {
                        //返回成功之后隐藏nodata
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        dismissProgressDialog();
                        // A null body leaves the page as initialised, with no title, list or
                        // scroll handling.
                        if (account != null) {

                            specialDetail = account;
                            if (account.getExt_data() != null && !TextUtils.isEmpty(account.getExt_data().getInner_cover())) {
                                lib.common.core.image.ImageLoader.load(context, account.getExt_data().getInner_cover(), headImage,
                                        new RequestOptions().placeholder(R.mipmap.defult_big));
                            }

                            if (!TextUtils.isEmpty(account.getTitle())) {
                                tv_title.setText(account.getTitle() + "");
                            }

                            expandTextView.setText(account.getDesc());

                            // An empty module list returns before setupScrollListener, so no skin,
                            // navigator or scroll behaviour is set up and hasVideo stays false.
                            if (account.getList() == null || account.getList().size() == 0) {
                                return;
                            }

                            // Type "4" modules are never added to the list; only their first
                            // manuscript row is checked for a video URL. With several such
                            // modules, the last one holding a video wins, because videoNewsRow is
                            // overwritten.
                            for (int i = 0; i < account.getList().size(); i++) {
                                SpecialListBean entry = account.getList().get(i);
                                if ("4".equals(entry.getModule_type())) {
                                    Logger.log("---www1");
                                    if (entry.getManuscript_list() != null && entry.getManuscript_list().size() != 0
                                            && entry.getManuscript_list().get(0).getRow() != null &&
                                            entry.getManuscript_list().get(0).getRow().getExt_data() != null
                                            && !TextUtils.isEmpty(entry.getManuscript_list().get(0).getRow().getExt_data().getVideo_url())) {
                                        hasVideo = true;
                                        Logger.log("---www2");
                                        videoNewsRow = entry.getManuscript_list().get(0).getRow();
                                    }

                                    continue;
                                }
                                // Any other module is kept only if it has manuscripts, events,
                                // persons or module data; a module with none of these is dropped
                                // and gets neither a list row nor a tab.
                                if (!ListUtils.isListEmpty(entry.getManuscript_list()) ||
                                        !ListUtils.isListEmpty(entry.getEvent_list()) ||
                                        !ListUtils.isListEmpty(entry.getPerson_list())
                                        || entry.getModule_data() != null
                                ) {
                                    specialList.add(entry);
                                }
                            }

                            if (hasVideo) {
                                // The 154×86 dp size gives 86/154 ≈ 0.56, the same ratio passed as
                                // the scale here.
                                scaleLayout.setScale(0.56f);
                                videoWidth = AppUtils.dipToPx(context, 154);
                                videoHeight = AppUtils.dipToPx(context, 86);
                                videoLayout.setVisibility(View.VISIBLE);

                                // The header player receives the source and title, the fullscreen
                                // player receives only the title now, and playback starts at once
                                // in the header.
                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(videoNewsRow.getExt_data().getVideo_url());

                                VideoSourceInfo info = new VideoSourceInfo();
                                info.setHdSource(urlSource);
                                info.setSize(videoNewsRow.getExt_data().getSize());
                                info.setVid(videoNewsRow.getCover());
                                videoPlayerView.setVideoPlayBean(info);
                                videoPlayerView.setTitle(videoNewsRow.getTitle());

                                special_video_player_view.setTitle(videoNewsRow.getTitle());//同时将标题赋给全屏的标题
                                AudioPlayerManager.getInstance().attachVideoView(videoPlayerView, SpecialDetailThirdActivity.this);
                                AudioPlayerManager.getInstance().bindTextureView(videoTextureView, -99);
                                AudioPlayerManager.getInstance().playCurrentVideo();

                            } else {
                                videoLayout.setVisibility(View.GONE);
                                scaleLayout.setScale(-1f);
                            }
                            // Runs only after specialList is filled, because the navigator copies
                            // the list and the scroll callback reads its size.
                            setupScrollListener();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        super.onComplete();
                    }

                    // Hands the subscription to addDisposable so the activity keeps a handle on
                    // the in-flight request.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        dismissProgressDialog();
                        rl_nodata.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int code) {
                        super.onResultCode(code);
                        // A 404 shows the data-error variant of the empty panel instead of the
                        // network-error one.
                        if (code == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Two-column module grid inside the header with 10 dp spacing. Nested scrolling is off, so the
     * outer BjnewsNestedScrollView does all scrolling.
     */
    private void setupModelList() {
        modelAdapter = new SpecialModelAdapter(specialList, specialDetail.getExt_data());
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        modelRecyclerView.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(2, DensityUtils.dp2px(BaseApp.getInstance(), 10), false));
        modelRecyclerView.setLayoutManager(manager);
        modelRecyclerView.setAdapter(modelAdapter);
        modelRecyclerView.setFocusable(false);
        modelRecyclerView.setNestedScrollingEnabled(false);

        modelAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Grid position p is list child p+1 because child 0 is the header. Subtracting the
                // bars' height minus one puts the module just under them. For example, a child top
                // of 1200 with bars of 60+130+120 gives scroll y 891, and the scroll callback then
                // computes 891+310 = 1201 > 1200, so its strict comparison highlights this module.
                int pos = position + 1;
                //获取布局的top（高度）
                int top = rv_special_new.getChildAt(pos).getTop();

                Logger.logPair("***pos:", "pos" + pos);
                Logger.logPair("***top:", "top" + top);

                //减去顶部标题栏、导航栏和状态栏的高度
                top = top - (statusBarHeight + rl_title.getHeight() + mMagicIndicator.getHeight() - 1);

                // 对应滚动
                mBjnewsNestedScrollView.scrollTo(0, top);
            }
        });
    }

    /**
     * 构造头部视图并初始化列表
     */
    private void initHeaderView() {
        // The title bar starts fully transparent; the scroll callback raises its alpha as the
        // header scrolls away.
        rl_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // Inflated with a null parent because the adapter, not the activity layout, hosts this
        // view.
        headerView = getLayoutInflater().inflate(R.layout.head_special_detail_new, null);

        /**初始化控件*/

        npccBannerImage = headerView.findViewById(R.id.iv_npcc_banner);
        middleLayout = headerView.findViewById(R.id.ly_middle);
        movieBottomImage = headerView.findViewById(R.id.iv_movie_bottom);
        movieTopImage = headerView.findViewById(R.id.iv_movie_top);
        scaleLayout = headerView.findViewById(R.id.sl_layout);
        headImage = headerView.findViewById(R.id.iv_headiamge);
        videoLayout = headerView.findViewById(R.id.video_layout);
        videoPlayerView = headerView.findViewById(R.id.video_player_view);
        videoTextureView = headerView.findViewById(R.id.video_texture_view);
        expandTextView = headerView.findViewById(R.id.expand_text_view);
        closeTextView = headerView.findViewById(R.id.tv_closetext);

        modelRecyclerView = headerView.findViewById(R.id.rv_special_model);


        expandCollapseText = headerView.findViewById(R.id.expand_collapse);

        videoPlayerView.setInfoDisplay(false, View.GONE);
        videoPlayerView.setPlayTag(4);

        // The separate close label is visible only while the description is expanded, and tapping
        // it forwards the click to the text view so that it collapses again.
        expandTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    closeTextView.setVisibility(View.VISIBLE);
                } else {
                    closeTextView.setVisibility(View.GONE);
                }
            }
        });

        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTextView.onClick(v);
            }
        });

        // The adapter starts on the still-empty shared list and the not-yet-loaded ext data; the
        // header added next becomes adapter position 0.
        newsAdapter = new SpecialDetailAdapter(specialList, specialDetail.getExt_data());
        newsAdapter.addHeaderView(headerView);

        layoutManager = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance()).colorResId(R.color.specail_dividing_line_color).size(DensityUtils.dp2px(BaseApp.getInstance(), 5)).build();

        rv_special_new.addItemDecoration(divider);
        rv_special_new.setLayoutManager(layoutManager);
        rv_special_new.setAdapter(newsAdapter);
        // Called here so modelAdapter exists before setupScrollListener calls notifyDataSetChanged
        // on it.
        setupModelList();
        rv_special_new.setFocusable(false);
        rv_special_new.setNestedScrollingEnabled(false);
        rv_special_new.setHasFixedSize(true);

    }


    /**
     * 构造滑动到某个标题在parent中接近top的方法
     */
    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //copy from listentry to newentry
        List<SpecialListBean> newEntry = new ArrayList<>();
        newEntry.addAll(specialList);
        SpecialListBean entry = new SpecialListBean();
        entry.setModule_name("");
        newEntry.add(0, entry);
        SpecialTabAdapter adapter = new SpecialTabAdapter(specialDetail.getExt_data(), newEntry, new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                autoScrollEnabled = false;

                //获取布局的top（高度）
                int top = rv_special_new.getChildAt(position).getTop();

                mMagicIndicator.onPageSelected(position);
                mMagicIndicator.onPageScrolled(position, 0, 0);

                currentNavIndex = position;

                top = top - (rl_title.getHeight() + mMagicIndicator.getHeight() + statusBarHeight);
                // 对应滚动
                mBjnewsNestedScrollView.scrollTo(0, top);
            }
        });
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Order matters: applySkin hands the loaded ext data to the adapters before they are
     * refreshed, and the navigator is built from the now-filled list.
     */
    private void setupScrollListener() {
        applySkin();
        modelAdapter.notifyDataSetChanged();
        setupNavigator();
        newsAdapter.notifyDataSetChanged();
        mBjnewsNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the scroll view still handle the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    autoScrollEnabled = true;
                }
                return false;
            }
        });
        // Each scroll event updates the title bar, the indicator, the highlighted tab and the
        // header video in turn.
        mBjnewsNestedScrollView.setCallbacks(new BjnewsNestedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Fade distance is the header height minus the title bar and status bar; the zero
                // check avoids division by zero before layout. For example, 600−130−60 = 410, so t
                // = 205 gives alpha 124 and t ≥ 410 makes the bar opaque.
                int height = scaleLayout.getHeight() - rl_title.getHeight() - statusBarHeight;
                if (height == 0) {
                    return;
                }
                int mAlpha = (255 * t) / height;
                Logger.log("-mAlpha-" + mAlpha);
                if (mAlpha < 255) {
                    iv_right.setImageResource(R.mipmap.read_icon_share);
                    iv_left.setImageResource(R.mipmap.video_back_white);
                    ly_header.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    view_line.setVisibility(View.GONE);
                    tv_title.setVisibility(View.GONE);
                } else {
                    iv_right.setImageResource(R.mipmap.home_icon_share);
                    iv_left.setImageResource(R.mipmap.icon_back);
                    // When the skin image is shown behind the header, the bar stays transparent
                    // instead of being painted white.
                    if (!headerTransparent) {
                        ly_header.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }
                    view_line.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                }

                if (specialList.size() != 0) {
                    // The indicator appears only once t reaches the header child's height minus
                    // the bars. For example, a 1500 px header with bars of 310 px reveals it from
                    // t = 1190.
                    if (t < rv_special_new.getChildAt(0).getHeight() - rl_title.getHeight() - mMagicIndicator.getHeight() - statusBarHeight) {
                        mMagicIndicator.setVisibility(View.GONE);
                        setHeaderImageVisible(false);
                    } else {
                        int top = ly_header.getHeight();
                        mMagicIndicator.setVisibility(View.VISIBLE);

                        if (!headerHeightSet) {
                            headerHeightSet = true;
                            top += mMagicIndicator.getHeight();
                            // Sizes the skin image to cover the header plus the indicator, written
                            // once into the existing layout params.
                            ViewGroup.LayoutParams params = header_iv.getLayoutParams();
                            params.height = top;
                        }
                        if (skinEnabled && navigationSkinEnabled) {
                            setHeaderImageVisible(true);
                        }
                    }

                    if (autoScrollEnabled) {
                        // 根据滚动位置高亮对应的导航栏
                        int top = rl_title.getHeight() + mMagicIndicator.getHeight() + statusBarHeight;
                        // Walks from the last module child down to the header and selects the
                        // first one whose top lies above t plus the bars' height. For example,
                        // with tops 0, 1500 and 2300 and bars of 310, t = 1100 gives 1410 and
                        // selects 0, while t = 1200 gives 1510 and selects 1.
                        for (int index = specialList.size(); index >= 0 && rv_special_new.getChildAt(index) != null; index--) {
                            //scroll hit|t
                            int scrollHit = t + top;//补上header头部高度

                            //开头title条目的top
                            int viewHit = rv_special_new.getChildAt(index).getTop();

                            if (scrollHit > viewHit) {
                                selectNavIndex(index);
                                break;
                            }
                        }
                    }


                }


                // While the bar is still fading, a paused video resumes; otherwise, if the header
                // had been scrolled away, the header player is rebuilt by playHeaderVideo. Once
                // the bar is opaque, a playing video is paused, or the player is soft-released on
                // the first event past the threshold.
                if (mAlpha < 255) {
                    if (AudioPlayerManager.getInstance().isPaused() && hasVideo) {
                        AudioPlayerManager.getInstance().play();
                    } else if (hasVideo && videoPlaying) {
                        playHeaderVideo();
                    }
                    videoPlaying = false;
                } else {

                    if (AudioPlayerManager.getInstance().isPlaying() && hasVideo) {
                        AudioPlayerManager.getInstance().pause();
                    } else if (hasVideo && !videoPlaying) {
                        AudioPlayerManager.getInstance().softRelease();
                    }

                    videoPlaying = true;
                }

            }
        });
    }

    /**
     * 换肤
     */
    private void applySkin() {
        // Missing ext data is treated as no skin.
        if (specialDetail.getExt_data() != null && specialDetail.getExt_data().isShowSkin()) {
            skinEnabled = true;
            // The navigation image is only downloaded here; setHeaderImageVisible shows it later,
            // when the indicator appears.
            if (specialDetail.getExt_data().getSkin_config() != null
                    && specialDetail.getExt_data().getSkin_config().getSpecial_upslide_module_navigation() != null
                    && specialDetail.getExt_data().getSkin_config().getSpecial_upslide_module_navigation().isShow()
                    && !TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_upslide_module_navigation().getAndroid_xxhdpi())) {
                navigationSkinEnabled = true;
                loadHeaderBitmap(specialDetail.getExt_data().getSkin_config().getSpecial_upslide_module_navigation().getAndroid_xxhdpi());
            }
            ly_header.setPadding(0, statusBarHeight, 0, 0);
            if (specialDetail.getExt_data().getSkin_config() != null) {
                if (!TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_desc_color())) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    middleLayout.setBackgroundColor(Color.parseColor(specialDetail.getExt_data().getSkin_config().getSpecial_desc_color()));
                } else {
                    middleLayout.setBackgroundColor(Color.WHITE);
                }
                if (specialDetail.getExt_data().getSkin_config().getSpecial_bottom() != null
                        && specialDetail.getExt_data().getSkin_config().getSpecial_bottom().isShow()
                        && !TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_bottom().getAndroid_xxhdpi())) {
                    // Each Glide target below sets its drawable only when the load succeeds; on
                    // failure the view keeps whatever it had.
                    com.bumptech.glide.Glide.with(this)
                            .load(specialDetail.getExt_data().getSkin_config().getSpecial_bottom().getAndroid_xxhdpi())
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    special_detail_bottom_iv.setImageDrawable(resource);
                                }
                            });
                }

                if (specialDetail.getExt_data().getSkin_config().getSpecial_background_top() != null
                        && specialDetail.getExt_data().getSkin_config().getSpecial_background_top().isShow()
                        && !TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_background_top().getAndroid_xxhdpi())) {
                    com.bumptech.glide.Glide.with(this)
                            .load(specialDetail.getExt_data().getSkin_config().getSpecial_background_top().getAndroid_xxhdpi())
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    movieTopImage.setImageDrawable(resource);
                                }
                            });
                }
                if (specialDetail.getExt_data().getSkin_config().getSpecial_banner() != null
                        && specialDetail.getExt_data().getSkin_config().getSpecial_banner().isShow()
                        && !TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_banner().getAndroid_xxhdpi())) {
                    com.bumptech.glide.Glide.with(this)
                            .load(specialDetail.getExt_data().getSkin_config().getSpecial_banner().getAndroid_xxhdpi())
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    npccBannerImage.setImageDrawable(resource);
                                }
                            });

                }
                if (specialDetail.getExt_data().getSkin_config().getSpecial_background_bottom() != null
                        && specialDetail.getExt_data().getSkin_config().getSpecial_background_bottom().isShow()
                        && !TextUtils.isEmpty(specialDetail.getExt_data().getSkin_config().getSpecial_background_bottom().getAndroid_xxhdpi())) {
                    com.bumptech.glide.Glide.with(this)
                            .load(specialDetail.getExt_data().getSkin_config().getSpecial_background_bottom().getAndroid_xxhdpi())
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    movieBottomImage.setImageDrawable(resource);
                                }
                            });
                }
            }
            // Banner and bottom image views are made visible even when their images are not
            // configured or have not loaded.
            npccBannerImage.setVisibility(View.VISIBLE);
            movieBottomImage.setVisibility(View.VISIBLE);
            // The adapters were created before the detail arrived, so they receive the loaded ext
            // data here.
            newsAdapter.setExtData(specialDetail.getExt_data());
            modelAdapter.setExtData(specialDetail.getExt_data());
        } else {
            ly_header.setPadding(0, statusBarHeight, 0, 0);
            modelRecyclerView.setBackgroundColor(Color.WHITE);
            middleLayout.setBackgroundColor(Color.WHITE);
            npccBannerImage.setVisibility(View.GONE);
            expandCollapseText.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * Both player views report here, and both orientation branches map the same way: true enters
     * fullscreen and false returns to the header player.
     */
    @Override
    public void onFullScreenChanged(boolean status, boolean portrait) {
        if (!portrait) {
            if (status) {
                enterFullscreenVideo();
            } else {
                exitFullscreenVideo();
            }
        } else {
            if (status) {
                enterFullscreenVideo();
            } else {
                exitFullscreenVideo();
            }
        }


    }

    /**
     * Moves playback to the fullscreen player and texture, then calls refreshViewState. The source is
     * set only when a video URL exists. exitFullscreenVideo reverses these steps onto the header
     * player.
     */
    private void enterFullscreenVideo() {

        // Hides the title bar so it does not cover the fullscreen player.
        rl_title.setVisibility(View.INVISIBLE);
        special_video_player_view.setPlayTag(5);
        special_video_layout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(videoNewsRow.getExt_data().getVideo_url())) {

            // Sets a static field of PlayerConstants, so the value is shared process-wide and not
            // just with this screen.
            PlayerConstants.sourceType = "localSource";
            AudioPlayerManager.getInstance().setPlayerType(3);
            videoPlayerView.setPlayTag(4);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(videoNewsRow.getExt_data().getVideo_url());
            VideoSourceInfo vidSourceBean = new VideoSourceInfo();
            vidSourceBean.setVid(videoNewsRow.getCover());//直接把图片赋给videoview
            vidSourceBean.setHdSource(urlSource);
            vidSourceBean.setSize(videoNewsRow.getExt_data().getSize());
            special_video_player_view.setVideoPlayBean(vidSourceBean);
            special_video_player_view.setScreenMode(ScreenMode.Full);

        }
        // Rebinds the shared player to the fullscreen view and texture even when no URL was set
        // above, so playback continues on the newly bound view.
        AudioPlayerManager.getInstance().attachVideoView(special_video_player_view, SpecialDetailThirdActivity.this);
        AudioPlayerManager.getInstance().bindTextureView(special_video_texture_view, -99);
        AudioPlayerManager.getInstance().refreshViewState();

        //设置虚拟按键
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(SpecialDetailThirdActivity.this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

    }

    /**
     * Unlike enterFullscreenVideo, this rebuilds the header source without checking for a URL,
     * then rebinds the shared player to the header view and restores the system bars with a
     * transparent status-bar colour.
     */
    private void exitFullscreenVideo() {


        rl_title.setVisibility(View.VISIBLE);
        videoPlayerView.setPlayTag(4);
        UrlSource urlSource = new UrlSource();
        special_video_layout.setVisibility(View.INVISIBLE);
        urlSource.setUri(videoNewsRow.getExt_data().getVideo_url());
        VideoSourceInfo vidSourceBean = new VideoSourceInfo();
        vidSourceBean.setHdSource(urlSource);
        vidSourceBean.setSize(videoNewsRow.getExt_data().getSize());

        vidSourceBean.setVid(videoNewsRow.getCover());
        videoPlayerView.setVideoPlayBean(vidSourceBean);

        AudioPlayerManager.getInstance().attachVideoView(videoPlayerView, SpecialDetailThirdActivity.this);
        AudioPlayerManager.getInstance().bindTextureView(videoTextureView, -99);
        AudioPlayerManager.getInstance().refreshViewState();
        videoPlayerView.setScreenMode(ScreenMode.Small);

        //设置虚拟按键
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(SpecialDetailThirdActivity.this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR);
        immersionBar.statusBarDarkFont(true);
        //给虚拟按键颜色
        immersionBar.statusBarColor(R.color.trans);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

    }

    /**
     * 初始化播放视图
     */
    public void playHeaderVideo() {
        AudioPlayerManager.getInstance().softRelease();
        AudioPlayerManager.getInstance().setPlayerType(3);

        AliyunVodPlayerView videoPlayer = headerView.findViewById(R.id.video_player_view);
        videoPlayer.showStartState();
        videoPlayer.setInfoDisplay(false, View.VISIBLE);
        ListTextureView videoTexture = headerView.findViewById(R.id.video_texture_view);

        AudioPlayerManager.getInstance().attachVideoView(videoPlayer, this);
        AudioPlayerManager.getInstance().bindTextureView(videoTexture, -99);
        AudioPlayerManager.getInstance().playCurrentVideo();
        videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (hasVideo && !isDestroyed()) {
                    if (videoPlaying) {
                        AudioPlayerManager.getInstance().pause();
                    } else {
                        AudioPlayerManager.getInstance().play();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so it can complete share flows that it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        exitOrShrinkVideo();
    }

    /**
     * Back and the left icon first shrink a fullscreen header player; only when it is not
     * fullscreen do they finish the activity.
     */
    private void exitOrShrinkVideo() {
        if (AudioPlayerManager.getInstance().isFullScreen(videoPlayerView)) {
            videoPlayerView.switchScreenMode(ScreenMode.Small, videoPlayerView.isPortrait());
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is reset on destroy unless another caller has cleared this public flag
        // beforehand.
        if (releaseOnDestroy) {
            AudioPlayerManager.getInstance().reset();
        }
        headerBitmap = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Restores type 3 if the shared player's type changed while this screen was in the
        // background, before restarting the header video or releasing the current one.
        if (AudioPlayerManager.getInstance().getPlayerType() != 3) {
            AudioPlayerManager.getInstance().setPlayerType(3);
        }
        if (hasVideo) {
            playHeaderVideo();
        } else {
            AudioPlayerManager.getInstance().releaseCurrent();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Soft-releases playback when leaving the screen; onResume restarts the header video by
        // calling playHeaderVideo.
        AudioPlayerManager.getInstance().softRelease();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Delivered on the main thread; only events flagged isVideoDetail restart the header video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialEvent(SpecialEvent event) {
        if (event.isVideoDetail) {
            playHeaderVideo();
        }
    }


    /**
     * Updates the indicator only when the index changes, so repeated scroll events for the same
     * section do not re-select the tab.
     */
    private void selectNavIndex(int index) {
        if (currentNavIndex != index) {
            mMagicIndicator.onPageSelected(index);
            mMagicIndicator.onPageScrolled(index, 0, 0);
        }
        currentNavIndex = index;
    }


    /**
     * Filled asynchronously by loadHeaderBitmap and cleared in onDestroy.
     */
    private Bitmap headerBitmap = null;
    /**
     * Set before the request starts, so only one download is ever made; a failed load leaves the
     * bitmap null and the image is never shown.
     */
    private boolean bitmapRequested = false;

    private boolean headerShown = false;

    private boolean skinEnabled = false;
    private boolean navigationSkinEnabled = false;
    private boolean headerTransparent = false;

    /**
     * Does nothing when the state is unchanged or the bitmap has not arrived yet. A bitmap that
     * arrives late therefore appears on the next scroll event past the threshold. Showing it makes
     * the bars transparent and sets headerTransparent, which stops the scroll callback from
     * painting the header white.
     */
    public void setHeaderImageVisible(boolean visible) {
        if (headerShown == visible || (visible && headerBitmap == null)) {
            return;
        }
        headerShown = visible;
        if (visible) {
            if (headerBitmap != null) {
                header_iv.setImageBitmap(headerBitmap);
                rl_title.setBackgroundColor(0);
                mMagicIndicator.setBackgroundColor(0);
                ly_header.setBackgroundColor(0);
                headerTransparent = true;
            }
        } else {
            header_iv.setImageBitmap(null);
            headerTransparent = false;
        }
    }

    /**
     * Skips empty URLs and repeat calls; the bitmap is only stored here, and setHeaderImageVisible
     * displays it.
     */
    public void loadHeaderBitmap(String url) {
        if (bitmapRequested || headerBitmap != null || TextUtils.isEmpty(url)) {
            return;
        }
        bitmapRequested = true;
        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(this).asBitmap();
        builder.load(url);
        builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                headerBitmap = resource;
            }
        });
    }
}
