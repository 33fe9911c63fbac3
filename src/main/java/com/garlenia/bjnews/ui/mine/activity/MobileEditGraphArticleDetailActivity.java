/*
 * Shows one article under mobile editing review, with its captioned images, and lets the user act
 * on it. On start it reads the audit, related-news and user ids from the intent, then fetches the
 * article detail and, separately, the people it may be sent back to. The detail response fills the
 * header texts, drives the image banner and stores the button permissions that decide whether
 * publish and submit-for-audit are offered. The action buttons open BottomEditDialogs kept in the
 * shared dialog field; the listener classes in this package call submitAudit, publish or
 * returnArticle and dismiss that dialog. Every request registers its subscription with
 * addDisposable, and each successful action closes the screen with result code 201.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.banner.ImageBannerHolder;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ResultMobileEditModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MobileEditBackUserListBean;
import com.garlenia.bjnews.model.bean.MobileEditGraphDetailBean;
import com.garlenia.bjnews.model.bean.MobileEditPowerBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.BottomEditDialog;
import com.garlenia.bjnews.widget.MyBanner;
import com.garlenia.bjnews.widget2.SwipeMarker;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MobileEditGraphArticleDetailActivity extends BaseActivity {

    @BindView(R.id.ivEditBackGraph)
    ImageView ivEditBack;
    @BindView(R.id.tvEditDetailGraph)
    BaseTextView tvEditDetail;
    @BindView(R.id.tvEditReturnGraph)
    BaseTextView tvEditReturn;
    @BindView(R.id.tvEditSubmitGraph)
    BaseTextView tvEditSubmit;
    @BindView(R.id.tvEditPublishGraph)
    BaseTextView tvEditPublish;

    @BindView(R.id.bannerGraph)
    MyBanner bannerGraph;
    @BindView(R.id.tvImgGraph)
    BaseTextView tvImgGraph;
    @BindView(R.id.textViewGraph)
    BaseTextView textViewGraph;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    @BindView(R.id.rlUserInfoTimeGraph)
    RelativeLayout rlUserInfoTime;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_noData;
    @BindView(R.id.llImageGraph)
    LinearLayout llImageGraph;
    @BindView(R.id.tvEditSource)
    BaseTextView tvEditSource;
    @BindView(R.id.tvEditOldTitle)
    BaseTextView tvEditOldTitle;
    @BindView(R.id.tvEditTitleGraph)
    BaseTextView tvEditTitle;
    @BindView(R.id.rlEditTitleGraph)
    RelativeLayout rlEditTitle;
    @BindView(R.id.rlEditPublishGraph)
    RelativeLayout rlEditPublish;
    @BindView(R.id.tvEditNewsDetailTitleGraph)
    BaseTextView tvEditNewsDetailTitle;
    @BindView(R.id.tvPersonInfoGraph)
    BaseTextView tvPersonInfo;
    @BindView(R.id.tvTimeGraph)
    BaseTextView tvTime;
    @BindView(R.id.ivLeftGraph)
    ImageView ivLeftGraph;
    @BindView(R.id.ivRightGraph)
    ImageView ivRightGraph;


    /**
     * Starts as an empty bean so the detail dialog has something to show before loading finishes;
     * it is replaced by the server data on a successful load.
     */
    private MobileEditGraphDetailBean graphDetail = new MobileEditGraphDetailBean();
    /**
     * Read from the launching intent's extras and left null if the intent carries none;
     * package-visible because the dialog listener classes read these ids.
     */
    String auditId;
    String relateUuid;
    String userId;
    /**
     * Button permissions from the last successful detail load; null until then, which makes the
     * submit button do nothing.
     */
    private MobileEditPowerBean powerBean;
    /**
     * People the article can be sent back to; filled by loadBackUsers and replaced only when the
     * server returns a non-empty list.
     */
    private ArrayList<MobileEditBackUserListBean> backUsers = new ArrayList<>();
    /**
     * The most recently opened bottom dialog; the listener classes dismiss whatever this holds
     * after acting.
     */
    BottomEditDialog dialog;
    /**
     * Zero-based banner page last reported by the page listener, read by the left and right arrows
     * to decide where to move.
     */
    private int currentIndex = 0;
    /**
     * Number of images in the loaded article, zero when it has none.
     */
    private int imageCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_edit_graph_article_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setFullScreen(false);
        Bundle extras = getIntent().getExtras();
        // The keys "audit_id", "relate_uuid" and "user_id" must match what the caller puts in the
        // extras.
        if (extras != null) {
            auditId = extras.getString("audit_id");
            relateUuid = extras.getString("relate_uuid");
            userId = extras.getString("user_id");
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//界面透明
        // When offline at start the network-error panel is shown with tap-to-retry on loadDetail;
        // the loads below still start, and loadDetail's own connectivity check disposes its
        // request.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(view -> loadDetail());
            rl_noData.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }
        // Listeners are bound before any data arrives, so the handlers guard against unloaded
        // state such as an empty backUsers or a null powerBean.
        bindListeners();
        loadDetail();
        loadBackUsers();
    }

    /**
     * Fetches who the article can be returned to, keyed by the related news id. On an empty or
     * null list the previous contents are kept, so the return button keeps refusing until at least
     * one person is known.
     */
    private void loadBackUsers() {
        //--退回权限人员列表
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.getMobileEditBackUserList(relateUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<MobileEditBackUserListBean>>() {
                    @Override
                    public void onSuccess(List<MobileEditBackUserListBean> usersList, String msg) {
                        if (null != usersList && usersList.size() > 0) {
                            backUsers.clear();
                            backUsers.addAll(usersList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure only shows a toast; backUsers stays as it was.
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                        super.onError(throwable);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                });


    }

    /**
     * Loads the article detail behind a progress dialog that is closed in onComplete or onError.
     * It is also the retry action of the network-error panel, so it can run more than once and
     * each successful run sets up the banner again.
     */
    private void loadDetail() {
        showProgressDialog();
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.getMobileEditGraphNewsDetail(userId, auditId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<MobileEditGraphDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // When offline, onComplete is called directly only to close the progress
                        // dialog, and the subscription is disposed so no result is delivered.
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            d.dispose();
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultMobileEditModel<MobileEditGraphDetailBean> result) {
                        // Any delivered response, successful or not, hides the no-data overlay.
                        if (null != rl_noData) {
                            rl_noData.setVisibility(View.GONE);
                        }
                        // Only suc equal to 1 with a non-null payload counts as success; otherwise
                        // the server's info text is toasted and the views keep their previous
                        // content.
                        if (result.getSuc() == 1 && null != result.getData()) {
                            graphDetail = result.getData();
                            if (!TextUtils.isEmpty(result.getData().getTitle())) {
                                tvEditNewsDetailTitle.setText(result.getData().getTitle());
                            }
                            if (!TextUtils.isEmpty(result.getData().getHeadAuthor())) {
                                tvPersonInfo.setText(result.getData().getHeadAuthor());
                            }
                            if (!TextUtils.isEmpty(result.getData().getAddTime())) {
                                // Drops the last three characters of the add time before showing
                                // it.
                                String addTime = result.getData().getAddTime().substring(0, result.getData().getAddTime().length() - 3);
                                tvTime.setText(addTime);
                            }
                            // The source and original-title rows are hidden when their field is
                            // empty, so a reload can hide rows that an earlier load showed.
                            if (!TextUtils.isEmpty(result.getData().getFromSource())) {
                                tvEditSource.setVisibility(View.VISIBLE);
                                tvEditSource.setText("来源："+result.getData().getFromSource());

                            } else {
                                tvEditSource.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(result.getData().getOldTitle())) {
                                tvEditOldTitle.setVisibility(View.VISIBLE);
                                tvEditOldTitle.setText("原标题："+result.getData().getOldTitle());

                            } else {
                                tvEditOldTitle.setVisibility(View.GONE);
                            }


                            // The image area is set up only when there is at least one image; with
                            // none its visibility is left unchanged.
                            if (result.getData().getContent_images() != null && result.getData().getContent_images().size() > 0) {
                                imageCount = result.getData().getContent_images().size();
                                llImageGraph.setVisibility(View.VISIBLE);
                                bannerGraph.isAutoPlay(false);
                                bannerGraph.setImages(result.getData().getContent_images());
                                boolean isCanSwipe;
                                // Arrows and swiping are enabled only for two or more images; with
                                // exactly one, both arrows are hidden.
                                isCanSwipe = imageCount > 1;
                                if (isCanSwipe) {
                                    ivLeftGraph.setVisibility(View.VISIBLE);
                                    ivRightGraph.setVisibility(View.VISIBLE);
                                } else {
                                    ivLeftGraph.setVisibility(View.GONE);
                                    ivRightGraph.setVisibility(View.GONE);
                                }
                                bannerGraph.setImageLoader(new ImageBannerHolder(isCanSwipe, new SwipeMarker() {
                                }));
                                bannerGraph.setBannerStyle(0);
                                // The listener closes over this result, so page changes read the
                                // image list of the load that set it up.
                                bannerGraph.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        // Scrolling also updates currentIndex, so the arrows act
                                        // on the page being scrolled and not only on the last
                                        // selected one.
                                        currentIndex = position;
                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                        currentIndex = i;
                                        // Resizes the banner to the selected image's aspect ratio
                                        // through computeImageHeight, then updates the counter
                                        // (index 1 of 4 images shows "2/4") and the caption from
                                        // that image's desc.
                                        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) bannerGraph.getLayoutParams();
                                        vp.height = computeImageHeight(result.getData().getContent_images().get(i).getWidth(),
                                                result.getData().getContent_images().get(i).getHeight());
                                        bannerGraph.setLayoutParams(vp);
                                        tvImgGraph.setText((i + 1) + "/" + result.getData().getContent_images().size());
                                        textViewGraph.setText(result.getData().getContent_images().get(i).getDesc());
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                bannerGraph.start();
                            }
                            // The publish button is hidden only when btn_publish is 0; any other
                            // value shows it.
                            powerBean = result.getBtn_power();
                            if (result.getBtn_power().getBtn_publish() == 0) {
                                tvEditPublish.setVisibility(View.GONE);
                            } else {
                                tvEditPublish.setVisibility(View.VISIBLE);
                            }


                        } else {
                            ToastUtils.showLongToast(result.getInfo());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress dialog is closed and the network-error panel is
                        // shown with tap-to-retry.
                        dismissProgressDialog();
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                        ly_data_neterr.setOnClickListener(view -> {
                            loadDetail();
                        });
                        rl_noData.setVisibility(View.VISIBLE);
                        ly_data_err.setVisibility(View.GONE);
                        ly_data_neterr.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                });

    }

    /**
     * Each dialog-opening button creates a new BottomEditDialog and stores it in dialog, so the
     * listener classes can dismiss the one currently shown.
     */
    private void bindListeners() {
        ivEditBack.setOnClickListener(view -> {
            // Leaving through the back icon reports RESULT_OK with the news id, distinct from the
            // 201 used after an action succeeds.
            finishWithResult(RESULT_OK);
        });
        tvEditDetail.setOnClickListener(view -> {
            dialog = new BottomEditDialog(MobileEditGraphArticleDetailActivity.this);
            // Shows whatever graphDetail holds, which is the empty bean until the detail has
            // loaded.
            dialog.addGraphDetailView(graphDetail);
            dialog.show();
        });
        tvEditReturn.setOnClickListener(view -> {
            // The return dialog lists backUsers; choosing a person goes through
            // ReturnUserSelectListener to returnArticle.
            if (null != backUsers && backUsers.size() > 0) {
                dialog = new BottomEditDialog(MobileEditGraphArticleDetailActivity.this);
                dialog.addReturnView(MobileEditGraphArticleDetailActivity.this, R.layout.item_edit_mobile_return_persons, backUsers);
                dialog.setOnBottomActionListener(new ReturnUserSelectListener(MobileEditGraphArticleDetailActivity.this));
                dialog.show();

            } else {
                ToastUtils.showLongToast("没有可处理的稿件人");
            }
        });
        tvEditSubmit.setOnClickListener(view -> {
            // Before the detail has loaded powerBean is null and a tap does nothing; afterwards
            // only btn_audit equal to 1 opens the confirmation, and any other value shows a toast.
            if (null != powerBean) {
                if (1 == powerBean.getBtn_audit()) {
                    dialog = new BottomEditDialog(MobileEditGraphArticleDetailActivity.this);
                    dialog.addTextView("确认继续提审稿件吗？");
                    dialog.setConfirmTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.white));
                    dialog.setConfirmBackground(R.drawable.bg_theme_round_small);
                    dialog.setOnBottomActionListener(new SubmitConfirmListener(MobileEditGraphArticleDetailActivity.this));
                    dialog.show();
                } else {
                    ToastUtils.showLongToast("没有可提审的部门");
                }
            }
        });
        // No permission check is made here because the button is hidden when btn_publish is 0.
        tvEditPublish.setOnClickListener(view -> {
            dialog = new BottomEditDialog(MobileEditGraphArticleDetailActivity.this);
            dialog.addTextView("确认发布稿件吗？");
            dialog.setConfirmTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.white));
            dialog.setConfirmBackground(R.drawable.bg_theme_round_small);
            dialog.setOnBottomActionListener(new PublishConfirmListener(MobileEditGraphArticleDetailActivity.this));
            dialog.show();
        });
        ivLeftGraph.setOnClickListener(view -> {
            // The arrows wrap around: with three images, left from index 0 moves to index 2, and
            // right from index 2 moves to index 0.
            if (currentIndex > 0) {
                bannerGraph.setPosition(currentIndex - 1);
            } else {
                bannerGraph.setPosition(imageCount - 1);
            }
        });
        ivRightGraph.setOnClickListener(view -> {
            if (currentIndex < imageCount - 1) {
                bannerGraph.setPosition(currentIndex + 1);
            } else {
                bannerGraph.setPosition(0);
            }
        });
    }

    /**
     * Returns the related news id under "news_uuid" with the given code so the caller can tell
     * which article changed; 201 follows a successful submit, publish or return.
     */
    public void finishWithResult(int code) {
        Intent i = new Intent();
        i.putExtra("news_uuid", relateUuid);
        setResult(code, i);
        finish();

    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Sends the article for audit with the user and audit ids; on suc equal to 1 it toasts and
     * closes with 201, otherwise the server's info is shown and the screen stays open.
     */
    final void submitAudit() {
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.goToAudit(userId, auditId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<List<Response>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same offline guard as loadDetail, but onComplete here is empty, so the
                        // guard only toasts and disposes the request.
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            d.dispose();
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultMobileEditModel<List<Response>> result) {
                        if (result.getSuc() == 1) {
                            ToastUtils.showLongToast("稿件提审成功");
                            finishWithResult(201);
                        } else {
                            ToastUtils.showLongToast(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                });

    }

    /**
     * Publishes the article for the given ids, which the caller takes from this activity's fields;
     * the result handling matches submitAudit.
     */
    void publish(final String userId, final String auditId) {
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.goToPublish(userId, auditId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<ResultMobileEditModel<List<Response>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                            ToastUtils.showLongToastRes(R.string.network_unavailability);
                            onComplete();
                            d.dispose();
                        }
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultMobileEditModel<List<Response>> result) {
                        if (result.getSuc() == 1) {
                            ToastUtils.showLongToast("稿件发布成功");
                            finishWithResult(201);
                        } else {
                            ToastUtils.showLongToast(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLongToastRes(R.string.network_unavailability);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                });

    }

    /**
     * Sends the article back to the chosen user and role. ResultObserver decides the outcome:
     * onSuccess toasts and closes with 201, while onFailure shows the error message only when it
     * has one.
     */
    void returnArticle(String news_uuid, String backUserId, String backRole, String userId) {
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.getNewsBack(news_uuid, backUserId, backRole, userId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String responseDescription) {
                        ToastUtils.showLongToast("稿件已退回");
                        finishWithResult(201);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (null != e && !TextUtils.isEmpty(e.getErrorMessage())) {
                            ToastUtils.showLongToast(e.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据图片的宽高，按比例调整图片的高度
     *
     * @param width  输入图片的宽度
     * @param height 输入图片的高度
     * @return 图片的高度
     */
    public int computeImageHeight(String width, String height) {
        int showHeight;
        // A missing width or height falls back to a fixed 210 dp height.
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return DensityUtils.dp2px(context, 210.0F);
        }
        // Any parse error ends in the catch with the 210 dp fallback; a width of "0" does too,
        // since the ratio becomes infinite and BigDecimal rejects it.
        try {
            int outWidth = Integer.parseInt(width);
            int outHeight = Integer.parseInt(height);
            int imageWidthPixels = ScreenUtils.getScreenWidth(context);
            // Example: width "1080" and height "720" on a 1080-pixel-wide screen give 720/1080 =
            // 0.6667, rounded half-up to 0.67, so 1080 × 0.67 = 723.6, which is formatted to "724"
            // and returned as 724.
            BigDecimal multiplier = new BigDecimal((float) outHeight / outWidth).setScale(2, BigDecimal.ROUND_HALF_UP);
            double imageHeightPixels = imageWidthPixels * multiplier.doubleValue();
            // The "0" pattern rounds the pixel height to a whole number before it is parsed back
            // to an int.
            DecimalFormat df = new DecimalFormat("0");
            String sHeight = df.format(imageHeightPixels);
            showHeight = Integer.parseInt(sHeight);
            return showHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return DensityUtils.dp2px(context, 210.0F);
        }

    }

}
