/*
 * Shows the detail page for one audio item and drives its playback through the shared
 * AudioPlayerManager. getLayoutId reads the uuid and the launch flags from the Intent, and
 * initData builds the lists and calls loadDetail. loadDetail fills the page and then calls
 * loadMaterial to fetch the playable audio, and loadMaterial hands both beans to bindPlayer, which
 * attaches the play view and starts playback when the manager holds a different uuid. onResume,
 * onPause and onDestroy rebind, release or keep the player depending on its state and on
 * keepPlayerAlive. Sharing either opens SharePopupHelper after a watermark request (share) or
 * sends straight to one platform (shareTo). finish always returns the current uuid with result
 * code 21, so a caller or an event can switch the page to another item and reload.
 */
package com.garlenia.bjnews.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshAudioDetailEvent;
import com.garlenia.bjnews.event.RefreshSubscribeColumnEvent;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.adapter3.VideoRecommendAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.MaterialBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListImgeBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.CommentListActivity;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.NotchUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.LoadingVideoDialog;
import com.garlenia.bjnews.widget.MyNewsedScrollView;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.google.gson.JsonArray;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several fields that initData reads (uuid, isFromNotification, coverUrl, type) are only set as a
 * side effect of getLayoutId, so any new code must read them after the base class has asked for
 * the layout. Most network callbacks touch views directly, and each one hands its Disposable to
 * addDisposable.
 */
public class AudioDetailActivity extends BaseActivity {

    /**
     * Set in initData from the "isFromDeepReading" extra; when true, deepReadingBean is replaced
     * and the deep-reading share icon is shown.
     */
    private boolean isFromDeepReading = false;//是否是从深度阅读来的
    /**
     * Starts as an empty bean, but initData may replace it with whatever the "mDeepReadingBean"
     * extra holds, which can be null; the deep-reading share click checks for null before opening
     * DeepReadingShareActivity.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();
    /**
     * Comes from the "channel_id" extra, defaults to null, and is only passed on to the AudioBean
     * built in bindPlayer.
     */
    private String channelId;
    /**
     * Created only when the storage permission is currently denied, in share and in the QQ branch
     * of onClick. It is dismissed when the system request is granted and chained to the follow-up
     * PermissionsDialog when it is refused. It stays null if the permission was already granted.
     */
    private PermissionDialog permissionDialog;

