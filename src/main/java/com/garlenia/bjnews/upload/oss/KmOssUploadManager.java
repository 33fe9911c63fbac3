/*
 * A singleton that keeps upload tasks in memory by id, and keeps the backend client and upload
 * config in static fields loaded from the STS record in Realm. initOSS reads the first
 * StsTokenRealmBean and copies its bucket, callback path, object path and acl. It then builds an
 * S3 client when the cached channel is ctyun, or an OSS client otherwise, and sets isOssOrS3 to
 * match. addAndStartUploadTask records one LocalPathRealmBean per local path and starts the task,
 * while the cancel, restart, retry and remove methods find tasks by id in mTask.
 */
package com.garlenia.bjnews.upload.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.services.s3.AmazonS3Client;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.model.bean.CredentialsBean;
import com.garlenia.bjnews.model.bean.StsTokenBean;
import com.garlenia.bjnews.model.bean.UploadConfigBean;
import com.garlenia.bjnews.model.realmbean.ChunkUploadRealmBean;
import com.garlenia.bjnews.model.realmbean.LocalPathRealmBean;
import com.garlenia.bjnews.model.realmbean.MultiPartStatusRealmBean;
import com.garlenia.bjnews.model.realmbean.MyreportRealmBean;
import com.garlenia.bjnews.model.realmbean.StsTokenRealmBean;
import com.garlenia.bjnews.upload.event.UploadStatusEvent;
import com.garlenia.bjnews.utils.SessionCredentialsProvider;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传管理器
 *
 */
public class KmOssUploadManager {

    /**
     * Declared volatile so the double-checked lock in getAppManager publishes a fully built
     * instance.
     */
    private static volatile KmOssUploadManager uploadManager;
    /**
     * This class never removes entries from the map; removeByTask only cancels the task.
     */
    private HashMap<String, KmOssUploadTask> mTask = new HashMap<>();      //保存所有需要上传的任务
    private static OSS oss;
    private static AmazonS3Client sS3Client;

    private static String acl;
    private static String bucket;
    private static String callbackAddress;
    private static String path;

    /**
     * True for OSS, false for S3; set only by initOSS and read when tasks and services are built.
     */
    private static boolean isOssOrS3;

    /**
     * Last stamp returned by nextFileStamp, guarded by the class lock of that synchronized method.
     */
    private static long lastFileStamp;

    private KmOssUploadTask uploadTaskBean;
    private String currentTaskId;
    /**
     * Retry count for currentTaskId only; switching to another task id resets it to zero.
     */
    private int retrynum = 0;

    public static String getAcl() {
        return acl;
    }

    public static KmOssUploadManager getAppManager() {
        if (uploadManager == null) {
            synchronized (KmOssUploadManager.class) {
                if (uploadManager == null) {
                    uploadManager = new KmOssUploadManager();
                }
            }
        }
        return uploadManager;
    }

    public static String getBucket() {
        return bucket;
    }

    public static String getCallbackAddress() {
        return callbackAddress;
    }

    /**
     * Lazily runs initOSS, which also reloads bucket, path, acl and the callback path; when the
     * channel selects S3, oss stays null and this returns null.
     */
    public static OSS getOss() {
        if (oss == null) {
            initOSS();
        }
        return oss;
    }

    public static String getPath() {
        return path;
    }

    public static AmazonS3Client getsS3Client() {
        if (sS3Client == null) {
            // Same lazy load as getOss; when the channel is not ctyun, sS3Client stays null.
            initOSS();
        }
        return sS3Client;
    }

