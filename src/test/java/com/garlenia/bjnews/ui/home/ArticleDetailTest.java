/*
 * Drives NewsDetailActivity under Robolectric against a test server that is started once for the
 * class. Each UI action is checked twice: once on screen and once through the server's detail
 * response. open builds the activity from a uuid extra and waits until the title is filled. detail
 * reads the same article's data object back from the server with a given token. Counts held by the
 * server are read before acting, and the assertions are made relative to that reading.
 */
package com.garlenia.bjnews.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.norrovan.library.utils.CacheHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * An article opens from its uuid; praise, vote, column subscribe and account follow reach
 * the server. Rules: a second praise only tips, a vote needs an option, subscribing needs login.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; open and detail both need this server to be
        // answering.
        AppTestSupport.startServer();
    }

    /**
     * Package-private so other test classes reuse it to reach an article. It fails the assertion
     * if the title is still empty after 10 seconds, and runs AppTestSupport.layout before
     * returning the activity.
     */
    static NewsDetailActivity open(String uuid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("uuid", uuid);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_news_detail_title);
        // Title text is the sign that the detail request has answered, so later lookups and taps
        // act on a filled screen.
        assertTrue(AppTestSupport.awaitUi(() -> title.getText().length() > 0, 10000));
        AppTestSupport.layout(activity);
        return activity;
    }

    /**
     * An empty token reads the article anonymously; a logged-in token makes per-user fields such
     * as is_subscribe describe that user.
     */
    static JsonObject detail(String token, String uuid) throws Exception {
        return AppTestSupport.serverGet(token, "news/manuscript_detail.php?uuid=" + uuid).getAsJsonObject("data");
    }

    @Test
    public void praisesOnceAndVotes() throws Exception {
        // Baseline taken from the server, so the assertions below hold whatever count earlier
        // tests left behind.
        long zan = detail("", "a1").get("zan_num").getAsLong();
        NewsDetailActivity activity = open("a1");
        assertEquals("衡水湖湿地迎来候鸟迁徙高峰", ((TextView) activity.findViewById(R.id.tv_news_detail_title)).getText().toString());
        TextView tvZan = activity.findViewById(R.id.tv_zan);
        AppTestSupport.tap(tvZan);
        // Example: a starting zan_num of 12 must show as "13" on the button, and the server must
        // also report 13.
        assertTrue(AppTestSupport.awaitUi(() -> tvZan.getText().toString().equals("" + (zan + 1)), 10000));
        assertEquals(zan + 1, detail("", "a1").get("zan_num").getAsLong());
        // A second tap must not count again: the server stays at zan + 1 and the have_zan toast
        // appears instead.
        AppTestSupport.tap(tvZan);
        // The condition never holds and the result is ignored; the call only gives any request
        // from the second tap time to land before the server is read.
        AppTestSupport.awaitUi(() -> false, 300);
        assertEquals(activity.getString(R.string.have_zan), ShadowToast.getTextOfLatestToast());
        assertEquals(zan + 1, detail("", "a1").get("zan_num").getAsLong());

        // no option chosen: refused
        TextView voteAll = activity.findViewById(R.id.tv_voteall);
        AppTestSupport.tap(voteAll);
        assertEquals(activity.getString(R.string.s_no_vote), ShadowToast.getTextOfLatestToast());
        RecyclerView questions = activity.findViewById(R.id.rv_newvote);
        // Option list of the first question; position 1 is its second option, the same one whose
        // server count is read below.
        RecyclerView options = questions.getLayoutManager().findViewByPosition(0).findViewById(R.id.rv_option_list);
        AppTestSupport.tap(options.getLayoutManager().findViewByPosition(1));
        AppTestSupport.tap(voteAll);
        boolean voted = AppTestSupport.awaitUi(() -> "已投票".equals(voteAll.getText().toString()), 10000);
        // The latest toast is the failure message, so a refused vote shows what the app said.
        assertTrue(ShadowToast.getTextOfLatestToast(), voted);
        JsonObject option = detail("", "a1").getAsJsonObject("ballot_info").getAsJsonArray("question_list").get(0)
                .getAsJsonObject().getAsJsonArray("option_list").get(1).getAsJsonObject();
        // An absolute count, unlike the praise check, so it depends on the option's starting total
        // on the server.
        assertEquals("4", option.get("total_ballot_num").getAsString());
    }

    @Test
    public void subscribesColumnAndFollowsAccountWhenLoggedIn() throws Exception {
        // Forces the logged-out state whatever earlier tests left, so the first subscribe tap must
        // lead to LoginActivity.
        CacheHelper.putBoolean("islogined", false);
        NewsDetailActivity activity = open("a2");
        AppTestSupport.tap(activity.findViewById(R.id.tv_issub));
        // getNextStartedActivity removes the intent it returns, so later checks on this activity
        // see only newer starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logs in without reopening the article, so the next tap on the same button runs with the
        // new login.
        UserInfoBean user = AppTestSupport.loginAs("13800000001");
        AppTestSupport.tap(activity.findViewById(R.id.tv_issub));
        TextView sub = activity.findViewById(R.id.tv_issub);
        boolean subscribed = AppTestSupport.awaitUi(() -> activity.getString(R.string.subscribed).equals(sub.getText().toString()), 10000);
        assertTrue(subscribed);
        // Read with the user's token, since the subscription belongs to that user and an anonymous
        // read would not reflect it.
        assertEquals("1", detail(user.getToken(), "a2").getAsJsonArray("column_info").get(0).getAsJsonObject().get("is_subscribe").getAsString());

        // Article a3 carries an account in xjh_info, which the follow button acts on.
        NewsDetailActivity account = open("a3");
        TextView follow = account.findViewById(R.id.tv_issub_xjh);
        Thread.sleep(350); // past the follow button's guard against rapid taps
        AppTestSupport.tap(follow);
        boolean followed = AppTestSupport.awaitUi(() -> account.getString(R.string.added_follow).equals(follow.getText().toString()), 10000);
        // The failure message joins the last toast and the button text, so a failure shows both
        // the app's reply and the button state.
        assertTrue(ShadowToast.getTextOfLatestToast() + "|" + follow.getText(), followed);
        assertEquals("1", detail(user.getToken(), "a3").getAsJsonArray("xjh_info").get(0).getAsJsonObject().get("is_subscribe").getAsString());
    }
}
