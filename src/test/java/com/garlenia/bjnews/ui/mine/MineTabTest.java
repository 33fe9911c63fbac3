/*
 * Drives the Mine tab as a user reaches it from the launcher, through MainActivity's tab host. It
 * checks the logged-out and logged-in profile views, the login hand-off, feedback, avatar upload,
 * cache clearing, About, the push switch and the handling of a cancelled account. openMine fills
 * the shared fields tabs, mine and view, which the tests and text() then read. closeMine removes
 * the fragment after each test so that its pending requests stop. Each test starts with the server
 * running, a fresh event bus and an empty cache.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;


import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.AboutUsActivity;
import com.garlenia.bjnews.ui.mine.activity.AlterHeadImageActivity;
import com.garlenia.bjnews.ui.mine.activity.FeedBackActivity;
import com.garlenia.bjnews.ui.mine.activity.FinishClearAcheActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.mine.fragment.MineFragment;
import com.garlenia.bjnews.widget.FragmentTabHost;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrovan.library.utils.CacheHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/** The Mine tab, its profile and the entries it opens (profile, feedback, cache, about). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * These three fields are set only by openMine and are read by the tests, text() and closeMine;
     * they stay null in any test that fails before openMine.
     */
    private FragmentTabHost tabs;
    private MineFragment mine;
    private View view;

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        // The event bus is replaced before any screen registers with it, so subscribers left over
        // from an earlier test never receive this test's events.
        AppTestSupport.freshEventBus();
        CacheHelper.clearAll();
    }

    /** Requests still under way end with the tab, so none of them reaches the next test. */
    @After
    public void closeMine() {
        // mine is still null if a test failed before openMine finished; in that case there is
        // nothing to remove.
        if (mine != null) {
            // commitNow removes the fragment at once instead of at a later frame, so its requests
            // end before the next test's setup runs.
            mine.getParentFragmentManager().beginTransaction().remove(mine).commitNow();
        }
    }

    @Test
    public void loggedOutTheProfileOpensLoginAndShowsTheUserAfterIt() throws Exception {
        // An empty sign-in step keeps the user logged out, so the tab shows the hint to log in
        // instead of the profile block.
        openMine(() -> { });
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_afterlogin_tip).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ly_info_basic).getVisibility());
        AppTestSupport.tap(view.findViewById(R.id.tv_feedback));
        // This request-for-result intent is kept so the login result can be handed back to the
        // same activity further down.
        ShadowActivity.IntentForResult login = shadowOf(mine.getActivity()).getNextStartedActivityForResult();
        assertEquals("feedback needs login", LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The session is stored before the result is delivered, so the Mine tab's result handling
        // already finds a logged-in user when it refreshes.
        AppTestSupport.loginAs("13800000002");
        shadowOf(mine.getActivity()).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ly_info_basic).getVisibility());
        assertEquals("特邀拍者", text(R.id.tv_usertype));
        assertEquals("拍者老王", text(R.id.tv_nickname));

        // The test moves to the first tab and then back to the Mine tab to check that a tab which
        // becomes visible again reloads its data.
        tabs.setCurrentTab(0);
        AppTestSupport.awaitUi(() -> false, 100);
        // A blank UserInfoBean overwrites the cached user, so the nickname can only come back in
        // the view and in the cache if the tab fetches the user again.
        CacheHelper.saveObject(new UserInfoBean());
        tabs.setCurrentTab(3);
        assertTrue("shown again, the tab reloads the user", AppTestSupport.awaitUi(() -> "拍者老王".equals(text(R.id.tv_nickname))
                && "拍者老王".equals(CacheHelper.getObject(UserInfoBean.class).getNickname()), 5000));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        openMine(() -> AppTestSupport.loginAs("13800000001"));
        AppTestSupport.tap(view.findViewById(R.id.tv_feedback));
        // The feedback screen is built from the intent the fragment actually started, which
        // carries any extras the screen needs.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        AppTestSupport.tap(feedback.findViewById(R.id.tv_commit));
        // Tapping submit with an empty text box must leave the screen open and send nothing.
        assertFalse("empty feedback is not sent", feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("夜间模式字太小");
        AppTestSupport.tap(feedback.findViewById(R.id.tv_commit));
        // The screen finishes only after the server accepts the feedback, so finishing stands for
        // a successful send.
        assertTrue(AppTestSupport.awaitUi(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAvatarFromTheProfileScreen() throws Exception {
        // A one-slot array lets the sign-in lambda hand the logged-in user back to this test.
        UserInfoBean[] user = new UserInfoBean[1];
        openMine(() -> user[0] = AppTestSupport.loginAs("13800000001"));
        AppTestSupport.tap(view.findViewById(R.id.ly_userinfo));
        ShadowActivity.IntentForResult profile = shadowOf(mine.getActivity()).getNextStartedActivityForResult();
        assertEquals(AlterHeadImageActivity.class.getName(), profile.intent.getComponent().getClassName());
        AlterHeadImageActivity alter = Robolectric.buildActivity(AlterHeadImageActivity.class, profile.intent).setup().get();
        AppTestSupport.tap(alter.findViewById(R.id.iv_headiamge));
        // Tapping the avatar starts the picture picker for a result; its intent is kept so a
        // picked file can be delivered to it.
        ShadowActivity.IntentForResult picker = shadowOf(alter).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A short file is written to the app's cache dir so the upload has a real file to read;
        // its content is not checked.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // putIntentResult wraps the chosen media list in the result intent that the picker would
        // return.
        shadowOf(alter).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The profile screen sets RESULT_OK only once the upload and the profile update have
        // finished, so the test waits for it.
        assertTrue(AppTestSupport.awaitUi(() -> shadowOf(alter).getResultCode() == Activity.RESULT_OK, 5000));

        // The head_image value is read back from the server with the user's own token; it must
        // point at the upload path and equal the cached user's value.
        JsonObject info = AppTestSupport.serverGet(user[0].getToken(), "user/user_info.php").getAsJsonObject("data");
        String head = info.get("head_image").getAsString();
        assertTrue(head.contains("/oss/avatar/"));
        assertEquals(head, CacheHelper.getObject(UserInfoBean.class).getHead_image());
    }

    @Test
    public void clearCacheAboutAndPushSwitch() throws Exception {
        openMine(() -> { });
        // The size label is read before clearing, because the finish screen reports the amount
        // that was cleared.
        String size = text(R.id.mTvCacheSize);
        AppTestSupport.tap(view.findViewById(R.id.ly_clearache));
        Intent done = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(FinishClearAcheActivity.class.getName(), done.getComponent().getClassName());
        FinishClearAcheActivity finished = Robolectric.buildActivity(FinishClearAcheActivity.class, done).setup().get();
        // The expected message is built from the size read earlier, so the test does not depend on
        // how much cache actually exists.
        assertEquals("已清理" + size + "缓存!", ((TextView) finished.findViewById(R.id.tv_content)).getText().toString());

        AppTestSupport.tap(view.findViewById(R.id.tv_about));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Switch push = view.findViewById(R.id.switch_alter_notice);
        push.setChecked(true);
        // The push preferences are read with a default opposite to the expected value, so a key
        // that was never written fails the check.
        assertTrue(CacheHelper.getBooleanDefaultFalse("isPush"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android.prefs", 0).getBoolean("push_stopped", true));
        push.setChecked(false);
        assertFalse(CacheHelper.getBooleanDefaultFalse("isPush"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android.prefs", 0).getBoolean("push_stopped", false));
    }

    @Test
    public void cancelledAccountIsLoggedOutLocally() throws Exception {
        // A fresh number lets registration succeed each time the test runs, with no clash against
        // seed users or earlier runs.
        String phone = AppTestSupport.newPhone();
        openMine(() -> {
            UserInfoBean user = AppTestSupport.keepLogin(AppTestSupport.register(phone, "bye123"));
            // the account is cancelled while this device still holds the session
            app.net.RetrofitManager.getInstance().createApiService(com.garlenia.bjnews.model.api.ApiStore.class)
                    .LogOutUser("2", user.getUser_uuid()).blockingFirst();
        });
        // Once the tab's request is rejected, the local logout clears the islogined flag and the
        // tab goes back to its logged-out layout.
        assertTrue(AppTestSupport.awaitUi(() -> !CacheHelper.getBoolean("islogined", false), 5000));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_afterlogin_tip).getVisibility());
    }

    /**
     * The launcher's way in: the splash hands over to MainActivity; then the user's session is
     * set up (signIn) and the 我的 tab is opened.
     */
    private void openMine(Runnable signIn) throws Exception {
        // The storage permission is granted before launch, so the start-up path never stops at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppTestSupport.launchHome();
        signIn.run();
        tabs = main.findViewById(android.R.id.tabhost);
        // Index 3 is the tab whose fragment is found below under the tag 我的.
        tabs.setCurrentTab(3);
        // A short pause lets the tab switch commit the fragment before it is looked up by tag.
        AppTestSupport.awaitUi(() -> false, 100);
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        view = mine.getView();
        // A further pause lets the fragment's first loads reach the view before the test starts
        // reading it.
        AppTestSupport.awaitUi(() -> false, 500);
    }

    private String text(int id) {
        // This helper reads from the view of the Mine fragment last opened, so it works only after
        // openMine has run.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
