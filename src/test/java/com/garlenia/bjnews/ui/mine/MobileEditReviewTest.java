/*
 * Covers what an auditor does on a manuscript's detail screen. open logs the auditor in and builds
 * the screen from the extras the queue would pass. openSendBack and choose fill in the send-back
 * dialog. inQueue checks the result on the server with the token that open stored. The tests check
 * that send-back needs both a person and a reason, that the reason is capped at 50 characters, and
 * that publish is shown only with the publish power. They also check that a confirmed send-back or
 * publish takes the item out of the queue.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.MobileEditDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.MobileEditGraphArticleDetailActivity;
import com.garlenia.bjnews.widget.BottomEditDialog;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * An auditor sends a manuscript back or publishes it, each after confirming in
 * BottomEditDialog; the power flags and the send-back form's rules decide what goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileEditReviewTest {

    /**
     * Set by open and read by inQueue and the publish check. JUnit makes a new instance for each
     * test, so it always holds the token of the auditor that the current test opened.
     */
    private String token;

    /**
     * The server starts once for the class. The tests that change state, by sending back 503 or
     * publishing 502, each use their own item, so the 501 checks still find 501 in the queue.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void sendBackWithReasonAndPersonTakesItOutOfTheQueue() throws Exception {
        MobileEditDetailActivity screen = open(MobileEditDetailActivity.class, "13800000003", "503", "d3");
        BottomEditDialog dialog = openSendBack(screen, R.id.tvEditReturn);
        // The person is chosen before the reason is typed, the same order in which
        // sendBackNeedsReasonAndPerson checks the two rules.
        choose(dialog, "郑主任");
        reason(dialog).setText("导语与正文不符");
        dialog.findViewById(R.id.tvBottomDialogConfirm).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> "稿件已退回".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The screen sets 201 as its result code after a send-back; the queue reads this code when
        // it gets the result.
        assertEquals(201, shadowOf(screen).getResultCode());
        assertFalse(inQueue("503"));
    }

    @Test
    public void publishPutsTheArticleOnline() throws Exception {
        MobileEditGraphArticleDetailActivity screen = open(MobileEditGraphArticleDetailActivity.class, "13800000003", "502", "d2");
        View publish = screen.findViewById(R.id.tvEditPublishGraph);
        // Publish is tapped only after the article has loaded, so the confirm dialog belongs to a
        // loaded manuscript.
        assertTrue(AppTestSupport.awaitUi(() -> AppTestSupport.texts(screen.getWindow().getDecorView()).contains("组图：夜色中的衡水湖"), 10000));
        publish.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("确认发布稿件吗？"));
        dialog.findViewById(R.id.tvBottomDialogConfirm).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> "稿件发布成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(inQueue("502"));
        // After publishing, the manuscript detail for d2 comes back with ret 1 from the server.
        assertEquals(1, AppTestSupport.serverGet(token, "news/manuscript_detail.php?uuid=d2").get("ret").getAsInt());
    }

    @Test
    public void publishIsNotOfferedWithoutThePower() throws Exception {
        // This auditor lacks the publish power, so once the content has loaded the publish button
        // stays hidden.
        MobileEditDetailActivity screen = open(MobileEditDetailActivity.class, "13800000004", "501", "d1");
        assertTrue(AppTestSupport.awaitUi(() -> AppTestSupport.texts(screen.getWindow().getDecorView()).contains("我市启动夏季文化惠民活动"), 10000));
        assertEquals(View.GONE, screen.findViewById(R.id.tvEditPublish).getVisibility());
    }

    @Test
    public void sendBackNeedsReasonAndPerson() throws Exception {
        MobileEditDetailActivity screen = open(MobileEditDetailActivity.class, "13800000003", "501", "d1");
        BottomEditDialog dialog = openSendBack(screen, R.id.tvEditReturn);
        View confirm = dialog.findViewById(R.id.tvBottomDialogConfirm);
        reason(dialog).setText("导语与正文不符");
        // The first confirm has a reason but no person chosen; the second, below, has a person but
        // an empty reason. Both must be refused.
        confirm.performClick();
        choose(dialog, "郑主任");
        reason(dialog).setText("");
        confirm.performClick();
        // Idling the main looper runs any work that either confirm posted, so the checks below see
        // the final state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(inQueue("501"));
    }

    @Test
    public void reasonOver49CharactersIsRefused() throws Exception {
        MobileEditDetailActivity screen = open(MobileEditDetailActivity.class, "13800000003", "501", "d1");
        BottomEditDialog dialog = openSendBack(screen, R.id.tvEditReturn);
        choose(dialog, "郑主任");
        EditText reason = reason(dialog);
        // new String(new char[60]) gives 60 NUL characters, and replace turns them into 60 copies
        // of one character. The field's limit cuts the text to 50 characters and shows the limit
        // toast.
        reason.setText(new String(new char[60]).replace('\0', '长'));
        assertEquals("最多输入50个字", ShadowToast.getTextOfLatestToast());
        assertEquals(50, reason.getText().length());
    }

    /** Logs the auditor in and opens the manuscript as the queue hands it over. */
    private <T extends Activity> T open(Class<T> screen, String mobile, String auditId, String uuid) {
        UserInfoBean editor = AppTestSupport.loginAs(mobile);
        token = editor.getToken();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("audit_id", auditId).putExtra("relate_uuid", uuid).putExtra("user_id", editor.getCms_user_id());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps "send back" until the people to send back to have arrived and the dialog shows. */
    private static BottomEditDialog openSendBack(Activity screen, int button) throws Exception {
        // The button is tapped again on each poll, because a tap made before the list of people
        // has loaded does not show the dialog. Polling stops once the latest dialog is a
        // BottomEditDialog that is showing.
        assertTrue(AppTestSupport.awaitUi(() -> {
            screen.findViewById(button).performClick();
            return ShadowDialog.getLatestDialog() instanceof BottomEditDialog && ShadowDialog.getLatestDialog().isShowing();
        }, 10000));
        return (BottomEditDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(BottomEditDialog dialog, String name) throws Exception {
        RecyclerView people = dialog.findViewById(R.id.rvEditReturnPersons);
        View[] row = new View[1];
        // Rows appear only after the people list loads, so the search repeats until a row shows
        // the name. If several rows match, the last one is clicked.
        assertTrue(AppTestSupport.awaitUi(() -> {
            for (int i = 0; i < people.getChildCount(); i++) {
                if (AppTestSupport.texts(people.getChildAt(i)).contains(name)) {
                    row[0] = people.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000));
        row[0].performClick();
    }

    private static EditText reason(BottomEditDialog dialog) {
        return dialog.findViewById(R.id.etEditReturnReasons);
    }

    private boolean inQueue(String auditId) throws Exception {
        // The queue is read with the token of the auditor who opened the screen, without a
        // cms_user_id parameter.
        for (JsonElement item : AppTestSupport.serverGet(token, "audit/getmyauditlist.php").getAsJsonArray("data")) {
            if (auditId.equals(item.getAsJsonObject().get("audit_id").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
