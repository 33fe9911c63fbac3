package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garlenia.bjnews.ui.report.activity.TakePhotoOrVideoActivity;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ReportCameraTest {

    @Test
    public void probe() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TakePhotoOrVideoActivity activity = Robolectric.buildActivity(TakePhotoOrVideoActivity.class).setup().get();
        AppTestSupport.layout(activity);
        CameraView cv = activity.findViewById(R.id.cv_preview);
        AppTestSupport.awaitUi(() -> cv.isOpened(), 5000);
        System.out.println("DBG opened " + cv.isOpened() + " mode " + cv.getMode() + " engine " + cv.getEngine());
        activity.findViewById(R.id.iv_record_btn).performClick();
        AppTestSupport.awaitUi(() -> false, 3000);
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast() + " taking " + cv.isTakingVideo() + cv.isTakingPicture());
    }
}
