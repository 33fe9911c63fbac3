/*
 * Runs the 拍者 application screen against a started test server with a newly registered user who is
 * kept logged in. open() starts the screen in a chosen review state through the pat_apply_status
 * and pat_deny_reason extras, so a test can begin at the empty form or at a refusal. The main path
 * fills step 1, waits for step 2, feeds two photos through pickPhoto and submits. It then checks
 * the step 3 text and also the server's own record from pat_examine.php.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.patting.activity.ApplyPattingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * Applying to become a 拍者: the name and ID number pass the check, both ID photos upload to
 * the upload host, and the application goes to review. Rules: the agreement must be ticked; a
 * refused application shows the reason and can start again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportApplyPattingTest {

    /**
     * The user is kept for its token, which is used to ask the server about the application
     * afterwards.
     */
    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        user = AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "123456"));
    }

    @Test
    public void appliesWithCheckedIdAndUploadedPhotos() throws Exception {
        // Status 0 with no reason opens the empty form at step 1, as the second test also checks.
        ApplyPattingActivity activity = open("0", null);
        ((EditText) activity.findViewById(R.id.ed_truename)).setText("李明");
        ((EditText) activity.findViewById(R.id.ed_truecardnum)).setText("131102198001010011");
        ((CheckBox) activity.findViewById(R.id.cb_isauth)).setChecked(true);
        // Step 2 appears only after the name and ID number pass the check, so its visibility is
        // polled for up to 10 s.
        activity.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> activity.findViewById(R.id.ly_step2).getVisibility() == View.VISIBLE, 10000));
        // At step 2, submit stays disabled until the photos are in.
        assertTrue(!activity.findViewById(R.id.tv_submit).isEnabled());

        // Each photo slot is tapped in turn, and the picker is answered with a new file.
        pickPhoto(activity, R.id.iv_handlecard_photo, "hand");
        pickPhoto(activity, R.id.iv_idcard_photo, "front");
        // Submit is polled until it enables after both picks, then tapped to send the application.
        assertTrue(AppTestSupport.awaitUi(() -> activity.findViewById(R.id.tv_submit).isEnabled(), 10000));
        activity.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> activity.findViewById(R.id.ly_step3).getVisibility() == View.VISIBLE, 10000));
        assertEquals("提交申请成功！审核中", ((TextView) activity.findViewById(R.id.tv_hinttext_big)).getText().toString());

        // Reading pat_apply_status from the server proves that the application reached review, not
        // only that the screen says so.
        JsonObject examined = AppTestSupport.serverGet(user.getToken(), "user/pat_examine.php").getAsJsonObject("data");
        assertEquals("1", examined.get("pat_apply_status").getAsString());
    }

    @Test
    public void agreementFirstAndRefusalShowsReason() throws Exception {
        ApplyPattingActivity activity = open("0", null);
        ((EditText) activity.findViewById(R.id.ed_truename)).setText("李明");
        ((EditText) activity.findViewById(R.id.ed_truecardnum)).setText("131102198001010011");
        // The agreement box is left unticked here, so submit must toast the clause prompt and stay
        // at step 1.
        activity.findViewById(R.id.tv_submit).performClick();
        // The condition is never true, so this waits the full 50 ms before the toast is read.
        AppTestSupport.awaitUi(() -> false, 50);
        assertEquals(activity.getString(R.string.s_authorize_paizhe_clause), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_step1).getVisibility());

        // Status -1 with a reason opens the refusal view, which shows the reason after the 未通过原因
        // prefix.
        ApplyPattingActivity refused = open("-1", "照片不清晰");
        assertEquals("未通过原因：照片不清晰", ((TextView) refused.findViewById(R.id.tv_hinttext_small)).getText().toString());
        // Restarting the application returns the screen to the step 1 form.
        refused.findViewById(R.id.tv_restore_apply).performClick();
        AppTestSupport.awaitUi(() -> false, 50);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ly_step1).getVisibility());
    }

    private static ApplyPattingActivity open(String status, String reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPattingActivity.class)
                .putExtra("pat_apply_status", status).putExtra("pat_deny_reason", reason);
        return Robolectric.buildActivity(ApplyPattingActivity.class, intent).setup().get();
    }

    /** Taps a photo slot and answers the picker with a new photo file. */
    private static void pickPhoto(ApplyPattingActivity activity, int slot, String name) throws Exception {
        // Each call writes a new temporary file holding the same few fixed bytes; only the file
        // name differs between the two slots.
        File photo = File.createTempFile(name, ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 9, 8, 7});
        AppTestSupport.pick(activity, () -> activity.findViewById(slot).performClick(), photo);
    }
}