    public static void initOSS() {
        Logger.logPair("--initOSS--", "-----");

        //从数据库读取STS凭证和上传配置
        Realm realm = Realm.getDefaultInstance();
        // The read happens inside a write transaction, and every needed value is copied into plain
        // beans before close, since managed Realm objects cannot be used after their instance
        // closes.
        realm.beginTransaction();
        // Only the first stored STS record is used.
        StsTokenRealmBean stsTokenRealmBean = realm.where(StsTokenRealmBean.class).findFirst();

        StsTokenBean bean = new StsTokenBean();
        CredentialsBean credentialsBean = new CredentialsBean();
        credentialsBean.setAccessKeyId(stsTokenRealmBean.getAccessKeyId());
        credentialsBean.setAccessKeySecret(stsTokenRealmBean.getAccessKeySecret());
        credentialsBean.setExpiration(stsTokenRealmBean.getExpiration());
        credentialsBean.setSecurityToken(stsTokenRealmBean.getSecurityToken());
        bean.setCredentials(credentialsBean);

        UploadConfigBean configBean = new UploadConfigBean();
        configBean.setAcl(stsTokenRealmBean.getAcl());
        configBean.setAllow_ext(stsTokenRealmBean.getAllow_ext());
        configBean.setBucket(stsTokenRealmBean.getBucket());
        configBean.setCallbackRelativePath(stsTokenRealmBean.getCallbackRelativePath());
        configBean.setPath(stsTokenRealmBean.getPath());
        configBean.setOsEndpoint(stsTokenRealmBean.getOsEndpoint());
        configBean.setMax_size(stsTokenRealmBean.getMax_size());
        bean.setUploadConfig(configBean);

        realm.commitTransaction();
        realm.close();

        bucket = bean.getUploadConfig().getBucket();
        callbackAddress = bean.getUploadConfig().getCallbackRelativePath();
        path = bean.getUploadConfig().getPath();
        acl = bean.getUploadConfig().getAcl();
        //初始化
        String channel = CacheHelper.getString("");
        // Only the exact value ctyun selects S3; an empty or any other channel falls through to
        // OSS.
        if (!TextUtils.isEmpty(channel) && "ctyun".equals(channel)) {
            isOssOrS3 = false;
            //天翼云
            SessionCredentialsProvider provider = new SessionCredentialsProvider(
                    bean.getCredentials().getAccessKeyId(),
                    bean.getCredentials().getAccessKeySecret(),
                    bean.getCredentials().getSecurityToken()
            );
            ClientConfiguration templateAKS3Conf = new ClientConfiguration();
            // 30 * 1000 = 30,000 ms for both the socket and connection timeouts, with up to 5
            // retries, over HTTPS.
            templateAKS3Conf.setSocketTimeout(30 * 1000);
            templateAKS3Conf.setConnectionTimeout(30 * 1000);
            templateAKS3Conf.setProtocol(Protocol.HTTPS);
            templateAKS3Conf.setMaxErrorRetry(5);
            sS3Client = new AmazonS3Client(provider, templateAKS3Conf);
            // The endpoint from the upload config replaces the client's default.
            sS3Client.setEndpoint(bean.getUploadConfig().getOsEndpoint());
        } else {
            isOssOrS3 = true;
            //阿里云
            STSGetter stsGetter = new STSGetter(bean.getCredentials().getAccessKeyId(),
                    bean.getCredentials().getAccessKeySecret(),
                    bean.getCredentials().getSecurityToken(),
                    bean.getCredentials().getExpiration());

            com.alibaba.sdk.android.oss.ClientConfiguration ossConf =
                    new com.alibaba.sdk.android.oss.ClientConfiguration();
            ossConf.setConnectionTimeout(30 * 1000); //连接超时30s
            ossConf.setSocketTimeout(30 * 1000); //Socket超时30s
            ossConf.setMaxConcurrentRequest(5); //最大并发请求数5个
            ossConf.setMaxErrorRetry(5); //失败后最大重试次数5次
            // OSSClient takes the app context from BaseApp and credentials from the STSGetter
            // built above.
            oss = new OSSClient(BaseApp.getInstance(), bean.getUploadConfig().getOsEndpoint(), stsGetter, ossConf);

        }


    }

    public static boolean isIsOssOrS3() {
        return isOssOrS3;
    }

    /**
     * Returns the current millis, or the last value + 1 when the clock has not passed it, so
     * stamps strictly increase: two calls within millisecond 1000 give 1000 and 1001.
     */
    private static synchronized long nextFileStamp() {
        long now = System.currentTimeMillis();
        if (now <= lastFileStamp) {
            now = lastFileStamp + 1;
        }
        lastFileStamp = now;
        return now;
    }

    public static void setAcl(String acl) {
        KmOssUploadManager.acl = acl;
    }

