/*
 * Collects a tip or photo submission (a summary, an address, a contact, and up to nine images and
 * nine videos) and posts it to the server. Picked media go from onActivityResult to startUpload.
 * startUpload makes sure a storage token is in Realm, fetching one if needed, then starts a task
 * in uploadManager and shows it as a tile in imageList or videoList. Progress and outcome come
 * back as EventBus events, matched to tiles by task id in the list that isImageMode selects, so
 * only one kind of media uploads at a time. Tiles carry a type (3 is the add tile, 2 is a local
 * file with a task, 1 is an uploaded URL) and, for type 2, a local status (1 uploading, 2 paused
 * or failed).
 */
package com.garlenia.bjnews.ui.report.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.adapter2.MaterialImageAdapter;
import com.garlenia.bjnews.adapter2.MaterialVideoAdapter;
import com.garlenia.bjnews.base.App;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.NetworkChangeEvent;
import com.garlenia.bjnews.event.UploadChangeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.api.UploadApi;
import com.garlenia.bjnews.model.bean.MaterialImageBean;
import com.garlenia.bjnews.model.bean.MaterialVideoBean;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.bean.StsTokenTYBean;
import com.garlenia.bjnews.model.realmbean.StsTokenRealmBean;
import com.garlenia.bjnews.upload.event.ChunkProgressEvent;
import com.garlenia.bjnews.upload.event.UploadStatusEvent;
import com.garlenia.bjnews.upload.oss.KmOssUploadManager;
import com.garlenia.bjnews.upload.oss.KmOssUploadTask;
import com.garlenia.bjnews.upload.oss.PauseableUploadTask;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.LocationHelper;
import com.garlenia.bjnews.utils.NetworkUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.GridSpacingItemDecoration;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.google.gson.JsonArray;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.garlenia.bjnews.utils.GlideEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交爆料
 */

