/*
 * Follows a normal app update from the version record to the download. The version info comes from
 * the startup endpoint and is passed to VersionUpdateActivity. That screen starts DownloadService
 * when the user taps "update". The service runs synchronously in the test, downloads the whole
 * package, then refuses to install it. The checks cover its progress notification, the deleted
 * file, the missing installer launch, the error toast and the reset download flag.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.VersionInfo;
import com.garlenia.bjnews.service.DownloadService;
import com.garlenia.bjnews.ui.mine.activity.VersionUpdateActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.net.RetrofitManager;
import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The update screen starts DownloadService, which downloads the package from the server and
 * refuses to install it because it is not signed like the installed app.
 */
@RunWith(RobolectricTestRunner.class)
public class MineUpdateTest {

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
    }

    @Test
    public void downloadedPackageNotSignedLikeTheAppIsRefused() throws Exception {
        // The startup call reports app version 0.9.0 and the screen size; the test uses only the
        // version record it returns.
        VersionInfo version = RetrofitManager.getInstance().createApiService(ApiStore.class)
                .startUp("", "", "", "0.9.0", "1080", "1920").blockingFirst().getData().getVersion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen reads the version record from the mVersionInfo extra; this is the only input
        // it needs.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VersionUpdateActivity.class).putExtra("mVersionInfo", version);
        VersionUpdateActivity update = Robolectric.buildActivity(VersionUpdateActivity.class, open).setup().get();
        assertEquals("V" + version.getVersion(), ((TextView) update.findViewById(R.id.tv_versionname)).getText().toString());
        // This record leads to the normal-update layout, so the normal-update block is visible and
        // the forced-update label is hidden.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ly_normalupdate).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.tv_focusupdate).getVisibility());

        AppTestSupport.tap(update.findViewById(R.id.tv_normalupdate));
        // The screen finishes right after the tap, so the download has to run in the service, not
        // on this screen.
        assertTrue(update.isFinishing());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        // handleIntent runs the service's work on the test thread, so when it returns the download
        // and the install check are already done.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification is looked up under the id the service posts it with.
        Notification progress = shadowOf(notifications).getNotification(920626);
        // Progress of 100 shows the package was downloaded in full before the install was refused.
        assertEquals("downloaded in full", 100, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        // The refused package is no longer in the cache dir.
        assertFalse(new File(CacheHelper.cacheDir, "morninglight.apk").exists());
        assertNull("no installer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // This pause lets the toast posted by the service reach the main looper before the test
        // reads it.
        AppTestSupport.awaitUi(() -> false, 100);
        assertEquals(update.getString(R.string.s_download_error_contact_customer_service), ShadowToast.getTextOfLatestToast());
        // isDownloading is a static flag, so it must be false again or a later download would
        // count as still running.
        assertFalse(DownloadService.isDownloading);
    }
}
