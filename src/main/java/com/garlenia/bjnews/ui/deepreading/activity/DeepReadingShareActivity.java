/*
 * Shows one deep-reading item's cover inside a scalable frame and lets the user close it, share
 * its image to the WEIXIN platform, or save the image to device storage. initData reads the item
 * from the launching intent, sets the frame scale from its image type and loads the cover into the
 * view. onClick routes each tapped view: the save path requests storage permission, shows a
 * progress dialog and runs saveShareImage, while the share path records a view-count call and
 * hands the chosen image to the Umeng share SDK. Both paths prefer the QR cover and fall back to
 * the plain cover.
 */
package com.garlenia.bjnews.ui.deepreading.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import app.net.RetrofitManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.utils.FileUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.garlenia.bjnews.widget.ScaleLayout;
import com.luck.picture.lib.permissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * @des 深度阅读分享
 */


public class DeepReadingShareActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.sl_layout)
    ScaleLayout sl_layout;
    /**
     * Starts as an empty bean so its getters work before initData runs; initData replaces it with
     * the intent extra, which can be null when the key is absent, hence the null checks in
     * onClick.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();




    /**
     * Works on a new thread: it picks the QR cover if non-empty or else the cover, and asks Glide
     * for it as a Bitmap, while the listener below does the saving once the bitmap arrives.
     */
    public void saveShareImage() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    String imgUrl = "";
                    if (!TextUtils.isEmpty(deepReadingBean.getQrcode_cover())) {
                        imgUrl = deepReadingBean.getQrcode_cover();
                    } else {
                        imgUrl = deepReadingBean.getCover();
                    }

                    RequestBuilder<Bitmap> req = Glide.with(context).asBitmap();
                    // Appending "" turns a null URL into the text "null" rather than passing null
                    // to load.
                    req.load(imgUrl + "");
                    req.listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            dismissProgressDialog();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            dismissProgressDialog();
                            try {
                                // Images go into a fixed subfolder of the storage path from
                                // FileUtils, and mkdirs creates it and any missing parents on
                                // first use.
                                String baseSrc = FileUtils.getStoragePath(context) + File.separator + "示例资讯";
                                File path = new File(baseSrc);
                                if (!path.exists()) {
                                    path.mkdirs();
                                }
                                // The file name comes from the cover URL even when the QR cover
                                // was the image loaded, so saving the same item twice reuses one
                                // name.
                                String fileName = getFileName(deepReadingBean.getCover());
                                // runOnUiThread makes each toast run on the main thread, whichever
                                // thread delivers this callback.
                                if (FileUtils.saveBitmap(context, resource, baseSrc, fileName)) {
                                    runOnUiThread(() -> showToast(R.string.s_save_success));
                                } else {
                                    runOnUiThread(() -> showToast(R.string.s_save_fail));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false here and in onLoadFailed lets Glide go on to notify
                            // its target as usual.
                            return false;
                        }
                    });
                    // start the load in the background
                    req.submit();
                } catch (Exception e) {
                    // An exception thrown while building the request is only printed to the log,
                    // with no toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }






    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so it can report the outcome of a
        // share started from this screen to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept as a field so the permission callback can dismiss it; it stays null until a tap finds
     * storage permission denied.
     */
    private PermissionDialog permissionDialog;
    @OnClick({R.id.iv_img, R.id.iv_share_wechat, R.id.iv_share_circleoffriends, R.id.rl_root})
    public void onClick(View view) {
        switch (view.getId()) {

            // Tapping the image, tapping the root layout and pressing back all close the screen
            // with the shared-element exit transition.
            case R.id.iv_img:
                supportFinishAfterTransition();
                break;

            case R.id.iv_share_circleoffriends:
                if (deepReadingBean == null) {
                    return;
                }

                // When permission is already denied, an explanation dialog is shown first, and the
                // request below runs either way.
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }

                RxPermissions rxPermissions = new RxPermissions(this);


                // granteds is true only when the user grants storage permission; on denial a
                // reminder dialog is shown and chained to the explanation dialog, which may still
                // be null here.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granteds -> {
                    if (granteds) {
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        // Closed again by the Glide listener in saveShareImage.
                        showProgressDialog();
                        saveShareImage();
                    } else {
                        PermissionsDialog dialog = new PermissionsDialog(this);
                        dialog.setTipsResId(R.string.permissions_remind_share);
                        dialog.show();
                        dialog.setChainedDialog(permissionDialog);
                    }

                });

                break;

            case R.id.iv_share_wechat:
                 // Checks that the WEIXIN client is installed before sharing; if not, a long toast
                 // is shown and nothing is shared.
                 if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                     ToastUtils.showLongToast("尚未安装微信,安装后可分享");
                    return;
                }

                if (deepReadingBean == null) {
                    return;
                }

                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.rl_root:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_reading_share;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

        // With no extras the empty default bean stays in place and no cover is loaded.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            deepReadingBean = (DeepReadingBean) extras.getSerializable("mDeepReadingBean");
            String image_type = deepReadingBean.getImage_type();
            // Example: image_type "1" scales the frame by 1.8 and "2" by 1.4, while "3" and any
            // other value use 1.
            switch (image_type){
                case "1":
                    sl_layout.setScale(1.8f);
                    break;
                case "2":
                    sl_layout.setScale(1.4f);
                    break;
                case "3":
                    sl_layout.setScale(1);
                    break;
                default:
                    sl_layout.setScale(1);
                    break;
            }

            // Shows the plain cover, not the QR cover that saving and sharing prefer.
            Glide.with(context).load(deepReadingBean.getCover()).into(iv_img);
        }
    }



    /**
     * 获取文件名
     */
    public String getFileName(String url) {
        // Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg"; a string with no
        // slash is returned whole, and one ending in a slash gives "".
        String filename = url;
        int index = filename.lastIndexOf("/");
        if (index != -1) {
            filename = filename.substring(index + 1);
        }
        return filename;
    }


    /**
     * 分享到平台
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {

        // Reports the share to the server as a fire-and-forget call on an io thread, and the reply
        // is ignored because onSuccess does nothing.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .pv("hsrb", "share", "article_detail","android",deepReadingBean.getUuid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {

                    @Override
                    public void onSuccess(Response response, String errorMsg) {

                    }
                });

        String thumb = "";

        if (!TextUtils.isEmpty(deepReadingBean.getQrcode_cover())) {
            thumb = deepReadingBean.getQrcode_cover();
        } else {
            thumb = deepReadingBean.getCover();
        }

        // Uses the same QR-cover-first choice as saveShareImage, with null becoming "null".
        UMImage thumbImg = new UMImage(context, thumb + "");

        // Each terminal callback closes the progress dialog, and only onError also tells the user
        // the share failed.
        UMShareListener shareListener = new UMShareListener() {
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
                ToastUtils.showLongToastRes(R.string.s_share_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissProgressDialog();
            }
        };

        // The same image is passed both as the shared media and as the extra.
        new ShareAction(this)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .withMedia(thumbImg)
                .withExtra(thumbImg)
                .share();

    }



    //点击返回响应如下：
    @Override
    public void onBackPressed() {
        // Uses the transition-aware finish instead of the default back handling, matching the
        // close taps in onClick.
        supportFinishAfterTransition();
    }
}
