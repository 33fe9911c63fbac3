/*
 * Runs the "mine" tab, which switches between a logged-in profile card (nickname, user type label,
 * avatar, optional mobile-editing entry with a count badge) and a logged-out prompt, driven by the
 * cached "islogined" flag and the cached UserInfoBean. On resume, and when the fragment is shown
 * again, a logged-in state calls loadUserInfo; it fetches the profile, keeps the cached token and
 * auth sign, re-caches the bean and redraws. Results from launched screens (request codes 444 and
 * 555) and LoginSuccessEvent redraw from the cache without a network call. updateMobileEditEntry
 * reveals the editing entry and chains loadMobileEditList into showRedPointCount for its badge.
 * The fragment also keeps the push switch, shows the cache size and sizes the top card once after
 * first layout.
 */
package com.garlenia.bjnews.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;
import cn.jpush.android.api.JPushInterface;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.event.GetUserInfoEvent;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.model.ResultMobileEditModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MobileEditListItemBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.MySubscriptionsActivity;
import com.garlenia.bjnews.ui.mine.activity.AboutUsActivity;
import com.garlenia.bjnews.ui.mine.activity.AlterHeadImageActivity;
import com.garlenia.bjnews.ui.mine.activity.AppVersionActivity;
import com.garlenia.bjnews.ui.mine.activity.FeedBackActivity;
import com.garlenia.bjnews.ui.mine.activity.FinishClearAcheActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.mine.activity.MobileEditActivity;
import com.garlenia.bjnews.ui.mine.activity.MyLikeActivity;
import com.garlenia.bjnews.ui.mine.activity.PremissIntrdouceActivity;
import com.garlenia.bjnews.ui.mine.activity.PushMessageActivity;
import com.garlenia.bjnews.ui.mine.activity.RecommendShareActivity;
import com.garlenia.bjnews.ui.report.activity.MyreportActivity;
import com.garlenia.bjnews.utils.CacheUtils;
import com.garlenia.bjnews.utils.AppUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.widget.PermissionsDialog;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {

    /**
     * Every switch between states flips tvAfterloginTip against lyInfoBasic and tvAlterInfo
     * together: the tip is visible only when logged out, and the other two only when logged in.
     */
    @BindView(R.id.tv_afterlogin_tip)
    TextView tvAfterloginTip;
    @BindView(R.id.tv_alter_info)
    TextView tvAlterInfo;
    @BindView(R.id.ly_info_basic)
    LinearLayout lyInfoBasic;
    @BindView(R.id.iv_headiamge)
    CircleImageView ivHeadiamge;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * The clear-cache click reads this text back to build its message, so it must still hold the
     * size from before clearing at that point.
     */
    @BindView(R.id.mTvCacheSize)
    TextView mTvCacheSize;
    @BindView(R.id.tv_usertype)
    TextView tvUsertype;
    @BindView(R.id.switch_alter_notice)
    Switch switch_alter_notice;
    @BindView(R.id.ly_userinfo)
    LinearLayout ly_userinfo;
    @BindView(R.id.rlMobileEditing)
    RelativeLayout rlMobileEditing;
    /**
     * Badge inside the mobile-editing entry; its size, padding, background and text are all set by
     * showRedPointCount.
     */
    @BindView(R.id.tvMobileEditingRemind)
    TextView tvMobileEditingRemind;
    /**
     * The measured height of this view drives the sizes that adjustTopLayout gives the personal,
     * user-info and setup layouts.
     */
    @BindView(R.id.mine_top_layout)
    View mine_top_layout;
    @BindView(R.id.mine_personal_layout)
    View mine_personal_layout;
    @BindView(R.id.mine_top_setup_layout)
    View mine_top_setup_layout;

    /**
     * Created only when camera permission is denied before the report request. It is kept so the
     * grant callback can dismiss it, or so it can be chained onto the refusal dialog. It may be
     * null, or hold a dialog from an earlier click.
     */
    private PermissionDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_mine;
    }

    /**
     * Fetches the profile on the IO scheduler and handles it on the main thread; the server can
     * answer that the user is logged out, which resets the card instead of filling it.
     */
    private void loadUserInfo() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getUserInfo()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is handed to the inherited addDisposable, like every
                        // other request this fragment subscribes to with a disposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserInfoBean model, String msg) {
                        // A null model changes nothing, so the card keeps whatever state it
                        // already showed.
                        if (model != null) {
                            // Clears the cached data through AppUtils, then shows the logged-out
                            // look; loading an empty URL leaves the default avatar placeholder in
                            // place.
                            if (model.getIs_logout().equals("-1")) {//-1退出登录
                                AppUtils.clearCacheKeepingAppState();
                                tvAfterloginTip.setVisibility(View.VISIBLE);
                                lyInfoBasic.setVisibility(View.GONE);
                                tvAlterInfo.setVisibility(View.GONE);
                                ImageLoader.load(context, "",
                                        ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                                rlMobileEditing.setVisibility(View.GONE);
                            } else {
                                // The cached bean's token and auth sign overwrite those in the
                                // response before saving, so the credentials stored at login
                                // survive each refresh. If no bean is cached, the response's own
                                // values are kept.
                                UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
                                if (bean != null) {
                                    model.setToken(bean.getToken());
                                    model.setAuth_sign(bean.getAuth_sign());
                                }
                                // The token is stored under its own "auth-token" key as well as
                                // inside the saved object.
                                CacheHelper.putString("auth-token", model.getToken());
                                CacheHelper.saveObject(model);
                                tvAfterloginTip.setVisibility(View.GONE);
                                lyInfoBasic.setVisibility(View.VISIBLE);
                                tvAlterInfo.setVisibility(View.VISIBLE);
                                // A null or empty nickname shows the fixed placeholder text
                                // instead.
                                if (!TextUtils.isEmpty(model.getNickname())) {
                                    tvNickname.setText(model.getNickname());
                                } else {
                                    tvNickname.setText("未设置");
                                }
                                // Calling equals on the literal makes a null user type fall into
                                // the else branch and get the second label.
                                if ("2".equals(model.getUser_type())) {
                                    tvUsertype.setText("特邀拍者");
                                } else {
                                    tvUsertype.setText("读者用户");
                                }
                                ImageLoader.load(context, model.getHead_image(),
                                        ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                                // An is_audit of "1" shows the editing entry and starts the badge
                                // fetch; any other value, null included, hides it.
                                updateMobileEditEntry("1".equals(model.getIs_audit()), model.getCms_user_id());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initViews() {
        // Sizing is queued before anything else; recordPageStart pairs with the recordPageEnd call
        // in onHiddenChanged.
        adjustTopLayout();
        recordPageStart();
        Logger.logPair("--init-", "mine");
        // Registered here and unregistered in onDestroy; that pairing is what lets
        // onLoginSuccessEvent receive posts.
        EventBus.getDefault().register(this);
        CacheHelper.getString("fontstyle");
        // Computed once at setup, and again right after a clear-cache click.
        mTvCacheSize.setText(CacheUtils.getCacheSize(context));
        // Fire-and-forget request whose result is ignored; it is also observed on the IO scheduler
        // because the empty onSuccess touches no views.
        RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb", "pv", "personal", "android", "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {
            @Override
            public void onSuccess(Response model, String msg) {
            }
        });
        // The initial state is read from "isPush" (default false) before the listener is attached,
        // so this setChecked does not trigger the JPush calls.
        if (CacheHelper.getBooleanDefaultFalse("isPush")) {
            switch_alter_notice.setChecked(true);
        } else {
            switch_alter_notice.setChecked(false);
        }
        // Each toggle both changes JPush delivery and stores the choice under "isPush", so the
        // switch is restored the same way next time.
        switch_alter_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //本地保存一下是否“允许推送”的设置
                    JPushInterface.resumePush(BaseApp.getInstance());
                    CacheHelper.putBoolean("isPush", true);
                } else {
                    JPushInterface.stopPush(BaseApp.getInstance());
                    CacheHelper.putBoolean("isPush", false);
                }
            }
        });
    }

    /**
     * Waits for the first global layout, because mine_top_layout reports a height of 0 until it
     * has been measured. The listener removes itself, so the resizing runs only once.
     */
    public void adjustTopLayout() {
        mine_top_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mine_top_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The multiplication happens first in integer math: a top height of 530 gives
                // 530*191 = 101230, and 101230/265 = 382.
                int personal_layout_height = mine_top_layout.getHeight()*191/265;
                // The width is truncated toward zero: on a 1080 px screen, 0.94*1080 = 1015.2
                // becomes 1015.
                int personal_layout_width = (int) (0.94*ScreenUtils.getScreenWidth(BaseApp.getInstance()));

                // These casts depend on the parent types: the personal layout sits in a
                // FrameLayout and the other two in LinearLayouts. Changing the parents in the
                // layout file would throw ClassCastException here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mine_personal_layout.getLayoutParams();
                layoutParams.height = personal_layout_height;
                layoutParams.width = personal_layout_width;
                mine_personal_layout.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams userInfoParam = (LinearLayout.LayoutParams) ly_userinfo.getLayoutParams();
                // Continuing the example, 0.61*382 = 233.02 truncates to 233.
                userInfoParam.height = (int) (0.61*personal_layout_height);
                ly_userinfo.setLayoutParams(userInfoParam);

                LinearLayout.LayoutParams settingParam = (LinearLayout.LayoutParams) mine_top_setup_layout.getLayoutParams();
                // The setup part takes the remainder (382 - 233 = 149), so the two parts always
                // add up exactly to the personal height.
                settingParam.height = personal_layout_height - userInfoParam.height;
                mine_top_setup_layout.setLayoutParams(settingParam);
            }
        });
    }

    /**
     * Code 444 comes back from the login launches and from MobileEditActivity, and 555 from
     * AlterHeadImageActivity. Only RESULT_OK is handled; other results leave the refresh to
     * onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            // No network call here; the card is drawn from whatever the launched screen left in
            // the cache.
            if (CacheHelper.getBoolean("islogined", false)) {
                UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
                tvAfterloginTip.setVisibility(View.GONE);
                lyInfoBasic.setVisibility(View.VISIBLE);
                tvAlterInfo.setVisibility(View.VISIBLE);
                // With no cached bean, the card switches to the logged-in layout but keeps its old
                // nickname, label and avatar.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getNickname())) {
                        tvNickname.setText(bean.getNickname());
                    } else {
                        tvNickname.setText("未设置");
                    }
                    if ("2".equals(bean.getUser_type())) {
                        tvUsertype.setText("特邀拍者");
                    } else {
                        tvUsertype.setText("读者用户");
                    }
                    ImageLoader.load(context, bean.getHead_image(),
                            ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                    updateMobileEditEntry("1".equals(bean.getIs_audit()), bean.getCms_user_id());
                    // Posted only when a bean exists, so other subscribers learn that the profile
                    // changed.
                    EventBus.getDefault().post(new GetUserInfoEvent());
                }
            } else {
                // Setting both the placeholder and the error drawable means the empty URL shows
                // the default avatar either way.
                ImageLoader.load(context, "",
                        ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon).error(R.mipmap.mine_notloggedin_icon));
                tvAfterloginTip.setVisibility(View.VISIBLE);
                lyInfoBasic.setVisibility(View.GONE);
                tvAlterInfo.setVisibility(View.GONE);
                rlMobileEditing.setVisibility(View.GONE);

            }
        }
        // Same redraw as for 444, except that the logged-out branch below also posts
        // GetUserInfoEvent.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            if (CacheHelper.getBoolean("islogined", false)) {
                UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
                tvAfterloginTip.setVisibility(View.GONE);
                lyInfoBasic.setVisibility(View.VISIBLE);
                tvAlterInfo.setVisibility(View.VISIBLE);
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getNickname())) {
                        tvNickname.setText(bean.getNickname());
                    } else {
                        tvNickname.setText("未设置");
                    }
                    if ("2".equals(bean.getUser_type())) {
                        tvUsertype.setText("特邀拍者");
                    } else {
                        tvUsertype.setText("读者用户");
                    }
                    ImageLoader
                            .load(context, bean.getHead_image(),
                                    ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon).error(R.mipmap.mine_notloggedin_icon));
                    updateMobileEditEntry("1".equals(bean.getIs_audit()), bean.getCms_user_id());
                    EventBus.getDefault().post(new GetUserInfoEvent());
                }
            } else {
                ImageLoader.load(context, "",
                        ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon).error(R.mipmap.mine_notloggedin_icon));
                tvAfterloginTip.setVisibility(View.VISIBLE);
                lyInfoBasic.setVisibility(View.GONE);
                tvAlterInfo.setVisibility(View.GONE);
                rlMobileEditing.setVisibility(View.GONE);
                EventBus.getDefault().post(new GetUserInfoEvent());
            }
        }
    }

    /**
     * ButterKnife routes only the listed ids here. Most entries need no login, but report,
     * profile, subscriptions, likes and feedback check "islogined" first.
     */
    @OnClick({R.id.llMobileEditing, R.id.ly_clearache, R.id.ly_report, R.id.ly_userinfo, R.id.tv_recommndshare, R.id.tv_about, R.id.tv_permission, R.id.tv_appversion, R.id.tv_feedback, R.id.mine_zan_layout, R.id.mine_subscription_layout, R.id.mine_push_layout})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.llMobileEditing:
                // The result returns as 444, so coming back from the editor redraws the card and
                // refetches the badge count.
                UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
                bundle = new Bundle();
                bundle.putString("user_id", bean.getCms_user_id());
                startActivityForResult(MobileEditActivity.class, 444, bundle);
                break;
            // The cache is cleared first, but the message is built from the label's old text, so
            // it reports the amount removed. The label is then recomputed.
            case R.id.ly_clearache:
                CacheUtils.clearCache(BaseApp.getInstance());
                bundle = new Bundle();
                bundle.putString("message", "已清理" + mTvCacheSize.getText().toString() + "缓存!");
                startActivity(FinishClearAcheActivity.class, bundle);
                mTvCacheSize.setText(CacheUtils.getCacheSize(BaseApp.getInstance()));
                break;
            case R.id.ly_report:
                // The login screen is started without a request code here, so the refresh comes
                // from onResume rather than from onActivityResult.
                if (!CacheHelper.getBoolean("islogined", false)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // ClickGuard drops rapid repeat taps, so a double tap does not stack permission
                // requests or report screens.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                if (getActivity() != null) {
                    // If the camera permission is currently denied, an explanatory dialog is shown
                    // before the system request.
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.CAMERA)) {
                        permissionDialog = new PermissionDialog(getActivity(), Manifest.permission.CAMERA);
                        permissionDialog.show();
                    }
                }
                com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(getActivity());
                // The four permissions are requested together, and the callback gets one boolean
                // for the whole set.
                rxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // Audio playback is reset before the report screen opens, with the
                        // manual-pause flag cleared.
                        AudioPlayerManager.getInstance().setManualPause(false);
                        AudioPlayerManager.getInstance().reset();

                        Bundle bundlec = new Bundle();
                        bundlec.putString("reportType", "1");
                        startActivity(MyreportActivity.class, bundlec);
                    } else {
                        // On refusal, a second dialog with the report reminder text is shown, and
                        // the earlier explanatory dialog (possibly null) is chained onto it.
                        PermissionsDialog permissionsDialog = new PermissionsDialog(getActivity());
                        permissionsDialog.setTipsResId(R.string.permissions_remind_report);
                        permissionsDialog.show();
                        permissionsDialog.setChainedDialog(permissionDialog);
                    }
                });
                break;
            case R.id.ly_userinfo:
                // A logged-in user goes to the profile screen (result 555); otherwise login opens
                // (result 444). Either result redraws the card.
                if (CacheHelper.getBoolean("islogined", false)) {
                    startActivityForResult(AlterHeadImageActivity.class, 555);
                } else {
                    startActivityForResult(LoginActivity.class, 444);
                }
                break;
            case R.id.mine_subscription_layout:
                if (CacheHelper.getBoolean("islogined", false)) {
                    startActivity(MySubscriptionsActivity.class);
                } else {
                    startActivityForResult(LoginActivity.class, 444);
                }
                break;
            case R.id.mine_zan_layout:
                if (CacheHelper.getBoolean("islogined", false)) {
                    // The audio manager's tags are cleared before the likes list opens.
                    AudioPlayerManager.getInstance().clearTags();
                    startActivity(MyLikeActivity.class);
                } else {
                    startActivityForResult(LoginActivity.class, 444);
                }
                break;
            // This and the next four entries open their screens with no login check.
            case R.id.mine_push_layout:
                startActivity(PushMessageActivity.class);
                break;
            case R.id.tv_recommndshare:
                startActivity(RecommendShareActivity.class);
                break;
            case R.id.tv_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_permission:
                startActivity(PremissIntrdouceActivity.class);
                break;
            case R.id.tv_appversion:
                startActivity(AppVersionActivity.class);
                break;
            case R.id.tv_feedback:
                // Feedback needs login; the login screen returns through 444 but does not continue
                // on to feedback afterwards.
                if (CacheHelper.getBoolean("islogined", false)) {
                    startActivity(FeedBackActivity.class);
                } else {
                    startActivityForResult(LoginActivity.class, 444);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding ends the page record. Showing starts it again and repeats onResume's
        // refresh-or-reset, since being shown as a tab does not pass through onResume. The super
        // call runs after this handling.
        if (hidden) {
            recordPageEnd();
        } else {
            recordPageStart();
            if (CacheHelper.getBoolean("islogined", false)) {
                loadUserInfo();
            } else {
                tvAfterloginTip.setVisibility(View.VISIBLE);
                lyInfoBasic.setVisibility(View.GONE);
                tvAlterInfo.setVisibility(View.GONE);
                rlMobileEditing.setVisibility(View.GONE);
                ImageLoader
                        .load(context, "", ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 登录成功后收到EventBus事件
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Delivered on the main thread, so views are updated directly; the card is redrawn from
        // the cache with no network call and no event posted.
        Logger.logPair("--init-", "LoginSuccessEvent");
        if (CacheHelper.getBoolean("islogined", false)) {
            UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
            tvAfterloginTip.setVisibility(View.GONE);
            lyInfoBasic.setVisibility(View.VISIBLE);
            tvAlterInfo.setVisibility(View.VISIBLE);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getNickname())) {
                    tvNickname.setText(bean.getNickname());
                } else {
                    tvNickname.setText("未设置");
                }
                if ("2".equals(bean.getUser_type())) {
                    tvUsertype.setText("特邀拍者");
                } else {
                    tvUsertype.setText("读者用户");
                }
                ImageLoader
                        .load(context, bean.getHead_image(),
                                ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon).error(R.mipmap.mine_notloggedin_icon));
                updateMobileEditEntry("1".equals(bean.getIs_audit()), bean.getCms_user_id());
            }
        } else {
            ImageLoader.load(context, "",
                    ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon).error(R.mipmap.mine_notloggedin_icon));
            tvAfterloginTip.setVisibility(View.VISIBLE);
            lyInfoBasic.setVisibility(View.GONE);
            tvAlterInfo.setVisibility(View.GONE);
            rlMobileEditing.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Every resume while logged in triggers a fresh network load. When logged out, the card is
        // reset to the prompt and the editing entry is hidden.
        super.onResume();
        Logger.logPair("--onResume-", "---");
        if (CacheHelper.getBoolean("islogined", false)) {
            loadUserInfo();
        } else {
            tvAfterloginTip.setVisibility(View.VISIBLE);
            lyInfoBasic.setVisibility(View.GONE);
            tvAlterInfo.setVisibility(View.GONE);
            ImageLoader.load(context, "",
                    ivHeadiamge, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
            rlMobileEditing.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a plain Observer, so errors are only printed and the badge keeps its previous state.
     */
    private void loadMobileEditList(String cmsUserId) {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getMobileEditList(cmsUserId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<List<MobileEditListItemBean>>>() {
                    @Override
                    public void onNext(ResultMobileEditModel<List<MobileEditListItemBean>> listResultMobileEditModel) {
                        // The count is shown only if suc is 1 and red_points is positive; every
                        // other case passes 0, which hides the badge.
                        if (listResultMobileEditModel.getSuc() == 1 && listResultMobileEditModel.getRed_points() > 0) {
                            showRedPointCount(listResultMobileEditModel.getRed_points());
                        } else {
                            showRedPointCount(0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Picks a badge style by range: 1–9 is a fixed 20 dp oval, 10–99 a wrapping rounded pill,
     * above that the text "99+", and 0 or less hides it. For example, 99 reaches the second branch
     * and shows "99", while 100 shows "99+".
     */
    public void showRedPointCount(int count) {
        if (count > 0 && count < 10) {
            ViewGroup.LayoutParams layoutParams = tvMobileEditingRemind.getLayoutParams();
            // An equal height and width with the oval background keeps a single digit inside a
            // circle.
            layoutParams.height = DensityUtils.dp2px(getActivity(), 20.0F);
            layoutParams.width = DensityUtils.dp2px(getActivity(), 20.0F);
            tvMobileEditingRemind.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
            tvMobileEditingRemind.setBackgroundResource(R.drawable.bg_red_oval_18dp);
            tvMobileEditingRemind.setLayoutParams(layoutParams);
            tvMobileEditingRemind.setText(String.valueOf(count));
            tvMobileEditingRemind.setVisibility(View.VISIBLE);
        } else if (count >= 10 && count <= 99) {
            ViewGroup.LayoutParams layoutParams = tvMobileEditingRemind.getLayoutParams();
            // With wrap content and wider side padding, a two-digit number stretches the badge
            // into a pill instead of clipping.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvMobileEditingRemind.setLayoutParams(layoutParams);
            tvMobileEditingRemind.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
            tvMobileEditingRemind.setBackgroundResource(R.drawable.bg_red_round_18dp);
            tvMobileEditingRemind.setText(String.valueOf(count));
            tvMobileEditingRemind.setVisibility(View.VISIBLE);
        } else if (count >= 99) {
            ViewGroup.LayoutParams layoutParams = tvMobileEditingRemind.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvMobileEditingRemind.setLayoutParams(layoutParams);
            tvMobileEditingRemind.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
            tvMobileEditingRemind.setBackgroundResource(R.drawable.bg_red_round_18dp);
            // The text is fixed, so the badge width stays the same whatever the larger count is.
            tvMobileEditingRemind.setText("99+");
            tvMobileEditingRemind.setVisibility(View.VISIBLE);
        } else if (count <= 0) {
            // Hiding only the badge leaves the editing entry itself visible.
            tvMobileEditingRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the entry always starts a new badge fetch for the given user id; hiding it starts no
     * request.
     */
    public void updateMobileEditEntry(boolean isShow, String cmsUserId) {
        if (isShow) {
            rlMobileEditing.setVisibility(View.VISIBLE);
            loadMobileEditList(cmsUserId);
        } else {
            rlMobileEditing.setVisibility(View.GONE);
        }
    }
}
