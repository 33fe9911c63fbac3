/*
 * Runs the my-reports screen against the test server with a new logged-in user, Wi-Fi, and camera
 * and storage permissions granted. Files enter through pick(), which taps start report and then
 * the album choice, and answers the picker with the files. Upload progress arrives on EventBus,
 * where FirstStepGate holds the first ChunkProgressEvent so a test can pause a row at a known
 * point. Row state is read from its tv_state text through rowText. Results are checked against the
 * server's exposure_list and by downloading the stored URLs with read() and comparing bytes.
 * Closing a screen with the controller and reopening it with open() shows what survives as a local
 * draft.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.widget.FragmentTabHost;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.ui.report.activity.MyreportActivity;
import com.garlenia.bjnews.ui.report.activity.SubmitExposureActivity;
import com.garlenia.bjnews.upload.event.ChunkProgressEvent;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.com.bjnews.hengshui.R;
import okio.BufferedSource;
import okio.Okio;
import testsupport.AppTestSupport;

/**
 * My reports. A picked video uploads from the list (in parts through the OSS SDK, then
 * committed with exposureMaterial), pauses, stays as a local draft when the screen closes, is
 * listed again above the server's reports, resumes and becomes a server report;
 * its submit button opens the submit screen for it; a server report is deleted. The list
 * opens from the Mine tab. Rules: a draft whose file is gone fails on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMyReportsTest {

    /** Holds the upload at its first progress step until the test lets it go. */
    public static class FirstStepGate {
        /**
         * This latch is counted down on the first event only and tells the test that the upload
         * has started.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        /**
         * The thread posting the event waits on this latch until the test counts it down, for at
         * most 10 s.
         */
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Holds the latest percentage. It is volatile because the posting thread writes it while
         * the test thread reads it.
         */
        volatile int last;

        @Subscribe
        public void onProgress(ChunkProgressEvent e) throws InterruptedException {
            last = e.getPercentage();
            // Only the first event blocks. Every later event just records its percentage.
            if (reached.getCount() > 0) {
                reached.countDown();
                release.await(10, TimeUnit.SECONDS);
            }
        }
    }

    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.freshEventBus();
        user = AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "123456"));
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_WIFI);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pausedUploadStaysAsDraftAndResumesIntoServerReport() throws Exception {
        // 11 MiB of random bytes from a fixed seed gives the same content on every run, and is
        // large enough to go up in several parts.
        byte[] video = new byte[11 * 1024 * 1024];
        new Random(3).nextBytes(video);
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), video);

        ActivityController<MyreportActivity> first = open();
        MyreportActivity activity = first.get();
        // The list must first show the empty message, so that the draft's row is row 0 afterwards.
        assertTrue(AppTestSupport.awaitUi(() -> text(activity).contains("您还没有提交过报料"), 10000));

        FirstStepGate gate = new FirstStepGate();
        EventBus.getDefault().register(gate);
        pick(activity, file);
        // Waits for the first progress event, which keeps the upload held there.
        assertTrue(gate.reached.await(20, TimeUnit.SECONDS));
        AppTestSupport.awaitUi(() -> false, 300);
        assertEquals("正在上传", rowText(activity, 0, R.id.tv_state));
        // Tapping the row's center image while the upload is held pauses it, so the state reads
        // 暂停上传.
        click(activity, 0, R.id.iv_center_img);
        assertEquals("暂停上传", rowText(activity, 0, R.id.tv_state));
        gate.release.countDown();
        // Progress of at least 45 is awaited once the upload is let go, and the result is not
        // checked. Listening then stops before the screen closes.
        AppTestSupport.await(() -> gate.last >= 45, 10000);
        EventBus.getDefault().unregister(gate);
        // The screen is taken through the rest of its lifecycle, so only what it kept as a draft
        // remains.
        first.pause().stop().destroy();

        MyreportActivity again = open().get();
        // Reopening must show the local-draft dialog. Its tv_normalupdate button brings the draft
        // into the list, still paused.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the local draft is announced", notice != null && notice.isShowing());
        notice.findViewById(R.id.tv_normalupdate).performClick();
        assertEquals("暂停上传", rowText(again, 0, R.id.tv_state));
        // The same tap resumes the draft. The row has up to 30 s to reach 待提交.
        click(again, 0, R.id.iv_center_img);
        assertTrue(AppTestSupport.awaitUi(() -> "待提交".equals(rowText(again, 0, R.id.tv_state)), 30000));
        // There is exactly one row, so the finished draft and its server report are not listed
        // twice.
        assertEquals(1, list(again).getAdapter().getItemCount());

        JsonArray reports = AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1").getAsJsonArray("data");
        assertEquals(1, reports.size());
        String url = reports.get(0).getAsJsonObject().getAsJsonObject("material_data").getAsJsonArray("videos")
                .get(0).getAsJsonObject().get("url").getAsString();
        assertArrayEquals("the resumed upload joins the parts of both sessions", video, read(url));

        // The submit button must start SubmitExposureActivity for request 123, carrying the
        // server's exposure_id in the mMyreportBean extra.
        click(again, 0, R.id.tv_submit);
        ShadowActivity.IntentForResult submit = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(SubmitExposureActivity.class.getName(), submit.intent.getComponent().getClassName());
        assertEquals(123, submit.requestCode);
        assertEquals(reports.get(0).getAsJsonObject().get("exposure_id").getAsString(),
                ((MyreportBean) submit.intent.getSerializableExtra("mMyreportBean")).getExposure_id());

        // Closing the row shows a confirmation, and its button deletes the report. Either an empty
        // adapter or the empty message counts as done.
        click(again, 0, R.id.iv_report_close);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normalupdate).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> list(again).getAdapter().getItemCount() == 0
                || text(again).contains("您还没有提交过报料"), 10000));
        // The server must hold no reports afterwards.
        assertEquals(0, AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1")
                .getAsJsonArray("data").size());
    }

    @Test
    public void opensFromMineTab() throws Exception {
        // Home is launched first, then the user is kept logged in for the Mine tab.
        MainActivity main = AppTestSupport.launchHome();
        AppTestSupport.keepLogin(user);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab index 3 is the Mine tab here. The wait and the 350 ms sleep let it settle and clear
        // the double-tap guard.
        AppTestSupport.awaitUi(() -> false, 300);
        Thread.sleep(350);
        AppTestSupport.tap(main.findViewById(R.id.ly_report));
        Intent opened = AppTestSupport.nextScreen(main);
        assertEquals(MyreportActivity.class.getName(), opened.getComponent().getClassName());
        // The screen opens with reportType 1, the same extra that open() uses.
        assertEquals("1", opened.getStringExtra("reportType"));
    }

    @Test
    public void draftWithLostFileFailsOnResume() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // Writes a few fixed bytes to the file.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        ActivityController<MyreportActivity> first = open();
        MyreportActivity activity = first.get();
        FirstStepGate gate = new FirstStepGate();
        EventBus.getDefault().register(gate);
        pick(activity, file);
        assertTrue(gate.reached.await(20, TimeUnit.SECONDS));
        AppTestSupport.awaitUi(() -> false, 300);
        // The upload is paused while held, as in the first test, so it is a local draft when the
        // screen closes.
        click(activity, 0, R.id.iv_center_img);
        gate.release.countDown();
        EventBus.getDefault().unregister(gate);
        first.pause().stop().destroy();
        // Deleting the file after the screen closes leaves a draft whose file is gone.
        assertTrue(file.delete());

        MyreportActivity again = open().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normalupdate).performClick();
        click(again, 0, R.id.iv_center_img);
        AppTestSupport.awaitUi(() -> false, 300);
        // Resuming must turn the row to 上传失败 and toast the lost-file message instead of uploading.
        assertEquals("上传失败", rowText(again, 0, R.id.tv_state));
        assertEquals("部分文件丢失,请重新选择文件上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesPickedTogetherAllArrive() throws Exception {
        // Runs the shared picture check with the storage setting left as it is.
        picturesArrive();
    }

    @Test
    public void picturesPickedTogetherAllArriveOnTheS3Storage() throws Exception {
        // the startup's yun_env, as the splash keeps it
        com.norrovan.library.utils.CacheHelper.putString("", "ctyun");
        // The finally block puts the setting back even when an assertion fails, so later tests use
        // the other storage path.
        try {
            picturesArrive();
        } finally {
            com.norrovan.library.utils.CacheHelper.putString("", "");
        }
    }

    private void picturesArrive() throws Exception {
        // Four pictures that differ only in their fourth byte, so each file can be matched to its
        // URL by content.
        int n = 4;
        byte[][] images = new byte[n][];
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            images[i] = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) i, 7, 7};
            files[i] = File.createTempFile("photo" + i, ".jpg");
            Files.write(files[i].toPath(), images[i]);
        }
        MyreportActivity activity = open().get();
        pick(activity, files);
        // All four files go in one pick and become one report, which is checked at row 0.
        assertTrue(AppTestSupport.awaitUi(() -> "待提交".equals(rowText(activity, 0, R.id.tv_state)), 30000));

        JsonArray uploaded = AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("material_data").getAsJsonArray("images");
        // The i-th URL is compared with the i-th file, so the images array must hold all four in
        // pick order.
        assertEquals(n, uploaded.size());
        // Adding to a set catches two pictures stored at the same URL.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < n; i++) {
            String url = uploaded.get(i).getAsJsonObject().get("url").getAsString();
            assertTrue("each picture gets its own object: " + url, urls.add(url));
            assertArrayEquals(images[i], read(url));
        }
    }

    @Test
    public void pickedFileGoneBeforeThePickerAnswersFailsWithToast() throws Exception {
        // The file is created and then deleted, so the picker answers with a path that no longer
        // exists.
        File file = File.createTempFile("photo", ".jpg");
        assertTrue(file.delete());
        MyreportActivity activity = open().get();
        pick(activity, file);
        // The upload-fail toast is expected, and after a further wait the list must still show the
        // empty message.
        assertTrue(AppTestSupport.awaitUi(() -> activity.getString(R.string.s_upload_fail)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppTestSupport.awaitUi(() -> false, 500);
        assertTrue(text(activity).contains("您还没有提交过报料"));
    }

    /**
     * Opens my reports with reportType 1, lays it out and waits 400 ms for its first load. It
     * returns the controller so a test can end or reopen the screen.
     */
    private static ActivityController<MyreportActivity> open() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("reportType", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyreportActivity.class).putExtras(extras);
        ActivityController<MyreportActivity> c = Robolectric.buildActivity(MyreportActivity.class, intent).setup();
        AppTestSupport.layout(c.get());
        AppTestSupport.awaitUi(() -> false, 400);
        return c;
    }

    /** Start report → 从相册选择 → the picker answers with the files. */
    private static void pick(MyreportActivity activity, File... files) throws InterruptedException {
        AppTestSupport.pick(activity, () -> {
            // Both taps run inside the callback that AppTestSupport.pick is given along with the
            // files.
            activity.findViewById(R.id.iv_start_report).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_choicelocal).performClick();
        }, files);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_myreport);
    }

    /**
     * Returns null instead of failing when the row or the view is missing, so it can be polled
     * inside awaitUi.
     */
    private static String rowText(Activity activity, int position, int id) {
        AppTestSupport.layout(activity);
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        TextView view = holder == null ? null : holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Taps a view of a row, past the app's 300 ms double-tap guard. */
    private static void click(Activity activity, int position, int id) throws InterruptedException {
        Thread.sleep(350);
        AppTestSupport.layout(activity);
        View row = list(activity).findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(id).performClick();
        // This short wait lets the tap take effect before the caller checks the row.
        AppTestSupport.awaitUi(() -> false, 100);
    }

    /**
     * Collects all the text in the laid-out window. The tests use it to look for the empty-list
     * message.
     */
    private static String text(Activity activity) {
        AppTestSupport.layout(activity);
        return AppTestSupport.texts(activity.getWindow().getDecorView());
    }

    /**
     * Downloads a stored object from its URL and reads it whole. Try-with-resources closes the
     * stream.
     */
    private static byte[] read(String url) throws Exception {
        try (BufferedSource in = Okio.buffer(Okio.source(new URL(url).openStream()))) {
            return in.readByteArray();
        }
    }
}