    /**
     * Replaces uploadTaskBean with the new task; isOssOrS3 only changes the last constructor
     * argument, so initOSS should already have set it.
     */
    public String addAndStartUploadTask(List<String> urls, boolean isSegment, String extraInfo) {
        if (isOssOrS3) {
            uploadTaskBean = new KmOssUploadTask(urls, isSegment, "", extraInfo, true);
        } else {
            uploadTaskBean = new KmOssUploadTask(urls, isSegment, "", extraInfo, false);
        }
        mTask.put(uploadTaskBean.getTaskId(), uploadTaskBean);
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Writes one LocalPathRealmBean per URL in a single transaction; a path repeated in
            // urls gets separate rows with distinct file names.
            for (int i = 0; i < urls.size(); i++) {
                LocalPathRealmBean onPathRealmBean = realm.createObject(LocalPathRealmBean.class);
                // totleMD5 is computed as in KmMultiPartUploadManager.asyncUpload (MD5 of taskId
                // plus the MD5 of the path), so these rows share its MultiPartStatusRealmBean key.
                String localMd5 = BinaryUtil.calculateMd5Str(urls.get(i).getBytes());
                String totleMD5 = BinaryUtil.calculateMd5Str((uploadTaskBean.getTaskId() + localMd5).getBytes());
                File fff = new File(urls.get(i));
                // Name is "<millis>.<extension>". The millis value is advanced when needed so
                // that each stored file gets its own name.
                onPathRealmBean.setFileName(nextFileStamp() + "." + getExtensionName(fff.getName()));
                onPathRealmBean.setTotalMd5(totleMD5);
                onPathRealmBean.setPath(urls.get(i));
                onPathRealmBean.setTaskId(uploadTaskBean.getTaskId());
                onPathRealmBean.setState(0);
            }
            realm.commitTransaction();
            realm.close();
            // Starts only after the rows are committed; any exception here is only printed, the
            // task stays in mTask and its id is still returned.
            startByTask(uploadTaskBean.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadTaskBean.getTaskId();
    }

    /**
     * Cancels each task but keeps it in mTask.
     */
    public void cancleAllTask() {
        if (mTask != null) {

            for (String key : mTask.keySet()) {
                mTask.get(key).onCancle();
            }
        }
    }

    public boolean cancleByTask(String taskId) {
        if (!mTask.containsKey(taskId)) {
            return false;
        }
        mTask.get(taskId).onCancle();
        return true;
    }

    /**
     * Returns the text after the last dot, e.g. a.b.mp4 gives mp4; with no dot or a trailing dot
     * it returns the whole name, so both video and video. come back unchanged, and null stays
     * null.
     */
    public String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Returns 0 for an unknown id.
     */
    public long getSpeedByTaskId(String id) {
        if (!mTask.containsKey(id)) {
            return 0;
        }
        return mTask.get(id).getSpeed();
    }

    public HashMap<String, KmOssUploadTask> getTask() {
        if (mTask != null) return mTask;
        else return null;
    }

    /**
     * Registers the task without writing path rows or starting it; startByTask must be called to
     * run it.
     */
    public String justAddUploadTask(List<String> urls, boolean isSegment, String accessToken, String extraInfo) {
        KmOssUploadTask task;
        if (isOssOrS3) {
            task = new KmOssUploadTask(urls, isSegment, accessToken, extraInfo, true);
        } else {
            task = new KmOssUploadTask(urls, isSegment, accessToken, extraInfo, false);
        }
        mTask.put(task.getTaskId(), task);
        return task.getTaskId();
    }

    /**
     * Clears the current task id and its retry counter.
     */
    public void reCurrentTaskId() {
        currentTaskId = "";
        retrynum = 0;
    }

    /**
     * Counting is per current task: a call for a different id resets the count to 0 before adding
     * 1, so the first retry of any task leaves retrynum at 1, and the count rises even when the id
     * is not in mTask.
     */
    public void reTryByTask(String taskId) {
        if (!taskId.equals(currentTaskId)) {
            currentTaskId = taskId;
            retrynum = 0;
        }
        retrynum = retrynum + 1;
        if (!mTask.containsKey(taskId)) {
            return;
        }
        mTask.get(taskId).onRestart();
    }

    /**
     * Passes once more than 3 retries are counted, which is the fourth reTryByTask for the same
     * task; it then clears the counter and posts UploadStatusEvent with status 2.
     */
    public boolean reTryIsPass(String taskId) {
        if (retrynum > 3) {
            currentTaskId = "";
            retrynum = 0;
            EventBus.getDefault().post(new UploadStatusEvent(2, taskId));
            return true;
        }
        return false;
    }

    /**
     * Calls removeByTask for each task; no keys are removed, so the map is not modified during the
     * loop.
     */
    public void removeAllTask() {
        for (String key : mTask.keySet()) {
            removeByTask(mTask.get(key).getTaskId());
        }
    }

    /**
     * Deletes the task's report (matched by uuid), multipart status, chunk and local path rows in
     * one transaction, then cancels the in-memory task if one exists; rows are deleted even for an
     * unknown id.
     */
    public void removeByTask(String taskId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<MyreportRealmBean> onMyreportRealmBean = realm.where(MyreportRealmBean.class);
        onMyreportRealmBean.equalTo("uuid", taskId);
        onMyreportRealmBean.findAll().deleteAllFromRealm();

        RealmQuery<MultiPartStatusRealmBean> onMultiPartStatusRealmBean = realm.where(MultiPartStatusRealmBean.class);
        onMultiPartStatusRealmBean.equalTo("taskId", taskId);
        onMultiPartStatusRealmBean.findAll().deleteAllFromRealm();

        RealmQuery<ChunkUploadRealmBean> onChunkUploadRealmBean = realm.where(ChunkUploadRealmBean.class);
        onChunkUploadRealmBean.equalTo("taskId", taskId);
        onChunkUploadRealmBean.findAll().deleteAllFromRealm();

        RealmQuery<LocalPathRealmBean> onPathRealmBean = realm.where(LocalPathRealmBean.class);
        onPathRealmBean.equalTo("taskId", taskId);
        onPathRealmBean.findAll().deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();

        if (!mTask.containsKey(taskId)) {
            return;
        }
        mTask.get(taskId).onCancle();
    }

    /**
     * Returns true for a known id even when its stored value is null, in which case nothing
     * restarts.
     */
    public boolean restartByTask(String taskId) {
        if (!mTask.containsKey(taskId)) {
            return false;
        }
        KmOssUploadTask task = mTask.get(taskId);
        if (task != null) {
            task.onRestart();
        }
        return true;
    }

    /**
     * An unknown id is ignored without error.
     */
    public void startByTask(String taskId) {
        if (!mTask.containsKey(taskId)) {
            return;
        }
        mTask.get(taskId).executeUploadTask();
    }
}
