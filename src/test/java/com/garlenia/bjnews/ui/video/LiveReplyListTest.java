/*
 * Builds a comment bean with id cm4 and opens its reply list for live l1, passing the bean and a
 * ShareModel as intent extras. It waits for the server's single reply to bind, lays the list out
 * and checks the reply's text. Then it taps the write button and reads the intent that was started
 * without running it. That intent must name SendCommentActivity and carry the comment's id as
 * parentuuid and the live's id as uuid. This class does not extend MediaTest, so it starts the
 * server itself.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.video.activity.LiveReplyListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * A live comment's replies come from the server, and writing from there answers that comment.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReplyListTest {

    /**
     * Runs once before any test, so the server addresses are set before the app's network client
     * reads them.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void showsRepliesAndAnswersTheComment() throws Exception {
        CommentListBean comment = new CommentListBean();
        // This id is the one expected back later as the parentuuid extra.
        comment.setComm_uuid("cm4");
        comment.setContent("加油！");
        comment.setUser_name("读者");
        comment.setAdd_time("2024-05-19 07:35:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveReplyListActivity.class);
        intent.putExtra("uuid", "l1");
        intent.putExtra("mCommentListBean", comment);
        intent.putExtra("mShareModel", new ShareModel());
        LiveReplyListActivity activity = Robolectric.buildActivity(LiveReplyListActivity.class, intent).setup().get();
        RecyclerView replies = activity.findViewById(R.id.rv_replylist);
        // The adapter is checked for null so the poll does not throw before the list has an
        // adapter.
        assertTrue(AppTestSupport.awaitUi(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1, 10000));
        // The list is measured and laid out so that row 0 exists as a view to read.
        replies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 1080, 2000);
        // The reply text 一起加油！ differs from the comment's own 加油！, and 加油！ does not contain it. A
        // match therefore proves the row is the reply, not the comment.
        assertTrue(AppTestSupport.texts(replies.getLayoutManager().findViewByPosition(0)).contains("一起加油！"));

        // tap also runs the main looper's queued work, so the click's effects are done before the
        // started intent is read.
        AppTestSupport.tap(activity.findViewById(R.id.tv_writecomment_living));
        // Robolectric records the intent instead of starting it. getNextStartedActivity removes it
        // from that record.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cm4", started.getStringExtra("parentuuid"));
        assertEquals("l1", started.getStringExtra("uuid"));
    }
}
