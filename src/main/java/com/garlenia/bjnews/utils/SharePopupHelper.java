/*
 * Shows a full-screen share popup for one ShareModel, lets the user share a web link or an image
 * through the Umeng ShareAction API, and can generate a card picture by drawing a NestedScrollView
 * into a Bitmap. show() fills in a default title and description, picks cardType, builds the
 * loading dialog and the popup, then runs bindViews (click handling plus applyLayoutSizes, which
 * sizes the card from the screen width) and bindTextViews (the long-image layout). Tapping the
 * card button runs startCreatingPicture. That path fills the card, loads any cover with Glide and
 * posts a delayed message; ShareMessageHandler then captures createScrollView and stores the
 * bitmap in the model. Every dismissal runs release(), which sets isDestroyed, cancels pending
 * work and nulls shareModel, so a new show() is needed before the popup is used again.
 */
package com.garlenia.bjnews.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.App;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.TopRoundImageView;
import com.garlenia.bjnews.widget.span.DrawableArrowSpan;
import com.lihang.ShadowLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.example.zhouwei.library.CustomPopWindow;

/**
 * 分享弹窗辅助类
 */
public class SharePopupHelper {

    /** 分享结果回调 */
    public interface ShareResultCallback {
        /**
         * Receives true from the share listener's onResult and false from its onError and
         * onCancel, each time before the popup is dismissed.
         */
        void onResult(boolean success);
    }

    /**
     * Set on every show(); Glide requests and the UMImage thumbnails use it.
     */
    private Context context;
    /**
     * The same object as context cast to Activity, so show() must be given an Activity or the cast
     * throws ClassCastException; share actions and install checks run against it.
     */
    private Activity activity;

    // ---- 参数 ----
    private int cardType = 4;   // 卡片类型：1 仅描述，2 仅封面，3 封面和描述，4 无
    /**
     * Both sendDelayedMessage codes wait this long before the handler captures createScrollView,
     * so views set just before (the description span or the cover Glide has just delivered) have a
     * chance to lay out and draw first.
     */
    private int delayMillis = 1000;  // 延迟生成分享图的时间（毫秒）
    /**
     * Converted with dp2px and subtracted from sidePadding to give the shadow layout's side
     * margins; for example sidePadding 70 px minus 8 dp at density 3 (24 px) gives 46 px on each
     * side.
     */
    private int marginDp = 8; // 阴影边距，单位 dp

    // ---- 分享数据 ----
    private ShareModel shareModel;
    /**
     * A new instance is made on each show(); release() removes all its pending messages.
     */
    private ShareMessageHandler messageHandler;

    // ---- 布局参数 ----
    private int baseUnit;
    /**
     * This and the next three fields are set once in applyLayoutSizes as fractions of baseUnit,
     * and startCreatingPicture and the Glide callbacks read them later.
     */
    private int sidePadding;
    private int bottomPadding;
    private int paddingTop;
    private int paddingBottom;
    /**
     * Read once, when the helper is constructed, and used only by bindTextViews; applyLayoutSizes
     * reads the width again into baseUnit.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();

    // ---- 状态标志 ----
    private boolean isCreatingPicture;
    /**
     * Set only by release(); the handler and the Glide callbacks check it so that they do not
     * touch views or the model after the popup has closed.
     */
    private boolean isDestroyed;
    /**
     * Computed at the very start of show(), before the rapid-click guard, from whether share_desc
     * is non-empty; it picks share_desc over desc as the link description and makes
     * isShareDataValid demand share_desc.
     */
    private boolean hasShareDesc;
    private ShareResultCallback resultCallback;
    /** 加载弹窗 */
    public static AlertDialog shareLoadingDialog;
    /**
     * Kept after show() so onStart can build a fresh dialog once dismissLoadingDialog has nulled
     * the static one.
     */
    AlertDialog.Builder loadingDialogBuilder;

    // ---- Popup ----
    private CustomPopWindow popupWindow;
    /**
     * The long-image container that captureShareBitmap draws for isSharePic shares; bindTextViews
     * forces its width to screenWidth.
     */
    NestedScrollView scrollRootLayout;

    // ---- 预览区域 ----
    private NestedScrollView previewScroll1;
    /**
     * Hidden until startCreatingPicture or a failed cover load makes it visible.
     */
    private NestedScrollView previewScroll2;
    /**
     * Shows the capture of createScrollView; release() clears its bitmap.
     */
    private ImageView previewImage;
    private ImageView blurBgImage;
    private View previewTopView;
    private View previewBottomView;
    /**
     * Made visible when creation starts and hidden again once the handler has stored a successful
     * capture.
     */
    private View shadowButton;

    // ---- 创建区域（用于截图） ----
    private NestedScrollView createScrollView;
    private ShadowLayout contentShadowLayout;
    private LinearLayout loadingLayout;
    private View bottomLayout;
    /**
     * Has a fixed height of baseUnit*636/463 until creation starts and switches it to
     * wrap-content; a failed cover load restores the fixed height.
     */
    private View createLayout;

    // ---- 卡片区域 ----
    private View shareCardLayout;
    private ImageView qrCodeImage;
    private TopRoundImageView contentTopImage;
    /**
     * One of the two candidates for coverImage: cardType 2 uses this one, cardType 3 uses
     * contentTopImage.
     */
    private TopRoundImageView middleCoverImage;
    /**
     * Points at whichever cover view startCreatingPicture chose; loadCoverImage loads into it and
     * release() clears its Glide request.
     */
    private TopRoundImageView coverImage;

    // ---- 文案内容 ----
    private BaseTextView contentTextView;
    private BaseTextView titleTextView;

    // ---- 顶部 ----
    private View shareTopLayout;
    private ImageView topIcon;
    private View topLayout;
    private View topDescLayout;
    private View doubleQuotesView;

    // ---- 底部左侧 ----
    private View bottomLeftLayout;
    private View bottomLeftView1;
    private TextView bottomLeftTv2;
    private TextView bottomLeftTv3;
    private TextView bottomLeftTv4;

    // ---- 底部右侧 ----
    private TextView bottomRightTv1;
    private TextView bottomRightTv2;

