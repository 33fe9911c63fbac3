/*
 * Drives the submit screen for one report through three flows: a full submission checked against
 * the server list, the order of the validation toasts, and a submission refused while an upload is
 * paused. setUp creates a fresh logged-in account on wifi, grants fine location and creates the
 * report with one image through the API. open() hands that report to the screen as a serialized
 * extra. The video helpers need a laid-out list, so layout runs before each use. Outcomes are
 * checked on screen and through status(), which reads the first entry of the account's type 1
 * list.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.report.activity.LocationSearchActivity;
import com.garlenia.bjnews.ui.report.activity.SubmitExposureActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.net.RetrofitManager;
import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * A report the user has uploaded material for is completed on the submit screen: the place
 * comes back from the location search, a video added there uploads, and the server then holds
 * the submitted report.
 * Rules: the checks stop at the first missing field; a paused upload blocks the submission.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSubmitTest {

    private UserInfoBean user;
    private MyreportBean report;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.freshEventBus();
        user = AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "123456"));
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_WIFI);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The report is created through the API with no videos and one image, and blockingFirst
        // waits for the reply. Every test therefore starts from a stored report, whose status the
        // tests read as "0" until it is submitted.
        report = RetrofitManager.getInstance().createApiService(ApiStore.class)
                .exposureMaterial("{\"videos\":[],\"images\":[\"/media/e1-1.png\"]}", "1").blockingFirst().getData();
    }

    @Test
    public void submitsReportWithLocationAndUploadedVideo() throws Exception {
        SubmitExposureActivity activity = open();
        activity.findViewById(R.id.tv_address).performClick();
        // getNextStartedActivityForResult returns the recorded launch and consumes it. Its intent
        // is reused as the request to answer, so receiveResult delivers the address as if the
        // search screen had finished with RESULT_OK.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("address", "衡水市人民公园"));
        assertEquals("衡水市人民公园", text(activity, R.id.tv_address));

        // Seed 5 makes the 300 KB (307,200 bytes) of video content the same on every run.
        byte[] video = new byte[300 * 1024];
        new Random(5).nextBytes(video);
        File file = File.createTempFile("scene", ".mp4");
        Files.write(file.toPath(), video);
        pickVideo(activity, file);
        // The upload ends asynchronously, so the test polls up to 20 s for the success toast
        // instead of checking once. The video counter then shows 1/9.
        assertTrue(AppTestSupport.awaitUi(() -> activity.getString(R.string.s_upload_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("1/9个", text(activity, R.id.tv_length_video));

        ((EditText) activity.findViewById(R.id.et_desc)).setText("人民公园门口井盖缺失");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13900000000");
        // tv_right is the submit action. The activity finishing with RESULT_OK is the sign that
        // the submission went through.
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.awaitUi(activity::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The server record then carries status "1", the typed fields, the place from the search,
        // and exactly one image (from setUp) and one video (uploaded here).
        JsonObject listed = AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", listed.get("status").getAsString());
        assertEquals("人民公园门口井盖缺失", listed.get("desc").getAsString());
        assertEquals("衡水市人民公园", listed.get("location").getAsString());
        assertEquals("13900000000", listed.get("contact").getAsString());
        assertEquals(1, listed.getAsJsonObject("material_data").getAsJsonArray("images").size());
        assertEquals(1, listed.getAsJsonObject("material_data").getAsJsonArray("videos").size());
    }

    @Test
    public void checksStopAtFirstMissingField() throws Exception {
        // Clearing the one image from setUp leaves the report with no material, which is what
        // makes the fourth check fire.
        report.getMaterial_data().getImages().clear();
        SubmitExposureActivity activity = open();
        int[] expected = {R.string.s_please_input_exposure_summary, R.string.s_please_input_exposure_location,
                R.string.s_please_input_contact_information, R.string.s_please_upload_at_least_picture_or_video};
        // fill has one step fewer than expected, because each toast is followed by filling its
        // field so that the next click reaches the next check. Trace: click 1 shows the summary
        // message and desc is set; click 2 shows the location message and the address is set;
        // click 3 shows the contact message and contact is set; click 4 shows the material message
        // and nothing more is filled.
        Runnable[] fill = {
                () -> ((EditText) activity.findViewById(R.id.et_desc)).setText("路灯不亮"),
                () -> ((TextView) activity.findViewById(R.id.tv_address)).setText("人民路"),
                () -> ((EditText) activity.findViewById(R.id.et_contact)).setText("13900000000"),
        };
        for (int i = 0; i < expected.length; i++) {
            activity.findViewById(R.id.tv_right).performClick();
            // With a condition that never holds, awaitUi acts as a fixed 50 ms pause before the
            // toast is read.
            AppTestSupport.awaitUi(() -> false, 50);
            assertEquals(activity.getString(expected[i]), ShadowToast.getTextOfLatestToast());
            if (i < fill.length) {
                fill[i].run();
            }
        }
        // Status still "0" shows that none of the four clicks submitted the report.
        assertEquals("0", status());
    }

    @Test
    public void pausedUploadBlocksSubmit() throws Exception {
        SubmitExposureActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("桥下积水");
        ((TextView) activity.findViewById(R.id.tv_address)).setText("滏阳河桥");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13900000000");
        File file = File.createTempFile("flood", ".mp4");
        Files.write(file.toPath(), new byte[6 * 1024 * 1024]);
        // The gate is registered on the event bus before the pick, so it is listening when the
        // upload starts. The test waits up to 20 s on its reached latch, and release is counted
        // down only after the pause tap.
        ReportMyReportsTest.FirstStepGate gate = new ReportMyReportsTest.FirstStepGate();
        EventBus.getDefault().register(gate);
        pickVideo(activity, file);
        assertTrue(gate.reached.await(20, TimeUnit.SECONDS));
        Thread.sleep(350);
        AppTestSupport.layout(activity);
        // The first video tile's centre image is the control tapped to pause its upload. The tile
        // can only be found after the layout above.
        videos(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_center_img).performClick();
        gate.release.countDown();
        EventBus.getDefault().unregister(gate);
        AppTestSupport.awaitUi(() -> false, 100);

        activity.findViewById(R.id.tv_right).performClick();
        AppTestSupport.awaitUi(() -> false, 100);
        // Every field is filled, but the paused upload still counts as uploading material, so the
        // click shows this toast and the status stays "0".
        assertEquals(activity.getString(R.string.s_have_uploading_material), ShadowToast.getTextOfLatestToast());
        assertEquals("0", status());
    }

    /**
     * The extras are reportType "1" and the report serialized under mMyreportBean. setup() takes
     * the screen through create, start and resume, and the layout plus the 200 ms pause come
     * before any test touches its views.
     */
    private SubmitExposureActivity open() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("reportType", "1");
        extras.putSerializable("mMyreportBean", report);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitExposureActivity.class).putExtras(extras);
        SubmitExposureActivity activity = Robolectric.buildActivity(SubmitExposureActivity.class, intent).setup().get();
        AppTestSupport.layout(activity);
        AppTestSupport.awaitUi(() -> false, 200);
        return activity;
    }

    /** Taps the add tile of the videos and answers the picker with the file. */
    private static void pickVideo(SubmitExposureActivity activity, File file) throws InterruptedException {
        AppTestSupport.layout(activity);
        RecyclerView list = videos(activity);
        // The add tile is taken to be the last adapter position (itemCount − 1), for example
        // position 0 when the list holds only that tile.
        AppTestSupport.pick(activity, () -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.iv_image).performClick(), file);
    }

    private static RecyclerView videos(Activity activity) {
        return activity.findViewById(R.id.rv_videolist);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the first entry of the page 1, type 1 list, which the tests take to be the report
     * made in setUp for this newly registered account.
     */
    private String status() throws Exception {
        return AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString();
    }
}
