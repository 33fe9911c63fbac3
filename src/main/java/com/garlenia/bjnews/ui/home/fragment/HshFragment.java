/*
 * Hosts the Hengshui-account news channel below a skinnable top bar and offers new accounts to
 * follow in a dialog. initViews drives the setup in a fixed order. First comes the optional
 * grayscale filter, then the cached skin JSON is read, then the bar height and colours are
 * applied. After that the channel's NewsColumFragment is attached and the recommendation list is
 * requested. A skin background image loads in the background and later calls applyTopBarStyle,
 * guarded by isDestroyed. In the dialog the user ticks accounts, and only a logged-in user can
 * submit them to subscribeXjh, which refreshes the embedded news list on success.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.adapter.subscribe.CheckableInstitutionAdapter;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AppConfigBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.bean.XjhRecommendBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.List;

public class HshFragment extends BaseFragment {
    /**
     * These three views are filled in by HshFragment_ViewBinding.
     */
    @BindView(R.id.special_title_bar_layout_hsh)
    RelativeLayout special_title_bar_layout_hsh ;
    @BindView(R.id.hsh_top_root_layout)
    RelativeLayout hsh_top_root_layout;
    @BindView(R.id.hsh_top_bg_iv)
    ImageView hsh_top_bg_iv;

    /**
     * The fragment's root view, set in onViewInflated. initViews uses it as the surface for the
     * grayscale filter.
     */
    private View topBarView;//用于黑白系模式下变灰

    /**
     * The channel passed to NewsColumFragment. It is either the cached channel whose name matches,
     * or a default built in code.
     */
    private NewscolumBean channelBean;

    /**
     * Null until loadTopSkinConfig finds cached JSON. A null value means the default theme colours
     * are used.
     */
    private AppConfigBean.TopSkinConfig topSkinConfig;
    /**
     * Read from the cache in applyTopSkinStyle. It must be set before applySkinConfig, which uses
     * it as the requested bitmap height.
     */
    private int titleBarHeight;
    private NewsColumFragment newsColumFragment;
    /**
     * Set from the skin config and used for the status bar text once the background image arrives.
     */
    private boolean isDarkFont = true;//是否是暗色字体
    /**
     * Set in onDestroy so a late Glide callback does not touch views that are gone.
     */
    private boolean isDestroyed = false;
    private Bitmap topBgBitmap = null;//顶部背景图片
    private CheckableInstitutionAdapter xjhAdapter;

    /**
     * Falls back to a default channel with id 10001 when the cached channel list is null or empty.
     * Otherwise it scans the whole list, and if several entries share the name, the last one wins.
     */
    private void setupNewsColumFragment() {
        List<NewscolumBean> mColumList = CacheHelper.getList("channle", NewscolumBean.class);
        if ((mColumList == null || mColumList.size() == 0)) {
            channelBean = new NewscolumBean();
            channelBean.setCancleable(true);
            channelBean.setChannel_id("10001");
            channelBean.setChannel_name("衡水号");
            channelBean.setChecked(true);
            channelBean.setIs_show_skin("-1");
            channelBean.setIs_show_time("-1");
        } else {
            for (int i = 0; i < mColumList.size(); i++) {
                if ("衡水号".equals(mColumList.get(i).getChannel_name())) {
                    channelBean = new NewscolumBean();
                    channelBean = mColumList.get(i);
                }
            }
        }

        // replace swaps out any earlier fragment in the container, so calling this again leaves a
        // single column fragment.
        newsColumFragment = NewsColumFragment.newInstance(channelBean);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.special_news_colum_fragment_hsh, newsColumFragment);
        ft.commit();
    }

    /**
     * 获取推荐的衡水号列表
     */
    private void loadXjhRecommend() {
        // Uses only the first recommendation group from the response. The dialog opens with
        // isFirst false, so the id check in showXjhRecommendDialog decides whether it is shown.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getXjhRecommendList()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<XjhRecommendBean>>() {
                    @Override
                    public void onSuccess(List<XjhRecommendBean> xjhRecommendBeans, String msg) {
                        if (xjhRecommendBeans == null || xjhRecommendBeans.size() == 0) {
                            return;
                        }
                        if (null == xjhRecommendBeans.get(0).getAccount_list() || xjhRecommendBeans.get(0).getAccount_list().size() == 0) {
                            return;
                        }
                        // A cached flag of "1" turns on the grayscale mode, and in that mode the
                        // dialog is never shown.
                        if (TextUtils.equals("1",CacheHelper.getString("show_black_white"))){
                            //如果黑白处理则不展示衡水号
                            return;
                        }
                        showXjhRecommendDialog(xjhRecommendBeans.get(0),false);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // A failure is only logged, and the screen stays as it is.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered through BaseFragment.addDisposable so the request is tracked
                        // along with the fragment's other subscriptions.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    protected void initViews() {
        // A ColorMatrix with zero saturation turns every colour into grey. Drawing the root view
        // through a hardware layer with this paint greys out the whole fragment. If onViewInflated
        // has not stored the view yet, the null check skips this step.
        if (TextUtils.equals("1",CacheHelper.getString("show_black_white"))){
            //处理必备的‘黑白系’，并应用
            Paint mPaint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
            if (topBarView != null) {
                topBarView.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
            }
        }
        //加载顶部皮肤
        loadTopSkinConfig();
        applyTopSkinStyle();
        setupNewsColumFragment();
        //加载衡水号推荐列表
        loadXjhRecommend();
    }

    /**
     * 应用顶部标题栏样式(字体颜色，背景等)
     */
    public void applyTopBarStyle() {
        // Can be called from the Glide callback after the fragment is destroyed, so it returns
        // early in that case.
        if (isDestroyed) return;
        if (topBgBitmap != null) {
            hsh_top_bg_iv.setVisibility(View.VISIBLE);
            hsh_top_bg_iv.setImageBitmap(topBgBitmap);
        }
        //设置根布局背景透明，用于显示背景图
        hsh_top_root_layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        special_title_bar_layout_hsh.setBackgroundColor(context.getResources().getColor(R.color.trans));
        // Grayscale mode always uses a dark translucent status bar with light text, whatever the
        // skin says.
        if (TextUtils.equals("1",CacheHelper.getString("show_black_white"))){
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.color_aa000000);
            immersionBar.statusBarDarkFont(false);
            immersionBar.init();
        }else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.trans);
            immersionBar.statusBarDarkFont(isDarkFont);
            immersionBar.init();
        }


    }

    /**
     * 应用皮肤样式 背景颜色
     */
    public void applyTopSkinStyle() {
        // A cached value of -1 is treated as no stored height, so the layout keeps its own height
        // and colour. Any other value is written into the existing layout params, and the bar gets
        // the theme colour.
        titleBarHeight = CacheHelper.getInt("title_bar_height");
        if (titleBarHeight != -1){
            ViewGroup.LayoutParams params = hsh_top_root_layout.getLayoutParams();
            params.height = titleBarHeight;
            hsh_top_root_layout.setBackgroundColor(context.getResources()
                    .getColor(R.color.color_themecolor));
        }
        // With no skin, or with the skin switched off, the status bar uses the theme colour, or
        // the dark grayscale colour when that mode is on.
        if (topSkinConfig != null && topSkinConfig.isShowSkin()) {
            //皮肤，顶部背景，字体颜色
            applySkinConfig(topSkinConfig);
        } else {
            //没有皮肤默认背景，字体颜色
            if (TextUtils.equals("1",CacheHelper.getString("show_black_white"))){
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarColor(R.color.color_aa000000);
                immersionBar.statusBarDarkFont(false);
                immersionBar.init();
            }else {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarColor(R.color.color_themecolor);
                immersionBar.statusBarDarkFont(false);
                immersionBar.init();
            }
        }

    }

    /**
     * 加载缓存的皮肤配置
     */
    public void loadTopSkinConfig() {
        // An empty or missing string leaves topSkinConfig unchanged, so the default style is used.
        String topSkinConfigJson = CacheHelper.getString("topSkinConfig");
        if (!TextUtils.isEmpty(topSkinConfigJson)) {
            topSkinConfig = new Gson().fromJson(topSkinConfigJson,AppConfigBean.TopSkinConfig.class);
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that any Glide result arriving later becomes a no-op in
        // applyTopBarStyle.
        isDestroyed = true;
        topBgBitmap = null;
        super.onDestroy();
    }

    @Override
    protected void onViewInflated(View view) {
        this.topBarView = view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hsh_fragment;
    }
    /**
     * Saves the skin's font choice first, so applyTopBarStyle can use it when the image arrives.
     * If the skin has no navigation bar entry, only isDarkFont changes.
     */
    public void applySkinConfig(AppConfigBean.TopSkinConfig topSkinConfig) {
        isDarkFont = topSkinConfig.isDarkFont();
        RequestOptions options = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        String navigation_barUrl = null;
        if (topSkinConfig.getNavigation_bar() != null) {
            if (topSkinConfig.getNavigation_bar().isShow()) {
                // The image URL depends on the screen width and the bar height, for example a
                // 1080-pixel-wide screen with a 200-pixel bar.
                navigation_barUrl = topSkinConfig.getNavigation_bar().getTopBarBg(ScreenUtils.getScreenWidth(),titleBarHeight);
                RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(this)
                        .asBitmap();
                builder.apply(options);
                builder.load(navigation_barUrl);
                // The target size is the screen width by titleBarHeight. If the height is 0 or
                // less, as with a cached value of -1, SIZE_ORIGINAL keeps the image's own height
                // instead.
                builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(),
                        titleBarHeight > 0 ? titleBarHeight : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // Stores the bitmap before calling applyTopBarStyle, because that method
                        // reads it from the field.
                        topBgBitmap = resource;
                        applyTopBarStyle();
                    }
                });
            } else {
                // When the navigation bar skin is off, the status bar falls back to the same
                // colours as the default style.
                if (TextUtils.equals("1",CacheHelper.getString("show_black_white"))){
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.statusBarColor(R.color.color_aa000000);
                    immersionBar.statusBarDarkFont(false);
                    immersionBar.init();
                }else {
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.statusBarColor(R.color.color_themecolor);
                    immersionBar.statusBarDarkFont(false);
                    immersionBar.init();
                }
            }
        }
    }

    /**
     * 显示推荐的衡水号列表
     *
     * @param xjhRecommendBean
     */
    public void showXjhRecommendDialog(XjhRecommendBean xjhRecommendBean,boolean isFirst) {
        //显示衡水号推荐
        XjhRecommendBean localFirstShowXjh = CacheHelper.getObject(XjhRecommendBean.class);
        // Ids are compared as integers, so both must be numeric strings or parseInt throws. For
        // example, with a cached id of 12, a new id of 15 gives showed false and the dialog
        // appears, while a new id of 12 gives showed true and it does not. If the cached object
        // has an empty id, the showed value from the server is kept.
        if (localFirstShowXjh != null && !TextUtils.isEmpty(localFirstShowXjh.getId())) {
            //若当前衡水号id不大于本地缓存的id，则更新后不展示dialog,并将本地id更新为当前id
            xjhRecommendBean.setShowed(Integer.parseInt(xjhRecommendBean.getId()) <= Integer.parseInt(localFirstShowXjh.getId()));
        } else if (localFirstShowXjh == null) {
            //若本地衡水号为null,则展示dialog,并将衡水号存本地
            xjhRecommendBean.setShowed(false);
        }
        // Saved whether or not the dialog is shown, so the next check compares against this latest
        // id.
        CacheHelper.saveObject(xjhRecommendBean);
        // isFirst forces the dialog to appear even when this id was already shown.
        if (isFirst ||!xjhRecommendBean.isShowed()) {
            //若需要展示dialog，则展示
            List<XjhBean> xjhsList = xjhRecommendBean.getAccount_list();
            // Every account starts ticked, so a user who simply submits follows them all.
            for (XjhBean xjhBean : xjhsList) {
                xjhBean.setChecked(true);
            }
            // Read once when the dialog is built; logging in later does not change this captured
            // value.
            boolean isLogined = CacheHelper.getBoolean("islogined", false);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            View contentView = View.inflate(getActivity(), R.layout.dialog_xjh_recommend, null);
            RecyclerView rv_xjh_list = contentView.findViewById(R.id.rv_xjh_list);
            TextView tv_sub = contentView.findViewById(R.id.tv_sub);
            tv_sub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            tv_sub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            rv_xjh_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Adds a 6 dp transparent gap between items in the horizontal list.
            if (rv_xjh_list.getItemDecorationCount() == 0) {
                rv_xjh_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance())
                        .colorResId(R.color.trans)
                        .size(DensityUtils.dp2px(BaseApp.getInstance(), 6f))
                        .build());
            }
            xjhAdapter = new CheckableInstitutionAdapter(R.layout.item_xjhlist_canchoice, xjhsList);
            rv_xjh_list.setAdapter(xjhAdapter);
            xjhAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Accounts already subscribed, marked "1", cannot be unticked. They stay ticked
                // from the loop above, so their ids are included in the submission too.
                if ("1".equals(xjhsList.get(position).getIs_subscribe())) return;
                xjhsList.get(position).setChecked(!xjhsList.get(position).isChecked());
                xjhAdapter.notifyItemChanged(position);
                // After each toggle, the submit button is restyled: it shows the theme colour if
                // at least one account is ticked, and grey if none are.
                boolean isChecked = false;
                for (int i = 0; i < xjhsList.size(); i++) {
                    if (xjhsList.get(i).isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    tv_sub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    tv_sub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                } else {
                    tv_sub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    tv_sub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                }
            });
            builder.setView(contentView);
            ImageView iv_close_dialog = contentView.findViewById(R.id.iv_close_dialog);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            tv_sub.setOnClickListener((View view) -> {
                //提交关注衡水号
                if (!isLogined) {
                    showToast(R.string.s_please_login_tip);
                    startActivityForResult(LoginActivity.class, 110);
                    dialog.dismiss();
                    return;
                }
                boolean isChecked = false;
                JsonArray jsonArray = new JsonArray();
                // Collects the ticked ids as numbers. Ticked ids "3" and "7" become the string
                // [3,7] that is sent to the server.
                for (int i = 0; i < xjhsList.size(); i++) {
                    if (xjhsList.get(i).isChecked()) {
                        jsonArray.add(Integer.parseInt(xjhsList.get(i).getId()));
                        isChecked = true;
                    }
                }
                if (isChecked) {
                   subscribeXjh(jsonArray.toString(), dialog);
                } else {
                    showToast("请先选择您要关注的衡水号");
                }
            });
            iv_close_dialog.setOnClickListener((View v) -> {
                dialog.dismiss();
            });
            dialog.show();
            // Done after show, once the window exists, so that the rounded background of the
            // layout is not drawn over a default frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 关注衡水号
     *
     * @param xjhId 衡水号id数组的json
     * @param dialog
     */
    private void subscribeXjh(String xjhId, androidx.appcompat.app.AlertDialog dialog) {
        // xjhId is the JSON array text built in the dialog, for example [3,7].
        Logger.logPair("---xjh_ids-", xjhId + "");
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(xjhId, "1")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        // A successful call refreshes the embedded news list so the newly followed
                        // accounts appear, and then closes the dialog.
                        newsColumFragment.mSrlRefresh.autoRefresh();
                        dialog.dismiss();
                        showToast("关注成功！");
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // On failure the dialog stays open so the user can try again.
                        showToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress dialog opened at the start of this method.
                        dismissProgressDialog();
                    }
                });
    }
}
