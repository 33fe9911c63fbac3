/*
 * Robolectric tests of the list and info screens under "mine". The list tests build an activity,
 * wait for its adapter to fill from the test server, force a layout so item holders exist, then
 * click an item and check which screen it starts and the uuid it passes. Only the likes test logs
 * in, and it praises an article through the API first so the likes list holds exactly one entry.
 * The share and version tests check, in turn, an intent aimed at an installed package, the
 * clipboard, and a clickable span.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.mine.activity.AppVersionActivity;
import com.garlenia.bjnews.ui.mine.activity.MyLikeActivity;
import com.garlenia.bjnews.ui.mine.activity.PushMessageActivity;
import com.garlenia.bjnews.ui.mine.activity.RecommendShareActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.RetrofitManager;
import cn.com.bjnews.hengshui.R;
import server.NewsServer;
import testsupport.AppTestSupport;

/** My likes, push messages, recommend the app, version and agreements. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    /**
     * Runs before each test: starts the server and empties the cache, so no login or stored share
     * URL leaks between tests.
     */
    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
    }

    @Test
    public void myLikesListsWhatTheUserPraisedAndOpensIt() throws Exception {
        AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "like12"));
        // Praising "a3" as the new user is what puts it in that user's likes. blockingFirst waits
        // for the reply before the screen is built.
        RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise("1", "a3").blockingFirst();

        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.rv_likelist);
        // The list loads asynchronously, so the test waits until exactly one item has arrived.
        assertTrue(AppTestSupport.awaitUi(() -> list.getAdapter().getItemCount() == 1, 5000));
        // RecyclerView binds holders only during layout. Without this,
        // findViewHolderForAdapterPosition(0) would have nothing to return.
        AppTestSupport.layout(likes);
        assertTrue(AppTestSupport.texts(list).contains("衡水湖畔的春日骑行"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so this is the start caused by the
        // item click.
        Intent opened = shadowOf(likes).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a3", opened.getStringExtra("uuid"));
    }

    @Test
    public void pushMessagesOpenByPushType() throws Exception {
        PushMessageActivity push = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        RecyclerView list = push.findViewById(R.id.rv_likelist);
        // The server sends three push messages. The second, at position 1, is a live item and must
        // open LiveDetailActivity with uuid l1.
        assertTrue(AppTestSupport.awaitUi(() -> list.getAdapter().getItemCount() == 3, 5000));
        AppTestSupport.layout(push);
        assertTrue(AppTestSupport.texts(list).contains("直播：衡水湖国际马拉松"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("l1", opened.getStringExtra("uuid"));
    }

    @Test
    public void recommendTheAppByWeChatOrLink() throws Exception {
        String shareUrl = NewsServer.origin() + "share/app";
        // The URL is cached under "shareurl" before the screen is built. Both the WeChat share and
        // the copied link must carry it.
        CacheHelper.putString("shareurl", shareUrl);
        RecommendShareActivity share = Robolectric.buildActivity(RecommendShareActivity.class).setup().get();
        AppTestSupport.tap(share.findViewById(R.id.iv_share_wechat));
        // With no WeChat package installed, the share button only shows s_no_install_weixin.
        assertEquals(share.getString(R.string.s_no_install_weixin), ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering this PackageInfo makes the package manager report WeChat as installed, so
        // the next tap sends an intent aimed at that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppTestSupport.tap(share.findViewById(R.id.iv_share_wechat));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The extras are compared as one string, so the URL may sit under any key.
        assertTrue(String.valueOf(sent.getExtras()).contains(shareUrl));

        AppTestSupport.tap(share.findViewById(R.id.iv_share_link));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link button copies the bare share URL as the clipboard's first item.
        assertEquals(shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void versionAndAgreementLink() throws Exception {
        AppVersionActivity version = Robolectric.buildActivity(AppVersionActivity.class).setup().get();
        assertEquals(version.getString(R.string.app_name), ((TextView) version.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("V1.0.0", ((TextView) version.findViewById(R.id.tv_app_version)).getText().toString());
        TextView agreement = version.findViewById(R.id.tv_user_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement link is located where the user_agreement string starts in the text. The
        // span covering that first character is clicked directly rather than through a touch.
        int at = text.toString().indexOf(version.getString(R.string.user_agreement));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        Intent opened = shadowOf(version).getNextStartedActivity();
        assertEquals(WebShowActivity.class.getName(), opened.getComponent().getClassName());
        // Only the end of the URL is checked, so the host may differ.
        assertTrue(opened.getStringExtra("url").endsWith("useragreement.html"));
    }
}
