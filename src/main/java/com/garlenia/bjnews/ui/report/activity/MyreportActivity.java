/*
 * Shows the signed-in user's own reports of one kind, "1" or "2" from the intent extras, as a
 * paged list that merges rows fetched from the server with local uploads kept in Realm. Picking
 * media from the gallery or the camera screen fetches an upload token, stores it as the single
 * Realm token row, re-initialises the upload manager, starts a task and puts a new row at status
 * "3" on top; that row is also written to Realm. Upload progress, upload status, login and network
 * changes arrive over EventBus on the main thread, and each handler finds its row by uuid. On
 * local rows "3" means uploading, "4" paused and "5" failed, and most start paths first pause rows
 * at "3". Local rows are written back to Realm in onStop when the app goes to the background, or
 * in onDestroy otherwise; a row still uploading is stored as paused.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.App;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.LoginSuccessEvent;
import com.garlenia.bjnews.event.NetworkChangeEvent;
import com.garlenia.bjnews.event.UploadChangeEvent;
import com.garlenia.bjnews.adapter2.MyReportAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.api.UploadApi;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.bean.StsTokenTYBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.model.realmbean.MyreportRealmBean;
import com.garlenia.bjnews.model.realmbean.StsTokenRealmBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.upload.event.ChunkProgressEvent;
import com.garlenia.bjnews.upload.event.UploadStatusEvent;
import com.garlenia.bjnews.upload.oss.KmOssUploadManager;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.FileUtils;
import com.garlenia.bjnews.utils.NetworkUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.PopupWindowBuilder;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.garlenia.bjnews.utils.GlideEngine;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import lib.common.core.manager.ActivityManager;

import io.reactivex.disposables.Disposable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的爆料
 */

public class MyreportActivity extends BaseActivity {