    // ---- 加载区域 ----
    private ImageView loadingIcon1;
    private ImageView loadingIcon2;

    // ---- 应用名 ----
    private TextView appNameTv;
    private TextView topDescTv1;
    private TextView topDescTv2;
    private TextView topDescTv3;
    private TextView topDescTv4;
    private TextView topDescTv5;
    private TextView topDescTv6;
    private TextView topDescTv7;
    private TextView topDescTv8;

    // ---- 底部提示 ----
    private TextView loadingTv;

    // ---- 卡片按钮图标 ----
    private ImageView cardIcon;

    // ---- 卡片按钮文字 ----
    private TextView cardTv;

    // ---- 底部分享图标 ----
    private View qqLayout;
    private View sinaLayout;
    private View wechatLayout;
    private View wechatCircleLayout;

    /**
     * 显示分享弹窗
     *
     * @param context 上下文
     * @param model   分享数据模型
     */
    public void show(Context context, ShareModel model) {
        hasShareDesc =  TextUtils.isEmpty(model.getShare_desc()) ? false : true;
        // A rapid repeat call returns here, before any state is reset, so the popup already
        // showing keeps its model and views.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        this.context = context;
        this.activity = (Activity) context;
        // The no-argument Handler binds to the Looper of the calling thread, so show() has to run
        // on a thread that has one; the main thread does.
        this.messageHandler = new ShareMessageHandler();
        this.isCreatingPicture = false;
        this.isDestroyed = false;
        this.shareModel = model;
        // Needs to run before bindViews, which hides the card button when cardType is 4.
        updateCardType();
        // 描述为空，赋值默认描述
        if (hasShareDesc) {
            if (TextUtils.isEmpty(shareModel.getShare_desc())) {
                shareModel.setDesc(BaseApp.getInstance().getString(R.string.s_hsrb_desc));
            }
        } else {
            // Without a share description, an empty desc falls back to the s_hsrb_desc string, so
            // isShareDataValid's desc check passes and the link gets a description.
            if (TextUtils.isEmpty(shareModel.getDesc())) {
                this.shareModel.setDesc(BaseApp.getInstance().getString(R.string.s_hsrb_desc));
            }
        }


        // 标题为空，赋值默认标题
        if (TextUtils.isEmpty(shareModel.getTitle())) {
            // model and shareModel are the same object, so these setters change the caller's
            // model; a non-empty title has its HTML stripped instead.
            this.shareModel.setTitle(BaseApp.getInstance().getString(R.string.hsrb_app));
        } else {
            model.setTitle(HtmlUtils.stripHtml(model.getTitle()));


        }

        if (!TextUtils.isEmpty(shareModel.getDesc())) {
            String desc = shareModel.getDesc();
            // Stripping only happens when both tags appear; a desc with only "<em>", or with other
            // markup, is left as it is.
            if (desc.contains("<em>") && desc.contains("</em>")) {
                model.setDesc(HtmlUtils.stripHtml(model.getDesc()));
            }
        }

        // Built fresh on every show(), replacing the static dialog; the builder is kept so onStart
        // can rebuild it.
        loadingDialogBuilder = new AlertDialog.Builder(context, R.style.MyDialog);
        loadingDialogBuilder.setView(R.layout.share_loading);

        shareLoadingDialog = loadingDialogBuilder.create();
        // The dialog cannot be cancelled by the user; only dismissLoadingDialog, called from the
        // share listener, closes it.
        shareLoadingDialog.setCancelable(false);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_popup, null);
        CustomPopWindow.PopupWindowBuilder popupBuilder = new CustomPopWindow.PopupWindowBuilder(context);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window and its root
        // view catches taps outside the inner panels.
        popupBuilder.size(-1, -1);
        popupBuilder.setView(contentView);
        popupBuilder.setAnimationStyle(R.style.PopupAnim);
        popupBuilder.setFocusable(true);
        popupBuilder.setBgDarkAlpha(0.2f);
        popupBuilder.enableBackgroundDark(true);
        popupBuilder.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null) activity.getWindow().clearFlags(2);
                // Every dismissal path (cancel, outside tap, share, listener result) runs
                // release(), which sets isDestroyed and nulls shareModel.
                release();
            }
        });
        popupWindow = popupBuilder.create();
        // Anchored on the decor view so the popup is shown over the whole activity window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), 80, 0, 0);

        // bindViews runs applyLayoutSizes, which reads the model's url and publish time and needs
        // it in place; sizes that depend on measured text are set later by global-layout listeners
        // in bindTextViews.
        bindViews(contentView);
        bindTextViews(contentView);
    }

    /**
     * 根据封面和卡片描述确定卡片类型
     */
    private void updateCardType() {
        // For example, a non-empty card_cover with an empty card_desc gives hasCover true and
        // hasDescription false, so the third branch sets cardType 2.
        boolean hasCover = !TextUtils.isEmpty(shareModel.getCard_cover());
        boolean hasDescription = !TextUtils.isEmpty(shareModel.getCard_desc());

        if (hasCover && hasDescription) {
            cardType = 3;
        } else if (!hasCover && !hasDescription) {
            // Type 4 means there is nothing to put on a card; bindViews hides the card button and
            // startCreatingPicture has no case for it.
            cardType = 4;
        } else if (hasCover) {
            cardType = 2;
        } else {
            cardType = 1;
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindViews(View contentView) {

        // One listener serves every button, and wasRecentlyClicked drops a tap that comes too soon
        // after the last one.
        View.OnClickListener clickListener = clickedView -> {
            if (ClickGuard.wasRecentlyClicked()) {
                return;
            }

            switch (clickedView.getId()) {
                case R.id.share_card_ly:
                    // The first tap starts creation; later taps save the stored bitmap, or ask the
                    // user to wait while the handler has not stored one yet.
                    if (isCreatingPicture) {
                        if (shareModel.getPicture_bitmap() == null) {
                            ToastUtils.showLongToastRes(R.string.creating_picture_please_wait);
                        } else {
                            // A non-empty return from saveBitmap is taken as success and an empty
                            // or null one as failure.
                            if (!TextUtils.isEmpty(ImageSaver.saveBitmap(shareModel.getPicture_bitmap()))) {
                                ToastUtils.showLongToastRes(R.string.s_save_success);
                            } else {
                                ToastUtils.showLongToastRes(R.string.s_save_fail);
                            }
                        }
                    } else {
                        startCreatingPicture();
                    }
                    break;
                case R.id.ll_share_cancel:
                // The cancel button, the popup's root view and the two preview spacers all close
                // the popup, which also triggers release().
                case R.id.contentView:
                case R.id.preview_bottom_view:
                case R.id.preview_top_view:
                    dismissPopup();
                    break;

                case R.id.share_qq_ly:
                    // Each platform case checks, in this order, that url, title and desc are
                    // present, then that the client is installed, and only then calls share().
                    if (!isShareDataValid()) {
                        ToastUtils.showLongToast("分享内容不能为空");
                        return;
                    }

                    if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(activity, SHARE_MEDIA.QQ)) {
                        ToastUtils.showLongToast("尚未安装QQ,安装后可分享");
                        return;
                    }
                    share(SHARE_MEDIA.QQ);
                    break;
                case R.id.share_sina_ly:
                    if (!isShareDataValid()) {
                        ToastUtils.showLongToast("分享内容不能为空");
                        return;
                    }

                    if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(activity, SHARE_MEDIA.SINA)) {
                        ToastUtils.showLongToast("尚未安装微博,安装后可分享");
                        return;
                    }
                    share(SHARE_MEDIA.SINA);
                    break;
                case R.id.share_wechat_ly:
                    if (!isShareDataValid()) {
                        ToastUtils.showLongToast("分享内容不能为空");
                        return;
                    }
                    if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showLongToast("尚未安装,安装后可分享");
                        return;
                    }
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_wechat_circle_ly:
                    if (!isShareDataValid()) {
                        ToastUtils.showLongToast("分享内容不能为空");
                        return;
                    }

                    // Checked against SHARE_MEDIA.WEIXIN, as in the previous case, although the
                    // share goes to WEIXIN_CIRCLE.
                    if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showLongToast("尚未安装,安装后可分享");
                        return;
                    }
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
            }
        };

        // 初始化所有控件引用
        shareCardLayout = contentView.findViewById(R.id.share_card_ly);
        shareCardLayout.setOnClickListener(clickListener);
        // With no card content the card button is removed, so startCreatingPicture can never run
        // with cardType 4.
        if (cardType == 4) {
            shareCardLayout.setVisibility(View.GONE);
        }

        qqLayout = contentView.findViewById(R.id.share_qq_ly);
        qqLayout.setOnClickListener(clickListener);

        sinaLayout = contentView.findViewById(R.id.share_sina_ly);
        sinaLayout.setOnClickListener(clickListener);

        wechatLayout = contentView.findViewById(R.id.share_wechat_ly);
        wechatLayout.setOnClickListener(clickListener);

        wechatCircleLayout = contentView.findViewById(R.id.share_wechat_circle_ly);
        wechatCircleLayout.setOnClickListener(clickListener);

        previewScroll1 = contentView.findViewById(R.id.share_preview_scroll_ly1);
        previewScroll2 = contentView.findViewById(R.id.share_preview_scroll_ly2);
        createScrollView = contentView.findViewById(R.id.share_create_scroll_ly);
        contentShadowLayout = contentView.findViewById(R.id.share_create_content_layout);
        contentShadowLayout.setTopShow(false);
        FrameLayout shadowContainer = contentView.findViewById(R.id.flShadow);
        previewImage = contentView.findViewById(R.id.preview_image);
        qrCodeImage = contentView.findViewById(R.id.share_create_bottom_qr_core_iv);
        contentTopImage = contentView.findViewById(R.id.share_create_content_top_iv);
        cardIcon = contentView.findViewById(R.id.share_card_iv);
        middleCoverImage = contentView.findViewById(R.id.share_create_middle_only_cover_iv);
        cardTv = contentView.findViewById(R.id.share_card_tv);
        topIcon = contentView.findViewById(R.id.share_create_top_icon_iv);
        shareTopLayout = contentView.findViewById(R.id.share_top_layout);
        topDescLayout = contentView.findViewById(R.id.share_create_top_desc_layout);
        createLayout = contentView.findViewById(R.id.share_create_layout);
        topLayout = contentView.findViewById(R.id.share_create_top_layout);
        bottomLayout = contentView.findViewById(R.id.share_create_bottom_layout);
        bottomLeftLayout = contentView.findViewById(R.id.share_create_bottom_left_layout);
        shadowButton = contentView.findViewById(R.id.share_shadow_btn);
        previewTopView = contentView.findViewById(R.id.preview_top_view);
        previewBottomView = contentView.findViewById(R.id.preview_bottom_view);
        doubleQuotesView = contentView.findViewById(R.id.share_create_content_double_quotes_iv);
        bottomLeftView1 = contentView.findViewById(R.id.share_create_bottom_left_view1);
        bottomRightTv1 = contentView.findViewById(R.id.share_create_bottom_right_tv1);
        bottomRightTv2 = contentView.findViewById(R.id.share_create_bottom_right_tv2);
        bottomLeftTv2 = contentView.findViewById(R.id.share_create_bottom_left_tv2);
        bottomLeftTv3 = contentView.findViewById(R.id.share_create_bottom_left_tv3);
        bottomLeftTv4 = contentView.findViewById(R.id.share_create_bottom_left_tv4);
        loadingLayout = contentView.findViewById(R.id.share_create_loading_middle_layout);
        loadingIcon1 = contentView.findViewById(R.id.share_create_loading_middle_iv1);
        loadingIcon2 = contentView.findViewById(R.id.share_create_loading_middle_iv2);
        appNameTv = contentView.findViewById(R.id.share_create_top_app_name_tv);
        loadingTv = contentView.findViewById(R.id.share_create_bottom_loading_tv);
        topDescTv1 = contentView.findViewById(R.id.share_create_top_desc_tv1);
        topDescTv2 = contentView.findViewById(R.id.share_create_top_desc_tv2);
        topDescTv3 = contentView.findViewById(R.id.share_create_top_desc_tv3);
        topDescTv4 = contentView.findViewById(R.id.share_create_top_desc_tv4);
        topDescTv5 = contentView.findViewById(R.id.share_create_top_desc_tv5);
        topDescTv6 = contentView.findViewById(R.id.share_create_top_desc_tv6);
        topDescTv7 = contentView.findViewById(R.id.share_create_top_desc_tv7);
        topDescTv8 = contentView.findViewById(R.id.share_create_top_desc_tv8);
        contentTextView = contentView.findViewById(R.id.share_content_text_tv);
        titleTextView = contentView.findViewById(R.id.share_title_text_tv);

        contentView.findViewById(R.id.ll_share_cancel).setOnClickListener(clickListener);
        contentView.setOnClickListener(clickListener);

        previewTopView.setOnClickListener(clickListener);
        previewBottomView.setOnClickListener(clickListener);
        // Found after the other views; showBlurBackground makes it visible when creation starts.
        blurBgImage = contentView.findViewById(R.id.share_vague_bg_iv);

        // 计算各布局参数
        applyLayoutSizes();
    }

    /**
     * 初始化文字控件参数
     */
    private void bindTextViews(View contentView) {
        LinearLayout scrollContainer = contentView.findViewById(R.id.share_root_layout);
        scrollRootLayout = contentView.findViewById(R.id.share_scroll_root_layout);
        ImageView qrImageView = contentView.findViewById(R.id.qr_core_iv);
        // These fields are declared further down with default access and belong to the long image
        // that captureShareBitmap draws.
        contentTv = contentView.findViewById(R.id.share_content_tv);
        titleTv = contentView.findViewById(R.id.share_title_tv);
        descTv = contentView.findViewById(R.id.share_desc_tv);
        LinearLayout borderLayout = contentView.findViewById(R.id.share_content_layout);
        topTitleTv = contentView.findViewById(R.id.share_top_title_tv);
        topLogoIv = contentView.findViewById(R.id.share_top_logo_iv);
        publishTimeTv = contentView.findViewById(R.id.share_publish_time_tv);
        longClickTipsTv = contentView.findViewById(R.id.share_long_click_tips_tv);
        bottomIcon1 = contentView.findViewById(R.id.share_bottom_icon1);
        bottomIcon2 = contentView.findViewById(R.id.share_bottom_icon2);

        // Sizes are fixed fractions of the screen width; at 1080 px they come out as 68, 38, 32,
        // 48 and 35 px after truncation.
        int now_title_font_size = (int) (screenWidth * 0.063);
        int new_desc_size = (int) (screenWidth * 0.036);
        int new_title_size = (int) (screenWidth * 0.0298);
        int new_border_layout_width = (int) (screenWidth * 0.0447);
        int new_long_click_tips_size = (int) (screenWidth * 0.033);

        Typeface titleFont = FontManager.getInstance().getTitleTypeface();
        Typeface boldFont = Typeface.SANS_SERIF;
        ConstraintLayout.LayoutParams scrollParams = (ConstraintLayout.LayoutParams) scrollRootLayout.getLayoutParams();
        scrollParams.width = screenWidth;
        scrollRootLayout.setLayoutParams(scrollParams);
        Typeface bodyFont = FontManager.getInstance().getBodyTypeface();
        titleTv.setTypeface(bodyFont);
        descTv.setTypeface(titleFont);
        contentTv.setTypeface(titleFont);
        topTitleTv.setTypeface(boldFont);
        publishTimeTv.setTypeface(boldFont);
        longClickTipsTv.setTypeface(boldFont);
        // A provisional padding; the global-layout listener below replaces it once the title's
        // height is known.
        topTitleTv.setPadding(0, 5, 0, 5);
        topTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, now_title_font_size);
        topTitleTv.setText("快讯");
        TextStrokeUtils.applyStrokeStyle(topTitleTv);
        publishTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, new_desc_size);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, now_title_font_size);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, new_title_size);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, new_border_layout_width);
        longClickTipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, new_long_click_tips_size);
        // Runs once, after the first layout, because it removes itself first. The logo is sized
        // from the title's measured height in 117:88 and 387:88 ratios, and the title gets a left
        // padding of logo width plus 15 so its text starts to the right of the logo. A height of
        // 88 px gives a logo 117 high and 387 wide, with 402 px of left padding.
        topTitleTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topTitleTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int textHeight = topTitleTv.getMeasuredHeight();
                ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) topLogoIv.getLayoutParams();
                titleParams.height = (textHeight * 117) / 88;
                titleParams.width = (textHeight * 387) / 88;
                topLogoIv.setLayoutParams(titleParams);
                topTitleTv.setPadding(titleParams.width + 15, 5, 20, 5);
            }
        });
        // Also runs once: bottomIcon1 takes the measured width of the tips text and a 78:399
        // height ratio, so a 399 px wide tip gives an icon 399 by 78.
        longClickTipsTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                longClickTipsTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int textWidth = longClickTipsTv.getMeasuredWidth();
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) bottomIcon1.getLayoutParams();
                iconParams.width = textWidth;
                iconParams.height = (textWidth * 78) / 399;
                bottomIcon1.setLayoutParams(iconParams);
            }
        });
        float qrScale = 0.138F;
        // At 1080 px: 1080*0.138 = 149.04, truncated to 149, plus 5 gives 154; the next line gives
        // the icon the same height, since 500/500 keeps it square.
        int qrScaleWidth = (int) (screenWidth * qrScale) + 5;
        bottomIcon2.getLayoutParams().width = qrScaleWidth;
        bottomIcon2.getLayoutParams().height = qrScaleWidth * 500 / 500;
    }

    /**
     * 按屏幕宽度计算分享图版式的尺寸并设置字体
     */
    private void applyLayoutSizes() {
        // Most sizes below are baseUnit*n/940 with integer division, so they truncate; at 1080 px,
        // paddingTop is 106, sidePadding 70 and bottomPadding 57.
        baseUnit = ScreenUtils.getScreenWidth(BaseApp.getInstance());
        paddingTop = baseUnit * 93 / 940;
        paddingBottom = paddingTop;
        sidePadding = baseUnit * 61 / 940;
        bottomPadding = baseUnit * 50 / 940;

        topLayout.setPadding(sidePadding, 0, sidePadding, bottomPadding);
        bottomLayout.setPadding(sidePadding, 0, sidePadding, 0);

        ((ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams()).setMargins(0, baseUnit * 78 / 940, 0, 0);

        createLayout.setPadding(0, paddingTop, 0, paddingBottom);
        LinearLayout.LayoutParams createHeightParams = (LinearLayout.LayoutParams) createLayout.getLayoutParams();
        // The fixed pre-creation height, taller than it is wide: 1080*636/463 = 1483 px.
        createHeightParams.height = baseUnit * 636 / 463;
        createLayout.setLayoutParams(createHeightParams);

        topIcon.getLayoutParams().width = baseUnit * 107 / 940;

        FrameLayout.LayoutParams doubleQuotesParams = (FrameLayout.LayoutParams) doubleQuotesView.getLayoutParams();
        doubleQuotesParams.width = baseUnit * 170 / 940;
        doubleQuotesParams.setMargins(0, baseUnit * 15 / 940, 0, 0);

        Typeface defaultBold = Typeface.SANS_SERIF;
        appNameTv.setTypeface(defaultBold);
        loadingTv.setTypeface(defaultBold);
        topDescTv1.setTypeface(defaultBold);
        topDescTv2.setTypeface(defaultBold);
        topDescTv3.setTypeface(defaultBold);
        topDescTv4.setTypeface(defaultBold);
        topDescTv5.setTypeface(defaultBold);
        topDescTv6.setTypeface(defaultBold);
        topDescTv7.setTypeface(defaultBold);
        topDescTv8.setTypeface(defaultBold);

        int appNameFontSize = baseUnit * 53 / 940;
        // Uses a 745 divisor rather than 940; at 1080 px the app name is 60 px and the loading
        // text 53 px.
        int loadingFontSize = baseUnit * 37 / 745;
        appNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appNameFontSize);
        loadingTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingFontSize);
        loadingTv.setPadding(0, 0, 0, baseUnit * 40 / 940);
        TextStrokeUtils.applyStrokeStyle(appNameTv);

        // At 1080 px the eight top description texts get 33 px and a 13 px gap (1080*12/940); tv6
        // gets four gaps, 52 px, on its right.
        int topDescTextSize = baseUnit * 29 / 940;
        topDescTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);
        topDescTv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, topDescTextSize);

        topDescLayout.setPadding(baseUnit * 20 / 940, 0, 0, 0);
        int topDescPadding = baseUnit * 12 / 940;
        topDescTv1.setPadding(topDescPadding, 0, topDescPadding, 0);
        topDescTv2.setPadding(0, 0, topDescPadding, 0);
        topDescTv5.setPadding(0, 0, topDescPadding, 0);
        topDescTv6.setPadding(0, 0, topDescPadding * 4, 0);
        topDescTv4.setPadding(0, 0, topDescPadding, 0);
        topDescTv3.setPadding(0, 0, topDescPadding, 0);
        topDescTv7.setPadding(0, 0, topDescPadding, 0);
        topDescTv8.setPadding(0, 0, topDescPadding, 0);

        // 1080*222/745 = 321 px for both loading icons.
        int loadingIconHeight = baseUnit * 222 / 745;
        // 计算外边距的宽度
        int margin = sidePadding - DensityUtils.dp2px(BaseApp.getInstance(), marginDp);
        // 应用阴影版面的边距
        LinearLayout.LayoutParams shadowLayoutParams = (LinearLayout.LayoutParams) contentShadowLayout.getLayoutParams();
        // Narrower than sidePadding by marginDp, so the shadow drawn in that strip keeps the card
        // face lined up with the sidePadding used elsewhere.
        shadowLayoutParams.setMargins(margin, 0, margin, 0);
        contentShadowLayout.setLayoutParams(shadowLayoutParams);
        ConstraintLayout.LayoutParams loadingLayoutParams = (ConstraintLayout.LayoutParams) loadingLayout.getLayoutParams();
        loadingLayoutParams.setMargins(sidePadding, 0, sidePadding, 0);
        loadingLayout.setLayoutParams(loadingLayoutParams);

        loadingIcon1.getLayoutParams().height = loadingIconHeight;
        loadingIcon2.getLayoutParams().height = loadingIconHeight;

        LinearLayout.LayoutParams bottomLeftView1Params = (LinearLayout.LayoutParams) bottomLeftView1.getLayoutParams();
        bottomLeftView1Params.width = baseUnit * 9 / 940;
        bottomLeftView1Params.height = baseUnit * 57 / 940;
        bottomLeftView1Params.setMargins(0, baseUnit * 10 / 940, 0, baseUnit * 10 / 940);

        int dateFontSize = baseUnit * 40 / 940;
        bottomLeftTv2.setTypeface(defaultBold);
        bottomLeftTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateFontSize);
        bottomLeftTv3.setTypeface(defaultBold);
        bottomLeftTv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateFontSize);
        int subDateFontSize = baseUnit * 33 / 940;
        bottomRightTv1.setTypeface(defaultBold);
        bottomRightTv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDateFontSize);
        bottomRightTv2.setTypeface(defaultBold);
        bottomRightTv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, subDateFontSize);

        // At 1080 px the QR image is 174 px square; the url is encoded at that size with the
        // decoded logo bitmap passed to the generator.
        int qrCodeSize = baseUnit * 152 / 940;
        qrCodeImage.getLayoutParams().height = qrCodeSize;
        qrCodeImage.getLayoutParams().width = qrCodeSize;
        Bitmap logoBitmap = BitmapFactory.decodeResource(App.getApp().getResources(),
                R.mipmap.mine_logo);
        qrCodeImage.setImageBitmap(QrCodeGenerator.encodeQrWithLogo(shareModel.getUrl(), qrCodeSize, logoBitmap));

        String formattedDate;
        try {
            // publishTime is treated as seconds and scaled to milliseconds; a null or non-numeric
            // value throws NumberFormatException, is caught, and leaves formattedDate null.
            long timestampMs = Long.parseLong(shareModel.getPublishTime()) * 1000L;
            formattedDate = DateTimeUtils.formatSlashDate(timestampMs);
        } catch (Exception e) {
            e.printStackTrace();
            formattedDate = null;
        }

        if (!TextUtils.isEmpty(formattedDate)) {
            // The second dash-separated part goes to bottomLeftTv2 and the first to bottomLeftTv3;
            // an empty or failed date hides the whole bottom-left date block.
            String[] dateParts = formattedDate.split("-");
            bottomLeftTv2.setText(dateParts[1]);
            bottomLeftTv3.setText(dateParts[0]);
        } else {
            bottomLeftLayout.setVisibility(View.GONE);
        }

        // 大文章，标题内容、描述内容，文字字号
        Typeface boldTitleFont = FontManager.getInstance().getBodyTypeface();
        // At 1080 px: 86 px on top, 45 px below and 50 px at the sides, with 48 px text;
        // setNoCoverLayout later raises the bottom padding for cardType 2.
        int textViewPaddingTop = baseUnit * 75 / 940;
        int textViewPaddingBottom = baseUnit * 40 / 940;
        int textViewPaddingSide = baseUnit * 44 / 940;

        titleTextView.setPadding(textViewPaddingSide, textViewPaddingTop, textViewPaddingSide, textViewPaddingBottom);
        titleTextView.setTypeface(boldTitleFont, Typeface.BOLD);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseUnit * 42 / 940);
        titleTextView.setText(shareModel.getTitle());
        bottomLeftTv4.setTypeface(boldTitleFont, Typeface.BOLD);
        bottomLeftTv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseUnit * 42 / 940);
        // The bottom-left label repeats the title in the same bold 48 px style as titleTextView.
        bottomLeftTv4.setText(shareModel.getTitle());

        Typeface boldContentFont = FontManager.getInstance().getTitleTypeface();
        // At 1080 px this is 110 px, leaving room under the description and its arrow.
        int contentPaddingBottom = baseUnit * 96 / 940;
        int contentPaddingSide = baseUnit * 44 / 940;
        contentTextView.setPadding(contentPaddingSide, 0, contentPaddingSide, contentPaddingBottom);
        contentTextView.setTypeface(boldContentFont, Typeface.NORMAL);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseUnit * 42 / 940);

        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) middleCoverImage.getLayoutParams();
        coverParams.setMargins(sidePadding, 0, sidePadding, 0);
        // Kept hidden until startCreatingPicture shows it.
        shadowButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 保存分享内容图片
     */
    private void captureShareBitmap() {
        // Only isSharePic shares draw the long image; share() calls this only while no bitmap is
        // stored yet, so the first capture is reused for later shares.
        if (shareModel.isSharePic()) {
            Bitmap capturedBitmap = captureScrollView(scrollRootLayout);  // 得到大图
            shareModel.setPicture_bitmap(capturedBitmap);
        }
    }

    /**
     * 检测分享数据
     */
    private boolean isShareDataValid() {
        // Checked in order: model, url, title, desc, then share_desc only when hasShareDesc is
        // set; the first empty value makes the share button show a toast and stop.
        if (shareModel == null) {
            return false;
        } else if (TextUtils.isEmpty(shareModel.getUrl())) {
            return false;
        } else if (TextUtils.isEmpty(shareModel.getTitle())) {
            return false;
        } else if (TextUtils.isEmpty(shareModel.getDesc())) {
            return false;
        } else if (hasShareDesc && TextUtils.isEmpty(shareModel.getShare_desc())) {
            return false;
        }
        return true;
    }

    TextView contentTv;
    TextView titleTv;
    TextView descTv;
    TextView topTitleTv;
    ImageView topLogoIv;
    TextView publishTimeTv;
    TextView longClickTipsTv;
    ImageView bottomIcon1;
    ImageView bottomIcon2;

    /**
     * 设置卡片描述文字及末尾箭头
     */
    private void setCardDescription() {
        // For a card_desc of "abc" the string is "abc 详情 " (7 chars), so highlightStart is 4 and
        // highlightEnd is 6: the colour covers 详情 and the arrow span covers the last space. Only
        // cardType 1 and 3 call this, and both have a non-empty card_desc.
        String description = shareModel.getCard_desc() + " 详情 ";
        int totalLength = description.length();
        int highlightStart = totalLength - 3;
        int highlightEnd = totalLength - 1;

        int textColor = BaseApp.getInstance().getResources().getColor(R.color.share_title_color);
        SpannableString spannableString = new SpannableString(description);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(colorSpan, highlightStart, highlightEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        Drawable arrowDrawable = BaseApp.getInstance().getResources()
                .getDrawable(R.mipmap.share_card_arrow);
        int arrowSpacing = 5;
        // At 1080 px the arrow spans x 5 to 33 (25*1080/940 = 28) and y 0 to 27 (1080*25*60/59220
        // = 27.35, truncated).
        arrowDrawable.setBounds(arrowSpacing, 0, arrowSpacing + baseUnit * 25 / 940,
                baseUnit * 25 * 60 / 59220);

        DrawableArrowSpan arrowSpan = new DrawableArrowSpan(arrowDrawable);
        // Covers only the final space, so the arrow drawable takes its place after the coloured
        // text.
        spannableString.setSpan(arrowSpan, highlightEnd, totalLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTextView.setText(spannableString);
    }


    /**
     * 仅有封面时的标题版式
     */
    private void setNoCoverLayout() {
        // Used for cardType 2, where contentTextView is hidden, so the title gets the larger
        // 96/940 bottom padding that the description would otherwise use.
        doubleQuotesView.setVisibility(View.GONE);
        int paddingTop = baseUnit * 75 / 940;
        int paddingBottom = baseUnit * 96 / 940;
        int paddingSide = baseUnit * 44 / 940;
        titleTextView.setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);
        titleTextView.setText(shareModel.getTitle());
    }

    /**
     * 显示模糊背景
     */
    private void showBlurBackground() {
        blurBgImage.setVisibility(View.VISIBLE);
    }

    /**
     * 点击卡片按钮，开始生成分享图
     */
    private void startCreatingPicture() {
        // Setting this first turns the card button into save mode and makes share buttons share
        // the generated image from now on.
        isCreatingPicture = true;
        shadowButton.setVisibility(View.VISIBLE);
        loadingTv.setText(R.string.creating_picture);
        cardIcon.setImageResource(R.mipmap.home_save_pic);
        cardTv.setText(R.string.save_pic);
        // An immediate capture so the preview shows something at once; the handler replaces it
        // after delayMillis.
        Bitmap bitmap = captureScrollView(createScrollView);
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }
        showBlurBackground();
        previewScroll2.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        // A tenth of the top layout's width; at 1080 px each side margin and each spacer height is
        // 108 px.
        int margin = (int) (shareTopLayout.getWidth() * 0.1);
        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) previewScroll1.getLayoutParams();
        scrollParams.setMargins(margin, 0, margin, 0);
        previewScroll1.setLayoutParams(scrollParams);
        previewTopView.getLayoutParams().height = margin;
        previewBottomView.getLayoutParams().height = margin;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) createLayout.getLayoutParams();
        // -2 is WRAP_CONTENT, so the card takes the height of its content instead of the fixed
        // pre-creation height.
        layoutParams.height = -2;
        createLayout.setLayoutParams(layoutParams);

        // 按卡片类型排版
        switch (cardType) {
            // With a description only, nothing loads, so the capture message is posted directly;
            // types 2 and 3 wait for Glide before posting.
            case 1:
                contentShadowLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);
                setCardDescription();
                sendDelayedMessage(1);
                break;
            case 2:
                contentShadowLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);
                contentTextView.setVisibility(View.GONE);
                coverImage = middleCoverImage;
                loadCoverImage(shareModel.getCard_cover(), true);
                setNoCoverLayout();
                break;
            case 3:
                contentShadowLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);
                coverImage = contentTopImage;
                setCardDescription();
                loadCoverImage(shareModel.getCard_cover(), false);
                break;
        }
    }

    /**
     * 生成分享图
     */
    private class ShareMessageHandler extends Handler {
        /**
         * what 1 captures and stores the card; what 2 follows a failed cover load, clears
         * isCreatingPicture so the next card tap starts again, and previews the failure layout.
         */
        @Override
        public void handleMessage(Message message) {
            // Messages are also removed in release(), but this check covers one that is already
            // being dispatched.
            if (!isDestroyed) {
                switch (message.what) {
                    case 1:
                        Bitmap bitmap = captureScrollView(createScrollView);
                        if (bitmap != null) {
                            shadowButton.setVisibility(View.INVISIBLE);
                            previewImage.setImageBitmap(bitmap);
                            // Storing the bitmap is what lets later card-button taps save it and
                            // lets share() share it.
                            shareModel.setPicture_bitmap(bitmap);
                        }
                        break;
                    case 2:
                        isCreatingPicture = false;
                        Bitmap errorBitmap = captureScrollView(createScrollView);
                        previewImage.setImageBitmap(errorBitmap);
                        break;
                }
            }
        }
    }

    /**
     * 加载封面图，加载完成后延迟生成分享图
     */
    private void loadCoverImage(String imageUrl, boolean allCorners) {
        // cardType 2 and 3 are only chosen with a non-empty cover, so this return does not trigger
        // from startCreatingPicture; if it did, no message would be posted and no capture made.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (allCorners) {
            // Radius 5 on all corners for the standalone middle cover, and on the top two only for
            // the top image that sits above the description.
            coverImage.setCornerRadius(true, true, true, true, 5);
        } else {
            coverImage.setCornerRadius(true, true, false, false, 5);
        }

        // A bitmap request with a listener, so the capture can be scheduled from the load result
        // rather than immediately.
        com.bumptech.glide.RequestBuilder<Bitmap> requester = com.bumptech.glide.Glide.with(context).asBitmap();
        requester.load(imageUrl);
        requester.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
                    boolean isFirstResource) {
                // Restores the fixed card height, drops any stored bitmap and shows the loading
                // layout with the failure text, then posts what 2 so the preview shows this state.
                if (!isDestroyed) {
                    loadingTv.setText(R.string.creating_picture_fail);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) createLayout.getLayoutParams();
                    layoutParams.height = baseUnit * 636 / 463;
                    createLayout.setLayoutParams(layoutParams);
                    shareModel.setPicture_bitmap(null);
                    contentShadowLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingTv.setVisibility(View.VISIBLE);
                    previewScroll2.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    sendDelayedMessage(2);
                }
                // Returning false lets Glide go on with its normal handling of the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
                    com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                if (!isDestroyed) {
                    // Posting after the load gives the bitmap time to be drawn into coverImage
                    // before the card is captured.
                    sendDelayedMessage(1);
                }
                // false lets Glide set the bitmap into coverImage as usual.
                return false;
            }
        });
        requester.into(coverImage);
    }

    /**
     * 发送延迟消息（msg.what=1 生成分享图，msg.what=2 图片加载失败）
     */
    private void sendDelayedMessage(int what) {
        if (messageHandler != null) {
            // messageHandler is created in show(), so the null check only matters before that.
            messageHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    // 点击事件中分享媒体的逻辑
    private void share(SHARE_MEDIA platform) {
        // While a card is being created, every platform shares only the generated image, and asks
        // the user to wait until the handler has stored it.
        if(isCreatingPicture) {
            if (shareModel.getPicture_bitmap() == null) {
                ToastUtils.showLongToastRes(R.string.creating_picture_please_wait);
            } else {
                shareImage(platform);
            }
            return;
        }

        // 分享图片
        if (shareModel.isSharePic()) {
            if (shareModel.getPicture_bitmap() == null) {
                captureShareBitmap();
            }
            shareImage(platform);
            return;
        }

        // Type 5 prefixes the title and closes the popup, type 6 leaves it open after sharing, and
        // any other type closes it; all three use the network image as thumbnail when one is set,
        // otherwise the launcher icon.
        if (shareModel.getShareType() == 5) {  // 直播
            UMImage umImage;
            if(!TextUtils.isEmpty(shareModel.getImage())){
               umImage = new UMImage(context, shareModel.getImage());//网络图片
            }else{
               umImage = new UMImage(context, R.mipmap.ic_launcher_icon);//资源文件
            }

            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setTitle("直播：" + shareModel.getTitle());//标题
            web.setThumb(umImage);  //缩略图
            if (hasShareDesc) {
                web.setDescription(shareModel.getShare_desc());//描述
            } else {
                web.setDescription(shareModel.getDesc());
            }

            new ShareAction(activity)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();

            dismissPopup();
        } else if (shareModel.getShareType() == 6) { // 分享后不关闭弹窗
            UMImage umImage;
            if(!TextUtils.isEmpty(shareModel.getImage())){
                umImage = new UMImage(context, shareModel.getImage());//网络图片
            }else{
                umImage = new UMImage(context, R.mipmap.ic_launcher_icon);//资源文件
            }
            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setTitle( shareModel.getTitle());//标题
            web.setThumb(umImage);  //缩略图
            if (hasShareDesc) {
                web.setDescription(shareModel.getShare_desc());//描述
            } else {
                web.setDescription(shareModel.getDesc());
            }

            new ShareAction(activity)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        } else { // 普通分享
            UMImage umImage;
            if(!TextUtils.isEmpty(shareModel.getImage())){
                umImage = new UMImage(context, shareModel.getImage());//网络图片
            }else{
                umImage = new UMImage(context, R.mipmap.ic_launcher_icon);//资源文件
            }
            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setTitle(shareModel.getTitle());//标题
            web.setThumb(umImage);  //缩略图
            if (hasShareDesc) {
                web.setDescription(shareModel.getShare_desc());//描述
            } else {
                web.setDescription(shareModel.getDesc());
            }

            new ShareAction(activity)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();

            dismissPopup();
        }
    }

    /**
     * 关闭弹窗
     */
    private void dismissPopup() {
        // Dismissing the PopupWindow runs the listener set in show(), which calls release().
        PopupWindow popupWindowInstance = popupWindow.getPopupWindow();
        if (popupWindowInstance == null) {
            popupWindow.dissmiss();
        } else {
            popupWindowInstance.dismiss();
        }
    }

    /**
     * 友盟分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**平台开始分享时调用*/
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Shows the static dialog, created by the latest show() or here from its builder. It
            // is non-cancelable, so only dismissLoadingDialog closes it.
            if (SharePopupHelper.shareLoadingDialog == null) {
                SharePopupHelper.shareLoadingDialog = loadingDialogBuilder.create();
                SharePopupHelper.shareLoadingDialog.setCancelable(false);
            }
            SharePopupHelper.shareLoadingDialog.show();
        }

        /**分享成功回调此函数*/
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The result callback is notified before the popup and dialog are dismissed.
            // dismissPopup may run again here after share() or shareImage already dismissed; the
            // callbacks read no shareModel state.
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            dismissPopup();
            dismissLoadingDialog();
        }

        /**
         * 分享失败回调此函数
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the failure toast and reports false, then closes the dialog and then the
            // popup, the reverse order of onResult.
            ToastUtils.showLongToastRes(R.string.s_share_fail);
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
            dismissLoadingDialog();
            dismissPopup();
        }

        /**分享取消时的函数*/
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
            dismissLoadingDialog();
            dismissPopup();
        }
    };

    /**
     * Nulling the static field makes the listener's onStart build a new dialog for the next share.
     */
    public void dismissLoadingDialog() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
            shareLoadingDialog = null;
        }
    }

    /**
     * 提交分享图片内容
     * @param shareMedia 分享平台
     */
    private void shareImage(SHARE_MEDIA shareMedia) {
        // The same bitmap serves as both the shared image and its thumbnail, and must be non-null.
        // share() only calls this once a bitmap exists or has just been captured.
        UMImage umImage = new UMImage(context, shareModel.getPicture_bitmap());
        // A second UMImage from the same bitmap is shared, with the first attached as its
        // thumbnail.
        UMImage umImageShare = new UMImage(context, shareModel.getPicture_bitmap());
        umImageShare.setThumb(umImage);

        new ShareAction(activity)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .withMedia(umImageShare)
                .share();

        dismissPopup();
    }

    /**
     * 将 ScrollView 的内容绘制为 Bitmap
     *
     * @param scrollView 要截屏的 ScrollView
     * @return 截屏后的 Bitmap 对象
     */
    public Bitmap captureScrollView(NestedScrollView scrollView) {
        // Sums the heights of all children, so the bitmap holds the whole scrolled content and not
        // just the visible part; the view must be laid out, since createBitmap throws
        // IllegalArgumentException for a zero width or height.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View view = scrollView.getChildAt(i);
            height += view.getHeight();
        }

        // 创建 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        // 绘制到 Bitmap
        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * 释放资源（弹窗关闭时调用）
     */
    public void release() {
        // The flags go first, so callbacks that run during the rest of the teardown see the popup
        // as closed.
        isDestroyed = true;
        isCreatingPicture = false;

        if (coverImage != null && context != null) {
            // Cancels any cover load still in flight, so its listener cannot fire after release.
            com.bumptech.glide.Glide.with(context).clear(coverImage);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (previewImage != null) {
            previewImage.setImageBitmap(null);
        }
        // A dialog that is showing is left in the static field, so the share listener can still
        // dismiss it when the result arrives.
        if (shareLoadingDialog != null && !shareLoadingDialog.isShowing()) {
            shareLoadingDialog = null;
        }

        if (shareModel != null) {
            // shareModel is the object the caller passed to show(), so clear() acts on the
            // caller's model as well.
            shareModel.clear();
        }
        // After this, share() and the click handlers must not run without another show(), since
        // they read shareModel.
        shareModel = null;
    }
}
