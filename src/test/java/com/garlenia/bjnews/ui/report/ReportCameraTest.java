/*
 * Fakes enough camera hardware in Robolectric for the CameraView library to open and take a
 * picture, then follows the picture back into the report list. The first test registers a back
 * camera and video profiles, opens my reports and goes through the start-report dialog to the
 * camera screen. It announces a preview surface by hand, and once the camera is open and capturing
 * it uses reflection to call the JPEG callback on the engine's Camera with a small real JPEG. The
 * camera screen's result is handed back to my reports with receiveResult, and the first row must
 * reach 待提交. find() walks CameraView's child views to reach its TextureView.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.report.activity.MyreportActivity;
import com.garlenia.bjnews.ui.report.activity.TakePhotoOrVideoActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * A photo taken on the camera screen goes back to my reports and uploads there. The camera
 * is a device: the test gives Robolectric's camera a back lens and video profiles, makes the
 * preview surface available and delivers the JPEG the shutter would. Rule: before the preview runs
 * the shutter only asks to wait. Native graphics, because the title tabs' bold typeface is a new
 * object on every layout under the legacy graphics and so never stops asking for layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportCameraTest {

    /**
     * Starts the test server, clears EventBus, logs in a new user and sets Wi-Fi. It also grants
     * the camera, audio and storage permissions up front, so the app's permission checks pass
     * without a prompt.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.freshEventBus();
        AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "123456"));
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_WIFI);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void photoTakenForMyReportsUploads() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 faces back, and the same id 0 is used for the profiles registered below.
        ShadowCamera.addCameraInfo(0, back);
        // One profile is added for each of low, high and 720p quality. All three share the same
        // settings: 1280x720 video at 30 fps and 8,000,000 bps, and mono audio at 44100 Hz.
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_720P}) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                    30, quality, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 44100, 1));
        }
        Bundle extras = new Bundle();
        extras.putString("reportType", "1");
        MyreportActivity reports = Robolectric.buildActivity(MyreportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyreportActivity.class).putExtras(extras)).setup().get();
        // This wait lets the report list finish its first load before the start-report tap.
        AppTestSupport.awaitUi(() -> false, 300);
        reports.findViewById(R.id.iv_start_report).performClick();
        AppTestSupport.awaitUi(() -> false, 100);
        // Take-photo in the dialog must start the camera for a result with request code 520. The
        // same intent is reused below to build the camera activity and to deliver its result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takephoto).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(reports).getNextStartedActivityForResult();
        assertEquals(520, toCamera.requestCode);

        TakePhotoOrVideoActivity camera = Robolectric.buildActivity(TakePhotoOrVideoActivity.class, toCamera.intent).setup().get();
        // The camera screen is laid out before its view tree is searched for the preview view.
        AppTestSupport.layout(camera);
        CameraView view = camera.findViewById(R.id.cv_preview);
        TextureView preview = find(view);
        // A 1080x1920 surface is reported to the preview's listener. isOpened is then polled
        // instead of asserted, because the camera opens after this call returns.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1080, 1920);
        assertTrue(AppTestSupport.awaitUi(view::isOpened, 5000));
        // Waiting 350 ms gets past the app's 300 ms double-tap guard, so the shutter tap is not
        // ignored.
        Thread.sleep(350);
        camera.findViewById(R.id.iv_record_btn).performClick();
        assertTrue(AppTestSupport.awaitUi(view::isTakingPicture, 5000));
        // Reflection reaches the engine's Camera and the JPEG callback kept on it, so the test can
        // deliver the picture that the shutter would.
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mCameraEngine"), "mCamera");
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(device, "mJpegCallback");
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        // A blank 64x48 bitmap compressed at quality 90 gives real JPEG bytes. Their count is
        // compared with the size of the saved file below.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        jpeg.onPictureTaken(shot.toByteArray(), device);
        // The complete panel appears once the picture has been handled, and its button ends the
        // screen.
        assertTrue(AppTestSupport.awaitUi(() -> camera.findViewById(R.id.rl_complete).getVisibility() == View.VISIBLE, 5000));
        camera.findViewById(R.id.iv_complete_btn).performClick();
        AppTestSupport.awaitUi(() -> false, 50);
        // The camera screen must end with RESULT_OK and put a LocalMedia list in file_list. The
        // first file's length must equal the JPEG's byte count, which shows that the shot was
        // written unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        @SuppressWarnings("unchecked")
        List<LocalMedia> files = (List<LocalMedia>) result.getSerializableExtra("file_list");
        assertEquals(shot.size(), new File(files.get(0).getPath()).length());

        // The camera's result is delivered to my reports under the same intent that started the
        // camera.
        shadowOf(reports).receiveResult(toCamera.intent, Activity.RESULT_OK, result);
        RecyclerView list = reports.findViewById(R.id.rv_myreport);
        // The list is laid out again on every poll, because the row exists only after the adapter
        // updates. The 20 s allows time for the upload.
        assertTrue(AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(reports);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            TextView state = row == null ? null : row.itemView.findViewById(R.id.tv_state);
            return state != null && "待提交".equals(state.getText().toString());
        }, 20000));
    }

    @Test
    public void shutterWaitsForPreview() throws Exception {
        // With no camera info registered the preview never runs, so the shutter tap must only
        // toast the wait message.
        ShadowCamera.clearCameraInfo();
        TakePhotoOrVideoActivity camera = Robolectric.buildActivity(TakePhotoOrVideoActivity.class).setup().get();
        AppTestSupport.awaitUi(() -> false, 300);
        camera.findViewById(R.id.iv_record_btn).performClick();
        AppTestSupport.awaitUi(() -> false, 50);
        assertEquals(camera.getString(R.string.s_preview_please_wait), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth-first, starting with the view itself. It returns the first TextureView in
     * child order, or null when there is none.
     */
    private static TextureView find(View v) {
        if (v instanceof TextureView) {
            return (TextureView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextureView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
