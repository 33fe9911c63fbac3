/*
 * Drives MainActivity through Robolectric against the local server. Each test opens the home
 * screen with AppTestSupport.launchHome, taps views, and reads the Intent of the next started
 * screen with AppTestSupport.nextScreen to check the target activity and its extras. Popups and
 * dialogs are found through the window's decor view or Robolectric's popup and dialog shadows.
 * What a tap stores is checked through CacheHelper or a request to the server.
 */
package com.garlenia.bjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.SearchActivity;
import com.garlenia.bjnews.ui.home.activity.SearchResultActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The Home tab's entries and the Special tab: channel popup, search with history, e-paper,
 * account recommendation, special topics.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void channelPopupUnchecksAChannelAndOpensAColumn() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        ViewPager pages = home.findViewById(R.id.vp_newsitem);
        // The pager starts with four channel pages; unchecking one later drops the count to three.
        assertTrue(AppTestSupport.awaitUi(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4, 10000));
        AppTestSupport.tap(home.findViewById(R.id.iv_channel_list));
        AppTestSupport.layout(home);
        android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
        // Takes the decor view's last child, which is the popup only if it was the most recently
        // added view; the next line checks its type.
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(popup instanceof com.garlenia.bjnews.widget.ChannelSettingPopup);
        RecyclerView channels = popup.findViewById(R.id.rv_channel);
        RecyclerView hot = popup.findViewById(R.id.rv_hotcolum);
        // Hot columns load asynchronously, so this waits until a known column name is laid out.
        assertTrue(AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(home);
            return AppTestSupport.texts(hot).contains("时政要闻");
        }, 10000));
        // 本地 can be cancelled; 推荐 cannot
        AppTestSupport.tap(channels.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_channel_name));
        AppTestSupport.tap(channels.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_channel_name));
        // Without a logged-in user, the look-all-subscriptions entry leads to LoginActivity.
        AppTestSupport.tap(popup.findViewById(R.id.tv_lookallsub));
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextScreen(home).getComponent().getClassName());
        // Tapping the first hot column opens AllPopularColumnActivity.
        AppTestSupport.tap(hot.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_hotcolum_name));
        Intent column = AppTestSupport.nextScreen(home);
        assertEquals(AllPopularColumnActivity.class.getName(), column.getComponent().getClassName());
        // The channel change shows in the pager only after the popup is closed.
        AppTestSupport.tap(popup.findViewById(R.id.iv_close_drawerlayout));
        assertTrue(AppTestSupport.awaitUi(() -> pages.getAdapter().getCount() == 3, 10000));
        List<NewscolumBean> saved = CacheHelper.getList("channle", NewscolumBean.class);
        // The first channel stays checked despite its tap, and the second is saved unchecked.
        assertTrue(saved.get(0).isChecked());
        assertFalse(saved.get(1).isChecked());
    }

    @Test
    public void searchesKeepsHistoryAndRefusesEmpty() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        AppTestSupport.tap(home.findViewById(R.id.sreach_keyword_layout));
        Intent open = AppTestSupport.nextScreen(home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText keyword = search.findViewById(R.id.et_sreach_keyword);
        // An empty keyword must only toast; the next check expects that no screen was started.
        enter(keyword);
        assertEquals(search.getString(R.string.s_search_cant_empty), ShadowToast.getTextOfLatestToast());
        Intent unexpected = AppTestSupport.nextScreen(search);
        // The message prints the Intent, so a failure shows which screen was started.
        assertTrue("" + unexpected, unexpected == null);
        keyword.setText("衡水湖");
        enter(keyword);
        Intent result = AppTestSupport.nextScreen(search);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("衡水湖", result.getStringExtra("keyword"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        assertTrue(AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(results);
            String texts = AppTestSupport.texts(results.getWindow().getDecorView());
            return texts.contains("衡水湖湿地迎来候鸟迁徙高峰") && texts.contains("衡水湖管委会");
        }, 10000));

        // A second SearchActivity built from the same Intent must list the earlier keyword, so
        // history outlives the first instance.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        AppTestSupport.layout(again);
        assertTrue(AppTestSupport.texts(again.findViewById(R.id.rv_search_history)).contains("衡水湖"));
    }

    /**
     * A key press is sent as both down and up events.
     */
    static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void newspaperOpensTheDailyPaper() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_home_newspaper));
        // The e-paper menu is a PopupWindow, so it is read from Robolectric's latest popup rather
        // than the view tree.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.tap(popup.getContentView().findViewById(R.id.tv_day_paper));
        Intent web = AppTestSupport.nextScreen(home);
        assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://epaper.example/mobile/#/daily", web.getStringExtra("url"));
        // ShareAble defaults to false here, so this passes only if the extra was set to true.
        assertTrue(web.getBooleanExtra("ShareAble", false));
    }

    @Test
    public void accountChannelRecommendsAccountsToFollow() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        // Logs in after launch; the recommendation dialog is expected for this logged-in user.
        UserInfoBean user = AppTestSupport.loginAs("13800000002");
        ViewPager pages = home.findViewById(R.id.vp_newsitem);
        assertTrue(AppTestSupport.awaitUi(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4, 10000));
        // Selecting page index 2 should raise the account-recommendation dialog.
        pages.setCurrentItem(2);
        boolean shown = AppTestSupport.awaitUi(() -> ShadowDialog.getLatestDialog() != null, 10000);
        assertTrue(shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(R.id.tv_sub);
        // Subscribing through the dialog should close it and mark an account as followed on the
        // server.
        AppTestSupport.tap(content);
        assertTrue(AppTestSupport.awaitUi(() -> !dialog.isShowing(), 10000));
        String followed = AppTestSupport.serverGet(user.getToken(), "xjh/xjh_list.php?page=1").toString();
        // The server's account list for this user's token must now include a subscribed entry.
        assertTrue(followed, followed.contains("\"is_subscribe\":\"1\""));
    }

    @Test
    public void specialTabListsTheTopics() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        android.widget.TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Tab index 1 is the Special tab, whose topic list loads from the server.
        tabs.setCurrentTab(1);
        assertTrue(AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(home);
            return AppTestSupport.texts(home.getWindow().getDecorView()).contains("专题：马拉松全记录");
        }, 15000));
    }
}