    //分享
    @BindView(R.id.rel_share_zan)
    View rel_share_zan;
    @BindView(R.id.tv_share_zan)
    TextView tvShareZan;
    @BindView(R.id.iv_share_zan)
    ImageView iv_share_zan;
    @BindView(R.id.my_progress)
    SeekBar progress;
    @BindView(R.id.my_loading)
    ProgressBar my_loading;

    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_hotcomment)
    TextView tvHotcomment;
    /**
     * Each of the four item lists below is handed to its adapter at construction. Adapter addData
     * calls and the clear calls in loadDetail therefore work on the same list that the click
     * listeners index by position.
     */
    private List<MultiItemEntity> boutiqueList = new ArrayList<>();
    private List<NewsListInfoBean> recommendList = new ArrayList<>();
    private NewsListAdapter boutiqueAdapter;
    private VideoRecommendAdapter recommendAdapter;
    /**
     * From the "IS_FROM_NOTIFICATION" extra; it makes initData finish this instance when the top
     * activity already shows the same uuid.
     */
    private boolean isFromNotification = false;

    /**
     * Tracks whether the description is shown; the title click flips it together with the icon
     * rotation.
     */
    private boolean isAudioExpanded = false;
    /**
     * Filled from the detail bean in loadDetail and read by isShareModelValid and shareTo. It is
     * package-visible so that ShareWatermarkObserver can swap in the watermarked image before
     * showing the popup.
     */
    ShareModel shareModel = new ShareModel();
    /**
     * Package-visible so that ShareWatermarkObserver can open the share popup with the updated
     * shareModel.
     */
    SharePopupHelper shareHelper = new SharePopupHelper();
    @BindView(R.id.tv_audio_detail_title)
    TextView mTitle;
    @BindView(R.id.ly_gotocolumn)//所属栏目
            LinearLayout ly_gotocolumn;
    @BindView(R.id.tv_popular_column_name)//所属栏目name
            TextView tv_popular_column_name;
    @BindView(R.id.tv_issub)//是否关注
            TextView tv_issub;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.rl_allislook)
    RelativeLayout rl_allislook;
    @BindView(R.id.rv_allislook)
    RecyclerView rv_allislook;
    @BindView(R.id.rl_more_recommend)
    LinearLayout rl_more_recommend;
    @BindView(R.id.rv_more_recommend)
    RecyclerView rv_more_recommend;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_allislook)
    TextView tv_allislook;
    @BindView(R.id.expand_text_view)
    BaseTextView expand_text_view;
    @BindView(R.id.iv_exband)
    ImageView iv_exband;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.scroll)
    MyNewsedScrollView scroll;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;

    /**
     * Starts as an empty bean and is replaced only when loadDetail receives a non-null bean, so
     * the detailBean != null checks in onClick hold even before the first load finishes. Nested
     * lists on the empty bean may still be null.
     */
    private NewsDetailBean detailBean = new NewsDetailBean();
    /**
     * Sent as the praise type in praise(). It defaults to "21", which is also the type that the
     * recommend list maps to this activity; getLayoutId overwrites it from the "type" extra with
     * the same default.
     */
    private String type = "21";
    /**
     * Identifies the audio item. It is set from the extras and replaced by onActivityResult and
     * onRefreshAudioDetailEvent, and every request uses it. bindPlayer compares it with the
     * manager's current uuid, so it must be non-null by the time a material arrives.
     */
    private String uuid;
    @BindView(R.id.audio_detail_play_view)
    AudioDetailPlayView audioDetailPlayView;

    /**
     * Backing lists for the hot and latest comment adapters; loadDetail clears both before adding
     * the new data.
     */
    private List<CommentListBean> hotCommentList = new ArrayList<>();
    private List<CommentListBean> lastCommentList = new ArrayList<>();
    private CommentAdapter hotCommentAdapter;//热门评论
    private CommentAdapter lastCommentAdapter;//最新评论
    @BindView(R.id.rv_comment)
    RecyclerView rvCommentHot;
    @BindView(R.id.rv_comment_last)
    RecyclerView rv_comment_last;
    @BindView(R.id.tv_all_comments)
    TextView mTvAllComments;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    @BindView(R.id.tv_lastcomment)
    TextView tv_lastcomment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * From the "isShowComment" extra; when true, every successful loadDetail ends by opening
     * SendCommentActivity.
     */
    private boolean isShowComment = false;
    /**
     * Passed to LoadingVideoDialog only when that dialog is created. dismissLoadingDialog drops
     * the dialog, so a coverUrl changed by onRefreshAudioDetailEvent shows on the next load.
     */
    private String coverUrl = "";//封面地址
    /**
     * Set by adjustCoverLayout to 0.56 of the screen width, truncated to int; for example, a 1080
     * px wide screen gives (int) 604.8 = 604.
     */
    private int coverHeight = 0;//封面高度

    /**
     * Serial taken from AudioPlayerManager.nextSerial in initData; onRefreshAudioDetailEvent
     * reacts only when the manager's isSerial accepts this id.
     */
    private int playerId = 0;
    /**
     * Stays null until loadMaterial succeeds; bindPlayer returns early while it is null, so an
     * onResume before the material arrives binds nothing.
     */
    private MaterialBean materialBean;
    /**
     * Set to true on every onResume; onDestroy detaches the view, may release the player and
     * unregisters from EventBus only when it is true.
     */
    private boolean isPlayerAttached = false;
    /**
     * When true, onDestroy never releases the current audio; it changes only through
     * setKeepPlayerAlive.
     */
    private boolean keepPlayerAlive = false;
    /**
     * Set by the startActivity(Class, Bundle) override and cleared at the end of onResume, after
     * bindPlayer has read it. This lets the first bind after returning from another screen start
     * playback even without autoPlay.
     */
    private boolean isNavigatingAway = false;
    /**
     * From the "source" extra; it picks the pv log variant that carries the extra "recommend"
     * argument in initData.
     */
    private boolean isFromRecommend = false;

    /**
     * A non-cancelable loading dialog built in initData from R.layout.share_loading. shareTo shows
     * it, and every shareListener callback dismisses it.
     */
    AlertDialog shareDialog;
    AlertDialog.Builder dialogBuilder;

    /**
     * Created lazily by showLoadingDialog and set back to null by dismissLoadingDialog.
     */
    LoadingVideoDialog loadingDialog;

    /**
     * Requests the detail for the current uuid and, on success, rebuilds the whole page from it.
     * The loading dialog spans two requests: it is dismissed here when the bean is null, has no
     * ext_data or has no material id, or when the request fails. Otherwise loadMaterial dismisses
     * it when the material request ends. Every success clears all four lists before adding data,
     * so a reload for a new uuid (from onActivityResult, the refresh event or the offline retry)
     * replaces the content instead of appending to it.
     */
    private void loadDetail() {
        showLoadingDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getAudioDetailInfo(uuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<NewsDetailBean>() {

                    @Override
                    public void onSuccess(NewsDetailBean bean, String msg) {
                        // A success also hides any no-data or offline panel left from an earlier
                        // failure or from the offline check in initData.
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        if (bean != null) {
                            detailBean = bean;
                            if (detailBean.getExt_data() != null) {
                                // The cover height is applied before the material request so the
                                // scroll view already sits below the cover area while the player
                                // loads.
                                adjustCoverLayout();
                                if (!TextUtils.isEmpty(detailBean.getExt_data().getMaterial_id())) {
                                    // 获取音频真实地址
                                    loadMaterial(detailBean.getExt_data().getMaterial_id());
                                } else {
                                    ToastUtils.showLongToastRes(R.string.material_not_exist);
                                    dismissLoadingDialog();
                                }
                            } else {
                                dismissLoadingDialog();
                            }

                            // Prefixing with "" turns a null field into the text "null" rather
                            // than passing null to the share model; card cover, card description
                            // and publish time are passed as they are.
                            shareModel.setImage("" + detailBean.getCover());
                            shareModel.setShareType(6);
                            shareModel.setDesc("" + bean.getDesc());
                            shareModel.setTitle("" + bean.getTitle());
                            shareModel.setUrl("" + bean.getShare_url());
                            shareModel.setCard_cover(detailBean.getCard_cover());
                            shareModel.setCard_desc(detailBean.getDesc());
                            shareModel.setPublishTime(detailBean.getPublish_timestamp());
                            // The praise icon, share-bar praise state and praise label are all
                            // computed by NewsDetailActivity's static helpers from is_praise and
                            // bottom_show, so both detail pages render praise the same way.
                            NewsDetailActivity.setPraiseState(tvZan, bean.getIs_praise(), bean.getBottom_show());
                            NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, bean.getIs_praise(), bean.getBottom_show());
                            //点赞文案
                            NewsDetailActivity.setPraiseText(tvShareZan, bean.getBottom_show());
                            // Counts are overwritten only when the server sends a non-empty value;
                            // otherwise the previous text stays, and praise() later parses that
                            // text.
                            if (!TextUtils.isEmpty(bean.getZan_num())) {
                                tvZan.setText(bean.getZan_num());
                            }
                            if (!TextUtils.isEmpty(bean.getComment_num())) {
                                tvComment.setText(bean.getComment_num());
                            }
                            mTitle.setText(bean.getTitle());
                            expand_text_view.setText(bean.getDesc());
                            // publish_timestamp is in seconds and is multiplied by 1000 for
                            // formatMinute, so "1000" becomes 1000000 ms. A null or non-numeric
                            // value makes Long.parseLong throw, and the catch falls back to the
                            // raw publish_time text; the separator is a full-width space.
                            try {
                                mTvPersonInfo.setText(bean.getHead_author() + "　" + DateTimeUtils.formatMinute(Long.parseLong(bean.getPublish_timestamp()) * 1000));
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTvPersonInfo.setText(bean.getHead_author() + "　" + bean.getPublish_time());
                            }

                            // When is_xjh is "1" the subscribe button reflects the first xjh_info
                            // entry and uses hard-coded labels; otherwise it reflects the first
                            // column_info entry and uses the string resources. In both cases an
                            // empty or null list hides the whole column row.
                            if ("1".equals(bean.getIs_xjh())) {
                                //所属栏目处理
                                if (bean.getXjh_info() == null || bean.getXjh_info().size() == 0) {
                                    ly_gotocolumn.setVisibility(View.GONE);
                                } else {
                                    ly_gotocolumn.setVisibility(View.VISIBLE);
                                    tv_popular_column_name.setText("" + bean.getXjh_info().get(0).getInstitution_name());
                                    if ("1".equals(bean.getXjh_info().get(0).getIs_subscribe())) {
                                        tv_issub.setText("已关注");
                                        tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                        tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                                    } else {//未关注
                                        tv_issub.setText("+关注");
                                        tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                        tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                                    }
                                }
                            } else {
                                if (bean.getColumn_info() == null || bean.getColumn_info().size() == 0) {
                                    ly_gotocolumn.setVisibility(View.GONE);
                                } else {
                                    ly_gotocolumn.setVisibility(View.VISIBLE);
                                    tv_popular_column_name.setText("" + bean.getColumn_info().get(0).getColumn_name());
                                    if ("1".equals(bean.getColumn_info().get(0).getIs_subscribe())) {//已关注
                                        tv_issub.setText(getString(R.string.subscribed));
                                        tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                        tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                                    } else {//未关注
                                        tv_issub.setText(getString(R.string.unsubscribed));
                                        tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                        tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                                    }
                                }
                            }
                            //广告处理
                            if (bean.getAdvertisement_list() == null || bean.getAdvertisement_list().size() == 0) {
                                rl_ad.setVisibility(View.GONE);
                            } else if (bean.getAdvertisement_list().get(0).getRow() == null) {
                                rl_ad.setVisibility(View.GONE);
                            } else if (bean.getAdvertisement_list().get(0).getRow().getCover_list() == null || bean.getAdvertisement_list().get(0).getRow().getCover_list().size() == 0) {
                                rl_ad.setVisibility(View.GONE);
                            } else {
                                rl_ad.setVisibility(View.VISIBLE);
                                ImageLoader.load(context, "" + bean.getAdvertisement_list().get(0).getRow().getCover_list().get(0).getUrl(), iv_ad, true);
                            }
                            //大家都在看
                            boutiqueList.clear();
                            // The adapter is notified right after the clear so the old rows
                            // disappear even when the new list turns out empty and nothing is
                            // added.
                            boutiqueAdapter.notifyDataSetChanged();
                            if (bean.getBoutique_list() == null || bean.getBoutique_list().size() == 0) {
                                rl_allislook.setVisibility(View.GONE);
                            } else {
                                rl_allislook.setVisibility(View.VISIBLE);
                                boutiqueAdapter.addData(bean.getBoutique_list());
                            }
                            //更多推荐
                            recommendList.clear();
                            recommendAdapter.notifyDataSetChanged();
                            if (bean.getRecommend_list() == null || bean.getRecommend_list().size() == 0) {
                                rl_more_recommend.setVisibility(View.GONE);
                            } else {
                                rl_more_recommend.setVisibility(View.VISIBLE);
                                recommendAdapter.addData(bean.getRecommend_list());
                            }
                            //热门评论
                            hotCommentList.clear();
                            hotCommentAdapter.notifyDataSetChanged();
                            // Hot comments are hidden if comment_list, hot_comment or its contents
                            // are missing, and the header label is hidden together with the list.
                            if (bean.getComment_list() == null || bean.getComment_list().getHot_comment() == null || bean.getComment_list().getHot_comment().size() == 0) {
                                tvHotcomment.setVisibility(View.GONE);
                                rvCommentHot.setVisibility(View.GONE);
                            } else {
                                tvHotcomment.setVisibility(View.VISIBLE);
                                rvCommentHot.setVisibility(View.VISIBLE);
                                hotCommentAdapter.addData(bean.getComment_list().getHot_comment());
                            }
                            //最新评论
                            lastCommentList.clear();
                            lastCommentAdapter.notifyDataSetChanged();
                            // With no latest comments, the adapter shows a tappable empty view
                            // that opens the comment editor, and the "all comments" link is
                            // hidden. With comments, the link shows only when the server total is
                            // above 3: a total of 5 shows 查看全部5条评论>>, while a total of 3 shows
                            // nothing.
                            if (bean.getComment_list() == null || bean.getComment_list().getLast_comment() == null || bean.getComment_list().getLast_comment().getData() == null || bean.getComment_list().getLast_comment().getData().size() == 0) {
                                showEmptyCommentView(lastCommentAdapter);
                                mTvAllComments.setVisibility(View.GONE);
                                tv_lastcomment.setVisibility(View.GONE);
                            } else {
                                lastCommentAdapter.addData(bean.getComment_list().getLast_comment().getData());
                                if (bean.getComment_list().getLast_comment().getTotal() > 3) {
                                    mTvAllComments.setVisibility(View.VISIBLE);
                                    mTvAllComments.setText("查看全部" + bean.getComment_list().getLast_comment().getTotal() + "条评论>>");
                                } else {
                                    mTvAllComments.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                        // Runs after every success, even when the bean is null, so a page opened
                        // with isShowComment reopens the editor on each reload.
                        if (isShowComment) {
                            openCommentPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure the loading dialog is closed and the no-data panel is shown;
                        // which inner panel is visible is left as it was unless onResultCode sees
                        // 404.
                        dismissLoadingDialog();
                        rl_nodata.setVisibility(View.VISIBLE);
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int code) {
                        super.onResultCode(code);
                        // A 404 result switches the panel to the data-error view instead of the
                        // network-error view.
                        if (code == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Subscribes or unsubscribes the first xjh_info entry by sending its id as a one-element JSON
     * array. For example, id "42" becomes "[42]"; the id must be a decimal integer string for
     * Integer.parseInt. An is_subscribe of "1" sends action "2" (unsubscribe), and anything else
     * sends "1". The login check is done by the caller in onClick.
     */
    private void toggleXjhSubscribe() {//关注/取消关注
        if (detailBean.getXjh_info() == null || detailBean.getXjh_info().size() == 0) {
            return;
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(Integer.parseInt(detailBean.getXjh_info().get(0).getId()));
        String xjhIds = jsonArray.toString();
        if ("1".equals(detailBean.getXjh_info().get(0).getIs_subscribe())) {
            requestXjhSubscribe("2", xjhIds);
        } else {//未关注
            requestXjhSubscribe("1", xjhIds);
        }
    }

    /**
     * Posts a praise for this item. On success, is_praise is set to "1" first and both praise
     * views are refreshed. Then the count shown in tvZan is parsed and incremented, so "12"
     * becomes "13". If that text is not a plain integer, the parse throws, the catch skips only
     * the count update, and the praised state stays.
     */
    private void praise() {
        //点赞
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .detailPraise(type, uuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response data, String msg) {
                        try {
                            detailBean.setIs_praise("1");
                            NewsDetailActivity.setPraiseState(tvZan, detailBean.getIs_praise(), detailBean.getBottom_show());
                            NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, detailBean.getIs_praise(), detailBean.getBottom_show());
                            int zan = Integer.parseInt(tvZan.getText().toString().trim()) + 1;
                            tvZan.setText("" + zan);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog is closed both on completion and on failure.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Toggles the subscription of the first column_info entry, so column_info must be non-empty,
     * and redirects to LoginActivity when the cached "islogined" flag is false. Action "1" is sent
     * when is_subscribe is not "1", and action "2" otherwise. Each success shows the server
     * message and restyles the button to match.
     */
    private void subscribeColumn() {
        //订阅
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);//请先登录
            startActivity(LoginActivity.class);
            return;
        }
        if (!"1".equals(detailBean.getColumn_info().get(0).getIs_subscribe())) {//未关注
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .subscribe(detailBean.getColumn_info().get(0).getColumn_id() + "", "1")//1订阅,2取消订阅
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response response, String msg) {
                            showToast(msg + "");
                            detailBean.getColumn_info().get(0).setChecked(true);
                            tv_issub.setText(getString(R.string.subscribed));//已关注
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // A failed subscribe is handed to
                            // NewsDetailActivity.handleSubscribeFailure with the bean and button,
                            // so that helper decides how the button and bean react.
                            NewsDetailActivity.handleSubscribeFailure(e, detailBean, tv_issub);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        } else {
            //取消订阅
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .subscribe(detailBean.getColumn_info().get(0).getColumn_id() + "", "2")//1订阅,2取消订阅
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response data, String msg) {
                            showToast(msg + "");
                            detailBean.getColumn_info().get(0).setChecked(false);
                            tv_issub.setText(getString(R.string.unsubscribed));//取消关注
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        }
    }

    /**
     * Vertical list of boutique items with a 1 px divider inset by dp_15 on both sides. Nested
     * scrolling is turned off and focus is refused so the list scrolls as part of the outer scroll
     * view and does not pull the page to itself. Item clicks go through NewsDetailActivity's
     * shared helpers with request code 1021.
     */
    private void initBoutiqueList() {//精品推荐
        tv_allislook.setText(R.string.excellent_recommendation);//精品推荐
        boutiqueAdapter = new NewsListAdapter(boutiqueList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .size(1)
                .build();
        rv_allislook.addItemDecoration(divider);
        rv_allislook.setLayoutManager(layoutManager);
        rv_allislook.setAdapter(boutiqueAdapter);
        rv_allislook.setFocusable(false);
        rv_allislook.setNestedScrollingEnabled(false);
        boutiqueAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity bean = boutiqueList.get(position);
            NewsDetailActivity.handleItemClick(bean, position, boutiqueAdapter);
            NewsDetailActivity.openItemDetail(this, bean, 1021);
        });
    }

    /**
     * Horizontal list of recommended items separated by 6 dp white spacers. A click opens the
     * matching detail screen by item type. Types 1, 2, 3, 4, 6 and 21 finish this page after
     * starting the target. Types 50 and 101 open WebShowActivity only when ext_data is present and
     * keep this page. Any other type navigates nowhere, but the click is still logged.
     */
    private void initRecommendList() {//推荐阅读
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.white)
                .size(DensityUtils.dp2px(context, 6))
                .build();
        rv_more_recommend.addItemDecoration(divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendAdapter = new VideoRecommendAdapter(recommendList);
        rv_more_recommend.setLayoutManager(linearLayoutManager);
        rv_more_recommend.setAdapter(recommendAdapter);
        rv_more_recommend.setFocusable(false);
        rv_more_recommend.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            NewsListInfoBean bean = recommendList.get(position);
            // Each of these launches goes through the startActivity(Class, Bundle) override, so
            // isNavigatingAway is set before this page finishes.
            if (bean.getType().equals("1")) {
                //图文新闻
                bundle.putString("uuid", bean.getRow().getUuid());
                startActivity(NewsDetailActivity.class, bundle);
                finish();
            } else if (bean.getType().equals("2")) {//视频新闻
                bundle.putString("uuid", bean.getRow().getUuid());
                if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", bean.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(VideoDetailActivity.class, bundle);
                finish();
            } else if (bean.getType().equals("4")) {
                //纯图文章
                bundle.putString("uuid", bean.getRow().getUuid());
                startActivity(GraphArticleDetailActivity.class, bundle);
                finish();
            } else if (bean.getType().equals("6")) {
                //直播
                bundle.putString("uuid", bean.getRow().getUuid());
                bundle.putString("type", "6");
                if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", bean.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(LiveDetailActivity.class, bundle);
                finish();

            } else if (bean.getType().equals("3")) {//专题
                // Special type "3" has its own detail screen; every other special type goes to
                // SpecialDetailActivity with the type passed along.
                if ("3".equals(bean.getRow().getSpecial_type())) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    startActivity(SpecialDetailThirdActivity.class, bundle);
                } else {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    bundle.putString("special_type", bean.getRow().getSpecial_type());
                    startActivity(SpecialDetailActivity.class, bundle);
                }
                finish();

            } else if (bean.getType().equals("21")) {
                //声音
                bundle.putString("uuid", bean.getRow().getUuid());
                if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", bean.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(AudioDetailActivity.class, bundle);
                finish();
            } else if (bean.getType().equals("50")) {
                //网页专题
                if (bean.getRow().getExt_data() != null) {
                    ShareModel mShareModel = new ShareModel();
                    mShareModel.setTitle(bean.getRow().getTitle());
                    mShareModel.setDesc("来自示例新闻");
                    mShareModel.setUuid("" + bean.getRow().getUuid());
                    mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", mShareModel);
                    bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
            } else if (bean.getType().equals("101")) {
                //网页专题
                if (bean.getRow().getExt_data() != null) {
                    ShareModel mShareModel = new ShareModel();
                    mShareModel.setTitle(bean.getRow().getTitle());
                    mShareModel.setDesc("来自示例新闻");
                    mShareModel.setUuid("" + bean.getRow().getUuid());
                    mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", mShareModel);
                    bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
            }


            //打点
            NewsDetailActivity.logClick(bean.getRow().getUuid());
        });
    }

    @Override
    protected void initStatusBar() {
        if (NotchUtils.hasNotch(this)) {
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.black).fitsSystemWindows(true).init();
        } else {
            com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        }
    }

    @Override
    protected void initSwipeBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.initSwipeBack();
    }

    /**
     * Drops the dialog after dismissing it, so the next showLoadingDialog builds a new one with
     * the current coverUrl.
     */
    public void dismissLoadingDialog() {//关闭加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Read by initData of a newer instance opened from a notification to detect that the same item
     * is already on top.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Moves the scroll view down by 0.56 of the screen width so it starts below the cover; for
     * example, 720 px gives a 403 px top margin. The scroll view's parent must be a
     * RelativeLayout, because the layout params are cast to that type.
     */
    public void adjustCoverLayout() {
        coverHeight = (int) (0.56 * DensityUtils.getScreenWidth(this));
        DensityUtils.getScreenWidth(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scroll.getLayoutParams();
        lp.topMargin = coverHeight;
        scroll.setLayoutParams(lp);
    }


    /**
     * Opens the share popup with a watermarked cover. When the storage permission is denied, an
     * explanatory dialog is shown while RxPermissions asks the system. On grant, a share pv log is
     * sent and the cover URL is Base64-encoded for share_watermark, whose result
     * ShareWatermarkObserver uses to fill shareModel and show the popup. On refusal,
     * PermissionsDialog is shown with the explanatory dialog chained. The cover must be non-null
     * because getBytes is called on it.
     */
    public void share() {
        if (detailBean != null) {

            if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionDialog.show();
            }

            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe((granted) -> {
                if (granted) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                    // The pv log subscribes and observes on io threads because its result touches
                    // no views; PvLogObserver ignores the response.
                    RetrofitManager.getInstance().createApiService(ApiStore.class)
                            .pv("hsrb", "share", "article_detail", "android", "" + uuid)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new PvLogObserver(this));

                    String logo_url = detailBean.getCover();
                    // Base64.DEFAULT inserts line breaks every 76 output characters and ends with
                    // a newline, so long cover URLs reach the server in wrapped form.
                    String base64 = Base64.encodeToString(logo_url.getBytes(), Base64.DEFAULT);
                    showProgressDialog();
                    RetrofitManager.getInstance().createApiService(ApiStore.class)
                            .share_watermark(base64, "7", "")
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(new ShareWatermarkObserver(this, logo_url));
                } else {
                    PermissionsDialog dialog = new PermissionsDialog(this);
                    dialog.setTipsResId(R.string.permissions_remind_share);
                    dialog.show();
                    dialog.setChainedDialog(permissionDialog);
                }
            });
        }
    }




    /**
     * Opens the comment editor for the current uuid; it is used by the write-comment button and by
     * loadDetail when isShowComment is set.
     */
    public void openCommentPage() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        startActivity(SendCommentActivity.class, bundle);
    }

    /**
     * Creates the dialog once and shows it only if it is not already showing, so the calls from
     * loadDetail and a later reload do not stack dialogs.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingVideoDialog(this, coverUrl);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Every exit path (back key, back icon, no-data back, recommend navigation) passes through
     * here. Each one returns result code 21 with AUDIO_UUID, which onActivityResult of an earlier
     * instance compares with its own uuid.
     */
    @Override
    public void finish() {
        //保存当前uuid
        Intent intent = new Intent();
        intent.putExtra("AUDIO_UUID", uuid);
        setResult(21, intent);
        super.finish();
    }

    /**
     * 执行分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissProgressDialog();
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissProgressDialog();
            ToastUtils.showLongToastRes(R.string.s_share_fail);
            shareDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消
            dismissProgressDialog();
            shareDialog.dismiss();
        }
    };

    /**
     * A result code of 21 carries the uuid of the audio page that just closed. If that uuid is
     * non-empty and differs from the current one, this page switches to it and reloads; for
     * example, current "a" and returned "b" make uuid "b" and call loadDetail. Every result is
     * also forwarded to UMShareAPI, which needs it to deliver its share callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 21 && data != null) {
            String uuidnew = data.getStringExtra("AUDIO_UUID");
            if (!TextUtils.isEmpty(uuidnew)) {//判断声音是否发生变化
                if (!uuidnew.equals(uuid)) {//发生变化就重新请求数据
                    uuid = uuidnew;
                    loadDetail();
                }
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    @OnClick({2131296757, 2131297117, 2131297540, 2131296699, 2131296670, 2131297710, 2131296767, 2131296768,
            2131296769, 2131296738, 2131297627, 2131296675, 2131297796, 2131297736, 2131297528, 2131297569, 2131297803})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_deepreading_share:
                //打开深度阅读分享界面
                if (deepReadingBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle);
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
            // An item already praised ("1") only shows the tip chosen by bottom_show; otherwise
            // praise() posts the praise. tv_zan below behaves the same way.
            case R.id.rel_share_zan://点赞
                if (detailBean != null) {
                    if ("1".equals(detailBean.getIs_praise())) {//1已点赞
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(detailBean.getBottom_show()));
                    } else {
                        praise();
                    }
                }
                break;
            // Expanding turns the arrow from 0 to 180 degrees and collapsing from 180 to 360, so
            // it keeps turning in one direction and ends where it started.
            case R.id.tv_audio_detail_title_layout:
                if (isAudioExpanded) {//收起
                    rotateExpandIcon(180, 360);
                    isAudioExpanded = false;
                    expand_text_view.setVisibility(View.GONE);
                } else {//展开
                    rotateExpandIcon(0, 180);
                    isAudioExpanded = true;
                    expand_text_view.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_all_comments://查看全部最新评论
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(CommentListActivity.class, bundle);
                break;
            case R.id.tv_comment://跳转评论
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", uuid);
                startActivity(CommentListActivity.class, bundle2);
                break;
            // The xjh path checks login here before toggleXjhSubscribe, while the column path
            // leaves the login check to subscribeColumn.
            case R.id.tv_issub://是否关注
                if ("1".equals(detailBean.getIs_xjh())) {
                    if (!CacheHelper.getBoolean("islogined", false)) {
                        showToast(R.string.s_please_login_tip);//请先登录
                        startActivity(LoginActivity.class);
                        return;
                    }
                    toggleXjhSubscribe();//关注/取消关注
                } else {
                    subscribeColumn();
                }
                break;
            // Opens the first xjh or column entry, cast to Serializable for the bundle, so the
            // chosen list must be non-empty when the name is tapped.
            case R.id.tv_popular_column_name://跳转栏目详情页
                if ("1".equals(detailBean.getIs_xjh())) {
                    Bundle bundle2xjh = new Bundle();
                    bundle2xjh.putSerializable("mXjhBean", (Serializable) detailBean.getXjh_info().get(0));
                    startActivity(XjhUserinfoActivity.class, bundle2xjh);
                } else {
                    Bundle bundle2pop = new Bundle();
                    bundle2pop.putSerializable("mHotcolumBean", (Serializable) detailBean.getColumn_info().get(0));
                    startActivity(AllPopularColumnActivity.class, bundle2pop);
                }
                break;
            // The ad opens as a shareable web page only when its row and ext_data exist; the list
            // checks mirror those used when the ad was shown.
            case R.id.iv_ad://广告图
                if (detailBean != null) {
                    if (detailBean.getAdvertisement_list() != null && detailBean.getAdvertisement_list().size() != 0) {
                        if (detailBean.getAdvertisement_list().get(0).getRow() != null && detailBean.getAdvertisement_list().get(0).getRow().getExt_data() != null) {
                            Bundle adBundle = new Bundle();
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(detailBean.getAdvertisement_list().get(0).getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + detailBean.getAdvertisement_list().get(0).getRow().getUuid());
                            mShareModel.setUrl("" + detailBean.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                            adBundle.putBoolean("ShareAble", true);
                            adBundle.putSerializable("mShareModel", mShareModel);
                            adBundle.putString("url", detailBean.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, adBundle);
                        }
                    }
                }
                break;
            case R.id.tv_write_comment://写评论
                openCommentPage();
                break;
            // The social share buttons check that the target app is installed, that detailBean is
            // set and that shareModel passes isShareModelValid, then call shareTo with that
            // platform.
            case R.id.iv_share_wechat://微信分享
                if (UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (detailBean == null) {
                        return;
                    }
                    if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                        ToastUtils.showLongToastRes(R.string.s_share_content_cant_empty);
                        return;
                    }
                    shareTo(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showLongToastRes(R.string.s_no_install_weixin);
                    return;
                }
                break;
            case R.id.iv_share_wechat_circle://微信朋友圈
                if (UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (detailBean == null) {
                        return;
                    }
                    if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                        ToastUtils.showLongToastRes(R.string.s_share_content_cant_empty);
                        return;
                    }
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showLongToastRes(R.string.s_no_install_weixin);
                    return;
                }
                break;
            case R.id.iv_share_sina://微博
                if (UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.SINA)) {
                    if (detailBean == null) {
                        return;
                    }
                    if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                        ToastUtils.showLongToastRes(R.string.s_share_content_cant_empty);
                        return;
                    }
                    shareTo(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showLongToastRes(R.string.s_no_install_weibo);
                    return;
                }
                break;
            // QQ sharing additionally requests the storage permission. It checks the share model
            // only after the permission is granted, inside the callback.
            case R.id.iv_share_qq://QQ分享
                if (UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.QQ)) {
                    if (detailBean == null) {
                        return;
                    }
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                    }

                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe((granted) -> {
                        if (granted) {
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                            if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                                ToastUtils.showLongToastRes(R.string.s_share_content_cant_empty);
                                return;
                            }
                            shareTo(SHARE_MEDIA.QQ);
                        } else {
                            PermissionsDialog dialog = new PermissionsDialog(this);
                            dialog.setTipsResId(R.string.permissions_remind_share);
                            dialog.show();
                            dialog.setChainedDialog(permissionDialog);
                        }
                    });
                } else {
                    ToastUtils.showLongToastRes(R.string.s_no_install_qq);
                    return;
                }
                break;
            //点赞
            case R.id.tv_zan:
                if (detailBean != null) {
                    if ("1".equals(detailBean.getIs_praise())) {//1已点赞
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(detailBean.getBottom_show()));
                    } else {
                        praise();
                    }
                }
                break;
            // The top-right icon and the bottom share button both open the popup share flow.
            case R.id.iv_right_share://右上角分享
            case R.id.tv_share:
                share();
                break;
            case R.id.iv_nodata_left:
                finish();
                break;
        }
    }


    /**
     * The detail view is detached from the player manager. The current audio is released only if
     * keepPlayerAlive is false and nothing is playing, so audio that is still playing continues
     * after the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (isPlayerAttached) {
            AudioPlayerManager.getInstance().detachDetailView(audioDetailPlayView);
            if (!keepPlayerAlive && !AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().releaseCurrent();
            }
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the page releases the player when it is idle, stopped or completed. When it is
        // paused, the manual-pause flag is cleared. Playing audio is left untouched.
        if (AudioPlayerManager.getInstance().isIdle()
                || AudioPlayerManager.getInstance().isStopped()
                || AudioPlayerManager.getInstance().isCompleted()) {
            AudioPlayerManager.getInstance().releaseCurrent();
        } else if (AudioPlayerManager.getInstance().isPaused()) {
            AudioPlayerManager.getInstance().setManualPause(false);
        }
        super.onPause();
    }

    /**
     * Switches the page to the uuid and cover in the event and reloads, but only when the
     * manager's isSerial accepts this page's playerId. The new coverUrl shows on the next loading
     * dialog, because the previous one is dropped on dismissal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAudioDetailEvent(RefreshAudioDetailEvent refreshAudioDetail) {
        if (refreshAudioDetail != null && AudioPlayerManager.getInstance().isSerial(playerId)) {
            uuid = refreshAudioDetail.getUuid();
            coverUrl = refreshAudioDetail.getCoverUrl();
            loadDetail();
        }
    }

    /**
     * 订阅或取消订阅
     *
     * @param refreshSubscribeColumn
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSubscribeColumn(RefreshSubscribeColumnEvent refreshSubscribeColumn) {

        // Syncs the button when another screen changes the subscription of the first column shown
        // here. Storing the event's is_subscribe also makes the next tap send the opposite action.
        if (refreshSubscribeColumn != null) {
            if (detailBean != null && detailBean.getColumn_info() != null && detailBean.getColumn_info().size() > 0
                    && TextUtils.equals(refreshSubscribeColumn.getColumn_id(), detailBean.getColumn_info().get(0).getColumn_id())) {
                if ("1".equals(refreshSubscribeColumn.getIs_subscribe())) {//已关注
                    tv_issub.setText(getString(R.string.subscribed));//已关注
                    tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                } else {//取消关注
                    tv_issub.setText(getString(R.string.unsubscribed));//取消关注
                    tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                }
                detailBean.getColumn_info().get(0).setIs_subscribe(refreshSubscribeColumn.getIs_subscribe());
            }
        }
    }


    @Override
    protected void onResume() {
        AudioPlayerManager.getInstance().setPlayerType(1);
        isPlayerAttached = true;
        bindPlayer(materialBean, detailBean, false);
        isNavigatingAway = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        isFromNotification = bundle.getBoolean("IS_FROM_NOTIFICATION", false);
        type = bundle.getString("type", "21");
        channelId = bundle.getString("channel_id", null);
        coverUrl = bundle.getString("COVER_URL", "");
        isShowComment = bundle.getBoolean("isShowComment", false);
        //是否来从推荐列表
        isFromRecommend = bundle.getBoolean("source", false);
        return R.layout.activity_audio_detail;
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        super.onSwipeBackLayoutCancel();
    }

    /**
     * Sets up the page once and starts the first load. A page opened from a notification for the
     * uuid already on top finishes at once, before it registers with EventBus or takes a player
     * serial. The offline check only shows the network-error panel with a retry; loadDetail is
     * called either way. Afterwards one pv log is sent, tagged "recommend" when the page came from
     * the recommend list.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        if (isFromNotification) {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            // Compares uuids only when the top activity is an AudioDetailActivity and both values
            // are non-empty; for example, "a" on top and "a" here finishes, while "a" and "b"
            // continues.
            if (activity != null && activity instanceof AudioDetailActivity) {
                String uuid2 = ((AudioDetailActivity) activity).getUuid();
                if (!TextUtils.isEmpty(uuid2) && !TextUtils.isEmpty(uuid) && uuid.equals(uuid2)) {
                    finish();
                    return;
                }
            }
        }

        playerId = AudioPlayerManager.getInstance().nextSerial();
        //消息总线
        EventBus.getDefault().register(this);
        // Swipe-back is turned off; exits go through finish instead.
        setSwipeBackEnable(false);
        dialogBuilder = new AlertDialog.Builder(context, R.style.MyDialog);
        dialogBuilder.setView(R.layout.share_loading);
        shareDialog = dialogBuilder.create();
        shareDialog.setCancelable(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromDeepReading = extras.getBoolean("isFromDeepReading", false);
            if (isFromDeepReading) {
                deepReadingBean = (DeepReadingBean) extras.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);

            }
        }
        initBoutiqueList();
        initRecommendList();
        //初始化 热门评论
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvCommentHot.setLayoutManager(linearLayoutManager);

        // The same divider instance decorates both comment lists.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .size(1)
                .build();
        rvCommentHot.addItemDecoration(divider);
        hotCommentAdapter = new CommentAdapter(hotCommentList);
        rvCommentHot.setAdapter(hotCommentAdapter);
        rvCommentHot.setFocusable(false);
        rvCommentHot.setNestedScrollingEnabled(false);
        //初始化 最新评论
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(context);
        rv_comment_last.setLayoutManager(linearLayoutManager0);
        rv_comment_last.addItemDecoration(divider);
        lastCommentAdapter = new CommentAdapter(lastCommentList);
        rv_comment_last.setAdapter(lastCommentAdapter);
        rv_comment_last.setFocusable(false);
        rv_comment_last.setNestedScrollingEnabled(false);
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            // The retry tap calls loadDetail again, and a successful load hides the panel.
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadDetail();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
            // 无网络时仍继续请求
        }
        loadDetail();
        if (isFromRecommend) {//推荐列表进入声音详情
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .pv("hsrb", "pv", "article_detail", "android", "" + uuid, "recommend")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response data, String msg) {

                        }
                    });
        } else {//普通列表进入声音详情
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .pv("hsrb", "pv", "article_detail", "android", "" + uuid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response data, String msg) {

                        }
                    });
        }
    }

    /**
     * Fetches the playable audio for the material id found in the detail. On success it stores the
     * bean and binds the player with autoPlay true. A null bean or a missing detailBean shows the
     * no-data panel. onComplete closes the loading dialog that loadDetail opened, ending the
     * two-request load.
     */
    private void loadMaterial(String materialId) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getMaterialInfo(materialId, "2", "standard")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<MaterialBean>() {
                    @Override
                    public void onSuccess(MaterialBean bean, String msg) {
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        if (bean != null && detailBean != null) {
                            materialBean = bean;
                            bindPlayer(materialBean, detailBean, true);
                        } else {
                            rl_nodata.setVisibility(View.VISIBLE);
                        }
                    }



                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoadingDialog();
                        rl_nodata.setVisibility(View.VISIBLE);
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int code) {
                        super.onResultCode(code);
                        if (code == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Builds an AudioBean from the page uuid, channelId, the detail's title, column, type and
     * single cover, and the material's URL and duration, then attaches the play view to the
     * manager. Playback is replaced only when the manager's current uuid is empty or different,
     * and only if autoPlay or isNavigatingAway is set. For example, manager "a", page "b" and
     * autoPlay true set the playlist to [b] and play it, while a matching uuid just reattaches the
     * view and leaves playback as it is.
     */
    private void bindPlayer(MaterialBean material, NewsDetailBean detail, boolean autoPlay) {
        if (material == null || detail == null) {
            return;
        }
        AudioPlayerManager.getInstance().setPlayerType(1);
        String currentUuid = AudioPlayerManager.getInstance().getCurrentAudioUuid();
        AudioBean audioBean = new AudioBean();
        audioBean.setTitle(detail.getTitle());
        audioBean.setUuid(uuid);
        audioBean.setChannelId(channelId);
        audioBean.setColumn_info(detail.getColumn_info());
        ArrayList<NewsListImgeBean> covers = new ArrayList<>();
        NewsListImgeBean cover = new NewsListImgeBean();
        cover.setUrl(detail.getCover());
        covers.add(cover);
        audioBean.setCover_list(covers);
        audioBean.setType(detail.getType());
        audioBean.setAudio_url(material.getAudio_url());
        audioBean.setDuration(material.getDuration());
        audioDetailPlayView.setAudioBean(audioBean);
        AudioPlayerManager.getInstance().attachDetailView(audioDetailPlayView);
        if (TextUtils.isEmpty(currentUuid) || !uuid.equals(currentUuid)) {
            if (isNavigatingAway || autoPlay) {
                ArrayList<AudioBean> playlist = new ArrayList<>();
                playlist.add(audioBean);
                AudioPlayerManager.getInstance().setPlaylist(playlist);
                AudioPlayerManager.getInstance().play();
            }
        }
    }

    @Override
    public void startActivity(Class<?> clazz, Bundle bundle) {
        isNavigatingAway = true;
        super.startActivity(clazz, bundle);
    }

    /**
     * Lets outside code stop onDestroy from releasing the current audio.
     */
    public void setKeepPlayerAlive(boolean keepPlayerAlive) {
        this.keepPlayerAlive = keepPlayerAlive;
    }

    /**
     * Installs a tappable empty view that opens the comment editor for the current uuid; the
     * adapter shows it while its list is empty.
     */
    protected void showEmptyCommentView(com.chad.library.adapter.base.BaseQuickAdapter commentAdapter) {
        View errorView = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        errorView.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
            }
        });
        commentAdapter.setEmptyView(errorView);
    }

    /**
     * Sends the xjh subscribe action ("1" subscribe, "2" unsubscribe) for the given JSON id array.
     * On success it stores "1" or "0" as is_subscribe, so the next toggleXjhSubscribe picks the
     * opposite action, and restyles the button with hard-coded labels. The type parameter shadows
     * the type field.
     */
    private void requestXjhSubscribe(String type, String xjhIds) {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .xjhSubscribe(xjhIds, "" + type)//1订阅,2取消订阅
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        if ("1".equals(type)) {//订阅
                            detailBean.getXjh_info().get(0).setIs_subscribe("1");
                            tv_issub.setText("已关注");
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                        } else {//取消关注
                            detailBean.getXjh_info().get(0).setIs_subscribe("0");
                            tv_issub.setText("+关注");
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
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
                });
    }


    /**
     * 旋转动画
     */
    public void rotateExpandIcon(float fromDegrees, float toDegrees) {
        // Spins the expand icon about its own center for 400 ms; setFillAfter keeps the final
        // angle, so the icon stays flipped after the animation ends.
        RotateAnimation rotate = new RotateAnimation(
                fromDegrees,
                toDegrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotate.setDuration(400);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        iv_exband.setAnimation(rotate);
        iv_exband.startAnimation(rotate);
    }

    /**
     * 添加水印后执行分享
     *
     * @param platform
     */
    private void shareTo(SHARE_MEDIA platform) {
        // Shares directly to one platform with a watermarked thumbnail. Both the progress dialog
        // and shareDialog are shown before the watermark request. On success the share uses the
        // returned share_logo_url, and on failure it falls back to the original cover. In both
        // cases shareListener closes shareDialog once the share starts or ends. The cover must be
        // non-null because getBytes is called on it.
        String logo_url = detailBean.getCover();
        String base64 = Base64.encodeToString(logo_url.getBytes(), Base64.DEFAULT);
        showProgressDialog();
        shareDialog.show();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .share_watermark(base64, "7", "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<ShareWatermarkBean>() {
                    @Override
                    public void onSuccess(ShareWatermarkBean watermarkBean, String msg) {
                        //带水印的缩略图
                        UMImage image = new UMImage(context, watermarkBean.getShare_logo_url());
                        UMWeb web = new UMWeb(shareModel.getUrl());//链接
                        web.setTitle(shareModel.getTitle());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(shareModel.getDesc());//描述
                        new ShareAction(AudioDetailActivity.this)
                                .setPlatform(platform)//传入平台
                                .setCallback(shareListener)//回调监听器
                                .withMedia(web)
                                .share();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        //失败时使用原封面
                        UMImage image = new UMImage(context, detailBean.getCover());
                        UMWeb web = new UMWeb(shareModel.getUrl());//链接
                        web.setTitle(shareModel.getTitle());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(shareModel.getDesc());//描述
                        new ShareAction(AudioDetailActivity.this)
                                .setPlatform(platform)//传入平台
                                .setCallback(shareListener)//回调监听器
                                .withMedia(web)
                                .share();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Reports RESULT_OK before the base class handles the swipe-back exit.
        setResult(Activity.RESULT_OK);
        super.onSwipeBackLayoutExecuted();
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        super.onSwipeBackLayoutSlide(slideOffset);
    }
}
