/*
 * Covers the mobile-editing entry on the Mine screen and the lock on each manuscript in the review
 * queue. openQueue hosts MineFragment on its own, waits until the auditor's entry appears, taps it
 * and builds the queue from the intent that was started. clickConfirm opens an item by its audit
 * id. allowClick asks the server, as a second auditor, whether that item can still be opened. The
 * server starts once for the class and is never reset, so a test that takes a lock must release
 * it, either by leaving the detail screen or by clearing it directly.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.google.gson.JsonElement;
import com.garlenia.bjnews.ui.edit.adapter.MobileEditListAdapter;
import com.garlenia.bjnews.ui.mine.activity.MobileEditActivity;
import com.garlenia.bjnews.ui.mine.activity.MobileEditDetailActivity;
import com.garlenia.bjnews.ui.mine.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * Mine leads an auditor (only an auditor) to the review queue; opening an item locks it,
 * coming back unlocks it, and an item another editor holds is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileEditQueueTest {

    /**
     * The server is started once for the whole class, not before each test. Any lock a test leaves
     * on the server would therefore still be there in the next test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void openingAnItemLocksItAndComingBackUnlocksIt() throws Exception {
        MobileEditActivity queue = openQueue(AppTestSupport.loginAs("13800000003"));
        clickConfirm(queue, "501");
        ShadowActivity.IntentForResult detail = awaitStarted(queue);
        assertEquals(MobileEditDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // Once the first auditor opens the item, the second auditor's queue reports allow_click 0,
        // which means the item is locked.
        assertEquals(0, allowClick("13800000004", "501"));

        MobileEditDetailActivity screen = Robolectric.buildActivity(MobileEditDetailActivity.class, detail.intent).setup().get();
        screen.findViewById(R.id.ivEditBack).performClick();
        // Robolectric does not link activities, so the detail screen's result code and intent are
        // handed back to the queue by hand. That is what triggers the unlock request.
        shadowOf(queue).receiveResult(detail.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // await polls the server from the test thread until the unlock shows in the second
        // auditor's queue.
        assertTrue(AppTestSupport.await(() -> allowClick("13800000004", "501") == 1, 10000));
    }

    @Test
    public void entryIsHiddenFromReaders() throws Exception {
        AppTestSupport.loginAs("13800000001");
        View entry = openMine().getView().findViewById(R.id.rlMobileEditing);
        // The entry may start visible; after the reader's role arrives it has to be hidden, so the
        // test waits for GONE.
        assertTrue(AppTestSupport.awaitUi(() -> entry.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void itemLockedByAnotherEditorIsRefused() throws Exception {
        MobileEditActivity queue = openQueue(AppTestSupport.loginAs("13800000003"));
        // The second auditor is logged in only to get a token for direct server calls; the app's
        // own session stays with the first auditor.
        String other = AppTestSupport.login("13800000004").getToken();
        try {
            // The second auditor locks item 501 directly on the server; ret 1 confirms the lock is
            // held before the first auditor tries to open it.
            assertEquals(1, AppTestSupport.serverGet(other, "audit/add_article_lock.php?cms_user_id=9002&audit_id=501&uuid=d1").get("ret").getAsInt());
            clickConfirm(queue, "501");
            assertTrue(AppTestSupport.awaitUi(() -> "该稿件正在被其他编辑处理".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // A refused item must start no detail screen.
            assertNull(shadowOf(queue).getNextStartedActivityForResult());
        } finally {
            // The lock is cleared in finally because the server is shared across the class and a
            // leftover lock would make other tests fail.
            AppTestSupport.serverGet(other, "audit/clear_article_lock.php?uuid=d1");
        }
    }

    /**
     * A bare FragmentActivity hosts the fragment, so the test skips the launcher and tab host and
     * relies only on the session that loginAs stored.
     */
    private static MineFragment openMine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** Opens Mine as the logged-in auditor, taps its mobile-editing entry and waits for the queue. */
    private static MobileEditActivity openQueue(UserInfoBean editor) throws Exception {
        MineFragment mine = openMine();
        View entry = mine.getView().findViewById(R.id.rlMobileEditing);
        // The entry is shown only after the user's role has loaded, so the test waits for it to
        // become visible before tapping.
        assertTrue(AppTestSupport.awaitUi(() -> entry.getVisibility() == View.VISIBLE, 10000));
        mine.getView().findViewById(R.id.llMobileEditing).performClick();
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivityForResult().intent;
        // The queue is opened with the auditor's CMS user id as the user_id extra, which ties its
        // requests to that editor.
        assertEquals(editor.getCms_user_id(), intent.getStringExtra("user_id"));
        MobileEditActivity queue = Robolectric.buildActivity(MobileEditActivity.class, intent).setup().get();
        RecyclerView list = queue.findViewById(R.id.rvEditList);
        assertTrue(AppTestSupport.awaitUi(() -> AppTestSupport.texts(list).contains("我市启动夏季文化惠民活动"), 10000));
        return queue;
    }

    private static void clickConfirm(MobileEditActivity queue, String auditId) {
        RecyclerView list = queue.findViewById(R.id.rvEditList);
        MobileEditListAdapter adapter = (MobileEditListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (auditId.equals(adapter.getData().get(i).getAudit_id())) {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
                // this works only while the row is on screen.
                View confirm = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvEditListConfirm);
                assertEquals(View.VISIBLE, confirm.getVisibility());
                confirm.performClick();
                return;
            }
        }
        // An audit id that is missing from the adapter's data fails the test with that id in the
        // message.
        throw new AssertionError("not in the queue: " + auditId);
    }

    private static ShadowActivity.IntentForResult awaitStarted(MobileEditActivity queue) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The intent is captured on the first non-null poll because
        // getNextStartedActivityForResult removes it from the queue.
        assertTrue(AppTestSupport.awaitUi(() -> (started[0] = shadowOf(queue).getNextStartedActivityForResult()) != null, 10000));
        return started[0];
    }

    /** allow_click of the item as another auditor's queue shows it. */
    private static int allowClick(String mobile, String auditId) {
        try {
            UserInfoBean user = AppTestSupport.login(mobile);
            for (JsonElement item : AppTestSupport.serverGet(user.getToken(), "audit/getmyauditlist.php?cms_user_id=" + user.getCms_user_id()).getAsJsonArray("data")) {
                if (auditId.equals(item.getAsJsonObject().get("audit_id").getAsString())) {
                    return item.getAsJsonObject().get("allow_click").getAsInt();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("not in the queue: " + auditId);
    }
}
