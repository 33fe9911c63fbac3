/*
 * Shares the app download link through the UMShare library. initData builds one ShareModel from
 * the cached "shareurl" with a fixed title and description. Each share icon checks, where
 * required, that the target app is installed. It then checks NewsDetailActivity.isShareModelValid
 * before calling share. share wraps the model in a UMWeb with the launcher icon as thumbnail and
 * reports back through shareListener. onActivityResult forwards results to UMShareAPI so those
 * callbacks can fire. The link icon instead copies the cached URL to the clipboard.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class RecommendShareActivity extends BaseActivity {
    /**
     * Kept as a field so the permission callback can dismiss the explanation dialog opened by the
     * same click.
     */
    private PermissionDialog permissionDialog;

    @OnClick({R.id.iv_share_wechat, R.id.iv_share_wechat_circle,
            R.id.iv_share_qq, R.id.iv_share_message, R.id.iv_share_sina,
            R.id.iv_share_link, R.id.iv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_wechat: {
                // Both the WEIXIN and WEIXIN_CIRCLE targets check for the WEIXIN app before
                // sharing.
                if (!UMShareAPI.get(BaseApp.getInstance())
                        .isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showToast(R.string.s_no_install_weixin);
                } else if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    showToast(R.string.s_share_content_cant_empty);
                } else {
                    share(SHARE_MEDIA.WEIXIN);
                }
                break;
            }
            case R.id.iv_share_wechat_circle: {
                if (!UMShareAPI.get(BaseApp.getInstance())
                        .isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showToast(R.string.s_no_install_weixin);
                } else if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    showToast(R.string.s_share_content_cant_empty);
                } else {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            }
            case R.id.iv_share_qq: {
                if (!UMShareAPI.get(BaseApp.getInstance())
                        .isInstall(this, SHARE_MEDIA.QQ)) {
                    showToast(R.string.s_no_install_qq);
                    return;
                }

                // The explanation dialog appears only if the storage permission is denied at this
                // moment. The RxPermissions request below runs either way.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                // When the permission is granted, the explanation dialog closes and the share goes
                // ahead. When it is refused, a reminder dialog is chained to permissionDialog.
                // That field may be null if no explanation was shown, or may still hold one from
                // an earlier click.
                new RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }

                        if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                            showToast(R.string.s_share_content_cant_empty);
                        } else {
                            share(SHARE_MEDIA.QQ);
                        }
                    } else {
                        PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                        permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                        permissionsDialog.show();
                        permissionsDialog.setChainedDialog(permissionDialog);
                    }
                });
                break;
            }
            case R.id.iv_share_message: {
                // The SMS target has no app-installed check; only the model is validated.
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    showToast(R.string.s_share_content_cant_empty);
                } else {
                    share(SHARE_MEDIA.SMS);
                }
                break;
            }
            case R.id.iv_share_sina: {
                if (!UMShareAPI.get(BaseApp.getInstance())
                        .isInstall(this, SHARE_MEDIA.SINA)) {
                    showToast(R.string.s_no_install_weibo);
                } else if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    showToast(R.string.s_share_content_cant_empty);
                } else {
                    share(SHARE_MEDIA.SINA);
                }
                break;
            }
            case R.id.iv_share_link: {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(null, CacheHelper.getString("shareurl") + ""));
                showToast(R.string.s_share_url_have_copy);
                break;
            }
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private ShareModel shareModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // If the cache returns null, the + "" makes the share URL the text "null".
        String shareurl = CacheHelper.getString("shareurl");
        shareModel = new ShareModel();
        shareModel.setDesc("App下载");//分享描述
        shareModel.setTitle("衡水日报");//分享标题
        shareModel.setUrl(shareurl + "");
    }

    /**
     * Each finishing callback dismisses the progress dialog, and only an error adds a toast.
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissProgressDialog();
            showToast(R.string.s_share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissProgressDialog();
        }
    };

    private void share(SHARE_MEDIA type) {
        UMImage image = new UMImage(context, R.mipmap.ic_launcher_icon);

        UMWeb web = new UMWeb(shareModel.getUrl());
        web.setTitle(shareModel.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareModel.getDesc());//描述
        new ShareAction(this)
                .setPlatform(type)
                .setCallback(shareListener)
                .withMedia(web).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must receive activity results so it can deliver the share outcome to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
