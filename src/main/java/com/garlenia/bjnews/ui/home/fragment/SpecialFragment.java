/*
 * Hosts the topic channel: a title bar styled from a cached skin config, with a news column
 * fragment embedded below it. initViews may first turn the whole view grey, then loads the skin
 * config, styles the title bar, and places a NewsColumFragment for the fixed channel 98 into the
 * child container. When the skin asks for a top image, applyTopSkin loads it asynchronously, and
 * refreshStatusBar shows it when it arrives unless onDestroy has run. Each place that sets the
 * status bar checks the cached "show_black_white" value first and uses a dark translucent color
 * with light icons when it is "1".
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.model.bean.AppConfigBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

public class SpecialFragment extends BaseFragment {
    @BindView(R.id.special_top_bg_iv)
    ImageView special_top_bg_iv;
    @BindView(R.id.special_title_bar_layout)
    RelativeLayout special_title_bar_layout;
    @BindView(R.id.special_top_root_layout)
    RelativeLayout special_top_root_layout;
    /**
     * Icon style that refreshStatusBar applies. It is dark by default and is replaced by the
     * skin's setting in applyTopSkin.
     */
    private boolean darkFont = true;
    private AppConfigBean.TopSkinConfig topSkinConfig;
    /**
     * Set in onDestroy so that an image callback arriving late leaves the views alone.
     */
    private boolean destroyed = false;
    /**
     * Downloaded title-bar background, kept so refreshStatusBar can show it.
     */
    private Bitmap topBgBitmap = null;
    private View rootView;
    /**
     * Read from the cache in setupTitleBar, where -1 means no stored height. applyTopSkin reads it
     * only after setupTitleBar has set it.
     */
    private int topBarHeight;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    protected void onViewInflated(View view) {
        // Kept so initViews can apply the grey filter to the whole inflated layout.
        this.rootView = view;
    }

    @Override
    protected void initViews() {
        // A saturation of 0 maps every color to grey. Drawing the root on a hardware layer with
        // this paint applies the filter to all of its children at once.
        if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // 给根布局的设置灰色
            if (rootView != null) {
                rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }

        // Order matters: the config must be loaded before setupTitleBar reads topSkinConfig, and
        // setupTitleBar sets topBarHeight before applyTopSkin uses it.
        loadTopSkinConfig();
        setupTitleBar();
        // The embedded column gets a channel bean built here, not one read from arguments.
        NewscolumBean mNewscolumBean = new NewscolumBean();
        mNewscolumBean.setCancleable(true);
        mNewscolumBean.setChannel_id("98");
        mNewscolumBean.setChannel_name("专题");
        mNewscolumBean.setChecked(true);
        mNewscolumBean.setIs_show_skin("-1");
        mNewscolumBean.setIs_show_time("-1");
        NewsColumFragment mNewsColumFragment = NewsColumFragment.newInstance(mNewscolumBean);
        // replace swaps out any fragment already in the container, so running this again does not
        // stack two columns.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.special_news_colum_fragment, mNewsColumFragment);
        transaction.commit();

    }

    public void refreshStatusBar() {
        // Drops image callbacks that land after onDestroy.
        if (destroyed) return;
        if (topBgBitmap != null) {
            special_top_bg_iv.setVisibility(View.VISIBLE);
            special_top_bg_iv.setImageBitmap(topBgBitmap);
        }
        // Both bar backgrounds turn transparent even when no bitmap is held. This overrides the
        // theme color that setupTitleBar set.
        special_top_root_layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        special_title_bar_layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_aa000000)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.trans)
                    .statusBarDarkFont(darkFont)
                    .init();
        }
    }

    /**
     * 刷新状态栏，会根据"topSkinConfig"动态调色。
     */
    public void setupTitleBar() {

        topBarHeight = CacheHelper.getInt("title_bar_height");
        // Only a stored height resizes the top layout and gives it the theme color.
        if (topBarHeight != -1) {
            special_top_root_layout.getLayoutParams().height = topBarHeight;
            special_top_root_layout.setBackgroundColor(context.getResources().getColor(R.color.color_themecolor));
        }

        // An enabled skin takes over the status bar. Otherwise the grey flag chooses between the
        // dark translucent color and the theme color.
        if (topSkinConfig != null && topSkinConfig.isShowSkin()) {
            applyTopSkin(topSkinConfig);
        } else if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_aa000000)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_themecolor)
                    .statusBarDarkFont(false)
                    .init();
        }

    }


    /**
     * 读取缓存的app配置信息中的"topSkinConfig"。
     */
    public void loadTopSkinConfig() {
        String jsonString = CacheHelper.getString("topSkinConfig");
        // With no cached entry nothing is parsed, topSkinConfig stays null, and setupTitleBar uses
        // its non-skin branches.
        if (!TextUtils.isEmpty(jsonString)) {
            topSkinConfig = new Gson().fromJson(jsonString, AppConfigBean.TopSkinConfig.class);
        }
    }

    @Override
    public void onDestroy() {
        // Marking the fragment destroyed and dropping the bitmap before super lets a pending image
        // load finish without touching views.
        destroyed = true;
        topBgBitmap = null;
        super.onDestroy();
    }

    /**
     * 应用顶部皮肤配置
     */
    public void applyTopSkin(final AppConfigBean.TopSkinConfig topSkinConfig) {
        // The font style is stored first so that refreshStatusBar uses it once the image arrives.
        darkFont = topSkinConfig.isDarkFont();
        // Disk caching is set to ALL, so Glide keeps both the fetched data and the decoded image
        // on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // With no navigation_bar entry the method returns without changing the status bar.
        if (topSkinConfig.getNavigation_bar() != null) {
            if (topSkinConfig.getNavigation_bar().isShow()) {
                // The image is sized to screen width × topBarHeight. topBarHeight is set in
                // setupTitleBar before this method is called; -1 is passed on unchanged to the URL,
                // and the bitmap target then keeps the image's own height.
                String url = topSkinConfig.getNavigation_bar().getTopBarBg(ScreenUtils.getScreenWidth(), topBarHeight);
                Glide.with(this).asBitmap()
                        .apply(options)
                        .load(url)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(),
                                topBarHeight > 0 ? topBarHeight : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // Stores the image, then refreshes. refreshStatusBar itself
                                // returns early if the fragment was destroyed in the meantime.
                                topBgBitmap = resource;
                                refreshStatusBar();

                            }

                        });
            } else {
                // A skin without a top image falls back to the same colors as the non-skin
                // branches of setupTitleBar.
                if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.color_aa000000)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.color_themecolor)
                            .statusBarDarkFont(false)
                            .init();
                }

            }
        }
    }
}
