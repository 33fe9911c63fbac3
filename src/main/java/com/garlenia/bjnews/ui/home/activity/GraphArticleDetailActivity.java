/*
 * Shows one picture-gallery article, fetched by the uuid passed in the launching intent, with a
 * swipeable image banner, per-image captions, praise, share and two comment lists. initData sets
 * up both comment lists, reports a page view and calls loadArticle. When loadArticle succeeds it
 * hands the bean to showArticle, which stores it in articleDetail, fills the header and counters,
 * and wires the banner. The banner's page listener keeps currentPosition up to date, and the arrow
 * clicks in onClick read it together with imageCount. The praise and share handlers read
 * articleDetail, so they act on the loaded article only after showArticle has run; before that
 * they see an empty bean.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.banner.ImageBannerHolder;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.GraphArticleDetailBean;
import com.garlenia.bjnews.model.bean.GraphArticleDetailListBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.MyBanner;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.garlenia.bjnews.widget2.SwipeMarker;
import com.umeng.socialize.UMShareAPI;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GraphArticleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.convenient_banner)
    MyBanner mBanner;
    @BindView(R.id.iv_toleft)
    ImageView iv_toleft;
    @BindView(R.id.iv_toright)
    ImageView iv_toright;
    @BindView(R.id.ly_imags)
    LinearLayout ly_imags;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_news_detail_title)
    TextView tv_news_detail_title;
    @BindView(R.id.tv_hotcomment)
    TextView tvHotcomment;
    @BindView(R.id.tv_lastcomment)
    TextView tv_lastcomment;
    @BindView(R.id.rv_comment)
    RecyclerView rvCommentHot;
    @BindView(R.id.rv_comment_last)
    RecyclerView rv_comment_last;

    @BindView(R.id.iv_right_share)
    ImageView iv_right_share;

    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;
    @BindView(R.id.textViewGraph)
    BaseTextView textViewGraph;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;

    @BindView(R.id.tv_all_comments)
    TextView mTvAllComments;

    /**
     * Set from the intent flag in initData; when true, the deep-reading share button is shown and
     * deepReadingBean is replaced by the bean the caller passed in.
     */
    private boolean fromDeepReading = false;
    private DeepReadingBean deepReadingBean = new DeepReadingBean();

    /**
     * Article id from the intent, sent with the detail, praise and page-view requests and passed
     * to the comment screens.
     */
    private String uuid = "";
    /**
     * Explanation dialog shown while storage permission is denied; it is kept so the grant path
     * can dismiss it and the denial path can chain to it.
     */
    private PermissionDialog permissionDialog;
    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();
    private CommentAdapter hotAdapter;
    private CommentAdapter lastAdapter;
    private List<CommentListBean> hotComments = new ArrayList<>();
    private List<CommentListBean> lastComments = new ArrayList<>();
    /**
     * Index of the banner page last reported by the page listener; the arrow buttons step from it.
     */
    private int currentPosition = 0;
    /**
     * Number of images in the loaded article; the arrows are shown only when the article has more
     * than one image.
     */
    private int imageCount = 0;
    /**
     * Starts as an empty bean so click handlers have a non-null object before the article loads;
     * showArticle replaces it with the server bean.
     */
    private GraphArticleDetailBean articleDetail = new GraphArticleDetailBean();

    /**
     * 获取信息
     */
    private void loadArticle() {
        // Shown here and dismissed in onComplete, onFailure or on a 404 result code.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).graphArticleDetail(uuid).compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<GraphArticleDetailBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable bd) {
                        super.onSubscribe(bd);
                        // Handed to addDisposable like the other requests of this screen.
                        addDisposable(bd);
                    }

                    @Override
                    public void onSuccess(GraphArticleDetailBean article, String s) {
                        // A successful reply hides the no-data panel, including one shown earlier
                        // for lack of network; a null body leaves the screen unfilled.
                        if (null != rl_nodata)
                            rl_nodata.setVisibility(View.GONE);
                        if (article != null) {
                            showArticle(article);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        dismissProgressDialog();
                        // A failure shows the no-data panel, and which inner view is visible
                        // (network error or data error) stays as initData or an earlier 404 left
                        // it.
                        rl_nodata.setVisibility(View.VISIBLE);
                        super.onFailure(exception);
                    }

                    @Override
                    public void onResultCode(int code) {
                        super.onResultCode(code);
                        // A 404 means the article is missing, so the panel switches to the
                        // data-error view and hides the network-error view.
                        if (code == 404) {
                            dismissProgressDialog();
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 点赞请求
     */
    private void praise() {
        showProgressDialog();
        // Sends the praise request for uuid; on success the counter is bumped locally instead of
        // reloading the article.
        RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise("4", uuid).compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<Response>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable bd) {
                super.onSubscribe(bd);
                addDisposable(bd);
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    // Marked as praised first, so a second tap shows the tip instead of sending
                    // again, even if the count update below throws.
                    articleDetail.setIs_praise("1");
                    NewsDetailActivity.setPraiseState(tvZan, articleDetail.getIs_praise(), articleDetail.getBottom_show());
                    // Reads the displayed count and adds one, so 12 becomes 13; non-numeric text
                    // throws, is caught and leaves the text unchanged.
                    int num = (Integer.parseInt(tvZan.getText().toString().trim())) + 1;
                    tvZan.setText("" + num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(ApiException exception) {
                dismissProgressDialog();
            }
        });
    }



    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Forwards activity results to UMShareAPI so share flows started from the share popup
        // receive their results.
        UMShareAPI.get(this).onActivityResult(i, i1, intent);
    }

    @OnClick({R.id.tv_comment, R.id.tv_zan, R.id.tv_share, R.id.iv_left, R.id.iv_right_share, R.id.iv_deepreading_share, R.id.tv_write_comment, R.id.tv_all_comments, R.id.iv_toleft, R.id.iv_toright, R.id.iv_nodata_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_nodata_left:
                finish();
                break;
            case R.id.iv_deepreading_share:
                if (deepReadingBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle);
                }
                break;
            case R.id.tv_zan:
                if (articleDetail != null) {
                    // Already praised: show the tip chosen by bottom_show and do not send the
                    // request again.
                    if ("1".equals(articleDetail.getIs_praise())) {
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(articleDetail.getBottom_show()));
                        return;
                    }
                    praise();
                }
                break;
            case R.id.tv_comment:
            case R.id.tv_all_comments:
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(CommentListActivity.class, bundle);
                break;
            case R.id.iv_right_share:
            case R.id.tv_share:
                if (articleDetail != null) {
                    // If storage is currently denied, an explanation dialog is shown alongside the
                    // system request that follows.
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                    }
                    // Requests write access to external storage; the share popup opens only once
                    // access is granted.
                    new com.luck.picture.lib.permissions.RxPermissions(this)
                            .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                            .subscribe(granted -> {
                                if (granted) {//允许权限
                                    if (permissionDialog != null)
                                        permissionDialog.dismiss();
                                    // Reports a share event for this article, subscribed and
                                    // observed on the io scheduler, and ShareObserver takes the
                                    // reply.
                                    RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb", "share", "article_detail", "android", "" + uuid)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                                            .subscribe(new ShareObserver(GraphArticleDetailActivity.this));
                                    // Share content is built from articleDetail at tap time, so it
                                    // reflects the loaded article.
                                    shareModel.setDesc(BaseApp.getInstance().getString(R.string.s_desc));
                                    shareModel.setTitle("" + articleDetail.getTitle());
                                    shareModel.setUrl("" + articleDetail.getShare_url());
                                    shareModel.setCard_cover(articleDetail.getCard_cover());
                                    shareModel.setCard_desc(articleDetail.getDesc());
                                    shareModel.setPublishTime(articleDetail.getPublish_timestamp());
                                    shareHelper.show(context, shareModel);
                                } else {
                                    // On denial a reminder dialog is shown and chained to the
                                    // explanation dialog held in permissionDialog.
                                    PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                                    permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                                    permissionsDialog.show();
                                    permissionsDialog.setChainedDialog(permissionDialog);
                                }
                            });
                }
                break;
            case R.id.tv_write_comment:
                Bundle b2 = new Bundle();
                b2.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, b2);
                break;
            case R.id.iv_toleft:
                // The arrows wrap around: with 5 images, left from page 0 goes to page 4, and
                // right from page 4 goes back to page 0.
                if (currentPosition > 0) {
                    mBanner.setPosition(currentPosition - 1);
                } else {
                    mBanner.setPosition(imageCount - 1);
                }
                break;
            case R.id.iv_toright:
                if (currentPosition < imageCount - 1) {
                    mBanner.setPosition(currentPosition + 1);
                } else {
                    mBanner.setPosition(0);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Reads uuid from the launching intent as a side effect of the layout lookup; the requests
        // and comment screens use this field.
        uuid = getIntent().getExtras().getString("uuid");
        return R.layout.activity_graph_article_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The flag and bean come from the caller, and only the deep-reading path shows the
            // extra share button.
            fromDeepReading = bundle.getBoolean("isFromDeepReading", false);
            if (fromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvCommentHot.setLayoutManager(mLayoutManager);
        // One divider decoration, a line of size 1 in the dividing colour, is built once and added
        // to both comment lists.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        dividerBuilder.colorResId(R.color.dividing_line_color_new);
        dividerBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = dividerBuilder.build();
        rvCommentHot.addItemDecoration(divider);
        // The adapters wrap hotComments and lastComments, and showArticle appends server data to
        // them through addData.
        hotAdapter = new CommentAdapter(hotComments);
        rvCommentHot.setAdapter(hotAdapter);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        rv_comment_last.setLayoutManager(mLayoutManager2);
        rv_comment_last.addItemDecoration(divider);
        lastAdapter = new CommentAdapter(lastComments);
        rv_comment_last.setAdapter(lastAdapter);

        // When offline, this shows a toast and the network-error panel and makes the panel retry
        // loadArticle on tap; the first load below is still attempted.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadArticle();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }
        loadArticle();
        // Records a page view for this article on the io scheduler; onSuccess is empty, so the
        // reply does not touch the screen.
        RetrofitManager.getInstance().createApiService(ApiStore.class).pv("hsrb", "pv", "article_detail", "android", "" + uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String s) {
                    }
                });
    }

    /**
     * @Description 加载数据
     */
    private void showArticle(GraphArticleDetailBean article) {
        articleDetail = article;

        try {
            // publish_timestamp is in seconds and is multiplied by 1000 to get milliseconds, so
            // 1500 becomes 1500000; any parse failure falls back to the server's publish_time
            // text.
            String time = "" + (Long.parseLong(article.getPublish_timestamp()) * 1000);
            tvTime.setText(DateTimeUtils.formatMinute(Long.parseLong(time)));
        } catch (Exception e) {
            e.printStackTrace();
            tvTime.setText(article.getPublish_time());
        }

        //点赞
        NewsDetailActivity.setPraiseState(tvZan, articleDetail.getIs_praise(), articleDetail.getBottom_show());
        // Server counts replace the button text only when present; otherwise the text from the
        // layout stays.
        if (!TextUtils.isEmpty(articleDetail.getZan_num()))
            tvZan.setText(articleDetail.getZan_num());

        if (!TextUtils.isEmpty(articleDetail.getComment_num()))
            tvComment.setText(articleDetail.getComment_num());

        mTvPersonInfo.setText(article.getHead_author());
        tv_news_detail_title.setText(article.getTitle());

        // With no images the whole gallery block is hidden and imageCount is left unchanged.
        if (article.getContent() == null || article.getContent().size() == 0) {
            ly_imags.setVisibility(View.GONE);
        } else {
            imageCount = article.getContent().size();
            ly_imags.setVisibility(View.VISIBLE);
            // Auto-play is off, so pages change only by user swipes or the arrow buttons.
            mBanner.isAutoPlay(false);
            mBanner.setImages(article.getContent());
            // With a single image the arrows are hidden and move is passed to the image holder as
            // false.
            boolean move = article.getContent().size() > 1;
            if (move) {
                iv_toleft.setVisibility(View.VISIBLE);
                iv_toright.setVisibility(View.VISIBLE);
            } else {
                iv_toleft.setVisibility(View.GONE);
                iv_toright.setVisibility(View.GONE);
            }
            mBanner.setImageLoader(new ImageBannerHolder(move, new SwipeMarker() {
            }));
            mBanner.setBannerStyle(0);
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Also updated while dragging, so an arrow tap during a swipe steps from the
                    // left-most visible page.
                    currentPosition = i;
                }

                @Override
                public void onPageSelected(int i) {
                    currentPosition = i;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBanner.getLayoutParams(); //取控件当前布局参数
                    //设置图片高度
                    int height = computeImageHeight(((GraphArticleDetailListBean) article.getContent().get(i)).getWidth(), ((GraphArticleDetailListBean) article.getContent().get(i)).getHeight());
                    // Each selected page resizes the banner to that image's aspect ratio at screen
                    // width, then updates the counter and caption; index 2 of 5 images shows 3/5.
                    params.height = height;
                    mBanner.setLayoutParams(params);
                    tv_img_num.setText((i + 1) + "/" + article.getContent().size());
                    textViewGraph.setText(((GraphArticleDetailListBean) article.getContent().get(i)).getDesc());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            mBanner.start();
        }

        // Hot comments are shown only when the list exists and is non-empty; otherwise both the
        // heading and the list are hidden.
        if (article.getComment_list() == null || article.getComment_list().getHot_comment() == null || article.getComment_list().getHot_comment().size() == 0) {
            tvHotcomment.setVisibility(View.GONE);
            rvCommentHot.setVisibility(View.GONE);
        } else {
            tvHotcomment.setVisibility(View.VISIBLE);
            rvCommentHot.setVisibility(View.VISIBLE);
            hotAdapter.addData(article.getComment_list().getHot_comment());
        }

        // With no latest comments, the list gets an empty view that invites a first comment, and
        // the heading and see-all link are hidden.
        if (article.getComment_list() == null || article.getComment_list().getLast_comment() == null || article.getComment_list().getLast_comment().getData() == null || article.getComment_list().getLast_comment().getData().size() == 0) {
            showEmptyView(lastAdapter);
            mTvAllComments.setVisibility(View.GONE);
            tv_lastcomment.setVisibility(View.GONE);
        } else {
            lastAdapter.addData(article.getComment_list().getLast_comment().getData());
            // The see-all link appears only when the total exceeds 3: a total of 12 shows the link
            // with 12 in its text, and a total of 3 hides it.
            if (article.getComment_list().getLast_comment().getTotal() > 3) {
                mTvAllComments.setVisibility(View.VISIBLE);
                mTvAllComments.setText("查看全部" + article.getComment_list().getLast_comment().getTotal() + "条评论>>");
            } else {
                mTvAllComments.setVisibility(View.GONE);
            }

        }

    }

    /*
     * 图片高度适配
     */
    public int computeImageHeight(String width, String height) {

        // A missing width or height falls back to a fixed height of 210 dp.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return DensityUtils.dp2px(context, 210.0F);
        }

        try {
            int advanceWidth = Integer.parseInt(width);
            int advanceHeight = Integer.parseInt(height);

            int screenwidth = ScreenUtils.getScreenWidth(context);

            // The ratio of height to width is computed as a float, rounded half-up to two decimals
            // and multiplied by screen width; 1080 wide by 720 high gives 0.67, which is 723.6 on
            // a 1080-pixel screen.
            BigDecimal b = new BigDecimal((float) advanceHeight / advanceWidth);
            double scale = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double scalehight = screenwidth * scale;

            Logger.logPair("--->scale", "" + scale);
            Logger.logPair("--->screenwidth", "" + screenwidth);
            Logger.logPair("--->scalehight", "" + scalehight);

            // The pattern 0 rounds to a whole number with DecimalFormat's default half-even mode,
            // so 723.6 becomes 724 before it is parsed back to int.
            DecimalFormat df = new DecimalFormat("0");
            return Integer.parseInt(df.format(scalehight));
        } catch (Exception e) {
            e.printStackTrace();
            return DensityUtils.dp2px(context, 210.0F);
        }
    }

    /**
     * Gives the adapter an inflated empty view whose tap opens SendCommentActivity for this uuid.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        emptyView.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                startActivity(SendCommentActivity.class, bundle);
            }
        });
        adapter.setEmptyView(emptyView);
    }
}
