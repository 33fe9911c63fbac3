/*
 * Tests what a reader can do on article a1 by chaining real screens. A tap records an intent, and
 * the test builds the next activity from that intent itself, because Robolectric starts none.
 * ArticleDetailTest.open is reused to reach the article, and ReadingScreensTest.shows is reused to
 * wait for text. Each test begins with AppTestSupport.freshInstall. The class runs in native
 * graphics mode and extends AppTestSupport.MediaTest.
 */
package com.garlenia.bjnews.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.CommentListActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * What a reader does on an article: comments (list, post, like; posting needs login),
 * listening to it, sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingActionsTest extends AppTestSupport.MediaTest {

    @Test
    public void commentsListPostAndLike() throws Exception {
        // Starts from a first-launch state, so no login carries over and the write tap below must
        // ask for one.
        AppTestSupport.freshInstall();
        NewsDetailActivity article = ArticleDetailTest.open("a1");
        AppTestSupport.tap(article.findViewById(R.id.tv_comment));
        // nextScreen hands back the intent the tap started; the list is then built from it by
        // hand.
        Intent open = AppTestSupport.nextScreen(article);
        assertEquals(CommentListActivity.class.getName(), open.getComponent().getClassName());
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, open).setup().get();
        // Both seeded comments must be shown before anything on the list is tapped.
        ReadingScreensTest.shows(list, "衡水湖越来越美了！", "周末带孩子去看鸟。");
        // writing needs login
        AppTestSupport.tap(list.findViewById(R.id.tv_comment));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextScreen(list).getComponent().getClassName());

        // After login the same list, still open, must route the tap to SendCommentActivity
        // instead.
        UserInfoBean user = AppTestSupport.loginAs("13800000001");
        AppTestSupport.tap(list.findViewById(R.id.tv_comment));
        Intent write = AppTestSupport.nextScreen(list);
        assertEquals(SendCommentActivity.class.getName(), write.getComponent().getClassName());
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, write).setup().get();
        // The input box and send button live in a dialog the screen opens, so they are looked up
        // on the dialog, not the activity.
        AppTestSupport.awaitUi(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending an empty box only raises the empty-content toast.
        AppTestSupport.tap(dialog.findViewById(R.id.iv_send));
        assertEquals(send.getString(R.string.s_comment_content_cant_empty), ShadowToast.getTextOfLatestToast());
        // The suffix is nanoTime modulo 10000, so 0 to 9999. For example, a nanoTime ending in
        // ...1234567 gives "湿地的鸟真多4567". This keeps the text of this run apart from earlier posts
        // for the contains checks below.
        String text = "湿地的鸟真多" + System.nanoTime() % 10000;
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(text);
        AppTestSupport.tap(dialog.findViewById(R.id.iv_send));
        // A successful post shows as the activity finishing with RESULT_OK.
        assertTrue(AppTestSupport.awaitUi(send::isFinishing, 10000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(send).getResultCode());

        // A new list built from the same intent loads the comments again, so the new post has to
        // come from the server.
        CommentListActivity again = Robolectric.buildActivity(CommentListActivity.class, open).setup().get();
        ReadingScreensTest.shows(again, text);
        // liking a comment adds one, a second like only tips
        RecyclerView rows = again.findViewById(R.id.rv_commentlist_new);
        TextView zan = null;
        // Scans only the attached children, so the seeded comment's row must be on screen. If
        // several rows match, the last one found is used.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.texts(rows.getChildAt(i)).contains("衡水湖越来越美了！")) {
                zan = rows.getChildAt(i).findViewById(R.id.tv_zan_nums);
            }
        }
        // Copied into an effectively final local so the lambdas below can read it.
        TextView likes = zan;
        int before = Integer.parseInt(likes.getText().toString());
        AppTestSupport.tap(likes);
        assertTrue(AppTestSupport.awaitUi(() -> likes.getText().toString().equals("" + (before + 1)), 10000));
        AppTestSupport.tap(likes);
        assertEquals(again.getString(R.string.have_zan), ShadowToast.getTextOfLatestToast());
        // Cross-checks the post on the server's comment list, independent of what the screen
        // shows.
        String listed = AppTestSupport.serverGet(user.getToken(), "news/comment_list.php?page=1&uuid=a1&is_show_reply=0").toString();
        assertTrue(listed, listed.contains(text));
    }

    @Test
    public void listensToTheArticle() throws Exception {
        AppTestSupport.freshInstall();
        // Adds up the bytes written to any shadow AudioTrack; atomic, so a write from another
        // thread is counted correctly.
        java.util.concurrent.atomic.AtomicInteger played = new java.util.concurrent.atomic.AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> played.addAndGet(data.length);
        // The listener is registered on the shadow class as a whole, hence the removal in finally
        // so it cannot outlive this test.
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            NewsDetailActivity article = ArticleDetailTest.open("a1");
            AppTestSupport.tap(article.findViewById(R.id.iv_right_audio));
            // the article's text is spoken by the speech synthesizer
            assertEquals(2, AudioPlayerManager.getInstance().getPlayerType());
            // Bytes reaching the track prove speech was produced, not only that a player type was
            // chosen.
            assertTrue(AppTestSupport.awaitUi(() -> played.get() > 0, 10000));
            // on mobile data it warns of the data it uses
            assertEquals(article.getString(R.string.flow_playing_in_use), ShadowToast.getTextOfLatestToast());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    @Test
    public void sharesToAppsThatAreInstalledAndSavesTheCard() throws Exception {
        AppTestSupport.freshInstall();
        // Saving the share card writes to external storage, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsDetailActivity article = ArticleDetailTest.open("a1");
        AppTestSupport.tap(article.findViewById(R.id.tv_share));
        // The share sheet is a PopupWindow, found through the application shadow rather than among
        // the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        Thread.sleep(350);
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.share_wechat_ly));
        // No app for this target is installed in the test package manager, so only the
        // not-installed toast is expected.
        assertEquals("尚未安装,安装后可分享", ShadowToast.getTextOfLatestToast());
        // the share card: the first tap draws the poster, the next one saves it
        android.view.View card = popup.getContentView().findViewById(R.id.share_card_ly);
        android.view.View sheet = popup.getContentView().getRootView();
        // Measures and lays out the popup's root at 1080 x 2340, so the card has real bounds when
        // it is drawn.
        Runnable layOut = () -> {
            sheet.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(2340, android.view.View.MeasureSpec.EXACTLY));
            sheet.layout(0, 0, 1080, 2340);
        };
        layOut.run();
        AppTestSupport.tap(card);
        String saved = article.getString(R.string.s_save_success);
        // Each poll repeats the layout and the tap, since drawing may take more than one round.
        // The poll stops at the first save-success toast or after 10 seconds.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.awaitTime(() -> {
            layOut.run();
            AppTestSupport.tap(card);
            return saved.equals(ShadowToast.getTextOfLatestToast());
        }, 10000));
    }
}
