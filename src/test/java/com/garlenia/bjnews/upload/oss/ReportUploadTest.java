package com.garlenia.bjnews.upload.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.RetrofitManager;
import com.garlenia.bjnews.model.api.UploadApi;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.realmbean.LocalPathRealmBean;
import com.garlenia.bjnews.model.realmbean.StsTokenRealmBean;
import com.garlenia.bjnews.model.realmbean.MultiPartStatusRealmBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.upload.event.ChunkProgressEvent;
import com.garlenia.bjnews.upload.event.UploadStatusEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import io.realm.Realm;
import testsupport.AppTestSupport;

/**
 * N8: the upload manager sends a file to the object storage stand-in in 5 MB parts through the OSS
 * SDK, the storage calls the upload callback, and the task commits the file with exposureMaterial,
 * so the server lists a new report holding it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {

    public static class Events {
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        final List<UploadStatusEvent> status = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onProgress(ChunkProgressEvent e) {
            progress.add(e.getPercentage());
        }

        @Subscribe
        public void onStatus(UploadStatusEvent e) {
            status.add(e);
        }
    }

    private final Events events = new Events();
    private UserInfoBean user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.freshEventBus();
        String phone = AppTestSupport.newPhone();
        AppTestSupport.register(phone, "123456");
        user = AppTestSupport.loginAs(phone);
        storeStsToken();
        EventBus.getDefault().register(events);
    }

    /** Keeps an STS token from the upload host as the report screens do before they upload. */
    static void storeStsToken() {
        StsTokenBean token = RetrofitManager.getInstance().createUploadService(UploadApi.class)
                .getStsToken("exposure").blockingFirst().getData();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(StsTokenRealmBean.class).findAll().deleteAllFromRealm();
        StsTokenRealmBean row = realm.createObject(StsTokenRealmBean.class);
        row.setAccessKeyId(token.getCredentials().getAccessKeyId());
        row.setAccessKeySecret(token.getCredentials().getAccessKeySecret());
        row.setExpiration(token.getCredentials().getExpiration());
        row.setSecurityToken(token.getCredentials().getSecurityToken());
        row.setCallbackRelativePath(token.getUploadConfig().getCallbackRelativePath());
        row.setPath(token.getUploadConfig().getPath());
        row.setBucket(token.getUploadConfig().getBucket());
        row.setOsEndpoint(token.getUploadConfig().getOsEndpoint());
        row.setAcl(token.getUploadConfig().getAcl());
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void uploadsInPartsAndCommits() throws Exception {
        byte[] video = new byte[6 * 1024 * 1024 + 123];
        new Random(7).nextBytes(video);
        File file = File.createTempFile("report", ".mp4");
        Files.write(file.toPath(), video);

        KmOssUploadManager.initOSS();
        String taskId = KmOssUploadManager.getAppManager().addAndStartUploadTask(
                Collections.singletonList(file.getPath()), true, "1");

        assertTrue(AppTestSupport.awaitUi(() -> !events.status.isEmpty(), 30000));
        assertEquals(1, events.status.get(0).getStatus());
        assertEquals(taskId, events.status.get(0).getUuid());
        assertTrue("progress reaches 100 by steps", events.progress.size() > 1 && events.progress.contains(100));

        JsonObject list = AppTestSupport.serverGet(user.getToken(), "user/exposure_list.php?page=1&type=1");
        JsonArray videos = list.getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonObject("material_data").getAsJsonArray("videos");
        assertEquals(1, videos.size());
        try (InputStream in = new URL(videos.get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            java.io.ByteArrayOutputStream stored = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) {
                stored.write(buf, 0, n);
            }
            assertArrayEquals(video, stored.toByteArray());
        }
        Realm realm = Realm.getDefaultInstance();
        assertEquals("a committed task leaves no upload state", 0,
                realm.where(LocalPathRealmBean.class).equalTo("taskId", taskId).findAll().size()
                        + realm.where(MultiPartStatusRealmBean.class).equalTo("taskId", taskId).findAll().size());
        realm.close();
    }
}
