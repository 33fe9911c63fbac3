/*
 * Opens each reading screen directly with the extras it is registered to receive and checks what
 * it shows against the test server's seeded data. open resets to a fresh install and then builds
 * and sets up the activity. shows polls, laying out the window each time, until every given string
 * appears in the window's text. Screens reached by a tap are built by hand from the recorded
 * intent. Some steps change network type, media duration or login through AppTestSupport before
 * opening a screen.
 */
package com.garlenia.bjnews.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.model.bean.XjhTopicBean;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.LeaderInfoActivity;
import com.garlenia.bjnews.ui.home.activity.MapActivity;
import com.garlenia.bjnews.ui.home.activity.MySubscriptionsActivity;
import com.garlenia.bjnews.ui.home.activity.NewsflashActivity;
import com.garlenia.bjnews.ui.home.activity.OtherMapActivity;
import com.garlenia.bjnews.ui.home.activity.PicturePreviewActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhRankingListActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhTopicDetailActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The reading screens opened from lists, each from its registered entry with its extras:
 * picture set, newsflash, specials, map, column, subscriptions, leader, hot-words digest, web
 * page bridge, deep-reading card, picture viewer, account ranking, account page, topic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingScreensTest {

    /**
     * Text of the offline retry view, used both to wait for it and to find the view to tap.
     */
    private static final String RETRY = "网络异常，点击重试";

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Each call begins with freshInstall, so tests that need a login call loginAs only after
     * opening.
     */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        AppTestSupport.freshInstall();
        // putExtras copies every extra from the given intent, which serves only as a holder of
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Layout runs inside the poll because content arriving late adds views that have not been
     * measured yet. On timeout, the message lists the expected strings next to all the text found.
     */
    static void shows(Activity activity, String... texts) throws Exception {
        boolean shown = AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(activity);
            String all = AppTestSupport.texts(activity.getWindow().getDecorView());
            // Each string only has to occur somewhere in the window's joined text, not as one
            // view's whole text.
            return Arrays.stream(texts).allMatch(all::contains);
        }, 10000);
        assertTrue(Arrays.toString(texts) + " not in:\n" + AppTestSupport.texts(activity.getWindow().getDecorView()), shown);
    }

    @Test
    public void pictureSetPraisesAndViewerCounts() throws Exception {
        GraphArticleDetailActivity set = open(GraphArticleDetailActivity.class, new Intent().putExtra("uuid", "g1"));
        shows(set, "摄影 吴迪", "1/3", "春");
        // Baseline read from the server before tapping, as in ArticleDetailTest, so the check is
        // relative.
        long zan = AppTestSupport.serverGet("", "news/graph_article_detail.php?uuid=g1").getAsJsonObject("data").get("zan_num").getAsLong();
        AppTestSupport.tap(set.findViewById(R.id.tv_zan));
        assertTrue(AppTestSupport.awaitUi(() -> ((TextView) set.findViewById(R.id.tv_zan)).getText().toString().equals("" + (zan + 1)), 10000));
        AppTestSupport.tap(set.findViewById(R.id.tv_zan));
        assertEquals(set.getString(R.string.have_zan), ShadowToast.getTextOfLatestToast());

        // position is zero-based: 1 picks the second of the three URLs, so the counter must read
        // "2/3".
        PicturePreviewActivity viewer = open(PicturePreviewActivity.class, new Intent()
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("/media/g1-1.png", "/media/g1-2.png", "/media/g1-3.png")))
                .putExtra("position", 1));
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_pages)).getText().toString());
    }

    @Test
    public void newsflashShowsItsText() throws Exception {
        // Only the uuid is set on the row; the text asserted below must therefore come from the
        // server.
        NewsListInfoRowBean row = new NewsListInfoRowBean();
        row.setUuid("k1");
        NewsflashActivity flash = open(NewsflashActivity.class, new Intent().putExtra("mNewsflashListBean", row));
        shows(flash, "今日起市区部分路段临时交通管制");
    }

    @Test
    public void specialsListTheirItems() throws Exception {
        SpecialDetailActivity list = open(SpecialDetailActivity.class, new Intent().putExtra("uuid", "s1").putExtra("special_type", "1"));
        shows(list, "衡水湖畔的春日骑行");
        // eleven items come in two pages, each item once
        SpecialDetailActivity eleven = open(SpecialDetailActivity.class, new Intent().putExtra("uuid", "s3").putExtra("special_type", "1"));
        androidx.recyclerview.widget.RecyclerView rows = eleven.findViewById(R.id.rv_special_detail_normal);
        // The first page holds 10 of the eleven items.
        assertTrue(AppTestSupport.awaitUi(() -> rows.getAdapter().getItemCount() == 10, 10000));
        AppTestSupport.layout(eleven);
        // Pulling up asks for the next page.
        AppTestSupport.pullUp(eleven.findViewById(R.id.smart_refresh_layout));
        // Waits in case more than 11 rows appear; the result is ignored. The exact count of 11 is
        // what is asserted, so a repeated item from page two would show up as 12.
        AppTestSupport.awaitUi(() -> rows.getAdapter().getItemCount() > 11, 3000);
        assertEquals(11, rows.getAdapter().getItemCount());
        SpecialDetailThirdActivity modules = open(SpecialDetailThirdActivity.class, new Intent().putExtra("uuid", "s2"));
        shows(modules, "赛事直播");
        // a special's header video plays, and 重播 at its end plays it again
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_WIFI);
        // Gives the header video a length of 1000 ms, so it ends within the wait and the replay
        // control can appear.
        AppTestSupport.mediaDuration("/media/v1.mp4", 1000);
        SpecialDetailThirdActivity video = open(SpecialDetailThirdActivity.class, new Intent().putExtra("uuid", "s4"));
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayerManager.getInstance().isPlaying(), 10000));
        ArrayList<android.view.View> replay = new ArrayList<>();
        // findViewsWithText appends matches to the list, so the poll stops as soon as any view
        // reading 重播 exists.
        assertTrue(AppTestSupport.awaitTime(() -> {
            video.getWindow().getDecorView().findViewsWithText(replay, "重播", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !replay.isEmpty();
        }, 10000));
        AppTestSupport.tap(replay.get(0));
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayerManager.getInstance().isPlaying(), 10000));
        // Resets the shared player singleton so playback does not carry over into later tests.
        AudioPlayerManager.getInstance().reset();
    }

    @Test
    public void mapOffersOtherMapApps() throws Exception {
        SpecialDetailThirdActivity special = open(SpecialDetailThirdActivity.class, new Intent().putExtra("uuid", "s2"));
        shows(special, "赛事起点");
        // The tap records an intent to MapActivity, which is then built by hand.
        AppTestSupport.tap(special.findViewById(R.id.map_view));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, AppTestSupport.nextScreen(special)).setup().get();
        AppTestSupport.tap(map.findViewById(R.id.iv_map_more));
        Intent other = AppTestSupport.nextScreen(map);
        assertEquals(OtherMapActivity.class.getName(), other.getComponent().getClassName());
        OtherMapActivity apps = Robolectric.buildActivity(OtherMapActivity.class, other).setup().get();
        AppTestSupport.tap(apps.findViewById(R.id.tv_map_baidu));
        // With no map app installed, this option only toasts.
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        // installed, each app opens on the special's place
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(apps.getPackageManager()).installPackage(info);
        }
        AppTestSupport.tap(apps.findViewById(R.id.tv_map_baidu));
        // The data URI must carry the special's coordinates and place name; contains leaves the
        // rest of the URI unchecked.
        assertTrue(shadowOf(apps).getNextStartedActivity().getDataString().contains("destination=latlng:37.6285,115.6201|name:衡水湖国家级自然保护区&"));
        AppTestSupport.tap(apps.findViewById(R.id.tv_map_gaode));
        assertTrue(shadowOf(apps).getNextStartedActivity().getDataString().contains("poiname=衡水湖国家级自然保护区&lat=37.6285&lon=115.6201&"));
    }

    @Test
    public void columnSubscribesAndShowsInMySubscriptions() throws Exception {
        HotcolumBean column = new HotcolumBean();
        column.setColumn_id("c1");
        column.setColumn_name("时政要闻");
        column.setChannel_id("2");
        AllPopularColumnActivity page = open(AllPopularColumnActivity.class, new Intent().putExtra("mHotcolumBean", column));
        shows(page, "衡水湖湿地迎来候鸟迁徙高峰");
        UserInfoBean user = AppTestSupport.loginAs("13800000001");
        TextView subscribe = page.findViewById(R.id.tv_right);
        AppTestSupport.tap(subscribe);
        assertTrue(AppTestSupport.awaitUi(() -> page.getString(R.string.subscribed).equals(subscribe.getText().toString()), 10000));
        // Checked on the server with the user's token by matching column c1 in the raw JSON text.
        assertTrue(AppTestSupport.serverGet(user.getToken(), "user/my_subscribe.php").toString().contains("\"column_id\":\"c1\""));

        // Built directly rather than through open, so no fresh install clears the login made
        // above, and the list belongs to that user.
        MySubscriptionsActivity mine = Robolectric.buildActivity(MySubscriptionsActivity.class).setup().get();
        shows(mine, "时政要闻");
    }

    @Test
    public void leaderPageListsTheLeadersArticles() throws Exception {
        LeaderInfoActivity leader = open(LeaderInfoActivity.class, new Intent().putExtra("leader_id", "L1"));
        shows(leader, "张明", "市委常委会召开会议研究部署重点工作");
        // opened offline, it offers a retry that shows the page once online
        AppTestSupport.network(-1);
        LeaderInfoActivity offline = open(LeaderInfoActivity.class, new Intent().putExtra("leader_id", "L1"));
        shows(offline, RETRY);
        // Back online before the retry tap, so the retry can load the page.
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_MOBILE);
        ArrayList<android.view.View> retry = new ArrayList<>();
        offline.getWindow().getDecorView().findViewsWithText(retry, RETRY, android.view.View.FIND_VIEWS_WITH_TEXT);
        AppTestSupport.tap(retry.get(0));
        shows(offline, "张明", "市委常委会召开会议研究部署重点工作");
        // The retry text must be gone, not merely joined by the content.
        assertFalse(AppTestSupport.texts(offline.getWindow().getDecorView()).contains(RETRY));
    }

    @Test
    public void accountsRankPageFollowAndTopic() throws Exception {
        XjhRankingListActivity ranking = open(XjhRankingListActivity.class, new Intent());
        shows(ranking, "衡水市文旅局", "桃城区融媒体中心");

        XjhBean account = new XjhBean();
        account.setId("31");
        // The account is identified only by id 31, the same id the follow check queries on the
        // server.
        XjhUserinfoActivity page = open(XjhUserinfoActivity.class, new Intent().putExtra("mXjhBean", account));
        shows(page, "衡水市文旅局", "衡水湖畔的春日骑行");
        UserInfoBean user = AppTestSupport.loginAs("13800000003");
        AppTestSupport.tap(page.findViewById(R.id.tv_right));
        // serverGet can throw IOException, which the lambda cannot pass on, so a failed request
        // counts as not followed yet and polling goes on.
        assertTrue(AppTestSupport.awaitUi(() -> {
            try {
                return AppTestSupport.serverGet(user.getToken(), "xjh/xjh_info.php?xjh_id=31").toString().contains("\"is_subscribe\":\"1\"");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 10000));

        XjhTopicBean topic = new XjhTopicBean();
        topic.setUuid("t1");
        XjhTopicDetailActivity topicPage = open(XjhTopicDetailActivity.class, new Intent().putExtra("mXjhTopicBean", topic));
        shows(topicPage, "衡水湖畔的春日骑行");
    }

    @Test
    public void hotWordsDigestPagesTheMatchingArticles() throws Exception {
        ArrayList<com.garlenia.bjnews.model.bean.HotwordLocalBean> words = new ArrayList<>();
        words.add(new com.garlenia.bjnews.model.bean.HotwordLocalBean("衡水湖", System.currentTimeMillis()));
        com.garlenia.bjnews.ui.hotwords.activity.HotWordsDetailActivity digest =
                open(com.garlenia.bjnews.ui.hotwords.activity.HotWordsDetailActivity.class, new Intent().putExtra("keyWords", words));
        // Only the prefix "上拉进入下一篇 1/" is fixed, so the prompt matches whatever the total page
        // count is.
        shows(digest, "上拉进入下一篇 1/", "衡水湖");
    }

    @Test
    public void webPageBridgeLogsTheReaderIn() throws Exception {
        // Points at a page on the test server's origin, which keeps the bridge attached, as the
        // link checks below show.
        WebShowActivity web = open(WebShowActivity.class, new Intent().putExtra("url", server.NewsServer.origin() + "share/a1"));
        // The SDK WebView wraps a platform WebView; the platform one is needed to reach its
        // Robolectric shadow.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView();
        com.garlenia.bjnews.utils.WebApi bridge = (com.garlenia.bjnews.utils.WebApi) shadowOf(view).getJavascriptInterface("bjnewapp");
        // Called directly, as a page script would. The reply comes back as a javascript: URL
        // loaded into the view.
        bridge.getUserStatus();
        // The condition never holds and the result is ignored; the call only gives the reply time
        // to load.
        AppTestSupport.awaitUi(() -> false, 100);
        // While logged out the reply is '0' with an empty second argument.
        assertEquals("javascript:userStatusResponse('0','')", shadowOf(view).getLastLoadedUrl());
        // the page asks for the user: login first, then the page gets the user
        bridge.getUserInformation();
        // Asking for user information while logged out starts LoginActivity for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        AppTestSupport.loginAs("13800000001");
        // Delivers RESULT_OK as if the login screen had finished after loginAs, so the page is
        // sent loginComplete with that user's data.
        shadowOf(web).receiveResult(login.intent, Activity.RESULT_OK, null);
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:loginComplete(") && loaded.contains("13800000001"));
        // a link to another site loses the bridge and the files, coming back brings the bridge back
        assertFalse(view.getSettings().getAllowFileAccess());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page");
        assertNull(shadowOf(view).getJavascriptInterface("bjnewapp"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.NewsServer.origin() + "share/a2");
        // Compared with equals against the earlier bridge, so the interface registered on return
        // must equal the first one.
        assertEquals(bridge, shadowOf(view).getJavascriptInterface("bjnewapp"));
    }

    @Test
    public void deepReadingCardSavesAndNeedsWechat() throws Exception {
        // Saving the card writes to external storage, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.garlenia.bjnews.model.bean.DeepReadingBean card = new com.garlenia.bjnews.model.bean.DeepReadingBean();
        card.setUuid("a1");
        card.setImage_type("1");
        card.setCover(server.NewsServer.origin() + "media/a1.png");
        com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity share =
                open(com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity.class, new Intent().putExtra("mDeepReadingBean", card));
        AppTestSupport.tap(share.findViewById(R.id.iv_share_wechat));
        // No app for this target is installed in the test package manager, so only the
        // not-installed toast appears.
        assertEquals("尚未安装微信,安装后可分享", ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(share.findViewById(R.id.iv_share_circleoffriends));
        // Waits up to 10 seconds for the save-success toast; the failure message shows the last
        // toast instead.
        boolean saved = AppTestSupport.awaitUi(() -> share.getString(R.string.s_save_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(ShadowToast.getTextOfLatestToast(), saved);
        // the same image saved again
        ShadowToast.reset();
        AppTestSupport.tap(share.findViewById(R.id.iv_share_circleoffriends));
        saved = AppTestSupport.awaitUi(() -> share.getString(R.string.s_save_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(ShadowToast.getTextOfLatestToast(), saved);
    }
}
