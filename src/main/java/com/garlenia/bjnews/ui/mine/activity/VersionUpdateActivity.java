/*
 * Shows a version-update prompt as a centred, full-width window, filled from a VersionInfo passed
 * under "mVersionInfo". It shows either a single force-update button or the normal-update row,
 * chosen by is_force_update. Write-storage permission is requested when the screen opens and again
 * before each update action. Once it is granted, handleUpdateAction starts DownloadService with
 * the download URL unless a download is already running. It then either sends the user to the home
 * screen (force) or closes with RESULT_OK (normal). Back is ignored and touching outside does not
 * close the window, so only the buttons or the home screen lead away.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.VersionInfo;
import com.garlenia.bjnews.service.DownloadService;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.luck.picture.lib.permissions.RxPermissions;

public class VersionUpdateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Setting the status bar mode happens here as a side effect of supplying the layout id.
        setStatusBarMode(1);
        return R.layout.activity_version_update;
    }

    @BindView(R.id.tv_versionname)
    TextView tv_versionname;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.ly_normalupdate)
    LinearLayout ly_normalupdate;

    @BindView(R.id.tv_focusupdate)
    TextView tv_focusupdate;


    /**
     * The empty instance is used when the intent has no extras bundle at all.
     */
    private VersionInfo versionInfo = new VersionInfo();

    private PermissionDialog permissionDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.CENTER);//设置window区域的位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Touches outside the window are kept from closing it. The call is guarded because it
            // needs API level 11 or higher.
            setFinishOnTouchOutside(false);//touch window之外区域不关闭activity
        }
        // The window fills the screen width, and its height wraps the content.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);//设置window区域的大小
        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            versionInfo = (VersionInfo) mBundle.getSerializable("mVersionInfo");
            if (versionInfo != null) {
                tv_versionname.setText("V" + versionInfo.getVersion());
                tv_content.setText("" + versionInfo.getDesc());//版本更新内容
                // Only the exact string "1" forces the update. Null, "0" or any other value shows
                // the normal-update row.
                if("1".equals(versionInfo.getIs_force_update())){//强制更新
                    tv_focusupdate.setVisibility(View.VISIBLE);
                    ly_normalupdate.setVisibility(View.GONE);
                }else{//普通更新
                    tv_focusupdate.setVisibility(View.GONE);
                    ly_normalupdate.setVisibility(View.VISIBLE);
                }
            }
        }
        // The explanation dialog appears only while the permission is denied. The request below
        // dismisses it when any result arrives, granted or not.
        if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionDialog.show();
        }
        // The result is not acted on here. Each update button asks again and proceeds only when
        // the permission is granted.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK, including the skip button and a normal
        // update.
        setResult(RESULT_OK);
        super.finish();
        // The pending transition is set right after super.finish so it applies to this close: no
        // enter animation, and a custom exit animation.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.tv_focusupdate, R.id.tv_next_talk, R.id.tv_normalupdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_focusupdate://强制更新
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    // When granted, the explanation dialog closes and the force path runs. When
                    // denied, a reminder dialog is shown and chained to permissionDialog, which is
                    // null if the permission was already granted at the time of the click.
                    if (granted) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        handleUpdateAction(1);
                    } else {
                        PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                        permissionsDialog.setTipsResId(R.string.permissions_remind_update);
                        permissionsDialog.show();
                        permissionsDialog.setChainedDialog(permissionDialog);
                    }
                });
                break;
            case R.id.tv_next_talk://跳过更新
                // Skipping closes the prompt without starting any download.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_normalupdate://普通更新
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // Same flow as the force button, but action 0 closes the prompt instead of
                        // going to the home screen.
                        handleUpdateAction(0);
                    } else {
                        PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                        permissionsDialog.setTipsResId(R.string.permissions_remind_update);
                        permissionsDialog.show();
                        permissionsDialog.setChainedDialog(permissionDialog);
                    }
                });
                break;
        }
    }

    /**
     * action 1 is the force path and 0 the normal path. Any other value still starts the download
     * but leads nowhere. All three branches below end with the same navigation switch.
     */
    private void handleUpdateAction(int action) {
        // With an empty or null URL, no service is started. A long toast is shown and the
        // navigation for the action still runs.
        if (!TextUtils.isEmpty(versionInfo.getDownload_url())) {//如果不为空
            // DownloadService.isDownloading is a static flag read here. While it is set, only a
            // wait toast is shown, so a second download never starts.
            if (!DownloadService.isDownloading) {
                //启动下载
                Intent intent = new Intent(VersionUpdateActivity.this, DownloadService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL goes in under DownloadService's class name as the extra key.
                intent.putExtra(DownloadService.class.getName(), versionInfo.getDownload_url());
                try {
                    // Any exception from startService is caught, so the navigation below still
                    // runs.
                    startService(intent);
                } catch (Exception e) {

                }
                switch (action) {
                    case 1://强制更新
                        // This opens the launcher without finishing this activity, so a
                        // force-update prompt is still showing when the user returns to the app.
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent1);
                        break;
                    case 0://普通更新
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            } else {
                showToast(R.string.s_downloading_please_wait);
                switch (action) {
                    case 1://强制更新
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent1);
                        break;
                    case 0://普通更新
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        } else {
            //下载地址不存在
            ToastUtils.showLongToastRes(R.string.s_download_error_contact_customer_service);
            switch (action) {
                case 1://强制更新
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent1);
                    break;
                case 0://普通更新
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

}
