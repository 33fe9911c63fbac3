/*
 * Shows a special (album) detail page: cover image, introduction and a paged list of news items,
 * with sort order, share and deep-reading share actions. getLayoutId reads the extras and, for
 * special type "3", forwards to SpecialDetailThirdActivity and finishes. initData sets up the
 * list, pull-to-refresh and load-more, and sends a page-view request. Refresh and load-more both
 * call loadSpecialDetail with the shared page and sortOrder fields. Each response replaces
 * detailBean, which sharing reads, and for type "1" recomputes totalPages and fills the list.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.NormalSpecialDetailBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_hotwords)
    ImageView mIvHotWorlds;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_asc)
    TextView mTvAsc;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.ll_normal_list)
    LinearLayout mLlNormalList;
    @BindView(R.id.ll_time_line)
    LinearLayout mLlTimeLine;
    @BindView(R.id.rv_special_detail)
    RecyclerView mRvSpecialDetail;
    @BindView(R.id.rv_special_detail_normal)
    RecyclerView mLlSpecialDetailNormal;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;
    /**
     * Set from the "isFromDeepReading" extra; when true the deep-reading share button is shown.
     */
    private boolean fromDeepReading = false;
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;
    /**
     * Replaced by the "mDeepReadingBean" extra and can become null if that extra is missing, which
     * is why the share click checks it.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();
    private NewsListAdapter adapter;
    /**
     * Backing list handed to NewsListAdapter; the item click handler indexes into it by adapter
     * position.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private ShareModel shareModel = new ShareModel();
    private SharePopupHelper shareHelper = new SharePopupHelper();
    private PermissionDialog permissionDialog;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Either "desc" or "asc"; sent with every load, including refresh and load-more.
     */
    private String sortOrder = "desc";
    private String specialType;//专辑类型（1:普通拼盘 3：跳转 SpecialDetailThirdActivity）
    /**
     * One-based page of the most recent load; load-more raises it and a failed load lowers it
     * again.
     */
    private int page = 1;
    private String specialUuid;
    /**
     * Used only to derive totalPages from the item count; it is not sent with the request.
     */
    private int pageSize = 10;
    /**
     * Starts unbounded so load-more is never blocked before the first type "1" response sets a
     * real count.
     */
    private int totalPages = Integer.MAX_VALUE;
    /**
     * Starts non-null, so the share click's null check passes even before any response arrives.
     */
    private NormalSpecialDetailBean detailBean = new NormalSpecialDetailBean();
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Read from the boolean "source" extra; when true the page-view request carries an extra
     * "recommend" argument.
     */
    private boolean fromRecommend=false; //是否是推荐列表

    /**
     * Reads the extras without a null check, so this screen must be started with extras;
     * specialUuid and specialType are set only here.
     */
    @Override
    protected int getLayoutId() {
        Bundle bundleExtras = getIntent().getExtras();
        specialUuid = bundleExtras.getString("uuid");
        specialType = bundleExtras.getString("special_type");
        fromDeepReading = bundleExtras.getBoolean("isFromDeepReading", false);
        fromRecommend=bundleExtras.getBoolean("source",false);
        // Type "3" is shown by SpecialDetailThirdActivity instead: the uuid, plus the deep-reading
        // data when present, are passed on and this activity finishes, but a layout id is still
        // returned.
        if ("3".equals(specialType)) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", specialUuid);
            if (fromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundleExtras.getSerializable("mDeepReadingBean");
                bundle.putBoolean("isFromDeepReading", true);
                bundle.putSerializable("mDeepReadingBean", deepReadingBean);
            }

            startActivity(SpecialDetailThirdActivity.class, bundle);
            finish();
        }
        return R.layout.activity_special_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundleExtras = getIntent().getExtras();
        if (bundleExtras != null) {
            fromDeepReading = bundleExtras.getBoolean("isFromDeepReading", false);
            if (fromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundleExtras.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }
        // Type "1" hides both sort toggles and shows the plain list; other types keep the timeline
        // layout.
        if ("1".equals(specialType)) {
            mTvDesc.setVisibility(View.GONE);
            mTvAsc.setVisibility(View.GONE);
            mLlNormalList.setVisibility(View.VISIBLE);
            mLlTimeLine.setVisibility(View.GONE);
        }
        // When offline, the network error panel is shown and tapping it retries the load; setup
        // still continues and the automatic refresh below still attempts a request.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSpecialDetail(sortOrder);
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }
        adapter = new NewsListAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // One-pixel divider lines inset 15dp on each side between list rows.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        dividerBuilder.colorResId(R.color.dividing_line_color_new);
        dividerBuilder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        dividerBuilder.size(1);
        mLlSpecialDetailNormal.addItemDecoration(dividerBuilder.build());
        mLlSpecialDetailNormal.setLayoutManager(layoutManager);
        mLlSpecialDetailNormal.setAdapter(adapter);
        // Both lists have focus and nested scrolling turned off so they do not scroll separately
        // inside the enclosing layout.
        mRvSpecialDetail.setFocusable(false);
        mRvSpecialDetail.setNestedScrollingEnabled(false);
        mLlSpecialDetailNormal.setFocusable(false);
        mLlSpecialDetailNormal.setNestedScrollingEnabled(false);
        // initRefresh ends with autoRefresh, which triggers the first load.
        initRefresh();
        //专辑详情只发个pv
        if (fromRecommend){
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .pv("YOUR_APP_ID", "pv", "article_detail", "android",""+specialUuid,"recommend")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response bean, String msg) {

                        }
                    });
        }else{
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .pv("YOUR_APP_ID", "pv", "article_detail", "android",""+specialUuid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response bean, String msg) {

                        }
                    });
        }


        // position indexes items directly, so items must stay in step with the adapter's data.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MultiItemEntity item = items.get(position);
            NewsDetailActivity.handleItemClick(item, position, adapter);
            NewsDetailActivity.start(this, item);
        });
    }

    @OnClick({R.id.tv_desc, R.id.tv_asc, R.id.iv_bottom_back, R.id.tv_share,R.id.iv_nodata_left,R.id.iv_deepreading_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc://倒序
                // Clears the list, requests again in descending order, then shows the ascending
                // toggle in place of this one.
                items.clear();
                sortOrder = "desc";
                loadSpecialDetail(sortOrder);
                mTvDesc.setVisibility(View.GONE);
                mTvAsc.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_deepreading_share:
                if (deepReadingBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle);
                }
                break;
            case R.id.tv_asc://正序
                // Same as the descending case but requests ascending order and shows the
                // descending toggle.
                items.clear();
                sortOrder = "asc";
                loadSpecialDetail(sortOrder);
                mTvDesc.setVisibility(View.VISIBLE);
                mTvAsc.setVisibility(View.GONE);
                break;
            case R.id.iv_bottom_back:
                finish();
                break;
            case R.id.iv_nodata_left:
                finish();
                break;
            case R.id.tv_share:
                // If storage permission is currently denied, an explanation dialog is shown before
                // the system request, and it is dismissed once permission is granted.
                if (detailBean != null) {
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionDialog.show();
                    }
                    com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(this);
                    rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(granted -> {
                        if (granted) {
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                            // A granted request sends a "share" page-view, then fills the share
                            // model; string concatenation turns a null field into the text "null".
                            RetrofitManager.getInstance().createApiService(ApiStore.class)
                                    .pv("YOUR_APP_ID", "share", "article_detail", "android",""+specialUuid)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new PvObserver(this));
                            shareModel.setDesc("" + detailBean.getDesc());
                            shareModel.setTitle("" + detailBean.getTitle());
                            shareModel.setUrl("" + detailBean.getShare_url());
                            shareHelper.show(context, shareModel);
                        } else {
                            // On refusal, a reminder dialog is shown and chained to the
                            // explanation dialog, which stays null if permission was not denied
                            // beforehand.
                            PermissionsDialog dialog = new PermissionsDialog(SpecialDetailActivity.this);
                            dialog.setTipsResId(R.string.permissions_remind_share);
                            dialog.show();
                            //传递存储权限的说明弹窗
                            dialog.setChainedDialog(permissionDialog);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh goes back to page 1 and re-enables load-more; load-more stops at totalPages,
     * otherwise it raises page and loads, e.g. with totalPages 3 and page 3 it only reports no
     * more data.
     */
    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            loadSpecialDetail(sortOrder);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (page >= totalPages) {
                mSmartRefreshLayout.setNoMoreData(true);
                mSmartRefreshLayout.finishLoadMore();
                return;
            } else {
                page++;
                loadSpecialDetail(sortOrder);
            }
        });
        // Starts the refresh listener above programmatically, which performs the first load.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Ceiling division of count by pageSize: 23 items give 2 + 1 = 3 pages and 20 give 2; a count
     * of 0 gives 0 pages, so load-more stops at once.
     */
    private void computeTotalPages(int count) {
        if (count % pageSize == 0) {
            totalPages = (count / pageSize);
        } else {
            totalPages = (count / pageSize) + 1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the share flow relies on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The request carries order, uuid and page. Page 1 replaces the list, later pages append.
     */
    private void loadSpecialDetail(String orderSort) {
        // Results arrive on the main thread, and the subscription is registered through
        // addDisposable in onSubscribe.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getNormalSpecialInfo(orderSort, specialUuid, page)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<NormalSpecialDetailBean>() {


                    @Override
                    public void onSuccess(NormalSpecialDetailBean bean, String msg) {
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        if (bean != null) {
                            // The newest response replaces the share data even when its list is
                            // not used.
                            detailBean = bean;
                            String hotwords = bean.getBig_cover();
                            if (!TextUtils.isEmpty(hotwords)) {
                                ImageLoader.load(context, hotwords, mIvHotWorlds, true);
                            }
                            mTvIntroduction.setText(bean.getDesc());
                            // Only type "1" responses fill the list; for other types just the
                            // cover image and introduction change.
                            if ("1".equals(bean.getSpecial_type())) {
                                computeTotalPages(getCount());
                                if (page == 1) {
                                    items.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.addData(bean.getList());
                            }
                        } else {
                            // A null body installs the empty placeholder on the adapter instead of
                            // changing the list.
                            showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无内容哦~");
                        }
                    }

                    @Override
                    public void onComplete() {

                        // Both indicators are finished because the same loader serves refresh and
                        // load-more.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Rolls back the page raised by load-more so the next attempt asks for the
                        // same page, e.g. a failed page 2 leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        rl_nodata.setVisibility(View.VISIBLE);
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int result) {
                        super.onResultCode(result);
                        // A 404 result code shows the data-error panel instead of the
                        // network-error panel.
                        if (result == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });

    }

    /**
     * Inflates the shared empty layout, sets its image and text, and installs it as the adapter's
     * empty view, which the adapter shows while it has no items.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int imageRes, String text) {
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data, null);
        ImageView iv = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv = emptyView.findViewById(R.id.tv_empty_text);
        iv.setImageResource(imageRes);
        tv.setText(text);
        adapter.setEmptyView(emptyView);
    }
}