    @BindView(R.id.custom_titlebar)
    CustomTitlebar custom_titlebar;
    @BindView(R.id.rv_myreport)
    RecyclerView rv_myreport;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set to its content view after each successful page load, and to its error view only when a
     * load fails with code 520 while the list is empty.
     */
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.iv_start_report)
    ImageView iv_start_report;

    /**
     * One-based server page. Pull-to-refresh resets it to 1 and load-more adds one; an empty later
     * page subtracts that one again, so the next load-more asks for the same page.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;
    private MyReportAdapter reportAdapter;
    /**
     * Holds server rows and local upload rows together, with local rows kept at the front. Click
     * handlers index it with adapter positions and change it next to adapter notifications, so
     * both must stay in the same order.
     */
    private List<MyreportBean> reportList = new ArrayList<>();
    /**
     * Passed to the list API and saved on each Realm row as localReportType, so the local rows of
     * the two kinds stay apart.
     */
    private String reportType = "1";// 1报料，2拍者 默认报料
    /**
     * Set by loadLocalReports when Realm holds at least one row for this user and type; initData
     * then shows the notice dialog once.
     */
    private boolean hasLocalReports = false;
    /**
     * Kept so that the permission result can dismiss it after a grant, or hand it to the refusal
     * dialog.
     */
    private PermissionDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myreport;
    }

    /**
     * Order matters here: local rows are loaded before the adapter is built and before autoRefresh
     * asks for page 1, and page 1 later keeps those rows at the top.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // If the extras lack this key, Bundle.getString returns null; the "2".equals checks
            // below then choose the title and icon of type "1".
            reportType = bundle.getString("reportType");
        }

        // Only the exact value "2" gets the second title and start icon; any other value gets the
        // first.
        if ("2".equals(reportType)){
            custom_titlebar.setTitle("拍者");
            iv_start_report.setImageResource(R.mipmap.ic_start_patting);
        }else {
            custom_titlebar.setTitle("报料");
            iv_start_report.setImageResource(R.mipmap.ic_start_report);
        }

        setSwipeBackEnable(false);

        layoutManager = new LinearLayoutManager(BaseApp.getInstance());
        rv_myreport.setLayoutManager(layoutManager);
        // Puts a 6 dp band in color f4f4f4 between the rows.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.color_f4f4f4)
                .size(DensityUtils.dp2px(BaseApp.getInstance(), 6f))
                .build();
        rv_myreport.addItemDecoration(decoration);

        // load 本地报料
        loadLocalReports();

        // Built after loadLocalReports, so the list it receives already holds the local rows.
        reportAdapter = new MyReportAdapter(reportList);
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are dropped before the login check and before any upload
                // state changes.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // Signed-out users go to the login screen; no row action runs.
                if (!CacheHelper.getBoolean("islogined",false)){
                    startActivity(LoginActivity.class);
                    return;
                }
                // Status strings decide the action: "-1" and "0" are opened for editing, "5" is
                // retried, and "3" or "4" on the center image pause or resume.
                MyreportBean bean = reportList.get(position);
                Bundle bundle;
                switch (view.getId()){
                    // The close icon only opens a confirmation dialog; the row is removed in
                    // deleteReport after the user confirms.
                    case R.id.iv_report_close:
                        showDeleteConfirmDialog(position);
                        break;
                    case R.id.tv_submit:
                        bundle = new Bundle();
                        // Statuses "-1" and "0" open the submit screen with request code 123, and
                        // its OK result refreshes the list. Status "5" retries a failed upload.
                        // Other statuses do nothing here.
                        switch (reportList.get(position).getStatus()){
                            case "-1":
                            case "0":
                                bundle.putString("reportType",reportType);
                                bundle.putSerializable("mMyreportBean",bean);
                                startActivityForResult(SubmitExposureActivity.class, 123,bundle);
                                // Warns about mobile data use when a connection exists but it is
                                // not Wi-Fi; the upload goes ahead either way.
                                if (NetworkUtils.isNetworkConnected(MyreportActivity.this) && !NetworkUtils.isWifi(MyreportActivity.this)){
                                    showToast(R.string.s_be_careful_consumption_flow);
                                }
                                break;
                            case "5":
                                // 取消其他的上传中
                                for (int i = 0; i < reportList.size(); i++) {
                                    // Pauses every other row at "3" before this failed row becomes
                                    // "3", so it ends up the only row shown as uploading.
                                    if ("3".equals(reportList.get(i).getStatus())){
                                        KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
                                        reportList.get(i).setStatus("4");
                                        reportAdapter.notifyItemChanged(i);
                                    }
                                }
                                reportList.get(position).setStatus("3");
                                reportAdapter.notifyItemChanged(position);
                                if (NetworkUtils.isNetworkConnected(MyreportActivity.this) && !NetworkUtils.isWifi(MyreportActivity.this)){
                                    showToast(R.string.s_be_careful_consumption_flow);
                                }
                                // Chooses the retry route from a cached string. Only the exact
                                // value "ctyun" takes uploadSingleFile, which fetches a fresh
                                // token and replaces this row with a new task; any other value
                                // restarts the existing task by its uuid.
                                String networkType = CacheHelper.getString("");
                                if (!TextUtils.isEmpty(networkType)&&"ctyun".equals(networkType)){// 天翼
                                    uploadSingleFile(reportList.get(position).getReamlStrPath(),position);
                                }else {// oss
                                    KmOssUploadManager.getAppManager().restartByTask(bean.getUuid());
                                }
                                break;
                        }
                        break;
                    case R.id.iv_center_img:
                        // Tapping an uploading row pauses it. The row shows "4" only if
                        // cancleByTask reports success, so a failed cancel leaves it shown as
                        // uploading.
                        if ("3".equals(bean.getStatus())){
                            if (KmOssUploadManager.getAppManager().cancleByTask(bean.getUuid())){
                                reportList.get(position).setStatus("4");
                                reportAdapter.notifyItemChanged(position);
                            }
                        }else if ( "4".equals(bean.getStatus())){
                            for (int i = 0; i < reportList.size(); i++) {
                                if ("3".equals(reportList.get(i).getStatus())){
                                    if (KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid())){
                                        reportList.get(i).setStatus("4");
                                        reportAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                            if (NetworkUtils.isNetworkConnected(MyreportActivity.this) && !NetworkUtils.isWifi(MyreportActivity.this)){
                                showToast(R.string.s_be_careful_consumption_flow);
                            }
                            if (KmOssUploadManager.getAppManager().restartByTask(bean.getUuid())) {
                                reportList.get(position).setStatus("3");
                                reportAdapter.notifyItemChanged(position);
                            }
                        }
                        break;
                }
            }
        });

        rv_myreport.setAdapter(reportAdapter);
        RecyclerView.ItemAnimator animator = rv_myreport.getItemAnimator();
        // Turning off change animations lets the frequent notifyItemChanged calls from progress
        // events redraw rows without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Refresh starts again from page 1 and clears the no-more-data state, which an earlier
        // empty page may have set.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            if (refreshlayout != null) {
                refreshlayout.setNoMoreData(false);
            }
            requestReportList();
        });
        // Increments before the request; requestReportList undoes it when the page comes back
        // empty.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum++;
            requestReportList();
        });
        // Starts the refresh indicator, which runs the refresh listener above and loads page 1.
        mSmartRefreshLayout.autoRefresh();

        // 启用eventbus
        EventBus.getDefault().register(this);

        // The notice dialog appears only when Realm held local rows for this user and type when
        // the screen opened.
        if (hasLocalReports){// 本地有爆料
            showNoticeDialog();
        }
    }

    // 保存报料
    private void saveReportsToLocal(){
        // 取消所有的Task
        KmOssUploadManager.getAppManager().cancleAllTask();

        // 保存到本地
        UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
        // Without a cached user or user uuid nothing is written, even though every task has
        // already been cancelled above.
        if (null == bean || TextUtils.isEmpty(bean.getUser_uuid()))return;

        // 先删除本地报料
        List<String> localUuidList = new ArrayList<>();
        // A single transaction covers both the delete and the re-creation, so Realm never commits
        // a state holding only half of them.
        Realm realm1 = Realm.getDefaultInstance();
        realm1.beginTransaction();
        RealmQuery<MyreportRealmBean> query = realm1.where(MyreportRealmBean.class);
        query.equalTo("user_uuid",bean.getUser_uuid());
        query.equalTo("localReportType",reportType);
        RealmResults<MyreportRealmBean> results = query.findAll();
        // Remembers which uuids were in Realm before they are deleted; only those rows are allowed
        // back in.
        for (int i = 0; i < results.size(); i++) {
            localUuidList.add(results.get(i).getUuid());
        }
        // Deletes every local row for this user and type; the loop below writes back the ones
        // still in the list.
        results.deleteAllFromRealm();

        // 只重新保存原本已在本地的报料
        for (int i = 0; i < reportList.size(); i++) {
            // Only local rows (status "3", "4" or "5") whose uuid was already stored are written
            // again. For example, if Realm held A and B, and the list holds A at "3" and C at "5"
            // but not B (deleted), then only A is stored, as "4". B is gone and C is skipped.
            if ("3".equals(reportList.get(i).getStatus()) || "4".equals(reportList.get(i).getStatus()) || "5".equals(reportList.get(i).getStatus())) {
                boolean isExisits = false;
                for (int j = 0; j < localUuidList.size(); j++) {
                    if (reportList.get(i).getUuid().equals(localUuidList.get(j))){
                        isExisits = true;
                        break;
                    }
                }
                // A row with no earlier Realm entry is skipped.
                if (!isExisits)continue;
                MyreportBean myreportBean = reportList.get(i);
                MyreportRealmBean myreportRealmBean = realm1.createObject(MyreportRealmBean.class);

                myreportRealmBean.setProgress(myreportBean.getProgress());
                myreportRealmBean.setSpeed(myreportBean.getSpeed());
                myreportRealmBean.setAdd_time(myreportBean.getAdd_time());
                // A row at "3" is stored as paused and is changed to "4" in memory too, because
                // cancleAllTask above has already stopped its task.
                if ("3".equals(reportList.get(i).getStatus())){
                    myreportRealmBean.setStatus("4");
                    reportList.get(i).setStatus("4");
                }else {
                    myreportRealmBean.setStatus(myreportBean.getStatus());
                }
                myreportRealmBean.setLocalReportType(reportType);
                myreportRealmBean.setUuid(myreportBean.getUuid());
                myreportRealmBean.setLocalImageNum(myreportBean.getLocalImageNum());
                myreportRealmBean.setLocalVideoNum(myreportBean.getLocalVideoNum());
                myreportRealmBean.setReamlStrPath(myreportBean.getReamlStrPath());
                myreportRealmBean.setUser_uuid(bean.getUser_uuid());
            }
        }

        // Redraws the list so rows moved from "3" to "4" show as paused.
        reportAdapter.notifyDataSetChanged();
        realm1.commitTransaction();
        realm1.close();
    }

    // 图片选择器
    private void openPictureSelector(){
        // Opens the gallery for images only: 1 to 9 picks, camera tile shown, compression on, no
        // crop and no preview.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(MyreportActivity.this)
                .openGallery(PictureMimeType.ofImage());
        pictureSelectionModel.theme(R.style.picture_default_style);      // 主题样式
        pictureSelectionModel.imageEngine(new GlideEngine());
        pictureSelectionModel.maxSelectNum(9);          // 最大图片选择数量
        pictureSelectionModel.minSelectNum(1);
        pictureSelectionModel.isCamera(true);
        pictureSelectionModel.compress(true);
        pictureSelectionModel.enableCrop(false);
        pictureSelectionModel.previewImage(false);
        pictureSelectionModel.freeStyleCropEnabled(false);
        pictureSelectionModel.selectionMode(2);// 多选 or 单选
        // Request code 1 matches the gallery branch in onActivityResult.
        pictureSelectionModel.forResult(1);
    }

    // 加载本地报料
    private void loadLocalReports(){
        // Does nothing without a cached user uuid, so signed-out sessions show server rows only.
        UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
        if (null == bean || TextUtils.isEmpty(bean.getUser_uuid()))return;
        // The read runs inside a write transaction, which is committed unchanged.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<MyreportRealmBean> query = realm.where(MyreportRealmBean.class);
        query.equalTo("user_uuid",bean.getUser_uuid());
        query.equalTo("localReportType",reportType);
        RealmResults<MyreportRealmBean> results = query.findAll();
        for (int i = 0; i < results.size(); i++) {
            // Set once per row found, so it is true whenever the query returned at least one row.
            hasLocalReports = true;
            MyreportRealmBean myreportRealmBean = results.get(i);
            // Paths are stored as one comma-joined string and split back here. For example,
            // "/a.jpg,/b.mp4" becomes ["/a.jpg", "/b.mp4"].
            List<String> pathList = Arrays.asList(myreportRealmBean.getReamlStrPath().split(","));
            MyreportBean myreportBean = new MyreportBean();
            myreportBean.setPathList(pathList);
            myreportBean.setProgress(myreportRealmBean.getProgress());
            myreportBean.setSpeed(myreportRealmBean.getSpeed());
            myreportBean.setAdd_time(myreportRealmBean.getAdd_time());
            // Status comes back as stored; saveReportsToLocal stores uploading rows as "4", so
            // restored rows appear paused.
            myreportBean.setStatus(myreportRealmBean.getStatus());
            myreportBean.setUuid(myreportRealmBean.getUuid());
            myreportBean.setLocalImageNum(myreportRealmBean.getLocalImageNum());
            myreportBean.setLocalVideoNum(myreportRealmBean.getLocalVideoNum());
            myreportBean.setReamlStrPath(myreportRealmBean.getReamlStrPath());
            myreportBean.setUser_uuid(myreportRealmBean.getUser_uuid());
            // Appended after whatever the list already holds; both callers reach this point with
            // an empty list.
            reportList.add(myreportBean);
        }
        realm.commitTransaction();
        realm.close();

        // load 本地报料  之后 添加上传任务
        for (int i = 0; i <reportList.size() ; i++) {
            // Registers a task for each row, keyed by the row's uuid and type, so later cancel,
            // restart and retry calls by uuid can find it. At both call sites the list holds only
            // the rows just loaded.
            KmOssUploadManager.getAppManager().justAddUploadTask(reportList.get(i).getPathList(),true,reportList.get(i).getUuid(),reportType);
        }
    }

    /**
     * Loads page pageNum of this type on an IO thread and merges it on the main thread;
     * addDisposable keeps the subscription.
     */
    private void requestReportList() {
        // Does nothing while the activity is finishing, so no list or refresh view is touched
        // after that.
        if (isFinishing())
            return;
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .getMyreportList(pageNum,reportType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<MyreportBean>>(){
                    @Override
                    public void onSuccess(List<MyreportBean> list, String message) {
                        mWkhStateLayout.showContentView();
                        if (null != list && list.size() != 0){
                            // On page 1, local rows ("3", "4", "5") are kept, the list is cleared
                            // and they are put back at index 0; the server page is then appended.
                            // For example, [L1, S1, S2] with page [S1', S3] becomes [L1, S1', S3].
                            if (pageNum == 1){
                                List<MyreportBean> myreportBeanList = new ArrayList<>();
                                for (int i = 0; i < reportList.size(); i++) {
                                    if ("3".equals(reportList.get(i).getStatus()) || "4".equals(reportList.get(i).getStatus()) || "5".equals(reportList.get(i).getStatus())) {
                                        myreportBeanList.add(reportList.get(i));
                                    }
                                }
                                reportList.clear();
                                if (myreportBeanList.size() != 0){
                                    Logger.logPair("-----","--------");
                                    reportAdapter.addData(0,myreportBeanList);
                                }
                            }
                            // Later pages are appended below the existing rows.
                            reportAdapter.addData(list);
                        }else {
                            // An empty page 1 still drops old server rows while keeping local
                            // ones, and shows the empty view if nothing remains.
                            if (pageNum == 1){
                                List<MyreportBean> myreportBeanList = new ArrayList<>();
                                for (int i = 0; i < reportList.size(); i++) {
                                    if ("3".equals(reportList.get(i).getStatus()) || "4".equals(reportList.get(i).getStatus()) || "5".equals(reportList.get(i).getStatus())) {
                                        myreportBeanList.add(reportList.get(i));
                                    }
                                }
                                reportList.clear();
                                if (myreportBeanList.size() != 0){
                                    Logger.logPair("-----","--------");
                                    reportAdapter.addData(0,myreportBeanList);
                                }
                                reportAdapter.notifyDataSetChanged();
                                if (reportList.size() == 0){
                                    if ("2".equals(reportType)){
                                        showEmptyView(reportAdapter,R.mipmap.ic_patting_nodata,"您还没有提交过报料");
                                    }else {
                                        showEmptyView(reportAdapter,R.mipmap.ic_report_nodata,"您还没有提交过报料");
                                    }
                                }
                            }else {
                                // An empty later page undoes the increment from load-more, so page
                                // 3 stays next after an empty page 3.
                                pageNum -- ;
                            }
                            if (null != mSmartRefreshLayout) {
                                // Each empty result marks no more data and closes both indicators;
                                // a refresh clears the flag again.
                                mSmartRefreshLayout.setNoMoreData(true);
                                mSmartRefreshLayout.finishRefresh();
                                mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mSmartRefreshLayout) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // Shows the error view only for code 520 with nothing to display; every
                        // failure still shows a toast with the message.
                        if (null!= e && 520 == e.getCode() && reportList.size() == 0){
                            mWkhStateLayout.showErrorView();
                        }
                        showToast(""+e.getMessage());
                        if (null != mSmartRefreshLayout) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // Replaces a blank list with the type's empty picture and text.
                        if (reportList.size() == 0){
                            if ("2".equals(reportType)){
                                showEmptyView(reportAdapter,R.mipmap.ic_patting_nodata,"您还没有提交过报料");
                            }else {
                                showEmptyView(reportAdapter,R.mipmap.ic_report_nodata,"您还没有提交过报料");
                            }
                        }
                        super.onFailure(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Shows the guide once across all launches. The flag is saved before the popup is shown, so it
     * is not shown again even if this popup fails.
     */
    private void checkShowGuide() {
        if (!CacheHelper.getBoolean("isShowedPattingGuide",false)) {
            CacheHelper.putBoolean("isShowedPattingGuide",true);
            showGuidePopup();
        }
    }

    /**
     * Full-screen popup, chosen by type and anchored below the start button; tapping its root view
     * dismisses it.
     */
    private void showGuidePopup(){
        int guideRes;
        if ("2".equals(reportType)){
            guideRes = R.layout.popwindow_patting_guide;
        }else {
            guideRes = R.layout.popwindow_report_guide;
        }
        PopupWindowBuilder
                .create()
                .setFocusable(true)
                .setSize(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                .setLayoutRes(guideRes)
                .setViewCallback(new PopupWindowBuilder.ViewCallback() {
                    @Override
                    public void onViewCreated(PopupWindow popupWindow, View contentView, int layoutRes) {
                        RelativeLayout rl_guide_root = contentView.findViewById(R.id.rl_guide_root);
                        rl_guide_root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setContext(this)
                .showAsDropDown(iv_start_report);
    }

    /**
     * Not cancelable, so only its button closes it. The window background is set after show so
     * that the layout's own shape is what appears.
     */
    private void showNoticeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MyreportActivity.this);
        builder.setCancelable(false);
        View view = View.inflate(MyreportActivity.this, R.layout.dialog_single_notice, null);
        builder.setView(view);
        TextView tv_normalupdate = view.findViewById(R.id.tv_normalupdate);
        AlertDialog alertDialog = builder.create();
        tv_normalupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Handles the back arrow and the start-report button bound through ButterKnife.
     */
    @OnClick({R.id.iv_left,R.id.iv_start_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_start_report:// 提交爆料----抢拍
                // Here the login check comes before the rapid-click guard, the reverse of the
                // order in the row listener.
                if (!CacheHelper.getBoolean("islogined",false)){
                    startActivity(LoginActivity.class);
                    return;
                }
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // When camera permission is already denied, a PermissionDialog is shown while the
                // system request runs. A grant dismisses it; a refusal chains it to the refusal
                // dialog.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.CAMERA)) {
                    permissionDialog = new PermissionDialog(MyreportActivity.this, Manifest.permission.CAMERA);
                    permissionDialog.show();
                }
                // 动态请求上传图片权限
                RxPermissions rxPermissions = new RxPermissions(MyreportActivity.this);
                // Asks for camera, audio and both storage permissions together; granted is true
                // only when all of them are granted.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                // 停止播放音频
                                AudioPlayerManager.getInstance().setManualPause(false);
                                // Audio playback is stopped before capture or picking starts, so
                                // it does not play over recording.
                                AudioPlayerManager.getInstance().reset();
                                showMediaChoiceDialog();
                            } else {
                                // Refusal shows the report-permission tip; no media dialog opens.
                                PermissionsDialog dialog = new PermissionsDialog(MyreportActivity.this);
                                dialog.setTipsResId(R.string.permissions_remind_report);
                                dialog.show();
                                dialog.setChainedDialog(permissionDialog);
                            }
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks the guide each time focus returns. showAsDropDown needs the anchor view attached to a
     * window, which is true once focus arrives, and the saved flag stops repeats.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.logPair("--hasFocus--","----"+hasFocus);
        if (hasFocus) {
            checkShowGuide();
        }
    }

    /**
     * Handles three request codes: 1 for the gallery, 123 for the submit screen and 520 for the
     * camera screen. Any other code, or a result that is not OK, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // An empty or null selection does nothing; no upload is attempted.
            if (null != mediaList && mediaList.size() > 0){
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < mediaList.size(); i++) {
                    //---获取图片 path---
                    if (mediaList.get(i).getPath().startsWith("content")){
                        // A content URI is turned into a file path through the DATA column of
                        // MediaStore, read from the first cursor row.
                        Uri mImageUri = Uri.parse(mediaList.get(i).getPath());
                        //---查询截取---
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(mImageUri, proj, null, null, null);
                        // 按我个人理解 这个是获得用户选择的图片的索引值
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        String path = cursor.getString(column_index);
                        // Only files that exist are kept; a missing one is logged and dropped, and
                        // startUploadFiles shows a failure toast if none remain.
                        File file = new File(path);
                        if (file.exists()) {
                            pathList.add(path);
                        } else {
                            Logger.logPair("---", "文件异常！");
                        }
                    } else {
                        // A plain path is used as it is once the file is confirmed to exist.
                        File file = new File(mediaList.get(i).getPath());
                        if (file.exists()) {
                            pathList.add(mediaList.get(i).getPath());
                        } else {
                            Logger.logPair("---", "文件异常！");
                        }
                    }
                }

                // 获取上传凭证后上传
                startUploadFiles(pathList);
            }
        }

        // 从提交爆料界面返回
        if (requestCode == 123 && resultCode == RESULT_OK){
            // Returning OK from the submit screen reloads page 1 so the edited report shows its
            // new state.
            mSmartRefreshLayout.autoRefresh();
        }

        // The camera screen returns its captures as a serializable LocalMedia list under
        // "file_list"; a null intent is ignored.
        if (requestCode == 520 && resultCode == RESULT_OK){
            if (data != null) {
                if (NetworkUtils.isNetworkConnected(MyreportActivity.this) && !NetworkUtils.isWifi(MyreportActivity.this)){
                    showToast(R.string.s_be_careful_consumption_flow);
                }
                List<LocalMedia> localMediaList = new ArrayList<>();
                // The empty list created above is replaced by the one from the intent.
                localMediaList = (List<LocalMedia>) data.getSerializableExtra("file_list");
                List<String> pathList = new ArrayList<>();
                // The same existence filter as the gallery branch applies before upload.
                for (int i = 0; i < localMediaList.size(); i++) {
                    File file = new File(localMediaList.get(i).getPath());
                    if (file.exists()) {
                        pathList.add(localMediaList.get(i).getPath());
                    } else {
                        Logger.logPair("---", "文件异常！");
                    }
                }
                // The existing files go through the same token-then-upload path as gallery picks.
                startUploadFiles(pathList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // chunk - upload - progress
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChunkProgressEvent(ChunkProgressEvent event) {
        // 获取taskId,然后刷新界面---
        KmOssUploadManager.getAppManager().reCurrentTaskId();
        // The row is found by comparing the event's task id with each row's uuid; -1 means not
        // found.
        int index = -1;
        for (int i = 0; i < reportList.size(); i++) {
            if (event.getTaskId().equals(reportList.get(i).getUuid())) {
                index = i;
                break;
            }
        }
        Logger.logPair("--progress-my-", "" + index);
        // Progress for a task with no row in this list is ignored.
        if (index == -1) return;
        // Only rows at "3" take progress, so a late event after a pause does not change a row
        // already shown as "4".
        if ("3".equals(reportList.get(index).getStatus())) {
            // Speed is read from the upload manager rather than the event, then stored with the
            // percentage for the adapter to draw.
            long speed = KmOssUploadManager.getAppManager().getSpeedByTaskId(event.getTaskId());
            reportList.get(index).setSpeed(speed);
            reportList.get(index).setProgress(event.getPercentage());
            reportAdapter.notifyItemChanged(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        Logger.logPair("--init-","LoginSuccessEvent");

        // Runs only if the saved flag confirms login. The list is cleared before the new user's
        // local rows are loaded, then page 1 is fetched.
        if (CacheHelper.getBoolean("islogined",false)){// login
            reportList.clear();

            reportAdapter.notifyDataSetChanged();
            // load 本地报料
            loadLocalReports();
            // load 网络报料
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadChangeEvent(UploadChangeEvent event) {
        // Upload type 2 pauses every row at "3" and cancels its task; other types are ignored.
        if (2 == event.getUploadType()){
            for (int i = 0; i < reportList.size(); i++) {
                if ("3".equals(reportList.get(i).getStatus())){
                    KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
                    reportList.get(i).setStatus("4");
                    reportAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Acts on the first row at "3" only, because each branch ends with the break below.
        for (int i = 0; i < reportList.size(); i++) {
            if ("3".equals(reportList.get(i).getStatus())) {
                // Network type 1 (Wi-Fi) restarts that row's task and keeps it at "3".
                if (event.getNetworkType() == 1) {// wifi
                    reportList.get(i).setStatus("3");
                    reportAdapter.notifyItemChanged(i);
                    KmOssUploadManager.getAppManager().restartByTask(reportList.get(i).getUuid());
                } else {// 运营商网络
                    // When the submit screen is on top, the loop exits at once and the upload
                    // keeps running on mobile data.
                    if (null != ActivityManager.getInstance() && null != ActivityManager.getInstance().getTopActivity()){
                        // 判断是否停留在提交爆料界面
                        if (ActivityManager.getInstance().getTopActivity() instanceof SubmitExposureActivity){
                            break;
                        }
                    }
                    // Otherwise the upload is paused first, and the dialog lets the user choose to
                    // go on over mobile data.
                    KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
                    reportList.get(i).setStatus("4");
                    reportAdapter.notifyItemChanged(i);
                    showNetworkSwitchDialog(i);
                }
                break;
            }
        }
    }

    /**
     * "继续上传" resumes the row at index, after first pausing the first other row still at "3", if
     * any. "暂停上传" only pauses the first row at "3". The dialog cannot be cancelled, so one of the
     * two must be chosen.
     */
    public void showNetworkSwitchDialog(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = View.inflate(MyreportActivity.this, R.layout.dialog_notice, null);
        builder.setView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_normalupdate = view.findViewById(R.id.tv_normalupdate);
        TextView tv_next_talk = view.findViewById(R.id.tv_next_talk);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setVisibility(View.GONE);
        tv_content.setText("是否切换为移动网络上传?");
        AlertDialog alertDialog = builder.create();
        tv_normalupdate.setText("继续上传");
        tv_next_talk.setText("暂停上传");
        tv_normalupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                for (int i = 0; i < reportList.size(); i++) {
                    if ("3".equals(reportList.get(i).getStatus())){
                        reportList.get(i).setStatus("4");
                        reportAdapter.notifyItemChanged(i);
                        KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
                        break;
                    }
                }

                // Resumes the row that the network change paused, on whatever network is active
                // now.
                reportList.get(index).setStatus("3");
                reportAdapter.notifyItemChanged(index);
                if (NetworkUtils.isNetworkConnected(MyreportActivity.this) && !NetworkUtils.isWifi(MyreportActivity.this)){
                    showToast(R.string.s_be_careful_consumption_flow);
                }
                KmOssUploadManager.getAppManager().restartByTask(reportList.get(index).getUuid());
            }
        });

        tv_next_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                for (int i = 0; i < reportList.size(); i++) {
                    if ("3".equals(reportList.get(i).getStatus())){
                        reportList.get(i).setStatus("4");
                        reportAdapter.notifyItemChanged(i);
                        KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
                        break;
                    }
                }
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Not cancelable: "确定" removes the row through deleteReport, and "取消" just closes the dialog.
     */
    public void showDeleteConfirmDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = View.inflate(MyreportActivity.this, R.layout.dialog_notice, null);
        builder.setView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_normalupdate = view.findViewById(R.id.tv_normalupdate);
        TextView tv_next_talk = view.findViewById(R.id.tv_next_talk);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setVisibility(View.GONE);
        tv_content.setText("是否删除该报料？");
        AlertDialog alertDialog = builder.create();
        tv_normalupdate.setText("确定");
        tv_next_talk.setText("取消");
        tv_normalupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                deleteReport(position);
            }
        });

        tv_next_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Local rows (status "3", "4" or "5") are removed from the list and the upload manager only,
     * with no server call. Their Realm entries disappear at the next saveReportsToLocal, because
     * only rows still in the list are written back. Other rows are deleted on the server by
     * exposure_id.
     */
    private void deleteReport(int position) {
        MyreportBean bean = reportList.get(position);
        if ("3".equals(bean.getStatus()) || "4".equals(bean.getStatus()) || "5".equals(bean.getStatus())){// 本地报料
            reportList.remove(position);
            reportAdapter.notifyItemRemoved(position);
            // Rebinds the rows after the removed one, because their click handlers use adapter
            // positions. For example, removing position 1 from four rows rebinds positions 1 to 2.
            reportAdapter.notifyItemRangeChanged(position, reportList.size() - position);

            KmOssUploadManager.getAppManager().removeByTask(bean.getUuid());
            showToast(R.string.s_delete_success);
            if (reportList.size() == 0){
                if ("2".equals(reportType)){
                    showEmptyView(reportAdapter,R.mipmap.ic_patting_nodata,"您还没有提交过报料");
                }else {
                    showEmptyView(reportAdapter,R.mipmap.ic_report_nodata,"您还没有提交过报料");
                }
            }
            return;
        }

        // The progress dialog closes in onComplete.
        showProgressDialog();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .deleteExposure(""+reportList.get(position).getExposure_id())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>(){

                    @Override
                    public void onSuccess(Response stringResponse, String message) {
                        // The row leaves the list only after the server confirms; a failure keeps
                        // it and shows the error message.
                        showToast(R.string.s_delete_success);
                        reportList.remove(position);
                        reportAdapter.notifyItemRemoved(position);
                        reportAdapter.notifyItemRangeChanged(position, reportList.size() - position);
                        if (reportList.size() == 0){
                            if ("2".equals(reportType)){
                                showEmptyView(reportAdapter,R.mipmap.ic_patting_nodata,"您还没有提交过报料");
                            }else {
                                showEmptyView(reportAdapter,R.mipmap.ic_report_nodata,"您还没有提交过报料");
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        showToast(""+e.getMessage());
                    }
                });
    }

    // upload - statu - noti
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadStatusEvent(UploadStatusEvent event) {
        // 上传成功
        if (event.getStatus() == 1) {
            // Status 1 (success) removes the task from the manager even if no row matches this
            // uuid.
            int index = -1;
            for (int i = 0; i < reportList.size(); i++) {
                if (event.getUuid().equals(reportList.get(i).getUuid())) {
                    index = i;
                    break;
                }
            }
            if (KmOssUploadManager.getAppManager() != null){
                KmOssUploadManager.getAppManager().removeByTask(event.getUuid());
            }
            // A matching row is removed and page 1 is fetched again so the server's copy of the
            // report appears.
            if (index != -1) {
                showToast(R.string.s_upload_success);
                reportList.remove(index);
                reportAdapter.notifyItemRemoved(index);
                reportAdapter.notifyItemRangeChanged(index, reportList.size() - index);
                // 去追加爆料---
                mSmartRefreshLayout.autoRefresh();
            }
            return;
        }

        // 上传异常
        if (event.getStatus() == 2) {
            // Status 2 (error) finds the row by uuid; events for uuids not in the list are
            // ignored.
            int index = -1;
            for (int i = 0; i < reportList.size(); i++) {
                if (event.getUuid().equals(reportList.get(i).getUuid())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Stops the task, shows the event's message or a default failure text, and marks
                // the row "5" so its submit button offers a retry.
                KmOssUploadManager.getAppManager().cancleByTask(reportList.get(index).getUuid());
                if (TextUtils.isEmpty(event.getMsg())) {
                    showToast(R.string.s_upload_fail);
                } else {
                    showToast(""+event.getMsg());
                }
                // 标记为上传失败
                reportList.get(index).setStatus("5");
                reportAdapter.notifyItemChanged(index);
            }
            return;
        }

        // 重新鉴权
        if (event.getStatus() == 6) {
            // Status 6 asks for a fresh token and a retry of the same task.
            int index = -1;
            for (int i = 0; i < reportList.size(); i++) {
                if (event.getUuid().equals(reportList.get(i).getUuid())) {
                    index = i;
                    break;
                }
            }

            // 重试请求token
            if (index != -1 && KmOssUploadManager.getAppManager() != null){
                // Returns when reTryIsPass reports true for this uuid, so no retry is scheduled.
                if (KmOssUploadManager.getAppManager().reTryIsPass(event.getUuid())) return;
                // Without a connection nothing is scheduled. On Wi-Fi the retry is queued after
                // 3000 ms; on mobile data only when the message contains "StatusCode".
                if (NetworkUtils.isNetworkConnected(this)) {// 网络是否连接
                    if (NetworkUtils.isWifi(this)) {// wifi
                        // 延时3秒重试
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                uploadWithStsToken(event.getUuid());
                            }
                        }, 3000);
                    } else {// 运营商网络
                        if (!TextUtils.isEmpty(event.getMsg()) && event.getMsg().contains("StatusCode")){
                            Logger.logPair("------","---重新请求oss");
                            new Handler().postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    uploadWithStsToken(event.getUuid());
                                }
                            }, 3000);
                        }
                    }
                }
            }
            return;
        }
    }

    // 退到后台
    @Override
    public void onStop() {
        // Saves when the whole app has gone to the background, not when another screen of the app
        // covers this one.
        super.onStop();

        if (App.getApp().isAppInBackground()){// 退到后台
            saveReportsToLocal();
        }

        Logger.logPair("--nima-", "--onDestroy--");
    }

    @Override
    public void onDestroy() {
        Logger.logPair("---","--onDestroy--");
        // Saves here only if onStop did not, that is, when the screen is destroyed while the app
        // is in the foreground. Unregistering comes before super.
        if (!App.getApp().isAppInBackground()){// 否则不需要要走存储本地逻辑
            saveReportsToLocal();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void startUploadFiles(List<String> pathList) {
        // An empty list, for example when every picked file was missing, shows the failure toast
        // and starts nothing.
        if (pathList.isEmpty()) {
            showToast(R.string.s_upload_fail);
            return;
        }
        // Every row at "3" is paused before the new upload starts.
        for (int i = 0; i < reportList.size(); i++) {
            if ("3".equals(reportList.get(i).getStatus())){
                reportList.get(i).setStatus("4");
                reportAdapter.notifyItemChanged(i);
                KmOssUploadManager.getAppManager().cancleByTask(reportList.get(i).getUuid());
            }
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.commitTransaction();
        realm.close();


        // The progress dialog closes in the token request's onComplete, whether or not the upload
        // starts.
        showProgressDialog();
        // The exact cached value "ctyun" selects the getTYStsToken route; any other value selects
        // getStsToken. Both end in addUploadReport.
        String networkType = CacheHelper.getString("");
        if (!TextUtils.isEmpty(networkType)&&"ctyun".equals(networkType)){// 天翼
            uploadWithTyStsToken(pathList);
        }else {// oss
            uploadWithStsToken(pathList);
        }
    }

    // 重新获取token后重试上传
    private void uploadWithStsToken(String uuid){
        // Fetches a new token for an existing task, replaces the stored token, re-initialises the
        // manager, then retries the task by uuid. A failure posts a status-2 event, which marks
        // the row "5".
        RetrofitManager.getInstance()
                .createUploadService(UploadApi.class)
                .getStsToken("exposure")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<StsTokenBean>(){

                    @Override
                    public void onSuccess(StsTokenBean stsTokenBean, String message) {
                        // A null body changes nothing and does not retry.
                        if (null != stsTokenBean){
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            // Realm keeps one token row: all existing ones are deleted before the
                            // new one is created in the same transaction.
                            RealmResults<StsTokenRealmBean> results = realm.where(StsTokenRealmBean.class).findAll();
                            if (results != null) {
                                results.deleteAllFromRealm();
                            }
                            StsTokenRealmBean tokenBean = realm.createObject(StsTokenRealmBean.class);
                            tokenBean.setAccessKeyId(stsTokenBean.getCredentials().getAccessKeyId());
                            tokenBean.setAccessKeySecret(stsTokenBean.getCredentials().getAccessKeySecret());
                            tokenBean.setExpiration(stsTokenBean.getCredentials().getExpiration());
                            tokenBean.setSecurityToken(stsTokenBean.getCredentials().getSecurityToken());

                            tokenBean.setCallbackRelativePath(stsTokenBean.getUploadConfig().getCallbackRelativePath());
                            tokenBean.setPath(stsTokenBean.getUploadConfig().getPath());
                            tokenBean.setBucket(stsTokenBean.getUploadConfig().getBucket());
                            tokenBean.setOsEndpoint(stsTokenBean.getUploadConfig().getOsEndpoint());
                            tokenBean.setMax_size(stsTokenBean.getUploadConfig().getMax_size());
                            tokenBean.setAcl(stsTokenBean.getUploadConfig().getAcl());
                            tokenBean.setAllow_ext(stsTokenBean.getUploadConfig().getAllow_ext());
                            realm.commitTransaction();
                            realm.close();

                            // 初始化并重试
                            KmOssUploadManager.initOSS();
                            // initOSS above runs first, so the retry uses the token just stored.
                            KmOssUploadManager.getAppManager().reTryByTask(uuid);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // Goes back through onUploadStatusEvent instead of editing the row here,
                        // so this path marks the row the same way as any other failure.
                        EventBus.getDefault().post(new UploadStatusEvent(2,uuid,"文件上传异常,请重新选择上传"));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    // 拍照或录像
    private void openCameraCapture() {
        // Request code 520 matches the camera branch in onActivityResult, which reads "file_list".
        startActivityForResult(TakePhotoOrVideoActivity.class,520);
    }

    //选择栏,拍照还是图库
    public void showMediaChoiceDialog() {
        // Bottom sheet with three buttons: capture opens the camera screen, gallery opens the
        // picker, and cancel only closes it. Each choice closes the dialog first.
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        View acceptOrder = View.inflate(MyreportActivity.this, R.layout.dialog_choice_media_style, null);
        dialog.addContentView(acceptOrder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button btn_takephoto = acceptOrder.findViewById(R.id.btn_takephoto);
        Button btn_choicelocal = acceptOrder.findViewById(R.id.btn_choicelocal);
        Button btn_cancel = acceptOrder.findViewById(R.id.btn_cancel);

        //拍照
        btn_takephoto.setOnClickListener((v) -> {
            dialog.dismiss();
            openCameraCapture();
        });

        //图库
        btn_choicelocal.setOnClickListener((v) -> {
            dialog.dismiss();
            openPictureSelector();
        });

        btn_cancel.setOnClickListener((v) -> {
            //取消
            dialog.dismiss();
        });

        // Passing -1 for both sizes reaches the last branch of setDialogLayout, where -1 is
        // ViewGroup.LayoutParams.MATCH_PARENT, so the sheet fills the window.
        setDialogLayout(dialog, -1, -1, Gravity.BOTTOM);
        dialog.show();
    }

    // 重新上传时获取天翼token，再替换原位置的报料
    private void uploadSingleFile(String path,int position){
        // Retry route for "ctyun": fetches a token, stores it as the only Realm token row,
        // re-initialises the manager, then replaces the row at position with a new task built from
        // the stored comma-joined paths.
        RetrofitManager.getInstance()
                .createUploadService(UploadApi.class)
                .getTYStsToken("exposure")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<StsTokenTYBean>(){

                    @Override
                    public void onSuccess(StsTokenTYBean bean, String message) {
                        if (null != bean){
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            // Clears the old token first, so the manager reads only the new
                            // credentials.
                            realm.where(StsTokenRealmBean.class).findAll().deleteAllFromRealm();
                            StsTokenRealmBean tokenBean = realm.createObject(StsTokenRealmBean.class);

                            // 设置天翼表的数据
                            tokenBean.setAccessKeyId(bean.getCredentials().getAccessKeyId());
                            tokenBean.setAccessKeySecret(bean.getCredentials().getAccessKeySecret());
                            tokenBean.setExpiration(bean.getCredentials().getExpiration());
                            tokenBean.setSecurityToken(bean.getCredentials().getSecurityToken());

                            tokenBean.setCallbackRelativePath(bean.getUploadConfig().getCallbackRelativePath());
                            tokenBean.setPath(bean.getUploadConfig().getPath());
                            tokenBean.setBucket(bean.getUploadConfig().getBucket());
                            tokenBean.setOsEndpoint(bean.getUploadConfig().getOsEndpoint());
                            tokenBean.setMax_size(bean.getUploadConfig().getMax_size());
                            tokenBean.setAcl(bean.getUploadConfig().getAcl());
                            tokenBean.setAllow_ext(bean.getUploadConfig().getAllow_ext());
                            realm.commitTransaction();
                            realm.close();

                            // 初始化并上传
                            KmOssUploadManager.initOSS();

                            // 此处是替换上
                            List<String> pathLists = new ArrayList<>(Arrays.asList(path.split(",")));
                            // A new task, and so a new uuid, replaces the failed row; the old task
                            // is not restarted on this route.
                            replaceReportAt(pathLists,position);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // On failure the row keeps the "3" set by the click handler, and a
                        // retry-error toast is shown.
                        showToast(R.string.s_upload_error_please_retry);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    // 重新上传任务，替换原位置的报料
    private void replaceReportAt(List<String> pathList,int position) {
        // 统计图片和视频数量
        int imageNum = 0;
        // Counts images and videos from each file's MIME type and joins the paths into the
        // comma-separated form stored in Realm.
        int videoNum = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            // 拼接路径
            sb.append(path);
            sb.append(",");

            // The leading "" turns a null MIME type into "null", so contains() below does not
            // throw and that file counts as neither image nor video.
            String mimeType = "" + FileUtils.getMimeType(path);
            Logger.logPairWarning("mimeType", "mimeType: " + mimeType);
            if (mimeType.contains("image")) {// 判断文件类型
                imageNum++;
            }

            if (mimeType.contains("video")) {
                videoNum++;
            }
        }
        // Removes the trailing comma, for example "/a.jpg,/b.mp4," becomes "/a.jpg,/b.mp4".
        // pathList is never empty here because split always yields at least one element, so there
        // is always a comma to remove.
        String reamlStrPath = sb.deleteCharAt(sb.length() - 1).toString();

        Logger.logPair("--reamlStrPath-", "" + reamlStrPath);

        UserInfoBean userinfoBean = CacheHelper.getObject(UserInfoBean.class);
        // The id returned for the new task becomes the row's uuid; progress and status events are
        // matched against it.
        String taskId = KmOssUploadManager.getAppManager().addAndStartUploadTask(pathList, true,reportType);

        // 这里需要自己构造添加数据
        MyreportBean bean = new MyreportBean();
        bean.setProgress(0);
        bean.setAdd_time(DateTimeUtils.formatDateTime(System.currentTimeMillis()));
        bean.setStatus("3");
        bean.setUuid(taskId);
        bean.setLocalImageNum(imageNum);
        bean.setLocalVideoNum(videoNum);
        bean.setPathList(pathList);
        bean.setReamlStrPath(reamlStrPath);
        bean.setUser_uuid(userinfoBean.getUser_uuid());
        // Replaces the row in place, so its position in the list stays the same.
        reportList.set(position,bean);
        reportAdapter.notifyDataSetChanged();

        // 缓存到本地
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // A new Realm row is added for the new uuid. The entry under the old uuid is dropped at
        // the next saveReportsToLocal, since no list row carries that uuid any more.
        MyreportRealmBean myreportRealmBean = realm.createObject(MyreportRealmBean.class);
        myreportRealmBean.setProgress(bean.getProgress());
        myreportRealmBean.setSpeed(bean.getSpeed());
        myreportRealmBean.setAdd_time(bean.getAdd_time());
        myreportRealmBean.setStatus(bean.getStatus());
        myreportRealmBean.setLocalReportType(reportType);
        myreportRealmBean.setUuid(bean.getUuid());
        myreportRealmBean.setLocalImageNum(bean.getLocalImageNum());
        myreportRealmBean.setLocalVideoNum(bean.getLocalVideoNum());
        myreportRealmBean.setReamlStrPath(bean.getReamlStrPath());
        myreportRealmBean.setUser_uuid(userinfoBean.getUser_uuid());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same token handling as the other token requests, but the success path adds a new row on top
     * via addUploadReport.
     */
    private void uploadWithTyStsToken(List<String> pathList){
        RetrofitManager.getInstance()
                .createUploadService(UploadApi.class)
                .getTYStsToken("exposure")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<StsTokenTYBean>(){

                    @Override
                    public void onSuccess(StsTokenTYBean bean, String message) {
                        if (null != bean){
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            // Deletes every stored token before creating the new one, leaving
                            // exactly one row.
                            realm.where(StsTokenRealmBean.class).findAll().deleteAllFromRealm();
                            StsTokenRealmBean tokenBean = realm.createObject(StsTokenRealmBean.class);

                            // 设置天翼表的数据
                            tokenBean.setAccessKeyId(bean.getCredentials().getAccessKeyId());
                            tokenBean.setAccessKeySecret(bean.getCredentials().getAccessKeySecret());
                            tokenBean.setExpiration(bean.getCredentials().getExpiration());
                            tokenBean.setSecurityToken(bean.getCredentials().getSecurityToken());

                            tokenBean.setCallbackRelativePath(bean.getUploadConfig().getCallbackRelativePath());
                            tokenBean.setPath(bean.getUploadConfig().getPath());
                            tokenBean.setBucket(bean.getUploadConfig().getBucket());
                            tokenBean.setOsEndpoint(bean.getUploadConfig().getOsEndpoint());
                            tokenBean.setMax_size(bean.getUploadConfig().getMax_size());
                            tokenBean.setAcl(bean.getUploadConfig().getAcl());
                            tokenBean.setAllow_ext(bean.getUploadConfig().getAllow_ext());
                            realm.commitTransaction();
                            realm.close();

                            // 初始化并上传
                            KmOssUploadManager.initOSS();

                            // 添加上传任务
                            addUploadReport(pathList);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // On failure no row is added; the retry toast is the only feedback.
                        showToast(R.string.s_upload_error_please_retry);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    // 上传任务
    private void addUploadReport(List<String> pathList) {
        // 统计图片和视频数量
        int imageNum = 0;
        // Same counting and joining as replaceReportAt. pathList is non-empty because
        // startUploadFiles returns on an empty list, so the trailing comma exists.
        int videoNum = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            // 拼接路径
            sb.append(path);
            sb.append(",");

            // A null MIME type becomes "null" and counts as neither image nor video.
            String mimeType = "" + FileUtils.getMimeType(path);
            Logger.logPairWarning("mimeType", "mimeType: " + mimeType);
            if (mimeType.contains("image")) {// 判断文件类型
                imageNum++;
            }

            if (mimeType.contains("video")) {
                videoNum++;
            }
        }
        String reamlStrPath = sb.deleteCharAt(sb.length() - 1).toString();

        Logger.logPair("--reamlStrPath-", "" + reamlStrPath);

        UserInfoBean userinfoBean = CacheHelper.getObject(UserInfoBean.class);
        // Creates and starts the task; the returned id becomes the row uuid.
        String taskId = KmOssUploadManager.getAppManager().addAndStartUploadTask(pathList, true,reportType);

        // 这里需要自己构造添加数据
        MyreportBean bean = new MyreportBean();
        bean.setProgress(0);
        bean.setAdd_time(DateTimeUtils.formatDateTime(System.currentTimeMillis()));
        bean.setStatus("3");
        bean.setUuid(taskId);
        bean.setLocalImageNum(imageNum);
        bean.setLocalVideoNum(videoNum);
        bean.setPathList(pathList);
        bean.setReamlStrPath(reamlStrPath);
        bean.setUser_uuid(userinfoBean.getUser_uuid());
        // Inserted at index 0, so the newest upload is shown above the older local rows and the
        // server rows.
        reportList.add(0, bean);
        reportAdapter.notifyDataSetChanged();

        // 缓存到本地
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // Saved right away as status "3", so the upload survives a process death; loadLocalReports
        // restores it and saveReportsToLocal turns it to "4".
        MyreportRealmBean myreportRealmBean = realm.createObject(MyreportRealmBean.class);
        myreportRealmBean.setProgress(bean.getProgress());
        myreportRealmBean.setSpeed(bean.getSpeed());
        myreportRealmBean.setAdd_time(bean.getAdd_time());
        myreportRealmBean.setStatus(bean.getStatus());
        myreportRealmBean.setLocalReportType(reportType);
        myreportRealmBean.setUuid(bean.getUuid());
        myreportRealmBean.setLocalImageNum(bean.getLocalImageNum());
        myreportRealmBean.setLocalVideoNum(bean.getLocalVideoNum());
        myreportRealmBean.setReamlStrPath(bean.getReamlStrPath());
        myreportRealmBean.setUser_uuid(userinfoBean.getUser_uuid());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Token path for any cached value other than "ctyun": stores the returned credentials and
     * upload config as the only token row, re-initialises the manager, then adds the upload row.
     */
    private void uploadWithStsToken(List<String> pathList){
        RetrofitManager.getInstance()
                .createUploadService(UploadApi.class)
                .getStsToken("exposure")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<StsTokenBean>(){

                    @Override
                    public void onSuccess(StsTokenBean stsTokenBean, String message) {
                        if (null != stsTokenBean){
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            // Deletes every stored token before creating the new one, leaving
                            // exactly one row.
                            realm.where(StsTokenRealmBean.class).findAll().deleteAllFromRealm();
                            StsTokenRealmBean tokenBean = realm.createObject(StsTokenRealmBean.class);
                            tokenBean.setAccessKeyId(stsTokenBean.getCredentials().getAccessKeyId());
                            tokenBean.setAccessKeySecret(stsTokenBean.getCredentials().getAccessKeySecret());
                            tokenBean.setExpiration(stsTokenBean.getCredentials().getExpiration());
                            tokenBean.setSecurityToken(stsTokenBean.getCredentials().getSecurityToken());

                            tokenBean.setCallbackRelativePath(stsTokenBean.getUploadConfig().getCallbackRelativePath());
                            tokenBean.setPath(stsTokenBean.getUploadConfig().getPath());
                            tokenBean.setBucket(stsTokenBean.getUploadConfig().getBucket());
                            tokenBean.setOsEndpoint(stsTokenBean.getUploadConfig().getOsEndpoint());
                            tokenBean.setMax_size(stsTokenBean.getUploadConfig().getMax_size());
                            tokenBean.setAcl(stsTokenBean.getUploadConfig().getAcl());
                            tokenBean.setAllow_ext(stsTokenBean.getUploadConfig().getAllow_ext());
                            realm.commitTransaction();
                            realm.close();

                            // 初始化并上传
                            KmOssUploadManager.initOSS();
                            // 添加上传任务
                            addUploadReport(pathList);
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // On failure nothing is added; the progress dialog is closed by onComplete
                        // only if it runs.
                        showToast(R.string.s_upload_error_please_retry);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 显示自定义空布局
     * @param adapter
     * @param drawabeleRes
     * @param text
     */
    protected void showEmptyView(BaseQuickAdapter adapter, int drawabeleRes, String text) {
        // Builds the empty view from the type's picture and text and sets it on the adapter, which
        // shows it while the adapter has no rows.
        View emptyView = View.inflate(BaseApp.getInstance(), R.layout.layout_empty_no_data, null);
        ImageView iv_empty_image = emptyView.findViewById(R.id.iv_empty_image);
        TextView tv_empty_text = emptyView.findViewById(R.id.tv_empty_text);
        iv_empty_image.setImageResource(drawabeleRes);
        tv_empty_text.setText(text);
        tv_empty_text.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Sizes follow one rule for each axis: 0 means wrap content, a value in (0, 1] is a share of
     * the screen, and anything else is used as pixels or a LayoutParams constant. For example,
     * width 0.8 on a 1080-pixel-wide screen gives 864.
     */
    private void setDialogLayout(Dialog dialog, float width, float height, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        if (width == 0) {
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width > 0 && width <= 1f) {
            wl.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
        } else {
            wl.width = (int) width;
        }
        if (height == 0) {
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (height > 0 && height <= 1f) {
            wl.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
        } else {
            wl.height = (int) height;
        }
        // A negative vertical margin moves the window by a tenth of the screen height toward the
        // bottom edge set by gravity.
        wl.verticalMargin = -0.1f;
        window.setAttributes(wl);
        // Dim amount 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0f);//设置Dialog背景的透明度为透明
        dialog.getWindow().setGravity(gravity);
        dialog.setCanceledOnTouchOutside(false);
        // Back closes the dialog, but a tap outside does not.
        dialog.setCancelable(true);
    }
}