public class SubmitExposureActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from activity_submit_exposure; initData retitles the title bar
     * according to reportType.
     */
    @BindView(R.id.custom_titlebar)
    CustomTitlebar custom_titlebar;
    @BindView(R.id.rv_imagelist)
    RecyclerView rv_imagelist;
    @BindView(R.id.rv_videolist)
    RecyclerView rv_videolist;
    @BindView(R.id.et_desc)
    EditText et_desc;
    /**
     * Filled from the report being edited, from the first successful location fix, or from the
     * address returned by LocationSearchActivity; submitExposure refuses to send while it is
     * empty.
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_contact)
    EditText et_contact;
    /**
     * Shows the summary length as "n/500字", updated by the text watcher set up in initData.
     */
    @BindView(R.id.tv_length_desc)
    TextView tv_length_desc;
    /**
     * Shows the image count as "n/9张". initData writes it before adding the placeholder tile and
     * refreshImageSection writes it after removing the placeholder, so the add tile is never
     * counted.
     */
    @BindView(R.id.tv_length_image)
    TextView tv_length_image;
    @BindView(R.id.tv_length_video)
    TextView tv_length_video;
    /**
     * Caption above the summary field; initData sets it to one of two captions depending on
     * reportType.
     */
    @BindView(R.id.tv_content_desc)
    TextView tv_content_desc;

    /**
     * Both adapters are built over imageList and videoList. Later code mixes adapter calls
     * (addData, remove) with direct reads and removals on these lists, so the two have to stay in
     * step.
     */
    private MaterialImageAdapter imageAdapter;
    private MaterialVideoAdapter videoAdapter;
    /**
     * initData replaces this with the serialized extra when one is given. Its material lists seed
     * the tiles, its text fields seed the form, and submitExposure sends its exposure id.
     */
    private MyreportBean report = new MyreportBean();   // 上个页面传递过来的需要修改的对象
    /**
     * Handed to the picker as the preselection, then replaced with the picker result in
     * onActivityResult. It is cleared after each result, so every picker opens with nothing
     * preselected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<MaterialVideoBean> videoList = new ArrayList<>();
    /**
     * Grid tiles in display order. When fewer than nine real entries exist, the last entry is the
     * type-3 add tile.
     */
    private List<MaterialImageBean> imageList = new ArrayList<>();

    /**
     * Chooses which list the progress, status, network and retry handlers search. It is set
     * whenever an upload starts or restarts, so an event for a task in the other list finds no
     * tile.
     */
    private boolean isImageMode = true; //true：图片上传，false：视频上传
    /**
     * Gates new picks, restarts and submission. It is set when a task starts or restarts. It is
     * cleared on success, failure, pause, delete of an active tile, backgrounding, and token-fetch
     * failure.
     */
    private boolean isUploading = false; //是否正在上传文件
    /**
     * Owns the upload tasks for this screen. Tasks are addressed by the id string that
     * addAndStartUploadTask returns and stored on each type-2 tile. onDestroy removes every task.
     */
    private KmOssUploadManager uploadManager = new KmOssUploadManager();
    /**
     * Sent with every upload task and with the final submission. initData takes it from the
     * "reportType" extra; "2" selects the photo-contributor titles, and any other value selects
     * the tip titles.
     */
    private String reportType = "1";    // 2拍者  1爆料 默认爆料
    /**
     * Created by startLocating and kept so that onDestroy can stop and release it.
     */
    private AMapLocationClient locationClient;
    private boolean permissionDenied;
    /**
     * Explanation dialog shown when a permission was denied before. It is dismissed on grant or
     * passed to the denial dialog, and it is reassigned by each permission flow.
     */
    private PermissionDialog permissionDialog;

    /**
     * Returns false, so leaving the screen goes through the back key or the title-bar arrow, and
     * both of those ask for confirmation first.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_exposure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras are optional. Without them, report keeps its default bean, reportType stays
        // "1", and both lists start with only the add tile.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            report = (MyreportBean) bundle.getSerializable("mMyreportBean");

            // A missing "reportType" extra leaves reportType null, which falls into the tip branch
            // below.
            reportType = bundle.getString("reportType");
            if ("2".equals(reportType)) {   //拍者
                custom_titlebar.setTitle("拍者");
                tv_content_desc.setText("内容摘要");
            } else {  //爆料
                custom_titlebar.setTitle("报料");
                tv_content_desc.setText("报料摘要");
            }

            // Copies previously saved images and videos into the tile lists, so editing an earlier
            // report shows its existing material. Empty or null lists add nothing.
            if (report!=null) {
                if (report.getMaterial_data() != null) {
                    if (report.getMaterial_data().getImages() != null && report.getMaterial_data().getImages().size() != 0) {
                        imageList.addAll(report.getMaterial_data().getImages());
                    }
                    if (report.getMaterial_data().getVideos() != null && report.getMaterial_data().getVideos().size() != 0) {
                        videoList.addAll(report.getMaterial_data().getVideos());
                    }
                }
                if (report != null) {
                    // Only non-empty saved values overwrite the fields, so layout defaults stay
                    // when the report has none.
                    if (!TextUtils.isEmpty(report.getDesc())) {
                        et_desc.setText(report.getDesc());
                    }
                    if (!TextUtils.isEmpty(report.getLocation())) {
                        tv_address.setText(report.getLocation());
                    }
                    if (!TextUtils.isEmpty(report.getContact())) {
                        et_contact.setText(report.getContact());
                    }
                }
            }
        }

        // The counters are written before the add tile is appended, so they count real material
        // only. For example, three saved images give "3/9张".
        tv_length_image.setText(imageList.size() + "/9张");
        tv_length_video.setText(videoList.size() + "/9个");

        // The add tile is appended only below the limit. With nine saved images no add tile
        // appears until one is deleted and refreshImageSection appends it again.
        if (imageList.size() < 9) {
            MaterialImageBean bean = new MaterialImageBean();
            bean.setType(3);
            imageList.add(bean);
        }

        if (videoList.size() < 9) {
            MaterialVideoBean bean = new MaterialVideoBean();
            bean.setType(3);
            videoList.add(bean);
        }

        imageAdapter = new MaterialImageAdapter(imageList);
        // A tap is dispatched by the child view id and the tapped position. What happens depends
        // on the tile's type and local status.
        imageAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // On the add tile this opens the picker, unless an upload is running, because
                    // only one task is tracked at a time. Any other tile goes to previewImage.
                    case R.id.iv_image:
                        if (3 == imageList.get(position).getType()) {
                            if (isUploading) {
                                showToast(R.string.s_uploading_please_add_later);
                                return;
                            }
                            openImagePicker();
                        } else {
                            previewImage(); // 预览
                        }
                        break;
                    // The center button toggles a type-2 tile between uploading and paused.
                    // ClickGuard drops rapid repeats so one tap cannot cancel and restart in a
                    // row.
                    case R.id.iv_center_img:
                        if(ClickGuard.isRapidClick()){
                            return;
                        }
                        if (2 == imageList.get(position).getType()) {
                            // Uploading becomes paused: the task is cancelled by id and
                            // isUploading is cleared, which lets another pick or restart proceed.
                            if (1 == imageList.get(position).getLocalStatus()) {
                                imageList.get(position).setLocalStatus(2);
                                uploadManager.cancleByTask(imageList.get(position).getTaskID());
                                isUploading = false;
                                imageAdapter.notifyItemChanged(position);
                            } else if (2 == imageList.get(position).getLocalStatus()) {
                                if (isUploading) {
                                    showToast(R.string.s_uploading_please_add_handle_later);
                                    return;
                                }
                                imageList.get(position).setLocalStatus(1);
                                // Warns about mobile data use when the device is connected but not
                                // on Wi-Fi.
                                if (NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this)){//如果网络为移动网络
                                    showToast(R.string.s_be_careful_consumption_flow);
                                }
                                uploadManager.restartByTask(imageList.get(position).getTaskID());
                                isUploading = true;
                                // Points event handling at imageList, because this restarted task
                                // belongs to it.
                                isImageMode = true;
                                imageAdapter.notifyItemChanged(position);
                            }
                        }
                        break;
                    // Delete removes any tile, including uploaded ones. When the tile is actively
                    // uploading, its task is removed first and isUploading is cleared.
                    case R.id.iv_delete:
                        if (2 == imageList.get(position).getType() && 1 == imageList.get(position).getLocalStatus()) {
                            uploadManager.removeByTask(imageList.get(position).getTaskID());
                            isUploading = false;
                        }
                        imageList.remove(position);
                        imageAdapter.notifyItemRemoved(position);
                        // Rebinds every tile after the removed one so that the positions passed to
                        // later clicks match the list. For example, after removing index 1 when
                        // three entries remain, positions 1 and 2 are refreshed.
                        imageAdapter.notifyItemRangeChanged(position, imageList.size() - position);
                        showToast(R.string.s_delete_success);
                        // Moves the add tile to the end, or brings it back after a delete from a
                        // full grid, and updates the counter.
                        refreshImageSection();
                        break;
                }
            }
        });
        // Four columns with 5 dp white spacing. Video uses an identical grid below.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rv_imagelist.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(BaseApp.getInstance(), 5), ContextCompat.getColor(BaseApp.getInstance(), R.color.white)));
        rv_imagelist.setLayoutManager(manager);
        rv_imagelist.setAdapter(imageAdapter);

        videoAdapter = new MaterialVideoAdapter(videoList);
        // Mirrors the image listener for videoList, using openVideoPicker, previewVideo and
        // refreshVideoSection.
        videoAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        // Picking a new video is refused while any upload runs, the same rule as
                        // for images.
                        if (3 == videoList.get(position).getType()) {
                            if (isUploading) {
                                showToast(R.string.s_uploading_please_add_later);
                                return;
                            }
                            openVideoPicker();
                        } else {
                            previewVideo();
                        }
                        break;
                    case R.id.iv_center_img:
                        if(ClickGuard.isRapidClick()){
                            return;
                        }
                        if (2 == videoList.get(position).getType()) {
                            // Pausing a running video cancels its task and frees the single upload
                            // slot.
                            if (1 == videoList.get(position).getLocalStatus()) {
                                videoList.get(position).setLocalStatus(2); // cancle
                                uploadManager.cancleByTask(videoList.get(position).getTaskID());
                                isUploading = false;
                                videoAdapter.notifyItemChanged(position);
                            } else if (2 == videoList.get(position).getLocalStatus()) {
                                // A paused video restarts only when nothing else is uploading.
                                if (isUploading) {
                                    showToast(R.string.s_uploading_please_add_handle_later);
                                    return;
                                }
                                videoList.get(position).setLocalStatus(1);// uploading
                                if (NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this)){//如果网络为移动网络
                                    showToast(R.string.s_be_careful_consumption_flow);
                                }
                                uploadManager.restartByTask(videoList.get(position).getTaskID());
                                isUploading = true;
                                // Points event handling at videoList, because this restarted task
                                // belongs to it.
                                isImageMode = false;
                                videoAdapter.notifyItemChanged(position);
                            }
                        }
                        break;
                    case R.id.iv_delete:
                        // Only an actively uploading video has its task removed. Paused and
                        // uploaded tiles are just dropped from the list.
                        if (2 == videoList.get(position).getType() && 1 == videoList.get(position).getLocalStatus()) {
                            uploadManager.removeByTask(videoList.get(position).getTaskID());
                            isUploading = false;
                        }
                        videoList.remove(position);
                        videoAdapter.notifyItemRemoved(position);
                        // Refreshes every following tile so their bound positions are current; the
                        // count is the number of entries from position to the end.
                        videoAdapter.notifyItemRangeChanged(position, videoList.size() - position);
                        showToast(R.string.s_delete_success);
                        refreshVideoSection();
                        break;
                }
            }
        });
        GridLayoutManager managerVideo = new GridLayoutManager(context, 4);
        rv_videolist.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(BaseApp.getInstance(), 5), ContextCompat.getColor(BaseApp.getInstance(), R.color.white)));
        rv_videolist.setLayoutManager(managerVideo);
        rv_videolist.setAdapter(videoAdapter);
        // Turns off change animations in both grids, so the frequent notifyItemChanged calls from
        // progress events redraw in place without flashing.
        RecyclerView.ItemAnimator itemAnimator = rv_videolist.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        }
        RecyclerView.ItemAnimator itemAnimator1 = rv_imagelist.getItemAnimator();
        if (itemAnimator1 instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator1).setSupportsChangeAnimations(false);
        }

        // Must be registered before any upload starts, so that progress and status events reach
        // this screen. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit. For example, a 120-character summary shows
                // "120/500字".
                if (s.toString() != null) {
                    tv_length_desc.setText(s.toString().length() + "/500字");
                } else {
                    tv_length_desc.setText("0/500字");
                }
            }
        });

        // If location was denied earlier, an explanation dialog is shown before the system
        // request.
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionDialog = new PermissionDialog(SubmitExposureActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionDialog.show();
        }
        // Requests fine location. On grant, the explanation dialog is dismissed and a one-shot fix
        // fills the address. On denial, a reminder dialog is shown and given the explanation
        // dialog.
        new com.luck.picture.lib.permissions.RxPermissions(this)
            .request(new String[] {Manifest.permission.ACCESS_FINE_LOCATION})
            .subscribe(granted -> {
                if (granted) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                    startLocating();
                } else {
                    PermissionsDialog dialog = new PermissionsDialog(SubmitExposureActivity.this);
                    dialog.setTipsResId(R.string.permissions_remind_position);
                    dialog.show();
                    // Hands the reminder dialog the explanation dialog, which may still be null
                    // when no earlier denial was recorded.
                    dialog.setChainedDialog(permissionDialog);
                }
            });
    }

    /**
     * The title-bar back arrow and submit button, the address field and the phone link all arrive
     * here.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_address, R.id.tv_callphone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:  // 返回
                showExitConfirmDialog();
                break;
            // Submission runs its own validation and upload-state checks before any request.
            case R.id.tv_right: // 提交
                submitExposure();
                break;
            case R.id.tv_address:   // 点击地址
                // Recorded on each tap, so the explanation dialog appears only while the
                // permission stays denied.
                permissionDenied = PermissionUtils.isPermissionDenied(SubmitExposureActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionDenied) {
                    permissionDialog =
                        new PermissionDialog(SubmitExposureActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                    permissionDialog.show();
                }
                new com.luck.picture.lib.permissions.RxPermissions(SubmitExposureActivity.this)
                    .request(new String[] {Manifest.permission.ACCESS_FINE_LOCATION})
                    .subscribe(granted -> {
                        if (granted) {
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                            // Request code 1007 is matched in onActivityResult, which copies the
                            // returned "address" extra into tv_address.
                            startActivityForResult(LocationSearchActivity.class, 1007);
                        } else {
                            PermissionsDialog dialog = new PermissionsDialog(SubmitExposureActivity.this);
                            dialog.setTipsResId(R.string.permissions_remind_position);
                            dialog.show();
                            dialog.setChainedDialog(permissionDialog);
                        }
                    });
                break;
            case R.id.tv_callphone: //拨打电话
                // The same permission flow as the address field, applied to CALL_PHONE.
                permissionDenied = PermissionUtils.isPermissionDenied(SubmitExposureActivity.this, Manifest.permission.CALL_PHONE);
                if (permissionDenied) {
                    permissionDialog =
                        new PermissionDialog(SubmitExposureActivity.this, Manifest.permission.CALL_PHONE);
                    permissionDialog.show();
                }
                new com.luck.picture.lib.permissions.RxPermissions(SubmitExposureActivity.this)
                    .request(new String[] {Manifest.permission.CALL_PHONE})
                    .subscribe(granted -> {
                            if (granted) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                // Opens the dialer with the hotline number filled in; the user
                                // still has to place the call.
                                Intent intent = new Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:0000-5550199"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                //点击拨打电话无权限直接复制电话
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Without the permission, the same number is copied to the
                                // clipboard, and a toast tells the user the call could not be
                                // made.
                                ClipData clip = ClipData.newPlainText(null, "0000-5550199");
                                cmb.setPrimaryClip(clip);
                                showToast(R.string.s_have_no_call_permission);
                            }
                        }
                    );
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops upload events from reaching this screen while its tasks are
        // removed and its views are torn down.
        EventBus.getDefault().unregister(this);
        if (uploadManager != null) {
            uploadManager.removeAllTask();
        }
        // Releases the location client only if startLocating ran, which needs the location
        // permission.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 应用切到后台时取消正在上传的任务
        if (App.getApp().isAppInBackground()) {
            // Everything running is cancelled, and each tile that was uploading is marked paused,
            // so the user restarts it with the center button after returning. Clearing isUploading
            // lets new picks through.
            if (uploadManager != null) {
                isUploading = false;
                uploadManager.cancleAllTask();
                for (int i = 0; i < imageList.size(); i++) {
                    if (2 == imageList.get(i).getType() && 1 == imageList.get(i).getLocalStatus()) {
                        imageList.get(i).setLocalStatus(2);
                        imageAdapter.notifyItemChanged(i);
                    }
                }
                for (int i = 0; i < videoList.size(); i++) {
                    if (2 == videoList.get(i).getType() && 1 == videoList.get(i).getLocalStatus()) {
                        videoList.get(i).setLocalStatus(2);
                        videoAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of closing, the same as the title-bar arrow.
        showExitConfirmDialog();
    }

    /**
     * 选择图片列表
     */
    private void openImagePicker() {
        int max = Math.max(9 - imageList.size(), 0);
        PictureSelectionModel pictureSelectionModel =
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        pictureSelectionModel.theme(R.style.picture_default_style);
        pictureSelectionModel.imageEngine(new GlideEngine());
        // Exactly one image per pick. It is cropped, with a square starting frame that can be
        // changed freely, and the camera is offered.
        pictureSelectionModel.maxSelectNum(1);
        pictureSelectionModel.minSelectNum(1);
        pictureSelectionModel.enableCrop(true);
        pictureSelectionModel.withAspectRatio(1, 1);
        pictureSelectionModel.freeStyleCropEnabled(true);
        pictureSelectionModel.isCamera(true);
        pictureSelectionModel.selectionMode(2);
        pictureSelectionModel.selectionMedia(selectedMedia);
        // Request code 1 is handled in onActivityResult, which uploads the cropped file.
        pictureSelectionModel.forResult(1);
    }

    /**
     * 选择视频列表
     */
    private void openVideoPicker() {
        int max = Math.max(9 - videoList.size(), 0);

        PictureSelectionModel pictureSelectionModel =
            PictureSelector.create(this).openGallery(PictureMimeType.ofVideo());
        pictureSelectionModel.theme(R.style.picture_default_style);
        pictureSelectionModel.imageEngine(new GlideEngine());
        // Exactly one video per pick, with compression enabled and the camera offered.
        pictureSelectionModel.maxSelectNum(1);
        pictureSelectionModel.minSelectNum(1);
        pictureSelectionModel.compress(true);
        pictureSelectionModel.isCamera(true);
        pictureSelectionModel.selectionMode(2);
        pictureSelectionModel.selectionMedia(selectedMedia);
        // Request code 2 is handled in onActivityResult, which resolves content URIs to file paths
        // before uploading.
        pictureSelectionModel.forResult(2);
    }

    /**
     * 预览视频
     */
    private void previewVideo() {
    }

    /**
     * 预览图片
     */
    private void previewImage() {
    }

    /**
     * 刷新图片区域
     */
    private void refreshImageSection() {

        // Finds the add tile, removes it, recounts, and appends it again below nine. Example:
        // [uploaded, add, new task] becomes [uploaded, new task], shows "2/9张", then ends as
        // [uploaded, new task, add].
        int position = -1;
        for (int i = 0; i < imageList.size(); i++) {
            if (3 == imageList.get(i).getType()) {
                position = i;
                break;
            }
        }
        if (-1 != position) {
            imageAdapter.remove(position);
        }

        tv_length_image.setText(imageList.size() + "/9张");
        // At nine real images no add tile is appended, so a full grid offers no further picks.
        if (imageList.size() < 9) {
            MaterialImageBean materialImageBean = new MaterialImageBean();
            materialImageBean.setType(3);
            imageAdapter.addData(materialImageBean);
        }
    }

    /**
     * 刷新视频区域
     */
    private void refreshVideoSection() {

        // The same reordering for videos. The first type-3 entry is removed, the real videos are
        // counted as "n/9个", and a fresh add tile goes last when fewer than nine remain.
        int position = -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (3 == videoList.get(i).getType()) {
                position = i;
                break;
            }
        }
        if (-1 != position) {
            videoAdapter.remove(position);
        }

        tv_length_video.setText(videoList.size() + "/9个");
        if (videoList.size() < 9) {
            MaterialVideoBean materialVideoBean = new MaterialVideoBean();
            materialVideoBean.setType(3);
            videoAdapter.addData(materialVideoBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 come from the image and video pickers; 1007 comes from
        // LocationSearchActivity and is checked after this switch.
        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    if ((NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this))){//如果网络为移动网络
                        showToast(R.string.s_be_careful_consumption_flow);
                    }
                    // The old selection is cleared before the reference is replaced with the
                    // picker result, and cleared again after the upload starts.
                    selectedMedia.clear();
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    if (null != selectedMedia && selectedMedia.size() > 0) {
                        isImageMode = true;
                        isUploading = true;
                        // Only the first pick is used, and its crop output path is the one
                        // uploaded, because the image picker always crops.
                        paths.add(selectedMedia.get(0).getCutPath());
                        startUpload(paths, isImageMode);
                    }
                    selectedMedia.clear();
                }
                break;
            case 2:
                if (RESULT_OK == resultCode) { // 上传视频
                    if ((NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this))){//如果网络为移动网络
                        showToast(R.string.s_be_careful_consumption_flow);
                    }
                    // Unlike the image branch, every selected video path is collected, although
                    // the picker allows only one.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    if (null != selectedMedia && selectedMedia.size() > 0) {
                        isUploading = true;
                        isImageMode = false;
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            String realPath;
                            // Content URIs are mapped to a file path by reading the DATA column of
                            // the video media store. Plain paths are used as they are.
                            if(selectedMedia.get(i).getPath().startsWith("content")){
                                //将content转换为绝对路径
                                Cursor cursor = managedQuery(Uri.parse(selectedMedia.get(i).getPath()), new String[] {MediaStore.Video.Media.DATA},
                                    null, null, null);
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                                cursor.moveToFirst();
                                realPath  = cursor.getString(column_index);
                                //判断文件是否存在
                                File file = new File(realPath);
                                // Files missing on disk are logged and skipped rather than
                                // uploaded.
                                if(file.exists()){
                                    paths.add(realPath);
                                }else{
                                    Logger.logPair("---","文件异常！");
                                }
                            }else{
                                paths.add(selectedMedia.get(i).getPath());
                            }
                        }
                        // When every selected video was skipped, the upload slot is released and a
                        // failure toast is shown instead of starting a task.
                        if (paths.isEmpty()) {
                            isUploading = false;
                            showToast(R.string.s_upload_fail);
                        } else {
                            startUpload(paths, isImageMode);
                        }
                    }
                    selectedMedia.clear();
                }
                break;
        }

        // Checked outside the switch; it applies the picked address only when a result with data
        // came back.
        if (resultCode == RESULT_OK && requestCode == 1007 && data != null) {
            String address = data.getStringExtra("address");
            tv_address.setText(address);
        }
    }

    /**
     * 提交爆料信息
     */
    private void submitExposure() {
        // Checks run in order: summary, address, contact, no running upload, no paused or failed
        // tile, and at least one uploaded file. The first failing check shows its toast and stops.
        String content = et_desc.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.s_please_input_exposure_summary);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.s_please_input_exposure_location);
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            showToast(R.string.s_please_input_contact_information);
            return;
        }
        // A running upload blocks submission, because its URL is not known yet.
        if (isUploading) {
            showToast(R.string.s_have_uploading_material);
            return;
        }
        // Any tile in local status 2 (paused or failed) also blocks, with the same toast. The user
        // must restart or delete it first.
        boolean isUpload = false;
        if (null != videoList && videoList.size() != 0) {
            for (int i = 0; i < videoList.size(); i++) {
                if (2 == videoList.get(i).getLocalStatus()) {
                    isUpload = true;
                }
            }
        }
        if (null != imageList && imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (2 == imageList.get(i).getLocalStatus()) {
                    isUpload = true;
                }
            }
        }
        if (isUpload) {
            showToast(R.string.s_have_uploading_material);
            return;
        }


        // Only type-1 tiles, those holding server URLs, are sent. Local files and add tiles are
        // skipped. For example, two uploaded images and no videos send image array ["u1","u2"] and
        // video array "[]".
        JsonArray mVideoJsonArray = new JsonArray();
        JsonArray mImageJsonArray = new JsonArray();
        boolean isHasVideos = false;
        boolean isHasImages = false;
        if (null != videoList && videoList.size() != 0) {
            for (int i = 0; i < videoList.size(); i++) {
                if (1 == videoList.get(i).getType()) {
                    mVideoJsonArray.add(videoList.get(i).getUrl());
                    isHasVideos = true;
                }
            }
        }
        if (null != imageList && imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (1 == imageList.get(i).getType()) {
                    mImageJsonArray.add(imageList.get(i).getUrl());
                    isHasImages = true;
                }
            }
        }
        // At least one uploaded image or video is required.
        if (!isHasVideos && !isHasImages) {
            showToast(R.string.s_please_upload_at_least_picture_or_video);
            return;
        }
        Logger.logPair("---mVideoJsonArray--->", "" + mVideoJsonArray.toString());
        Logger.logPair("---mImageJsonArray--->", "" + mImageJsonArray.toString());
        // Both arrays go as JSON text, together with the report's exposure id and reportType.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
            .submiteExposure(content, address, contact, report.getExposure_id(), mVideoJsonArray.toString(), mImageJsonArray.toString(), reportType)
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<Response>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                // On success, the caller receives RESULT_OK and this screen closes.
                @Override
                public void onSuccess(Response bean, String code) {
                    showToast(R.string.s_submit_success);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(ApiException e) {
                    dismissProgressDialog();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * 弹窗提示
     */
    public void showExitConfirmDialog() {
        // A non-cancelable confirmation built from dialog_notice. tv_normalupdate closes the
        // screen and tv_next_talk only dismisses, so leaving always needs an explicit choice.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.dialog_notice, null);
        builder.setView(v);
        final TextView tvNormalUpdate = v.findViewById(R.id.tv_normalupdate);
        final TextView tvNextTalk = v.findViewById(R.id.tv_next_talk);
        final AlertDialog dialog = builder.create();
        tvNormalUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        tvNextTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window background is cleared after show, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 上传
     */
    private void startUpload(List<String> paths, boolean isImageMode) {
        // Reads Realm for any stored StsTokenRealmBean. When one exists the task starts at once;
        // otherwise a token is fetched first and the task starts in that request's success
        // callback.
        boolean isTokenExist = false;
        Realm realm = Realm.getDefaultInstance();
        // The lookup runs inside a transaction that is committed, and the Realm instance is closed
        // before the upload begins.
        realm.beginTransaction();
        StsTokenRealmBean first = realm.where(StsTokenRealmBean.class).findFirst();
        if (null != first) {
            isTokenExist = true;
        }
        realm.commitTransaction();
        realm.close();

        if (isTokenExist) {
            if (isImageMode) {
                // Both modes call the same method; the mode only decides which list receives the
                // new tile.
                String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                MaterialImageBean materialImageBean = new MaterialImageBean();
                materialImageBean.setType(2);
                materialImageBean.setLocalStatus(1);
                materialImageBean.setTaskID(uuid);
                // The tile keeps the local path of the first file and the task id, so progress and
                // status events can find it. localStatus 1 marks it as uploading.
                materialImageBean.setUrl(paths.get(0));
                imageAdapter.addData(materialImageBean);
                refreshImageSection();
            } else {
                String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                MaterialVideoBean materialvideoBean = new MaterialVideoBean();
                materialvideoBean.setType(2);
                materialvideoBean.setLocalStatus(1);
                materialvideoBean.setTaskID(uuid);
                materialvideoBean.setUrl(paths.get(0));
                videoAdapter.addData(materialvideoBean);
                refreshVideoSection();
            }
        } else {
            // The progress dialog stays up until the token request completes or fails.
            showProgressDialog();
            // The cached provider setting picks the token endpoint: "ctyun" uses
            // uploadWithTYToken, and any other or empty value uses uploadWithStsToken.
            String string = CacheHelper.getString("");
            if (!TextUtils.isEmpty(string)) {
                switch (string) {
                    case "ctyun": //天翼云
                        uploadWithTYToken(paths, isImageMode);
                        break;
                    default: //默认
                        uploadWithStsToken(paths, isImageMode);
                        break;
                }
            } else {
                uploadWithStsToken(paths, isImageMode);
            }
        }
    }

    /**
     * 天翼 TOKEN 上传文件
     */
    private void uploadWithTYToken(final List<String> paths, final boolean isImageMode) {
        // Fetches the token for the "ctyun" provider. On success it stores the token,
        // reinitializes the upload client, then starts the task and adds its tile the same way
        // startUpload does.
        RetrofitManager.getInstance().createUploadService(UploadApi.class)
            .getTYStsToken("exposure")
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<StsTokenTYBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onSuccess(StsTokenTYBean bean, String code) {
                    // A null body leaves no token stored and starts no task.
                    if (null != bean) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        RealmResults<StsTokenRealmBean> oldList = realm.where(StsTokenRealmBean.class).findAll();
                        // Replaces every stored token with the single fresh record in one
                        // transaction, so the next existence check in startUpload finds exactly
                        // this one.
                        oldList.deleteAllFromRealm();

                        StsTokenRealmBean realmBean = realm.createObject(StsTokenRealmBean.class);
                        realmBean.setAccessKeyId(bean.getCredentials().getAccessKeyId());
                        realmBean.setAccessKeySecret(bean.getCredentials().getAccessKeySecret());
                        realmBean.setExpiration(bean.getCredentials().getExpiration());
                        realmBean.setSecurityToken(bean.getCredentials().getSecurityToken());
                        realmBean.setCallbackRelativePath(bean.getUploadConfig().getCallbackRelativePath());
                        realmBean.setPath(bean.getUploadConfig().getPath());
                        realmBean.setBucket(bean.getUploadConfig().getBucket());
                        realmBean.setOsEndpoint(bean.getUploadConfig().getOsEndpoint());
                        realmBean.setMax_size(bean.getUploadConfig().getMax_size());
                        realmBean.setAcl(bean.getUploadConfig().getAcl());
                        realmBean.setAllow_ext(bean.getUploadConfig().getAllow_ext());

                        realm.commitTransaction();
                        realm.close();
                        // Runs after the commit, so the record it may read is already written.
                        uploadManager.initOSS();

                        if (isImageMode) {
                            String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                            MaterialImageBean materialImageBean = new MaterialImageBean();
                            materialImageBean.setType(2);
                            materialImageBean.setLocalStatus(1);
                            materialImageBean.setTaskID(uuid);
                            materialImageBean.setUrl(paths.get(0));
                            imageAdapter.addData(materialImageBean);
                            refreshImageSection();
                        } else {
                            String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                            MaterialVideoBean materialvideoBean = new MaterialVideoBean();
                            materialvideoBean.setType(2);
                            materialvideoBean.setLocalStatus(1);
                            materialvideoBean.setTaskID(uuid);
                            materialvideoBean.setUrl(paths.get(0));
                            videoAdapter.addData(materialvideoBean);
                            refreshVideoSection();
                        }
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    // A failed token request releases the upload slot. No tile was added, so the
                    // grid is unchanged.
                    e.printStackTrace();
                    isUploading = false;
                    showToast(R.string.s_upload_error_please_retry);
                }

                @Override
                public void onComplete() {
                    // Closes the dialog opened in startUpload.
                    dismissProgressDialog();
                }
            });
    }

    /**
     * 上传文件
     */
    private void uploadWithStsToken(final List<String> paths, final boolean isImageMode) {
        // Same flow as uploadWithTYToken, using the default token endpoint and bean;
        // retryUploadTask also uses this endpoint.
        RetrofitManager.getInstance().createUploadService(UploadApi.class)
            .getStsToken("exposure")
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<StsTokenBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onSuccess(StsTokenBean bean, String code) {
                    if (null != bean) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        RealmResults<StsTokenRealmBean> oldList = realm.where(StsTokenRealmBean.class).findAll();
                        // The old records are dropped before the new one is created, so at most
                        // one token record is left after commit.
                        oldList.deleteAllFromRealm();

                        StsTokenRealmBean realmBean = realm.createObject(StsTokenRealmBean.class);
                        realmBean.setAccessKeyId(bean.getCredentials().getAccessKeyId());
                        realmBean.setAccessKeySecret(bean.getCredentials().getAccessKeySecret());
                        realmBean.setExpiration(bean.getCredentials().getExpiration());
                        realmBean.setSecurityToken(bean.getCredentials().getSecurityToken());
                        realmBean.setCallbackRelativePath(bean.getUploadConfig().getCallbackRelativePath());
                        realmBean.setPath(bean.getUploadConfig().getPath());
                        realmBean.setBucket(bean.getUploadConfig().getBucket());
                        realmBean.setOsEndpoint(bean.getUploadConfig().getOsEndpoint());
                        realmBean.setMax_size(bean.getUploadConfig().getMax_size());
                        realmBean.setAcl(bean.getUploadConfig().getAcl());
                        realmBean.setAllow_ext(bean.getUploadConfig().getAllow_ext());

                        realm.commitTransaction();
                        realm.close();
                        // Reinitializes the client with the new record before the task is added,
                        // so the task starts with fresh credentials.
                        uploadManager.initOSS();

                        if (isImageMode) {
                            String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                            MaterialImageBean materialImageBean = new MaterialImageBean();
                            materialImageBean.setType(2);
                            materialImageBean.setLocalStatus(1);
                            materialImageBean.setTaskID(uuid);
                            materialImageBean.setUrl(paths.get(0));
                            imageAdapter.addData(materialImageBean);
                            refreshImageSection();
                        } else {
                            String uuid = uploadManager.addAndStartUploadTask(paths, false,reportType);
                            MaterialVideoBean materialvideoBean = new MaterialVideoBean();
                            materialvideoBean.setType(2);
                            materialvideoBean.setLocalStatus(1);
                            materialvideoBean.setTaskID(uuid);
                            materialvideoBean.setUrl(paths.get(0));
                            videoAdapter.addData(materialvideoBean);
                            refreshVideoSection();
                        }
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    e.printStackTrace();
                    // Releases the upload slot so the user can pick again.
                    isUploading = false;
                    showToast(R.string.s_upload_error_please_retry);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChunkProgressEvent(ChunkProgressEvent event) {
        if (isImageMode) {
            int position = -1;
            for (int i = 0; i < imageList.size(); i++) {
                if (event.getTaskId().equals(imageList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // Updates only while the tile is marked uploading, so late progress for a paused
                // or failed tile does not overwrite its state.
                if (1 == imageList.get(position).getLocalStatus()) {
                    int percentage = event.getPercentage();
                    // The speed comes from the manager by task id, not from the event.
                    long speedByTaskId = uploadManager.getSpeedByTaskId(event.getTaskId());
                    imageList.get(position).setSpeed(speedByTaskId); // 设置单个速度
                    imageList.get(position).setProgress(percentage);
                    imageAdapter.notifyItemChanged(position);
                }
            }
        } else {
            int position = -1;
            for (int i = 0; i < videoList.size(); i++) {
                if (event.getTaskId().equals(videoList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // The same rule for videos: only a tile still uploading takes new progress.
                if (1 == videoList.get(position).getLocalStatus()) {
                    int percentage = event.getPercentage();
                    long speedByTaskId = uploadManager.getSpeedByTaskId(event.getTaskId());
                    videoList.get(position).setSpeed(speedByTaskId); // 设置单个速度
                    videoList.get(position).setProgress(percentage);
                    videoAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * 监听上传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadStatusEvent(final UploadStatusEvent event) {
        // Status 1 and 2 end the upload: the slot is freed and the task is cancelled by id before
        // the tile is updated. Status 6 keeps the slot taken while a retry is attempted.
        switch (event.getStatus()) {
            case 1: //上传成功
                isUploading = false;
                if (uploadManager != null) {
                    // Cancelling the finished task lets the manager release it.
                    uploadManager.cancleByTask(event.getUuid());  //上传成功后释放资源
                }
                handleUploadSuccess(event);
                break;
            case 2: //上传失败
                isUploading = false;
                if (uploadManager != null) {
                    // The failed task is cancelled before the tile is marked failed, so the tile
                    // can later be restarted by id.
                    uploadManager.cancleByTask(event.getUuid());
                }
                handleUploadFailure(event);
                break;
            case 6: //token 过期 需要刷新 token
                // Whether a retry happens depends on the network type and the retry check in
                // retryUpload.
                retryUpload(event);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // While uploading, only the first active tile in the current mode is handled. Network type
        // 1 restarts it. Any other type pauses it and asks whether to continue on mobile data.
        if (isUploading){
            if (isImageMode){
                for (int i=0;i<imageList.size();i++){
                    if (2 == imageList.get(i).getType() && 1 == imageList.get(i).getLocalStatus()) {
                        if(event.getNetworkType() == 1){   //1 wifi网络
                            // On Wi-Fi, the tile stays marked uploading and its task restarts by
                            // id.
                            imageList.get(i).setLocalStatus(1);
                            imageAdapter.notifyItemChanged(i);
                            uploadManager.restartByTask(imageList.get(i).getTaskID());
                        }else{  //非wifi网络
                            // Off Wi-Fi, the task is cancelled and the tile is marked paused
                            // before the dialog, so the dialog's continue path restarts it from a
                            // known state.
                            uploadManager.cancleByTask(imageList.get(i).getTaskID());
                            imageList.get(i).setLocalStatus(2);
                            imageAdapter.notifyItemChanged(i);
                            showResumeUploadDialog(i);
                        }
                        // Stops after the first active tile, matching the one-upload-at-a-time
                        // rule.
                        break;
                    }
                }
            }else{
                for (int i=0;i<videoList.size();i++){
                    if (2 == videoList.get(i).getType() && 1 == videoList.get(i).getLocalStatus()) {
                        if(event.getNetworkType() == 1){
                            videoList.get(i).setLocalStatus(1);// uploading
                            videoAdapter.notifyItemChanged(i);
                            uploadManager.restartByTask(videoList.get(i).getTaskID());
                        }else{
                            uploadManager.cancleByTask(videoList.get(i).getTaskID());
                            videoList.get(i).setLocalStatus(2);
                            videoAdapter.notifyItemChanged(i);
                            showResumeUploadDialog(i);
                        }
                        break;
                    }
                }
            }
        }else{
            // When this screen is not uploading, this goes to the shared manager instead. It shows
            // one mobile-network dialog for each task whose current part is not paused.
            if (KmOssUploadManager.getAppManager().getTask() != null){
                for (Object o : KmOssUploadManager.getAppManager().getTask().keySet()) {
                    KmOssUploadTask uploadTaskByUUID = (KmOssUploadTask) KmOssUploadManager.getAppManager().getTask().get(o);
                    PauseableUploadTask currentUploadTask = uploadTaskByUUID.getCurrentUploadTask();
                    // A task with no current part, or with a paused one, shows no dialog.
                    if (currentUploadTask != null && !currentUploadTask.isPause()){
                        showMobileNetworkDialog();
                    }
                }
            }
        }
    }

    /**
     * 是否在移动网络下继续上传
     */
    private void showMobileNetworkDialog() {
        // Non-cancelable prompt. "继续上传" warns about mobile data and posts UploadChangeEvent(1).
        // "暂停上传" posts UploadChangeEvent(2). This screen does not subscribe to that event.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.dialog_notice, null);
        builder.setView(v);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvNormalUpdate = v.findViewById(R.id.tv_normalupdate);
        final TextView tvNextTalk = v.findViewById(R.id.tv_next_talk);
        TextView tvContent = v.findViewById(R.id.tv_content);
        // The shared dialog_notice layout is reused here with its title hidden and its text and
        // buttons relabeled.
        tvTitle.setVisibility(View.GONE);
        tvContent.setText("是否切换为移动网络上传?");
        final AlertDialog dialog = builder.create();
        tvNormalUpdate.setText("继续上传");
        tvNextTalk.setText("暂停上传");
        tvNormalUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if ((NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this))){//如果网络为移动网络
                    showToast(R.string.s_be_careful_consumption_flow);
                }
                EventBus.getDefault().post(new UploadChangeEvent(1));
            }
        });

        tvNextTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new UploadChangeEvent(2));
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 非wifi网络下是否继续上传提示
     */
    private void showResumeUploadDialog(final int position) {
        // The per-tile version of the prompt. The position is the tile that onNetworkChangeEvent
        // has just paused, and the buttons act on the current mode's list besides posting
        // UploadChangeEvent.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.dialog_notice, null);
        builder.setView(v);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvNormalUpdate = v.findViewById(R.id.tv_normalupdate);
        final TextView tvNextTalk = v.findViewById(R.id.tv_next_talk);
        TextView tvContent = v.findViewById(R.id.tv_content);
        tvTitle.setVisibility(View.GONE);
        tvContent.setText("是否切换为移动网络上传?");
        final AlertDialog dialog = builder.create();
        tvNormalUpdate.setText("继续上传");
        tvNextTalk.setText("暂停上传");
        tvNormalUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Continue first pauses any other tile still marked uploading, then marks this
                // position uploading, warns about mobile data, takes the slot again and restarts
                // its task.
                EventBus.getDefault().post(new UploadChangeEvent(1));
                if (isImageMode){
                    for (int i=0;i<imageList.size();i++){
                        if (2 == imageList.get(i).getType() && 1 == imageList.get(i).getLocalStatus()) {
                            imageList.get(i).setLocalStatus(2);
                            imageAdapter.notifyItemChanged(i);
                            uploadManager.cancleByTask(imageList.get(i).getTaskID());
                            isUploading = false;
                            break;
                        }
                    }
                    // The position was recorded when the dialog opened. Deleting tiles while it is
                    // showing can move that position to a different tile.
                    imageList.get(position).setLocalStatus(1);
                    imageAdapter.notifyItemChanged(position);
                    if ((NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this))){//如果网络为移动网络
                        showToast(R.string.s_be_careful_consumption_flow);
                    }
                    // The slot is taken again before the restart, so new picks stay blocked until
                    // this task ends.
                    isUploading = true;
                    uploadManager.restartByTask(imageList.get(position).getTaskID());
                }else{
                    for (int i=0;i<videoList.size();i++){
                        if (2 == videoList.get(i).getType() && 1 == videoList.get(i).getLocalStatus()) {
                            videoList.get(i).setLocalStatus(2);
                            videoAdapter.notifyItemChanged(i);
                            uploadManager.cancleByTask(videoList.get(i).getTaskID());
                            isUploading = false;
                            break;
                        }
                    }
                    videoList.get(position).setLocalStatus(1);
                    videoAdapter.notifyItemChanged(position);
                    if ((NetworkUtils.isNetworkConnected(SubmitExposureActivity.this)&&!NetworkUtils.isWifi(SubmitExposureActivity.this))){//如果网络为移动网络
                        showToast(R.string.s_be_careful_consumption_flow);
                    }
                    isUploading = true;
                    uploadManager.restartByTask(videoList.get(position).getTaskID());
                }
            }
        });

        tvNextTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause frees the slot and marks the first tile still uploading as paused,
                // cancelling its task. The tile paused before the dialog stays paused.
                dialog.dismiss();
                EventBus.getDefault().post(new UploadChangeEvent(2));
                isUploading = false;
                if (isImageMode){
                    for (int i=0;i<imageList.size();i++){
                        if (2 == imageList.get(i).getType() && 1 == imageList.get(i).getLocalStatus()) {
                            imageList.get(i).setLocalStatus(2);
                            imageAdapter.notifyItemChanged(i);
                            uploadManager.cancleByTask(imageList.get(i).getTaskID());
                            break;
                        }
                    }
                }else{
                    for (int i=0;i<videoList.size();i++){
                        if (2 == videoList.get(i).getType() && 1 == videoList.get(i).getLocalStatus()) {
                            videoList.get(i).setLocalStatus(2);
                            videoAdapter.notifyItemChanged(i);
                            uploadManager.cancleByTask(videoList.get(i).getTaskID());
                            break;
                        }
                    }
                }
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 重新上传
     */
    private void retryUpload(final UploadStatusEvent event) {
        // Retries only when the event's task matches a tile in the current mode, and only when
        // reTryIsPass returns false.
        if (isImageMode) {
            int position = -1;
            for (int i = 0; i < imageList.size(); i++) {
                if (event.getUuid().equals(imageList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                if (null != uploadManager) {
                    // A true result ends the retry here, so the tile keeps its status and the slot
                    // stays taken until another event arrives.
                    boolean b = uploadManager.reTryIsPass(event.getUuid());
                    if (b) {
                        return;
                    }
                    if (NetworkUtils.isNetworkConnected(this)) { //如果当前有网络
                        // On Wi-Fi, a new token and a retry are requested after 3000 ms. With no
                        // connection at all, nothing is scheduled.
                        if (NetworkUtils.isWifi(this)) { //如果网络为wifi则延迟3s再请求一次
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryUploadTask(event.getUuid());
                                }
                            }, 3000);
                        } else {  //非wifi网络且错误信息包含StatusCode时重新请求oss
                            // Off Wi-Fi, images retry only when the error message contains
                            // "StatusCode". Videos have no mobile-data retry branch below.
                            if (!TextUtils.isEmpty(event.getMsg())) {
                                if (event.getMsg().contains("StatusCode")) {
                                    Logger.logPair("------", "---重新请求oss");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            retryUploadTask(event.getUuid());
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            int position = -1;
            for (int i = 0; i < videoList.size(); i++) {
                if (event.getUuid().equals(videoList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                if (null != uploadManager) {
                    boolean b = uploadManager.reTryIsPass(event.getUuid());
                    if (b) {
                        return;
                    }
                    // Videos retry only on Wi-Fi, after the same 3000 ms delay.
                    if ((NetworkUtils.isNetworkConnected(this))) { //如果当前有网络
                        if (NetworkUtils.isWifi(this)) { //如果网络为wifi则延迟3s再请求一次
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryUploadTask(event.getUuid());
                                }
                            }, 3000);
                        }
                    }
                }
            }
        }
    }


    /**
     * 当token过期了，执行重试时先更新token
     */
    private void retryUploadTask(final String uuid) {
        // Fetches a new default token, replaces the stored one, reinitializes the client and
        // retries the task by id. Failure is reported back as a status-2 event, so
        // onUploadStatusEvent marks the tile failed with this message.
        RetrofitManager.getInstance().createUploadService(UploadApi.class)
            .getStsToken("exposure")
            .compose(RxSchedulers.ioToMainThread())
            .subscribe(new ResultObserver<StsTokenBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onSuccess(StsTokenBean bean, String code) {
                    if (null != bean) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        RealmResults<StsTokenRealmBean> oldList = realm.where(StsTokenRealmBean.class).findAll();
                        // The same replace-then-create sequence as the token fetches above, so one
                        // token record is left after commit.
                        if (null != oldList) {
                            oldList.deleteAllFromRealm();
                        }

                        StsTokenRealmBean realmBean = realm.createObject(StsTokenRealmBean.class);
                        realmBean.setAccessKeyId(bean.getCredentials().getAccessKeyId());
                        realmBean.setAccessKeySecret(bean.getCredentials().getAccessKeySecret());
                        realmBean.setExpiration(bean.getCredentials().getExpiration());
                        realmBean.setSecurityToken(bean.getCredentials().getSecurityToken());
                        realmBean.setCallbackRelativePath(bean.getUploadConfig().getCallbackRelativePath());
                        realmBean.setPath(bean.getUploadConfig().getPath());
                        realmBean.setBucket(bean.getUploadConfig().getBucket());
                        realmBean.setOsEndpoint(bean.getUploadConfig().getOsEndpoint());
                        realmBean.setMax_size(bean.getUploadConfig().getMax_size());
                        realmBean.setAcl(bean.getUploadConfig().getAcl());
                        realmBean.setAllow_ext(bean.getUploadConfig().getAllow_ext());

                        realm.commitTransaction();
                        realm.close();
                        uploadManager.initOSS();
                        // The retry runs only after the new credentials are committed and the
                        // client is reinitialized.
                        uploadManager.reTryByTask(uuid);
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                    e.printStackTrace();
                    // Posting a failure event routes through onUploadStatusEvent, which frees the
                    // slot, cancels the task and marks the tile failed.
                    EventBus.getDefault().post(new UploadStatusEvent(2, uuid, "文件上传异常,请重新选择上传"));
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
    }

    /**
     * 上传成功
     */
    private void handleUploadSuccess(UploadStatusEvent event) {
        // With no uploaded parts in the event, nothing changes and no toast is shown, although the
        // slot was already freed by the caller.
        if (null == event.getChunkUploadBeanList() || 0 == event.getChunkUploadBeanList().size()) {
            return;
        }
        showToast(R.string.s_upload_success);
        if (isImageMode) {
            int position = -1;
            for (int i = 0; i < imageList.size(); i++) {
                if (event.getUuid().equals(imageList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // The local tile is removed from the list directly and the whole grid is rebound,
                // before the uploaded URLs are appended.
                imageList.remove(position);
                imageAdapter.notifyDataSetChanged();
                // Each returned part becomes a type-1 tile holding its server URL, appended at the
                // end and then reordered by refreshImageSection. Example: [A, add, B uploading]
                // with one URL C ends as [A, C, add], "2/9张".
                for (int i = 0; i < event.getChunkUploadBeanList().size(); i++) {
                    MaterialImageBean materialImageBean = new MaterialImageBean();
                    materialImageBean.setType(1);
                    materialImageBean.setUrl(event.getChunkUploadBeanList().get(i).getUrl());
                    imageAdapter.addData(materialImageBean);
                }
                refreshImageSection();
            }
        } else {
            int position = -1;
            for (int i = 0; i < videoList.size(); i++) {
                if (event.getUuid().equals(videoList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // Videos remove the local tile through the adapter instead, then append the server
                // URLs and reorder in the same way.
                videoAdapter.remove(position);
                for (int i = 0; i < event.getChunkUploadBeanList().size(); i++) {
                    MaterialVideoBean materialVideoBean = new MaterialVideoBean();
                    materialVideoBean.setType(1);
                    materialVideoBean.setUrl(event.getChunkUploadBeanList().get(i).getUrl());
                    videoAdapter.addData(materialVideoBean);
                }
                refreshVideoSection();
            }
        }
    }

    /**
     * 上传失败
     */
    private void handleUploadFailure(UploadStatusEvent event) {
        // Shows the event's message when there is one, otherwise a generic failure text.
        if (TextUtils.isEmpty(event.getMsg())) {
            showToast(R.string.s_upload_fail);
        } else {
            showToast("" + event.getMsg());
        }
        if (isImageMode) {
            int position = -1;
            for (int i = 0; i < imageList.size(); i++) {
                if (event.getUuid().equals(imageList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // The failed tile stays in the grid as paused, so the center button can restart
                // its task or delete can drop it.
                imageList.get(position).setLocalStatus(2);// failure
                imageAdapter.notifyItemChanged(position);
            }
        } else {
            int position = -1;
            for (int i = 0; i < videoList.size(); i++) {
                if (event.getUuid().equals(videoList.get(i).getTaskID())) {
                    position = i;
                    break;
                }
            }
            if (-1 != position) {
                // The same for videos: the failed tile stays, restartable or deletable.
                videoList.get(position).setLocalStatus(2);// failure
                videoAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Starts location through LocationHelper and keeps the client for onDestroy. It runs only
     * after the location permission is granted in initData.
     */
    private void startLocating() {
        //获取定位信息
        locationClient = new LocationHelper(this).startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means a fix. A non-empty address overwrites tv_address, and
                    // updates stop after the first fix.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        Logger.logPair("amapLocation--", "" + aMapLocation.toString());
                        if (!TextUtils.isEmpty(aMapLocation.getAddress())){
                            tv_address.setText(aMapLocation.getAddress());
                        }
                        // Stopping here keeps later fixes from overwriting an address the user has
                        // already picked or edited.
                        locationClient.stopLocation();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        Logger.logPair("--AmapError--", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }
}
