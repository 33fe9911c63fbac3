/*
 * Shows one news article: a single detail request for the intent's uuid fills the header, the
 * account or column entry, the ballot, the ad slot, the recommendation lists and the comments, and
 * the body HTML renders in a WebView with an injected image interface. One onClick switch handles
 * praise, sharing, subscribe and follow, vote submission and audio playback through
 * AudioPlayerManager. The detail callback fills newsDetailBean, shareModel and voteList, and the
 * handlers then read and change them. Two EventBus subscribers resync the buttons. initData must
 * build the WebView, the adapters and the animation before loadDetail, because its callback writes
 * into them. Static helpers route list entries to detail screens and log clicks.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.adapter.NewVoteListAdapter;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.adapter.RecommendAdapter;
import com.garlenia.bjnews.adapter.VoteListAdapter;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshSubscribeColumnEvent;
import com.garlenia.bjnews.event.XjhScribeEvent;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListImgeBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.VoteListBean;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.realmbean.NewdetailNoticeRealmBean;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.HtmlFormatter;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.utils.ListUtils;
import com.garlenia.bjnews.utils.LoginUtils;
import com.garlenia.bjnews.utils.NumberFormatUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.utils.WebJsInterface;
import com.garlenia.bjnews.utils.WebViewUtils;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_news_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_person_info_bottom)
    TextView mTvPersonInfoBottom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ly_desc)
    LinearLayout lyDesc;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rv_comment)
    RecyclerView rvCommentHot;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;
    /**
     * Set only in initData, from the "isFromDeepReading" extra. When it is true, the deep-reading
     * share icon is made visible, and tapping that icon passes deepReadingBean to
     * DeepReadingShareActivity.
     */
    private boolean isFromDeepReading = false;//是否从深度阅读跳转过来的详情页
    /**
     * Starts as an empty bean. It is replaced by the "mDeepReadingBean" extra only when
     * isFromDeepReading is true. An absent extra yields null there, which the iv_deepreading_share
     * case guards with a null check before opening the share screen.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();//深度阅读详情
    @BindView(R.id.rv_allislook)
    RecyclerView rv_allislook;//精彩推荐
    private NewsListAdapter boutiqueAdapter;
    /**
     * This list is handed to boutiqueAdapter when the adapter is built. The click listener indexes
     * it by adapter position, so entries are added through the adapter, as loadDetail does with
     * addData, to keep the list and the rows in step.
     */
    private List<MultiItemEntity> boutiqueList = new ArrayList<>();//精彩推荐列表
    @BindView(R.id.rv_more_recommend)
    RecyclerView rv_more_recommend;//更多推荐
    private RecommendAdapter recommendAdapter;
    /**
     * Backing list for recommendAdapter, filled by loadDetail through addData. The recommend click
     * listener reads it by position and hands the entry to openListItem.
     */
    private List<NewsListInfoBean> recommendList = new ArrayList<>();//更多推荐列表
    @BindView(R.id.rv_vote)
    RecyclerView rv_vote;//投票列表
    private VoteListAdapter voteAdapter;
    /**
     * Both vote adapters start out sharing this reference. loadDetail reassigns it to the
     * response's question list and calls setNewData on whichever adapter matches the ballot style.
     * The tv_voteall case and submitVote then read and mutate that same list.
     */
    private List<VoteListBean> voteList = new ArrayList<>();//投票列表
    @BindView(R.id.rv_newvote)//新版投票列表
            RecyclerView rv_newvote;
    private NewVoteListAdapter newVoteAdapter;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_allislook)
    RelativeLayout rl_allislook;//精彩必读
    @BindView(R.id.tv_issub)
    TextView tv_issub;//判断是否订阅
    @BindView(R.id.tv_popular_column_name)
    TextView tv_popular_column_name;//热门专栏名称
    @BindView(R.id.rl_root_vote)
    RelativeLayout rl_root_vote;//投票根view
    @BindView(R.id.tv_voteall)
    TextView tv_voteall;//提交投票
    @BindView(R.id.rl_root_newvote)
    RelativeLayout rl_root_newvote;//新版投票根view
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;//数据无网状态Relaout
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    @BindView(R.id.rl_more_recommend)
    RelativeLayout rl_more_recommend;//更多推荐根layout
    @BindView(R.id.tv_hotcomment)
    TextView tvHotcomment;//热门评论外层布局
    @BindView(R.id.rv_comment_last)
    RecyclerView rv_comment_last;//最新评论
    @BindView(R.id.tv_lastcomment)
    TextView tv_lastcomment;//最新评论外层布局
    @BindView(R.id.tv_all_comments)
    TextView mTvAllComments;//更多留言按钮
    @BindView(R.id.ly_gotocolumn)
    LinearLayout ly_gotocolumn;//热门专栏入口
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    private CommentAdapter hotCommentAdapter;//热门留言适配器
    private CommentAdapter lastCommentAdapter;//最新留言适配器
    /**
     * Both comment adapters are built over these lists in initData. loadDetail appends to them
     * with addData rather than replacing their contents, so a second successful load adds to the
     * rows already shown.
     */
    private List<CommentListBean> hotCommentList = new ArrayList<>();//热门留言列表
    private List<CommentListBean> lastCommentList = new ArrayList<>();//最新留言列表
    @BindView(R.id.tv_nomore_notice)
    TextView tv_nomore_notice;//没有更多留言提示
    /**
     * Filled only in loadDetail's success callback and read by every share path. isShareModelValid
     * may write a default desc and title into it. onDestroy clears it and then sets the field to
     * null.
     */
    private ShareModel shareModel = new ShareModel();
    /**
     * Article id read from the "uuid" extra in getLayoutId. It keys the detail request, the praise
     * and pv calls, the comment screens, the click log and the audio player source.
     */
    private String uuid;
    /**
     * Optional "channel_id" extra, null when absent. It is passed to both detail requests and
     * stored on the AudioBean built for playback.
     */
    private String channelId;
    /**
     * Taken from the "source" extra, which openItemInternal sets only when listPage is true. When
     * it is set, initData's pv report adds "recommend" as an extra argument.
     */
    private boolean fromSource = false; //是否是首页推荐
    /**
     * Shows the share popup for the tv_share and iv_right paths. The per-platform icons skip the
     * popup and call shareToPlatform directly.
     */
    private SharePopupHelper shareHelper = new SharePopupHelper();
    /**
     * Starts as an empty bean, so handlers can read it before the detail arrives. loadDetail
     * replaces it only with a non-null response. After that, the praise, subscribe and follow
     * callbacks change it in place.
     */
    private NewsDetailBean newsDetailBean = new NewsDetailBean();
    @BindView(R.id.tv_xjh_state)
    BaseTextView tv_xjh_state;
    @BindView(R.id.nom_userinfo_time_rl)
    RelativeLayout nom_userinfo_time_rl;
    @BindView(R.id.ly_gotocolumn_xjh)
    RelativeLayout ly_gotocolumn_xjh;
    @BindView(R.id.tv_popular_column_name_xjh)
    BaseTextView tv_popular_column_name_xjh;
    @BindView(R.id.tv_time_xjh)
    BaseTextView tv_time_xjh;
    @BindView(R.id.tv_issub_xjh)
    BaseTextView tv_issub_xjh;
    @BindView(R.id.iv_right_audio)
    ImageView ivAudio;
    /**
     * Animation-list drawable shown on ivAudio. initAudioIcon creates it, AudioPlayerManager
     * receives it as the loading animation keyed by uuid, onPause rewinds and stops it, and
     * onDestroy stops and releases it.
     */
    private AnimationDrawable audioAnimation;
    /**
     * Shared by all share paths. It is created and shown only while storage permission is denied,
     * dismissed when the permission is granted, and chained into a PermissionsDialog on refusal.
     * It can still hold the dialog from an earlier tap.
     */
    private PermissionDialog permissionDialog;
    /**
     * Written in the QQ share path with the result of isPermissionDenied, so true means storage
     * permission is not granted at that moment.
     */
    private boolean hasStoragePermission;

    /**
     * Stays 0 until the detail loads. loadDetail then sets it to 2 when the response has ext_data
     * and to 1 when it does not. It selects the player in setPlayerType, onResume and onDestroy,
     * so an onResume that runs before the detail arrives uses player 0.
     */
    private int detailType = 0;
    /**
     * Set to true in onResume and never reset in this class. It gates the animation reset in
     * onPause and the player detach and EventBus unregister in onDestroy.
     */
    private boolean isResumed = false;


    /**
     * 获取详情内数据
     */
    private void loadDetail() {

        // The dialog closes on failure, on a 404 result code, or when the WebChromeClient reports
        // page progress 100. The success callback never closes it itself, so it stays up until the
        // WebView finishes loading the body.
        showProgressDialog();

        // The detail request runs on an io thread, and callbacks arrive on the main thread through
        // ioToMainThread. The success callback fills every section of the page from this one
        // response.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getNewsDetailInfo(uuid, channelId).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<NewsDetailBean>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to addDisposable so it is tied to this activity. The pv
                // and click-log reports elsewhere in this class skip this step.
                addDisposable(d);
            }

            @Override
            public void onSuccess(NewsDetailBean response, String desc) {
                // initData's offline check may have shown rl_nodata. A successful response hides
                // it, which is how tapping ly_data_neterr to retry clears the error panel.
                if (rl_nodata != null) {
                    rl_nodata.setVisibility(View.GONE);
                }
                if (response != null) {
                    // newsDetailBean is replaced only by a non-null response. A null response
                    // leaves every section as it was.
                    newsDetailBean = response;
                    // A response with ext_data gives type 2, one without gives type 1. The audio
                    // tap and the lifecycle methods later use this value to pick the player.
                    detailType = 2;
                    if (newsDetailBean.getExt_data() == null) {
                        detailType = 1;
                    }
                    // Registers the icon animation with the player for this uuid. If the player
                    // already holds this article and is showing it as playing, the animation
                    // starts right away so the icon matches the ongoing playback.
                    AudioPlayerManager.getInstance().setLoadingAnimation(audioAnimation,uuid);
                    if (AudioPlayerManager.getInstance().containsSource(uuid) && AudioPlayerManager.getInstance().isShowingPlaying()) {
                        audioAnimation.start();
                    }
                    // shareModel is filled here and nowhere else. A share tapped before this runs
                    // sees an empty URL, which isShareModelValid rejects.
                    shareModel.setUuid(response.getUuid());
                    shareModel.setImage(response.getCover());
                    // Appending "" turns a null value into the text "null" instead of leaving it
                    // null. setCard_desc below receives the raw value instead.
                    shareModel.setDesc(newsDetailBean.getDesc() + "");
                    shareModel.setTitle(newsDetailBean.getTitle() + "");
                    shareModel.setUrl(newsDetailBean.getShare_url() + "");
                    shareModel.setCard_cover(newsDetailBean.getCard_cover());
                    shareModel.setCard_desc(newsDetailBean.getDesc());
                    shareModel.setPublishTime(newsDetailBean.getPublish_timestamp());
                    // Bottom_show works as the style: "2" selects candle icons and any other value
                    // selects like icons. An is_praise of "1" selects the highlighted variant.
                    setPraiseState(tvZan, response.getIs_praise(),response.getBottom_show());
                    // The count texts change only when the server sent a non-empty string.
                    // Otherwise tvZan and tvComment keep the text from the layout.
                    if (!TextUtils.isEmpty(response.getZan_num())) {
                        tvZan.setText(NumberFormatUtils.formatCountString(response.getZan_num()));
                    }

                    if (!TextUtils.isEmpty(response.getComment_num())) {
                        tvComment.setText(NumberFormatUtils.formatCountString(response.getComment_num()));
                    }

                    mTvTitle.setText(response.getTitle());
                    // When head_author has one to five characters, the author and the time share
                    // mTvPersonInfo and tvTime is hidden; setAuthorAndTime holds the details.
                    setAuthorAndTime(mTvPersonInfo, tvTime, response);
                    if (!TextUtils.isEmpty(response.getBottom_author())) {
                        mTvPersonInfoBottom.setText(response.getBottom_author());
                        mTvPersonInfoBottom.setVisibility(View.VISIBLE);
                    } else {
                        mTvPersonInfoBottom.setText("");
                        mTvPersonInfoBottom.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(response.getDesc())) {
                        lyDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(response.getDesc());
                    } else {
                        lyDesc.setVisibility(View.GONE);
                        mTvDesc.setText("");
                    }


                    //是否有专栏数据
                    if ("1".equals(response.getIs_xjh())) {
                        // An is_xjh of "1" switches the page to the account header. The account
                        // label shows and the normal author and time row is hidden.
                        tv_xjh_state.setVisibility(View.VISIBLE);
                        tv_xjh_state.setText(R.string.xjh_state);
                        nom_userinfo_time_rl.setVisibility(View.GONE);
                        // Only the first xjh_info entry supplies the logo, name, time and follow
                        // state. With an empty or null list, ly_gotocolumn is hidden instead.
                        if (response.getXjh_info() != null && response.getXjh_info().size() != 0) {
                            ly_gotocolumn_xjh.setVisibility(View.VISIBLE);
                            CircleImageView circleImageView = findViewById(R.id.circle_image_header);

                            ImageLoader.load(context, response.getXjh_info().get(0).getLogo(), circleImageView, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                            setPublishTime(tv_time_xjh, response);
                            tv_popular_column_name_xjh.setText(response.getXjh_info().get(0).getInstitution_name() + "");
                            if ("1".equals(response.getXjh_info().get(0).getIs_subscribe())) {
                                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.added_follow));
                                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub_xjh.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.add_follow));
                                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub_xjh.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                            // Both listeners capture this response's first account bean. A later
                            // loadXjhHeader repaint leaves them pointing at the same bean, which
                            // toggleXjhFollow changes in place.
                            tv_issub_xjh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // toggleXjhFollow drops rapid repeat taps and sends signed-out
                                    // users to login. Otherwise it flips this bean's follow state
                                    // and restyles tv_issub_xjh.
                                    toggleXjhFollow(response.getXjh_info().get(0), tv_issub_xjh);
                                }
                            });
                            circleImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mXjhBean", response.getXjh_info().get(0));
                                    // Signed-out users open the account page with request code
                                    // 10001, so onActivityResult repaints the header through
                                    // loadXjhHeader when they come back. Signed-in users use 888,
                                    // which this class does not handle.
                                    if (!CacheHelper.getBoolean("islogined", false)) {
                                        startActivityForResult(XjhUserinfoActivity.class, 10001, bundle);
                                    } else {
                                        startActivityForResult(XjhUserinfoActivity.class, 888, bundle);
                                    }
                                }
                            });
                        } else {
                            ly_gotocolumn.setVisibility(View.GONE);
                        }

                    } else {
                        // Regular articles show the author and time row. When column_info has
                        // entries, the first column's name and subscribe state appear on tv_issub.
                        nom_userinfo_time_rl.setVisibility(View.VISIBLE);
                        if (!ListUtils.isListEmpty(response.getColumn_info())) {
                            ly_gotocolumn.setVisibility(View.VISIBLE);
                            tv_popular_column_name.setText(response.getColumn_info().get(0).getColumn_name() + "");
                            if ("1".equals(response.getColumn_info().get(0).getIs_subscribe())) {
                                tv_issub.setText(getString(R.string.subscribed));
                                tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub.setText(getString(R.string.unsubscribed));
                                tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                        } else {
                            ly_gotocolumn.setVisibility(View.GONE);//隐藏专栏入口
                        }

                    }
                    //-------------------------进入投票页
                    if (response != null && response.getBallot_info() != null && response.getBallot_info().getQuestion_list() != null && response.getBallot_info().getQuestion_list().size() != 0) {
                        if ("1".equals(response.getBallot_info().getStyle())) {
                            voteList = response.getBallot_info().getQuestion_list();
                            rl_root_newvote.setVisibility(View.VISIBLE);
                            rl_root_vote.setVisibility(View.GONE);
                            // i encodes the submit button's state: 0 means no option has is_ballot
                            // "1", 1 means at least one does, and 2 means the ballot has ended.
                            // is_end overrides an earlier vote. Example: options marked "0" and
                            // "1" with is_end "0" give 1, so the button reads as already voted and
                            // is disabled.
                            int i = 0;
                            for (int k = 0; k < response.getBallot_info().getQuestion_list().size(); k++) {
                                if (response.getBallot_info().getQuestion_list().get(k).getOption_list() != null && response.getBallot_info().getQuestion_list().get(k).getOption_list().size() != 0) {
                                    for (int k1 = 0; k1 < response.getBallot_info().getQuestion_list().get(k).getOption_list().size(); k1++) {
                                        if ("1".equals(response.getBallot_info().getQuestion_list().get(k).getOption_list().get(k1).getIs_ballot())) {
                                            i = 1;
                                            // The break leaves only the option loop. The outer
                                            // loop keeps checking the remaining questions, but i
                                            // stays 1 once it has been set.
                                            break;
                                        }
                                    }
                                }
                            }
                            if ("1".equals(response.getBallot_info().getIs_end())) {
                                i = 2;
                            }
                            switch (i) {
                                case 0:
                                    tv_voteall.setBackgroundResource(R.drawable.bg_ea5d5c_round);
                                    tv_voteall.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                    tv_voteall.setText("提交选票");
                                    tv_voteall.setEnabled(true);
                                    tv_voteall.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    tv_voteall.setBackgroundResource(R.drawable.bg_f4f4f4_round_3dp);
                                    tv_voteall.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                    tv_voteall.setText("已投票");
                                    tv_voteall.setEnabled(false);
                                    // Every question is marked voted so the adapter renders it as
                                    // answered. Case 2 does the same for a ballot that has ended.
                                    for (int k = 0; k < voteList.size(); k++) {
                                        voteList.get(k).setVoted(true);
                                    }
                                    tv_voteall.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    tv_voteall.setBackgroundResource(R.drawable.bg_f4f4f4_round_3dp);
                                    tv_voteall.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                    tv_voteall.setText("已结束");
                                    tv_voteall.setEnabled(false);
                                    for (int k = 0; k < voteList.size(); k++) {
                                        voteList.get(k).setVoted(true);
                                    }
                                    tv_voteall.setVisibility(View.VISIBLE);
                                    break;

                            }
                            // voteList now refers to the response's question list, so this
                            // adapter, the submit handler and submitVote all work on the same
                            // question objects.
                            newVoteAdapter.setNewData(voteList);
                        } else {
                            if ("2".equals(response.getBallot_info().getStyle())) {
                                voteList = response.getBallot_info().getQuestion_list();
                                // For style "2", a ballot that has ended marks each question
                                // finished before the older list adapter receives the questions.
                                if ("1".equals(response.getBallot_info().getIs_end())) {
                                    for (int i = 0; i < response.getBallot_info().getQuestion_list().size(); i++) {
                                        response.getBallot_info().getQuestion_list().get(i).setFininshed(true);
                                    }
                                }
                                voteAdapter.setNewData(voteList);
                                rl_root_newvote.setVisibility(View.GONE);
                                rl_root_vote.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        rl_root_vote.setVisibility(View.GONE);
                    }
                    // Only the visibility of the ad slot is decided here. A tap on iv_ad reads the
                    // first advertisement entry in onClick.
                    if (response != null && response.getAdvertisement_list() != null && response.getAdvertisement_list().size() != 0) {
                        rl_ad.setVisibility(View.VISIBLE);
                    } else {
                        rl_ad.setVisibility(View.GONE);
                    }
                    //精彩推荐
                    if (response != null && response.getBoutique_list() != null && response.getBoutique_list().size() != 0) {
                        rl_allislook.setVisibility(View.VISIBLE);
                        // addData appends to boutiqueList through the adapter, and the click
                        // listener later indexes that list by position.
                        boutiqueAdapter.addData(response.getBoutique_list());
                    } else {
                        rl_allislook.setVisibility(View.GONE);
                    }
                    //更多推荐
                    if (response != null && response.getRecommend_list() != null && response.getRecommend_list().size() != 0) {
                        rl_more_recommend.setVisibility(View.VISIBLE);
                        recommendAdapter.addData(response.getRecommend_list());
                    } else {
                        rl_more_recommend.setVisibility(View.GONE);
                    }
                    //热门留言
                    if (response != null && response.getComment_list() != null && response.getComment_list().getHot_comment() != null && response.getComment_list().getHot_comment().size() != 0) {
                        tvHotcomment.setVisibility(View.VISIBLE);
                        rvCommentHot.setVisibility(View.VISIBLE);
                        hotCommentAdapter.addData(response.getComment_list().getHot_comment());
                    } else {
                        tvHotcomment.setVisibility(View.GONE);
                        rvCommentHot.setVisibility(View.GONE);
                    }
                    //最新评论
                    if (response != null && response.getComment_list() != null && response.getComment_list().getLast_comment() != null && response.getComment_list().getLast_comment().getData() != null && response.getComment_list().getLast_comment().getData().size() != 0) {
                        lastCommentAdapter.addData(response.getComment_list().getLast_comment().getData());

                        // The total counts all latest comments. Above 3, the more-comments button
                        // shows and the no-more notice hides. At 3 or fewer it is the other way
                        // round. Example: a total of 5 shows the button.
                        if (response.getComment_list().getLast_comment().getTotal() > 3) {
                            mTvAllComments.setVisibility(View.VISIBLE);
                            mTvAllComments.setText(R.string.more_comment);
                            tv_nomore_notice.setVisibility(View.GONE);

                        } else {
                            mTvAllComments.setVisibility(View.GONE);
                            tv_nomore_notice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no latest comments, the adapter shows an empty view that opens the
                        // comment editor. The section heading, the more button and the no-more
                        // notice are all hidden.
                        setEmptyView(lastCommentAdapter);
                        mTvAllComments.setVisibility(View.GONE);
                        tv_lastcomment.setVisibility(View.GONE);
                        tv_nomore_notice.setVisibility(View.GONE);
                    }
                    //处理web图片为大小图
                    ArrayList<String> images = (ArrayList<String>) response.getImage_urls();
                    // The cast above requires getImage_urls to return an ArrayList. WebJsInterface
                    // is exposed to page scripts as "imagelistener" with the article's image URLs.
                    // It is added before loadDataWithBaseURL because injected objects only appear
                    // to pages loaded after the call.
                    mWebView.addJavascriptInterface(new WebJsInterface(context, images), "imagelistener");

                    ImageUrlUtils.getSmallImageUrl(response.getCover());
                    // Each video's cover URL is appended, in video_info order, to the
                    // videoCoverList field, which the article template receives.
                    if(response.getVideo_info()!=null){
                        for(int i=0;i<response.getVideo_info().size();i++){
                            videoCoverList.add(response.getVideo_info().get(i).getCover());
                        }
                    }



                    // The article template with video covers is used only when the first video has
                    // a non-empty cover, and that video's height goes in as the third argument.
                    // Otherwise, and when there are no videos, the plain page template wraps the
                    // content.
                    if(response.getVideo_info()!=null && response.getVideo_info().size()>0){
                        if(!TextUtils.isEmpty(response.getVideo_info().get(0).getCover())){
                            String html=response.getContent();
                            loadArticleHtml(html,videoCoverList,response.getVideo_info().get(0).getHeight());
                        }else{
                            String html=response.getContent();
                            loadHtmlContent(html);
                        }
                    }else{
                        String html=response.getContent();
                        loadHtmlContent(html);
                    }

                }
            }

            @Override
            public void onFailure(ApiException e) {
                // On failure the progress dialog closes and the no-data panel shows. Which of its
                // two children is visible is left as initData or an earlier 404 set it.
                dismissProgressDialog();
                rl_nodata.setVisibility(View.VISIBLE);
                super.onFailure(e);
            }

            @Override
            public void onResultCode(int code) {
                super.onResultCode(code);
                // A 404 result code shows the data-error child and hides the network-error child.
                // onFailure leaves those two children untouched.
                if (code == 404) {
                    dismissProgressDialog();
                    rl_nodata.setVisibility(View.VISIBLE);
                    ly_data_err.setVisibility(View.VISIBLE);
                    ly_data_neterr.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });


    }

    /**
     * 用户关注
     */
    private void toggleXjhSubscribe() {
        // Runs only when xjh_info has an entry. The id is parsed to an int and wrapped in a JSON
        // array, so id "42" becomes "[42]". A non-numeric id throws NumberFormatException here.
        // Key "2" unfollows an account whose is_subscribe is "1", and key "1" follows any other.
        if (newsDetailBean.getXjh_info() != null && newsDetailBean.getXjh_info().size() != 0) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(Integer.parseInt(newsDetailBean.getXjh_info().get(0).getId()));
            String ids = jsonArray.toString();
            if ("1".equals(newsDetailBean.getXjh_info().get(0).getIs_subscribe())) {
                requestXjhSubscribe("2", ids);
            } else {
                requestXjhSubscribe("1", ids);
            }
        }
    }


    private void praise() {
        showProgressDialog();
        // Sends praise type "1" for this uuid. The tv_zan case calls this only while is_praise is
        // not "1". Success sets it to "1", so later taps show praiseTip instead.
        RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise("1", uuid).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Response response, String desc) {
                try {
                    newsDetailBean.setIs_praise("1");
                    setPraiseState(tvZan, newsDetailBean.getIs_praise(),newsDetailBean.getBottom_show());
                    // The count is read back from the TextView, so text "15" becomes "16". If the
                    // text is not a plain integer, parseInt throws, the catch prints the trace and
                    // the count text stays as it was. is_praise and the icon have already changed
                    // by then.
                    int likes = Integer.parseInt(tvZan.getText().toString().trim());
                    tvZan.setText(likes + 1 + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 订阅专栏
     */
    private void toggleColumnSubscribe() {

        // Signed-out users get a toast and the login screen, and no request is made.
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
            return;
        }

        // Requires at least one entry in column_info. The second subscribe argument is "1" when
        // is_subscribe is not "1", and "2" otherwise.
        if (!"1".equals(newsDetailBean.getColumn_info().get(0).getIs_subscribe())) {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(newsDetailBean.getColumn_info().get(0).getColumn_id() + "", "1").compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Response response, String desc) {
                    showToast(desc + "");
                    newsDetailBean.getColumn_info().get(0).setChecked(true);
                    tv_issub.setText(getString(R.string.subscribed));
                    tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(ApiException e) {

                    // A failure whose message says the column is already subscribed is treated as
                    // a subscribe and restyles tv_issub. Any other failure only closes the dialog.
                    handleSubscribeFailure(e, newsDetailBean, tv_issub);
                    dismissProgressDialog();
                }
            });
        } else {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(newsDetailBean.getColumn_info().get(0).getColumn_id() + "", "2").compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Response response, String desc) {
                    showToast(desc + "");
                    newsDetailBean.getColumn_info().get(0).setChecked(false);
                    tv_issub.setText(getString(R.string.unsubscribed));
                    tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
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
            });
        }
    }

    private void initBoutiqueList() {
        // The divider is 1 px of dividing_line_color_new, inset 15dp on each side. Focus and
        // nested scrolling are turned off so the list scrolls with its parent and does not take
        // focus when it fills.
        boutiqueAdapter = new NewsListAdapter(boutiqueList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder itemDecorationBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        itemDecorationBuilder.colorResId(R.color.dividing_line_color_new);
        itemDecorationBuilder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        itemDecorationBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration mItemDecoration = itemDecorationBuilder.build();
        rv_allislook.addItemDecoration(mItemDecoration);
        rv_allislook.setLayoutManager(mLinearLayoutManager);
        rv_allislook.setAdapter(boutiqueAdapter);
        rv_allislook.setFocusable(false);
        rv_allislook.setNestedScrollingEnabled(false);
        //精彩推荐
        boutiqueAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity outerBeans = boutiqueList.get(position);
            handleItemClick(outerBeans, position, boutiqueAdapter);
            start(NewsDetailActivity.this, outerBeans);
            finish();
        });
    }

    private void initAudioIcon() {
        // The cast requires the resource to be an animation-list. Until a player starts the
        // animation, the icon shows a single frame.
        audioAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.audio_right_animator);
        ivAudio.setImageDrawable(audioAnimation);
    }

    private void initRecommendList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recommendAdapter = new RecommendAdapter(recommendList);
        rv_more_recommend.setLayoutManager(mLinearLayoutManager);
        rv_more_recommend.setAdapter(recommendAdapter);
        rv_more_recommend.setFocusable(false);
        rv_more_recommend.setNestedScrollingEnabled(false);
        //更多推荐
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsListInfoBean outerBeans = recommendList.get(position);
            openListItem(outerBeans, this);
        });
    }

    private void initNewVoteList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        // Both vote adapters use the item_vote layout and start with the same voteList reference.
        // loadDetail later feeds only the adapter that matches the ballot style.
        newVoteAdapter = new NewVoteListAdapter(R.layout.item_vote, voteList);
        rv_newvote.setLayoutManager(mLinearLayoutManager);
        rv_newvote.setAdapter(newVoteAdapter);
        rv_newvote.setFocusable(false);
        rv_newvote.setNestedScrollingEnabled(false);
    }

    private void initVoteList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        voteAdapter = new VoteListAdapter(R.layout.item_vote, voteList);
        rv_vote.setLayoutManager(mLinearLayoutManager);
        rv_vote.setAdapter(voteAdapter);
        rv_vote.setFocusable(false);
        rv_vote.setNestedScrollingEnabled(false);
    }

    private void initWebView() {
        WebSettings s = mWebView.getSettings();
        // JavaScript is enabled so page scripts and the injected "imagelistener" interface can
        // run. The wide viewport with overview mode fits the page to the screen width, and zoom is
        // turned off.
        s.setJavaScriptEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDisplayZoomControls(false);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWebView.setClickable(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page style is applied after each load finishes, so it lands on the body HTML
                // that loadDetail rendered.
                WebViewUtils.applyPageStyle(view);
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every navigation request, so links tapped inside the
                // article do not load in this WebView.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This is where the progress dialog shown by loadDetail closes after a successful
                // load, once the body has fully loaded.
                if (newProgress == 100) {
                    dismissProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    public String getUuid() {
        // Returns the article id read from the intent extras in getLayoutId.
        return uuid;
    }

    /**
     * Dispatches by view id. Several cases return early, for example a missing share app, a
     * signed-out follow or a question with no choice, and that has the same effect as the break.
     */
    @Override
    @OnClick({R.id.iv_left, R.id.iv_right,
            R.id.tv_share, R.id.tv_zan,
            R.id.tv_comment, R.id.iv_share_wechat,
            R.id.iv_share_wechat_circle, R.id.iv_share_qq,
            R.id.iv_share_sina, R.id.tv_issub,
            R.id.tv_popular_column_name, R.id.tv_voteall
            , R.id.iv_nodata_left, R.id.tv_write_comment, R.id.tv_all_comments, R.id.iv_ad, R.id.iv_deepreading_share,
            R.id.iv_right_audio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Opens the first ad's article URL in WebShowActivity with a shareable model built
                // from that row. Nothing happens if the list is empty or the first row lacks
                // ext_data.
                if (newsDetailBean != null && newsDetailBean.getAdvertisement_list() != null && newsDetailBean.getAdvertisement_list().size() != 0
                        && newsDetailBean.getAdvertisement_list().get(0).getRow() != null && newsDetailBean.getAdvertisement_list().get(0).getRow().getExt_data() != null) {
                    Bundle bundle = new Bundle();
                    ShareModel shareModel2 = new ShareModel();
                    shareModel2.setTitle(newsDetailBean.getAdvertisement_list().get(0).getRow().getTitle());
                    shareModel2.setDesc("来自晨光资讯");
                    shareModel2.setUuid(newsDetailBean.getAdvertisement_list().get(0).getRow().getUuid() + "");
                    shareModel2.setUrl(newsDetailBean.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", shareModel2);
                    bundle.putString("url", newsDetailBean.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            case R.id.iv_deepreading_share://点击分享
                if (deepReadingBean != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle2);
                }
                break;
            case R.id.iv_left://返回键
                finish();
                break;
            case R.id.iv_nodata_left://返回键
                finish();
                break;
            case R.id.iv_right://分享
                if(newsDetailBean!=null) {
                    // The explanatory dialog shows only while storage permission is denied.
                    // RxPermissions then requests the permission on every tap, and the callback
                    // receives the grant result; an already granted permission yields true.
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                    }
                    new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (null != permissionDialog) {
                                permissionDialog.dismiss();
                            }
                            // The pv report both subscribes and observes on io, so
                            // TopSharePvObserver's callbacks stay off the main thread. The popup
                            // shows at once, without waiting for the report.
                            RetrofitManager.getInstance().createApiService(ApiStore.class).pv("YOUR_APP_ID", "share", "article_detail", "android", "" + uuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new TopSharePvObserver(this));
                            shareHelper.show(context, shareModel);
                        } else {
                            // On refusal, a PermissionsDialog explains why sharing needs storage,
                            // and the earlier PermissionDialog, which may be null, is chained to
                            // it.
                            PermissionsDialog pmDia = new PermissionsDialog(this);
                            pmDia.setTipsResId(R.string.permissions_remind_share);
                            pmDia.show();
                            pmDia.setChainedDialog(permissionDialog);
                        }
                    });
                }
                break;
            case R.id.iv_right_audio:
                // The player type is set on every tap, so a tap before the detail loads uses type
                // 0.
                AudioPlayerManager.getInstance().setPlayerType(detailType);
                // If the player already holds this article, the tap toggles playback: paused offline
                // or stopped resumes with play(), paused calls startPlayback(), and otherwise it
                // calls pause(). Otherwise a one-item playlist is built from the loaded detail
                // and started.
                if (AudioPlayerManager.getInstance().containsSource(uuid)) {
                    if (AudioPlayerManager.getInstance().isPausedOffline() || AudioPlayerManager.getInstance().isStopped()) {
                        AudioPlayerManager.getInstance().play();
                    } else {
                        if (AudioPlayerManager.getInstance().isPaused()) {
                            AudioPlayerManager.getInstance().startPlayback();
                        } else {
                            AudioPlayerManager.getInstance().pause();
                        }
                    }
                } else {
                    // Builds the one playlist entry from the loaded detail: the text to read, the
                    // title, the channel, the columns, the uuid, the type and one cover. The
                    // player window is bound to this activity and the loading animation registered
                    // before play starts.
                    AudioBean audioBean = new AudioBean();
                    audioBean.setAudio_content(newsDetailBean.getAudio_content());
                    audioBean.setTitle(newsDetailBean.getTitle());
                    audioBean.setChannelId(channelId);
                    audioBean.setColumn_info(newsDetailBean.getColumn_info());
                    audioBean.setUuid(uuid);
                    audioBean.setType(newsDetailBean.getType());
                    ArrayList<NewsListImgeBean> cover_list = new ArrayList<>();
                    NewsListImgeBean imgeBean = new NewsListImgeBean();
                    imgeBean.setUrl(newsDetailBean.getCover());
                    cover_list.add(imgeBean);
                    audioBean.setCover_list(cover_list);
                    ArrayList<AudioBean> playlist = new ArrayList<>();
                    playlist.add(audioBean);
                    AudioPlayerManager.getInstance().setPlaylist(playlist);
                    AudioPlayerManager.getInstance().bindWindow(getAudioWindow(), this);
                    AudioPlayerManager.getInstance().setLoadingAnimation(audioAnimation, uuid);
                    AudioPlayerManager.getInstance().play();
                }
                break;
            case R.id.tv_share://分享
                if(newsDetailBean!=null) {
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                    }
                    new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(aBoolean -> {
                        if (aBoolean) {
                            if (null != permissionDialog) {
                                permissionDialog.dismiss();
                            }
                            // Same flow as iv_right, except that BottomSharePvObserver receives
                            // the pv result.
                            RetrofitManager.getInstance().createApiService(ApiStore.class).pv("YOUR_APP_ID", "share", "article_detail", "android", "" + uuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new BottomSharePvObserver(this));
                            shareHelper.show(context, shareModel);
                        } else {
                            PermissionsDialog pmDia = new PermissionsDialog(this);
                            pmDia.setTipsResId(R.string.permissions_remind_share);
                            pmDia.show();
                            pmDia.setChainedDialog(permissionDialog);
                        }
                    });
                }
                break;
            case R.id.tv_zan://点赞
                // When the bean is already praised, the tap only shows a tip worded for the bottom
                // style. Otherwise it sends a praise.
                if (newsDetailBean != null)
                    if ("1".equals(newsDetailBean.getIs_praise())) {
                        ToastUtils.showLongToast(praiseTip(newsDetailBean.getBottom_show()));
                    } else {
                        praise();
                    }
                break;
            case R.id.iv_share_qq://本地分享QQ

                // The install check runs before anything else, so a device without the app only
                // sees the toast.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showLongToast("尙未安装QQ,安装后可分享");
                    return;
                }
                if(newsDetailBean==null){
                    return;
                }
                // Only the QQ path asks for storage permission. The other platform icons share
                // straight away once validation passes.
                hasStoragePermission = PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasStoragePermission) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (null != permissionDialog) {
                            permissionDialog.dismiss();
                        }
                        // Validation fills in a default desc and title when they are empty. It
                        // fails only for a null model or an empty URL.
                        if (!isShareModelValid(shareModel)) {
                            ToastUtils.showLongToast("分享内容不能为空");
                            return;
                        }
                        shareToPlatform(SHARE_MEDIA.QQ);

                    } else {
                        PermissionsDialog pmDia = new PermissionsDialog(this);
                        pmDia.setTipsResId(R.string.permissions_remind_share);
                        pmDia.show();
                        pmDia.setChainedDialog(permissionDialog);
                    }
                });
                break;
            case R.id.iv_share_sina://微博

                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showLongToast("尙未安装微博,安装后可分享");
                    return;
                }

                if(newsDetailBean==null){
                    return;
                }
                if (!isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_share_wechat://微信
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尙未安装微信,安装后可分享");
                    return;
                }

                if(newsDetailBean==null){
                    return;
                }
                if (!isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wechat_circle://微信圈
                // The circle share checks for the same WEIXIN app as the chat share and then
                // targets WEIXIN_CIRCLE.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尙未安装微信,安装后可分享");
                    return;
                }

                if(newsDetailBean==null){
                    return;
                }
                if (!isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }

                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_issub://订阅
                //专栏订阅
                if("1".equals(newsDetailBean.getIs_xjh())){
                    if (!CacheHelper.getBoolean("islogined", false)) {
                        showToast(R.string.s_please_login_tip);
                        startActivity(LoginActivity.class);
                        return;
                    }
                    toggleXjhSubscribe();
                }else{
                    toggleColumnSubscribe();
                }

                break;
            case R.id.tv_popular_column_name://进入热门专栏入口
                //进专栏首页或小记者首页
                if ("1".equals(newsDetailBean.getIs_xjh())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mXjhBean", newsDetailBean.getXjh_info().get(0));
                    startActivity(XjhUserinfoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mHotcolumBean", newsDetailBean.getColumn_info().get(0));
                    startActivity(AllPopularColumnActivity.class, bundle);
                }


                break;
            case R.id.tv_voteall://提交投票
                // Builds one JSON object per question that has options, holding qid and a
                // comma-joined list of the checked option ids. Example: question 7 with options 3
                // and 5 checked gives "3,5,", the last comma is dropped, and the body becomes
                // [{"qid":"7","ids":"3,5"}]. With no questions the body is "[]".
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < voteList.size(); i++) {
                    if (voteList.get(i).getOption_list() != null && voteList.get(i).getOption_list().size() != 0) {
                        JsonObject jsonObject = new JsonObject();
                        StringBuffer sb = new StringBuffer();
                        int j = 0;
                        for (int k = 0; k < voteList.get(i).getOption_list().size(); k++) {
                            if (voteList.get(i).getOption_list().get(k).isChecked()) {
                                sb.append(voteList.get(i).getOption_list().get(k).getId() + "");
                                sb.append(",");
                                j = 1;
                            }
                        }
                        // One question with nothing checked aborts the whole submit before the
                        // progress dialog is shown or any request is sent.
                        if (j == 0) {
                            showToast(R.string.s_no_vote);
                            return;
                        }
                        jsonObject.addProperty("qid", voteList.get(i).getQ_id() + "");
                        jsonObject.addProperty("ids", sb.deleteCharAt(sb.length() - 1).toString() + "");
                        jsonArray.add(jsonObject);
                    }
                }

                String c = jsonArray.toString();
                showProgressDialog();
                submitVote(c);
                break;
            case R.id.tv_write_comment://撰写评论
                // The write-comment button, the comment count and the more-comments button each
                // pass only the uuid. The last two open the same CommentListActivity.
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
                break;
            case R.id.tv_comment://热门评论
                Bundle bundle1 = new Bundle();
                bundle1.putString("uuid", uuid);
                startActivity(CommentListActivity.class, bundle1);
                break;
            case R.id.tv_all_comments://更多留言
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", uuid);
                startActivity(CommentListActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this reads uuid, channel_id and source from the intent
        // extras. getExtras is null for an intent without extras, so every launch must carry at
        // least the "uuid" extra or bundle.getString throws here.
        Logger.logPair("getContentViewId", "getContentViewId");
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        channelId=bundle.getString("channel_id",null);
        fromSource=bundle.getBoolean("source",false);
        return R.layout.activity_newsdetail_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras are read again here for the deep-reading flag. A null bundle keeps the
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromDeepReading = bundle.getBoolean("isFromDeepReading", false);
            if (isFromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }

        // Registering lets the two @Subscribe handlers below keep the subscribe and follow buttons
        // in step with changes posted elsewhere.
        EventBus.getDefault().register(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The WebView, both comment adapters, the audio animation and the recommend, boutique and
        // vote adapters are all created before loadDetail, because its success callback uses each
        // of them.
        initWebView();
        LinearLayoutManager mLinearLayoutManager;
        mLinearLayoutManager = new LinearLayoutManager(context);
        rvCommentHot.setLayoutManager(mLinearLayoutManager);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder itemDecorationBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        itemDecorationBuilder.colorResId(R.color.dividing_line_color_new);
        itemDecorationBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration mItemDecoration = itemDecorationBuilder.build();
        rvCommentHot.addItemDecoration(mItemDecoration);
        hotCommentAdapter = new CommentAdapter(hotCommentList);

        rvCommentHot.setAdapter(hotCommentAdapter);

        rvCommentHot.setFocusable(false);
        rvCommentHot.setNestedScrollingEnabled(false);
        /**
         * 最新评论初始化
         * **/
        LinearLayoutManager mLinearLayoutManager1;
        mLinearLayoutManager1 = new LinearLayoutManager(context);
        rv_comment_last.setLayoutManager(mLinearLayoutManager1);
        // The latest-comments list reuses the hot list's divider instance.
        rv_comment_last.addItemDecoration(mItemDecoration);
        lastCommentAdapter = new CommentAdapter(lastCommentList);

        rv_comment_last.setAdapter(lastCommentAdapter);

        rv_comment_last.setFocusable(false);
        rv_comment_last.setNestedScrollingEnabled(false);

        // When offline, the no-data panel shows its network-error child and a tap on it retries
        // loadDetail. The first loadDetail below still runs either way, and its success hides the
        // panel.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }

        initAudioIcon();
        initRecommendList();
        initBoutiqueList();
        initVoteList();
        initNewVoteList();

        loadDetail();
        // pv is reported once per creation. fromSource adds "recommend" as an extra argument. Both
        // reports run entirely on io threads and ignore the result.
        if(fromSource){
            RetrofitManager.getInstance().createApiService(ApiStore.class).
                    pv("YOUR_APP_ID", "pv", "article_detail", "android", "" + uuid,"recommend").
                    subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                    observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {

                        @Override
                        public void onSuccess(Response response, String desc) {

                        }
                    });
        }else {
            RetrofitManager.getInstance().createApiService(ApiStore.class).pv("YOUR_APP_ID", "pv", "article_detail", "android", "" + uuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {

                @Override
                public void onSuccess(Response response, String desc) {
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // The WebView is hidden, emptied and cleared of history, then removed from its parent
        // before destroy and dropped, so it holds no page once the activity ends.
        if (this.mWebView != null) {
            mWebView.setVisibility(View.GONE);
            this.mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.mWebView.clearHistory();
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.destroy();
            this.mWebView = null;
        }
        if (audioAnimation != null) {
            audioAnimation.stop();
            audioAnimation = null;
        }
        // The player detach and the EventBus unregister run only if onResume ran at least once,
        // since isResumed is set there.
        if (isResumed) {
            AudioPlayerManager.getInstance().getPlayerOf(detailType).setLoadingAnimation(null,null);

            EventBus.getDefault().unregister(this);
        }
        // shareModel is cleared and then dropped. Share code that runs after this would read a
        // null field.
        if (shareModel != null)
            shareModel.clear();

        shareModel = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Whenever the activity pauses after its first resume, the icon is rewound to its first
        // frame and stopped.
        if(isResumed) {
            audioAnimation.selectDrawable(0);
            audioAnimation.stop();
        }
        super.onPause();
    }

    /**
     * 专栏订阅状态改变事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSubscribeColumn(RefreshSubscribeColumnEvent event) {
        // Only an event carrying the same column id as the first column_info entry changes the
        // button. An is_subscribe of "1" shows subscribed, and any other value shows unsubscribed.
        if (event != null && newsDetailBean != null && !ListUtils.isListEmpty(newsDetailBean.getColumn_info())
                && TextUtils.equals(event.getColumn_id(), newsDetailBean.getColumn_info().get(0).getColumn_id())) {
            if ("1".equals(event.getIs_subscribe())) {
                tv_issub.setText(getString(R.string.subscribed));
                tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            } else {
                tv_issub.setText(getString(R.string.unsubscribed));
                tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }
            // Keeps the bean in step with the button.
            newsDetailBean.getColumn_info().get(0).setIs_subscribe(event.getIs_subscribe());
        }
    }

    @Override
    protected void onResume() {
        // The animation is registered with the player selected by detailType on every resume.
        // Before the detail loads, that is player 0.
        isResumed=true;
        AudioPlayerManager.getInstance().getPlayerOf(detailType).setLoadingAnimation(audioAnimation,uuid);
        super.onResume();
    }

    /**
     * 获取焦点改变
     *
     * @param hasFocus -- true 窗口获取到焦点 -- false 失去焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On each focus gain, a Realm transaction reads every NewdetailNoticeRealmBean and decides
        // whether to append a record stamped with the current time. Every branch commits and
        // closes the Realm it opened.
        Logger.logPair("--hasFocus--", "----" + hasFocus);
        if (hasFocus) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            RealmResults found = realm.where(NewdetailNoticeRealmBean.class).findAll();
            // With no record yet, one is created with the current time as lastDate.
            if (found == null || found.size() == 0) {
                realm.createObject(NewdetailNoticeRealmBean.class).setLastDate(System.currentTimeMillis());
                realm.commitTransaction();
                realm.close();
                noOp();
            } else {
                // Only the last record's lastDate is compared. Records are appended here and never
                // removed.
                long lastdate = ((NewdetailNoticeRealmBean) found.get(found.size() - 1)).getLastDate();
                long currentDate = System.currentTimeMillis();
                String currentdateStr = DateTimeUtils.formatDate(currentDate);
                String lastdateStr = DateTimeUtils.formatDate(lastdate);
                Logger.logPair("---lastdateStr", lastdateStr);
                Logger.logPair("---currentdateStr", currentdateStr);
                // An empty formatted last date is treated like having no record, so a new one is
                // appended.
                if (!TextUtils.isEmpty(lastdateStr)) {
                    // 日期已变且距上次不足5天时刷新记录
                    if (!lastdateStr.equals(currentdateStr) && currentDate - lastdate < (long) 5 * 24 * 60 * 60 * 1000) {
                        // The limit is 5*24*60*60*1000 = 432,000,000 ms, computed as a long
                        // because the first factor is cast. Example: a record 30 hours old on a
                        // different formatted date gives 108,000,000 ms, so a record is added. Six
                        // days (518,400,000 ms) or the same formatted date adds nothing.
                        realm.createObject(NewdetailNoticeRealmBean.class).setLastDate(System.currentTimeMillis());
                        realm.commitTransaction();
                        realm.close();
                        noOp();

                    } else {
                        realm.commitTransaction();
                        realm.close();
                    }

                } else {
                    realm.createObject(NewdetailNoticeRealmBean.class).setLastDate(System.currentTimeMillis());
                    realm.commitTransaction();
                    realm.close();
                    noOp();
                }

            }

        }

        super.onWindowFocusChanged(hasFocus);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXjhScribeEvent(XjhScribeEvent event){
        // Restyles tv_issub_xjh from whichever bean is posted, without comparing ids.
        // updateXjhSubscribe in this activity posts this event from the main thread to a MAIN-mode
        // subscriber, so it runs before that post returns and leaves the 5dp background in place.
        XjhBean xjhBean=event.getmXjhBean();
        if(xjhBean!=null && event!=null){
            if ("1".equals(xjhBean.getIs_subscribe())){
                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.added_follow));
                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub_xjh.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            }else{
                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.add_follow));
                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub_xjh.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }
        }
    }
    /**
     * Called after a new notice record is written. It does nothing.
     */
    private void noOp() {
    }


    /**
     * Style "2" labels the button as a prayer. Any other value, null included, labels it as a
     * like.
     */
    public static void setPraiseText(TextView textView, String style) {

        if ("2".equals(style)) {
            textView.setText(R.string.pray);
        } else {
            textView.setText(R.string.give_zan);
        }
    }

    /**
     * Returns the already-done message for the style: prayed for "2", liked otherwise. The tv_zan
     * case shows it when the article is already praised.
     */
    public static String praiseTip(String style) {
        if ("2".equals(style)) {
            return BaseApp.getInstance().getString(R.string.have_prayed);
        } else {
            return BaseApp.getInstance().getString(R.string.have_zan);
        }
    }

    /**
     * ShareAction callback used by shareToPlatform. Result, error and cancel all close the
     * progress dialog, and an error also shows the share-failed toast. Results from the target app
     * arrive through onActivityResult, which forwards them to UMShareAPI.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissProgressDialog();
            ToastUtils.showLongToastRes(R.string.s_share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();

        }
    };

    /**
     * publish_timestamp is in seconds and is multiplied by 1000 for formatMinute. A null or
     * non-numeric value throws inside the try, and the preformatted publish_time is used instead.
     * An author of one to five characters goes on one line with three spaces before the time, and
     * mTime is hidden. A longer or empty author goes alone on mAuthor, with the time on mTime.
     */
    public void setAuthorAndTime(TextView mAuthor, TextView mTime, NewsDetailBean newsDetailBean) {
        String head_author = newsDetailBean.getHead_author();
        String startDate = null;
        try {
            startDate = DateTimeUtils.formatMinute(Long.parseLong(newsDetailBean.getPublish_timestamp()) * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            startDate = newsDetailBean.getPublish_time();
        }
        if (!TextUtils.isEmpty(head_author) && head_author.length() <= 5) {
            mAuthor.setText(head_author + "   " + startDate);
            mTime.setVisibility(View.GONE);
        } else {
            mAuthor.setText(head_author);
            mTime.setText(startDate);
        }
    }

    /**
     * Uses the same seconds-to-milliseconds conversion and publish_time fallback as
     * setAuthorAndTime, but writes only the time.
     */
    public void setPublishTime(TextView mTime, NewsDetailBean newsDetailBean) {
        String startDate = null;
        try {
            startDate = DateTimeUtils.formatMinute(Long.parseLong(newsDetailBean.getPublish_timestamp()) * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            startDate = newsDetailBean.getPublish_time();
        }
        mTime.setText(startDate);
    }

    /**
     * ClickGuard drops taps that come too soon after the previous one. Signed-out users go to
     * login with request code 10001, whose result repaints the header. A followed account ("1") is
     * unfollowed with key "2", and anything else is followed with key "1".
     */
    public void toggleXjhFollow(XjhBean xjhBean, BaseTextView textView) {
        if (ClickGuard.isRapidClick()) {
            return;
        }

        //1-未登陆
        if (!LoginUtils.isLoggedIn()) {
            showToast(R.string.s_please_login_tip);
            startActivityForResult(LoginActivity.class, 10001, null);
            return;
        }

        //2-已经关注或未关注
        if ("1".equals(xjhBean.getIs_subscribe())) {
            updateXjhSubscribe(xjhBean, "2", textView);
        } else {
            updateXjhSubscribe(xjhBean, "1", textView);
        }
    }

    /**
     * Fetches the same detail again but repaints only the account header, without the progress
     * dialog and without touching other sections. It runs when a request started with code 10001
     * returns, so the follow state reflects the now signed-in user. The listeners set by
     * loadDetail stay as they were.
     */
    private void loadXjhHeader() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getNewsDetailInfo(uuid, channelId).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean response, String desc) {
                if (rl_nodata != null) {
                    rl_nodata.setVisibility(View.GONE);
                }
                if (response != null) {
                    if ("1".equals(response.getIs_xjh())) {
                        if (response.getXjh_info() != null && response.getXjh_info().size() != 0) {
                            ly_gotocolumn_xjh.setVisibility(View.VISIBLE);
                            CircleImageView circleImageView = findViewById(R.id.circle_image_header);
                            ImageLoader.load(context, response.getXjh_info().get(0).getLogo(), circleImageView, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                            setPublishTime(tv_time_xjh, response);
                            tv_popular_column_name_xjh.setText(response.getXjh_info().get(0).getInstitution_name() + "");
                            if ("1".equals(response.getXjh_info().get(0).getIs_subscribe())) {
                                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.added_follow));
                                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub_xjh.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub_xjh.setText(BaseApp.getInstance().getString(R.string.add_follow));
                                tv_issub_xjh.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub_xjh.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
            }

            @Override
            public void onResultCode(int code) {
                super.onResultCode(code);
                if (code == 404) {
                    // As in loadDetail, a 404 switches the no-data panel to its data-error child.
                    dismissProgressDialog();
                    rl_nodata.setVisibility(View.VISIBLE);
                    ly_data_err.setVisibility(View.VISIBLE);
                    ly_data_neterr.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code for both the signed-out follow tap and the signed-out avatar
        // tap.
        if (requestCode == 10001) {
            loadXjhHeader();
        }
        // Every result is also forwarded to UMShareAPI, which is how share outcomes reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交投票
     */
    private void submitVote(String ids) {
        // ids is the JSON array built in the tv_voteall case, and it is sent as the ballot body.
        RetrofitManager.getInstance().createApiService(ApiStore.class).ballot("" + ids).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // The Disposable is registered through the context cast to BaseActivity rather
                // than a direct addDisposable call.
                if (context != null && context instanceof BaseActivity) {
                    ((BaseActivity) context).addDisposable(d);
                }
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(Response response, String desc) {
                dismissProgressDialog();
                // Success updates the local results without a reload. Each checked option gets
                // is_ballot "1" and its total plus one, and each question with a checked option
                // gets person_num plus one, once per question, and is marked voted. Example:
                // options at "10" and "4" become "11" and "5", and person_num "20" becomes "21".
                for (int i = 0; i < voteList.size(); i++) {
                    if (voteList.get(i).getOption_list() != null && voteList.get(i).getOption_list().size() != 0) {
                        boolean voted = false;
                        for (int k = 0; k < voteList.get(i).getOption_list().size(); k++) {
                            if (voteList.get(i).getOption_list().get(k).isChecked()) {
                                voteList.get(i).getOption_list().get(k).setIs_ballot("1");
                                int total = Integer.parseInt(voteList.get(i).getOption_list().get(k).getTotal_ballot_num()) + 1;
                                voteList.get(i).getOption_list().get(k).setTotal_ballot_num("" + total);
                                voted = true;
                            }
                        }
                        if (voted) {
                            int personNum = Integer.parseInt(voteList.get(i).getPerson_num()) + 1;
                            voteList.get(i).setPerson_num("" + personNum);
                            voteList.get(i).setVoted(voted);
                        }
                    }
                }
                tv_voteall.setBackgroundResource(R.drawable.bg_f4f4f4_round_3dp);
                tv_voteall.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_voteall.setText("已投票");
                tv_voteall.setEnabled(false);
                // Only newVoteAdapter is refreshed, which is the list that goes with tv_voteall.
                newVoteAdapter.notifyDataSetChanged();
                ToastUtils.showLongToast(desc);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                ToastUtils.showLongToast("" + e.getErrorMessage());
            }
        });
    }


    /**
     * For the listed item types, the entry is marked clicked and the whole adapter is redrawn.
     * Those types must be NewsListInfoBean for the cast. Other types are left unchanged.
     */
    public static void handleItemClick(MultiItemEntity outerBeans, int position, com.chad.library.adapter.base.BaseMultiItemQuickAdapter mAdapter) {
        switch (outerBeans.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 7:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 24:
            case 25:
                ((NewsListInfoBean) outerBeans).setOnclicked(true);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Every start and openItemDetail overload forwards to openItemInternal. A request code of -1
     * means startTargetActivity uses a plain start.
     */
    public static void start(BaseFragment fragment, MultiItemEntity outerBeans, boolean listPage, String channelId) {
        openItemInternal(null, fragment, outerBeans, listPage, -1, channelId,false);
    }

    public static void start(BaseFragment fragment, MultiItemEntity outerBeans, boolean listPage) {
        openItemInternal(null, fragment, outerBeans, listPage, -1, null,false);
    }

    public static void start(BaseActivity activity, MultiItemEntity outerBeans) {
        openItemInternal(activity, null, outerBeans, false, -1, null,false);
    }

    /**
     * A positive requestCode starts the target for a result on the calling activity.
     */
    public static void openItemDetail(BaseActivity activity, MultiItemEntity outerBeans, int requestCode) {
        openItemInternal(activity, null, outerBeans, false, requestCode, null,false);
    }

    /**
     * fromSpecial adds the fromSpecial, fromSpecialNew and releaseAllVideos flags to the bundle.
     */
    public static void start(BaseActivity activity, MultiItemEntity outerBeans, boolean fromSpecial) {
        openItemInternal(activity, null, outerBeans, false, -1, null,fromSpecial);
    }

    /**
     * Routes a list entry to a detail screen. The item type picks a family, and inside it the
     * string type picks the screen: "1" NewsDetailActivity, "2" VideoDetailActivity, "3" a special
     * screen, "4" GraphArticleDetailActivity, "6" LiveDetailActivity, "21" AudioDetailActivity,
     * and "50" or "101" WebShowActivity. Every case except 7, 8, 9 and default logs the click. The
     * casts require a NewsListInfoBean with a non-null type and row.
     */
    public static void openItemInternal(BaseActivity activity, BaseFragment fragment, MultiItemEntity outerBeans, boolean listPage, int requestCode, String channelId,boolean fromSpecial) {
        Bundle bundle = new Bundle();
        // listPage sets "source", which NewsDetailActivity reads to tag its pv report as
        // recommend.
        if (listPage)
            bundle.putBoolean("source", true);
        if (!TextUtils.isEmpty(channelId))
            bundle.putString("channel_id", channelId);
        if(fromSpecial){
            bundle.putBoolean("fromSpecial",true);
            bundle.putBoolean("releaseAllVideos",false);
            bundle.putBoolean("fromSpecialNew",true);
        }
        switch (outerBeans.getItemType()) {
            case 1:
                if (((NewsListInfoBean) outerBeans).getType().equals("1")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, NewsDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("2")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow() != null) {
                        // The row's video item type maps to showType: 19 and 18 pass through, and
                        // anything else becomes 17.
                        if (((NewsListInfoBean) outerBeans).getRow().getVideoItemType() == 19) {
                            bundle.putInt("showType", 19);
                        } else if (((NewsListInfoBean) outerBeans).getRow().getVideoItemType() == 18) {
                            bundle.putInt("showType", 18);
                        }else {
                            bundle.putInt("showType", 17);
                        }
                    }
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, VideoDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("4")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, GraphArticleDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("6")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("type", "6");
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, LiveDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("3")) {
                    // Special type "3" opens SpecialDetailThirdActivity with only the uuid. Other
                    // special types go to SpecialDetailActivity with special_type added.
                    if("3".equals(((NewsListInfoBean) outerBeans).getRow().getSpecial_type())){
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        startTargetActivity(activity, fragment, SpecialDetailThirdActivity.class, bundle, requestCode);
                    }else {
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        bundle.putString("special_type", ((NewsListInfoBean) outerBeans).getRow().getSpecial_type());
                        startTargetActivity(activity, fragment, SpecialDetailActivity.class, bundle, requestCode);
                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("50")) {
                    // Web entries need ext_data for the URL. Without it nothing opens, but the
                    // click below is still logged.
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);

                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("101")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);

                    }
                }
                // Logged after the branches, even when no type matched and nothing was started.
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 2:
            case 12:
                if (((NewsListInfoBean) outerBeans).getType().equals("2")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, VideoDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("6")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("type", "6");
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, LiveDetailActivity.class, bundle, requestCode);

                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 3:
                if("3".equals(((NewsListInfoBean) outerBeans).getRow().getSpecial_type())){
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, SpecialDetailThirdActivity.class, bundle, requestCode);
                }else {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("special_type", ((NewsListInfoBean) outerBeans).getRow().getSpecial_type());
                    startTargetActivity(activity, fragment, SpecialDetailActivity.class, bundle, requestCode);
                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 6:
                if (((NewsListInfoBean) outerBeans).getType().equals("1")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, NewsDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("101")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);
                    }
                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 7:
            case 8:
            case 9:
                // Types 7 to 9 open only a web page and, unlike the other cases, do not log the
                // click.
                if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                    ShareModel shareModel = new ShareModel();
                    shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                    shareModel.setDesc("来自晨光资讯");
                    shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                    shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", shareModel);
                    bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                    startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);
                }
                break;
            // Type 10 always opens GraphArticleDetailActivity, whatever the string type.
            case 10:
                bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                startTargetActivity(activity, fragment, GraphArticleDetailActivity.class, bundle, requestCode);
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 11:
                if (((NewsListInfoBean) outerBeans).getType().equals("1")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, NewsDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("2")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, VideoDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("4")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, GraphArticleDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("6")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("type", "6");
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, LiveDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("3")) {
                    if("3".equals(((NewsListInfoBean) outerBeans).getRow().getSpecial_type())){
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        startTargetActivity(activity, fragment, SpecialDetailThirdActivity.class, bundle, requestCode);

                    }else {
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        bundle.putString("special_type", ((NewsListInfoBean) outerBeans).getRow().getSpecial_type());
                        startTargetActivity(activity, fragment, SpecialDetailActivity.class, bundle, requestCode);
                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("21")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, AudioDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("50")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);
                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("101")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);
                    }

                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 13:
                if (((NewsListInfoBean) outerBeans).getType().equals("1")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, NewsDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("2")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, VideoDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("4")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    startTargetActivity(activity, fragment, GraphArticleDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("6")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("type", "6");
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, LiveDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("3")) {
                    if("3".equals(((NewsListInfoBean) outerBeans).getRow().getSpecial_type())){
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        startTargetActivity(activity, fragment, SpecialDetailThirdActivity.class, bundle, requestCode);
                    }else {
                        bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                        bundle.putString("special_type", ((NewsListInfoBean) outerBeans).getRow().getSpecial_type());
                        startTargetActivity(activity, fragment, SpecialDetailActivity.class, bundle, requestCode);
                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("50")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);

                    }
                } else if (((NewsListInfoBean) outerBeans).getType().equals("101")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);

                    }
                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 14:
                if (((NewsListInfoBean) outerBeans).getType().equals("50")) {
                    if (((NewsListInfoBean) outerBeans).getRow().getExt_data() != null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(((NewsListInfoBean) outerBeans).getRow().getTitle());
                        shareModel.setDesc("来自晨光资讯");
                        shareModel.setUuid(((NewsListInfoBean) outerBeans).getRow().getUuid() + "");
                        shareModel.setUrl(((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", shareModel);
                        bundle.putString("url", ((NewsListInfoBean) outerBeans).getRow().getExt_data().getArticle_url());
                        startTargetActivity(activity, fragment, WebShowActivity.class, bundle, requestCode);

                    }
                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 15:
                if (((NewsListInfoBean) outerBeans).getType().equals("2")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, VideoDetailActivity.class, bundle, requestCode);
                } else if (((NewsListInfoBean) outerBeans).getType().equals("6")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    bundle.putString("type", "6");
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, LiveDetailActivity.class, bundle, requestCode);

                } else if (((NewsListInfoBean) outerBeans).getType().equals("21")) {
                    bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                    if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                    }
                    startTargetActivity(activity, fragment, AudioDetailActivity.class, bundle, requestCode);

                }
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            case 24:
            case 25:
                // Types 24 and 25 always open AudioDetailActivity, passing the first cover when
                // there is one.
                bundle.putString("uuid", ((NewsListInfoBean) outerBeans).getRow().getUuid());
                if (((NewsListInfoBean) outerBeans).getRow().getCover_list() != null && ((NewsListInfoBean) outerBeans).getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", ((NewsListInfoBean) outerBeans).getRow().getCover_list().get(0).getUrl());
                }
                startTargetActivity(activity, fragment, AudioDetailActivity.class, bundle, requestCode);
                logClick(((NewsListInfoBean) outerBeans).getRow().getUuid());
                break;
            default:
                break;
        }
    }

    /**
     * Starts clazz from the activity when one is given, otherwise from the fragment, and does
     * nothing when both are null. Only a requestCode above 0 uses the for-result variant, so -1
     * and 0 both mean a plain start.
     */
    public static void startTargetActivity(BaseActivity activity, BaseFragment fragment, Class<?> clazz, Bundle bundle, int requestCode) {
        if (activity != null) {
            if (requestCode > 0) {
                activity.startActivityForResult(clazz, requestCode, bundle);
            } else {
                activity.startActivity(clazz, bundle);
            }
            //如果audiodetail跳转，设置keepalive
            if (activity.getClass() == AudioDetailActivity.class && clazz == AudioDetailActivity.class) {
                ((AudioDetailActivity) activity).setKeepPlayerAlive(true);
                // Finishing the calling AudioDetailActivity leaves only the new audio screen on
                // the stack, with the player kept alive.
                activity.finish();
            }
        } else if (fragment != null) {
            if (requestCode > 0) {
                fragment.startActivityForResult(clazz, requestCode, bundle);
            } else {
                fragment.startActivity(clazz, bundle);
            }
        }
    }

    /**
     * Used by the more-recommend list. It opens the entry by string type and finishes the activity
     * after starting; for "50" and "101" that happens only when ext_data exists. Type "3" always
     * goes to SpecialDetailActivity here. The click is logged for every type, including unmatched
     * ones, which leave the activity open.
     */
    public static void openListItem(NewsListInfoBean response, BaseActivity activity) {
        Bundle bundle = new Bundle();
        if (response.getType().equals("1")) {
            bundle.putString("uuid", response.getRow().getUuid());
            activity.startActivity(NewsDetailActivity.class, bundle);
            activity.finish();
        } else if (response.getType().equals("2")) {
            bundle.putString("uuid", response.getRow().getUuid());
            if (response.getRow().getCover_list() != null && response.getRow().getCover_list().size() != 0) {
                bundle.putString("COVER_URL", response.getRow().getCover_list().get(0).getUrl());
            }
            activity.startActivity(VideoDetailActivity.class, bundle);
            activity.finish();
        } else if (response.getType().equals("21")) {
            bundle.putString("uuid", response.getRow().getUuid());
            if (response.getRow().getCover_list() != null && response.getRow().getCover_list().size() != 0) {
                bundle.putString("COVER_URL", response.getRow().getCover_list().get(0).getUrl());
            }
            activity.startActivity(AudioDetailActivity.class, bundle);
            activity.finish();
        } else if (response.getType().equals("4")) {
            bundle.putString("uuid", response.getRow().getUuid());
            activity.startActivity(GraphArticleDetailActivity.class, bundle);
            activity.finish();
        } else if (response.getType().equals("6")) {
            bundle.putString("uuid", response.getRow().getUuid());
            bundle.putString("type", "6");
            if (response.getRow().getCover_list() != null && response.getRow().getCover_list().size() != 0) {
                bundle.putString("COVER_URL", response.getRow().getCover_list().get(0).getUrl());
            }
            activity.startActivity(LiveDetailActivity.class, bundle);
            activity.finish();

        } else if (response.getType().equals("3")) {
            bundle.putString("uuid", response.getRow().getUuid());
            bundle.putString("special_type", response.getRow().getSpecial_type());
            activity.startActivity(SpecialDetailActivity.class, bundle);
            activity.finish();
        } else if (response.getType().equals("50")) {
            if (response.getRow().getExt_data() != null) {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(response.getRow().getTitle());
                shareModel.setDesc("来自晨光资讯");
                shareModel.setUuid(response.getRow().getUuid() + "");
                shareModel.setUrl(response.getRow().getExt_data().getArticle_url() + "");
                bundle.putBoolean("ShareAble", true);
                bundle.putSerializable("mShareModel", shareModel);
                bundle.putString("url", response.getRow().getExt_data().getArticle_url());
                activity.startActivity(WebShowActivity.class, bundle);
                activity.finish();
            }
        } else if (response.getType().equals("101")) {
            if (response.getRow().getExt_data() != null) {
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle(response.getRow().getTitle());
                shareModel.setDesc("来自晨光资讯");
                shareModel.setUuid(response.getRow().getUuid() + "");
                shareModel.setUrl(response.getRow().getExt_data().getArticle_url() + "");
                bundle.putBoolean("ShareAble", true);
                bundle.putSerializable("mShareModel", shareModel);
                bundle.putString("url", response.getRow().getExt_data().getArticle_url());
                activity.startActivity(WebShowActivity.class, bundle);
                activity.finish();
            }
        }
        logClick(response.getRow().getUuid());
    }

    /**
     * Reports the click without the recommend tag.
     */
    public static void logClick(String uuid) {
        reportClickLog(uuid, false);
    }

    /**
     * Fire-and-forget click report. isRecommend adds "recommend" as a third argument. Both paths
     * subscribe and observe on io, and the result is ignored.
     */
    public static void reportClickLog(String uuid, boolean isRecommend) {
        if (isRecommend) {
            RetrofitManager.getInstance().createApiService(ApiStore.class).
                    clickLog("app", "" + uuid, "recommend").
                    subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                    observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response response, String desc) {

                        }
                    });
        } else {
            RetrofitManager.getInstance().createApiService(ApiStore.class).clickLog("app", "" + uuid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResultObserver<Response>() {
                @Override
                public void onSuccess(Response response, String desc) {

                }

            });
        }
    }

    /**
     * Inflates the comment empty layout with no parent. Tapping its ll_empty_layout opens
     * SendCommentActivity for this uuid. Each call inflates a new view.
     */
    protected void setEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        View ll_empty_layout = emptyView.findViewById(R.id.ll_empty_layout);
        ll_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
            }
        });
        adapter.setEmptyView(emptyView);
    }

    /**
     * Called from toggleXjhSubscribe with key "1" to follow or "2" to unfollow. On success, the
     * first xjh_info entry of newsDetailBean gets is_subscribe "1" or "0", and tv_issub is
     * restyled with literal labels. Failures only print the stack trace.
     */
    private void requestXjhSubscribe(String key, String ids) {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(ids, key + "").compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Response response, String desc) {
                if ("1".equals(key)) {
                    newsDetailBean.getXjh_info().get(0).setIs_subscribe("1");
                    tv_issub.setText("已关注");
                    tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                } else {
                    newsDetailBean.getXjh_info().get(0).setIs_subscribe("0");
                    tv_issub.setText("+关注");
                    tv_issub.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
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
        });
    }

    /**
     * Same request as requestXjhSubscribe, but for a given bean and button. The id is parsed and
     * sent as a one-element JSON array, so "42" goes out as "[42]", and a non-numeric id throws
     * here. Success updates the bean, restyles textView with the small backgrounds and posts
     * XjhScribeEvent.
     */
    private void updateXjhSubscribe(XjhBean xjhBean, String key, BaseTextView textView) {
        showProgressDialog();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(Integer.parseInt(xjhBean.getId()));
        String ids = jsonArray.toString();
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(ids, key + "").compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Response response, String desc) {
                if ("1".equals(key)) {
                    xjhBean.setIs_subscribe("1");
                    textView.setText(BaseApp.getInstance().getString(R.string.added_follow));
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    textView.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
                } else {
                    textView.setText(BaseApp.getInstance().getString(R.string.add_follow));
                    xjhBean.setIs_subscribe("0");
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    textView.setBackgroundResource(R.drawable.bg_theme_round_small);
                }
                // Posted after the local restyle, so other screens, and this one through
                // onXjhScribeEvent, pick up the new follow state.
                EventBus.getDefault().post(new XjhScribeEvent(xjhBean));
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ApiException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Only failures that isAlreadySubscribed recognises change anything: the first column is
     * marked checked and, when a view is given, it shows subscribed. A null bean, an empty column
     * list or a null view skips those steps.
     */
    public static void handleSubscribeFailure(ApiException e, NewsDetailBean newsDetailBean, TextView subTextView) {
        if (isAlreadySubscribed(e)) {
            if (newsDetailBean != null && !ListUtils.isListEmpty(newsDetailBean.getColumn_info())) {
                newsDetailBean.getColumn_info().get(0).setChecked(true);
                if (subTextView != null) {
                    subTextView.setText(BaseApp.getInstance().getString(R.string.subscribed));
                    subTextView.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                    subTextView.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                }
            }
        }
    }



    /**
     * Tests whether the error message contains the R.string.already text. A null or empty message
     * returns false.
     */
    public static boolean isAlreadySubscribed(ApiException e) {
        if (!TextUtils.isEmpty(e.getErrorMessage()) && e.getErrorMessage().contains(BaseApp.getInstance().getString(R.string.already))) {
            return true;
        }
        return false;
    }

    /**
     * Shares shareModel as a web link with its URL, title and description, plus a thumbnail built
     * from its image. The outcome arrives in shareListener. Every caller validates shareModel
     * first, so the URL is non-empty.
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        UMImage umImage = new UMImage(context, shareModel.getImage());
        UMWeb web = new UMWeb(shareModel.getUrl());
        web.setTitle(shareModel.getTitle());//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(shareModel.getDesc());//描述
        new ShareAction(NewsDetailActivity.this)
                .setPlatform(shareMedia)//传入平台
                .setCallback(shareListener)//回调监听器
                .withMedia(web)//内容
                .share();
    }

    /**
     * Sets the left compound drawable from two flags: is_praise "1" selects the highlighted icon,
     * and style "2" selects candles over likes. Example: ("1","2") gives icon_candle_highlight,
     * and (null, null) gives icon_like_normal.
     */
    public static void setPraiseState(TextView textView, String is_praise, String style) {
        if ("1".equals(is_praise)) {
            if ("2".equals(style)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_candle_highlight, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_like_highlight, 0, 0, 0);
            }

        } else {
            if ("2".equals(style)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_candle, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_like_normal, 0, 0, 0);
            }
        }
    }

    /**
     * Variant for the share panel. When praised, only the icon changes, plus the text colour in
     * like style, and the background is left alone. When not praised, the text turns color_666,
     * the background resets to bg_video_share and the icon returns to its normal form. Null views
     * are skipped; in the praised branch a null icon also skips the text colour.
     */
    public static void setSharePraiseState(View praiseBackground, TextView praiseText, ImageView praiseIcon, String isPraise, String style) {
        if ("1".equals(isPraise)) {
            if (praiseIcon != null) {
                if ("2".equals(style)) {
                    praiseIcon.setImageResource(R.mipmap.icon_candle_highlight);
                } else {
                    if (praiseText != null) {
                        praiseText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor));
                    }
                    praiseIcon.setImageResource(R.mipmap.icon_like_highlight);
                }
            }
        } else {
            if (praiseText != null) {
                praiseText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_666));
            }

            if (praiseBackground != null) {
                praiseBackground.setBackgroundResource(R.drawable.bg_video_share);
            }

            if (praiseIcon != null) {
                if ("2".equals(style)) {
                    praiseIcon.setImageResource(R.mipmap.icon_candle);
                } else {
                    praiseIcon.setImageResource(R.mipmap.icon_like_normal);
                }
            }
        }
    }

    /**
     * Overload for the short-video item icons. Praised text turns blessing in candle style and the
     * theme colour otherwise, and unpraised text turns white. A null icon in the praised branch
     * skips the text colour too.
     */
    public static void setPraiseState(TextView praiseText, ImageView praiseIcon, String isPraise, String style) {
        if ("1".equals(isPraise)) {
            if (praiseIcon != null) {
                if ("2".equals(style)) {
                    if (praiseText != null) {
                        praiseText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.blessing));
                    }
                    praiseIcon.setImageResource(R.mipmap.little_video_item_candle_light);
                } else {
                    if (praiseText != null) {
                        praiseText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor));
                    }
                    praiseIcon.setImageResource(R.mipmap.little_video_item_zan_highlight);
                }
            }
        } else {
            if (praiseText != null) {
                praiseText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            }
            if (praiseIcon != null) {
                if ("2".equals(style)) {
                    praiseIcon.setImageResource(R.mipmap.little_video_item_candle);
                } else {
                    praiseIcon.setImageResource(R.mipmap.little_video_item_zan);
                }
            }
        }
    }

    /**
     * Maps the style the same way as setPraiseText: "2" gives the prayer label, and anything else
     * gives the like label.
     */
    public static void setPraiseLabel(TextView commentBtn, String style) {
        if ("2".equals(style)) {
            commentBtn.setText(R.string.pray);
        } else {
            commentBtn.setText(R.string.give_zan);
        }
    }

    /**
     * Changes its argument: an empty desc gets R.string.s_desc and an empty title gets a fixed app
     * title. After that it returns false only for a null model or an empty URL.
     */
    public static boolean isShareModelValid(ShareModel shareModel) {
        if (shareModel == null) {
            return false;
        }
        if (TextUtils.isEmpty(shareModel.getDesc())) {
            shareModel.setDesc(BaseApp.getInstance().getString(R.string.s_desc));
        }
        if (TextUtils.isEmpty(shareModel.getTitle())) {
            shareModel.setTitle("晨光资讯客户端");
        }
        if (TextUtils.isEmpty(shareModel.getUrl())) {
            return false;
        }
        if (TextUtils.isEmpty(shareModel.getTitle())) {
            return false;
        }
        return true;
    }

    /**
     * Filled by loadDetail with each video's cover in video_info order, and passed to
     * buildArticleHtml.
     */
    private List<String> videoCoverList=new ArrayList<>();

    /**
     * Wraps the body with HtmlFormatter.buildArticleHtml, using the video covers and the first
     * video's height, and loads it as UTF-8 HTML with no base URL. Empty or null html loads
     * nothing.
     */
    private void loadArticleHtml(String html, List<String> videoCoverList, String videoItemType) {
        if (!TextUtils.isEmpty(html)) {
            html = HtmlFormatter.buildArticleHtml(html, videoCoverList, videoItemType);
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Plain-page counterpart of loadArticleHtml, using buildPageHtml. Empty or null html is
     * skipped.
     */
    private void loadHtmlContent(String html) {
        if (!TextUtils.isEmpty(html)) {
            html = HtmlFormatter.buildPageHtml(html);
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }


}
