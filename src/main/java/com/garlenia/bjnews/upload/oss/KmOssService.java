/*
 * Builds a multipart upload service from the static configuration in KmOssUploadManager: the
 * bucket, the callback address and either the OSS or the S3 client. Both upload methods join the
 * configured path to fType to form the object name. They then hand off to one
 * KmMultiPartUploadManager.
 */
package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.amazonaws.services.s3.AmazonS3Client;
import com.norrovan.library.utils.Logger;

/**
 * OSS服务。
 * 提供大文件分片上传功能。
 *
 */
public class KmOssService {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes per part, passed to every request this service creates.
     */
    private static final int partSize = 5 * 1024 * 1024; //5M

    private OSS oss;
    private AmazonS3Client sS3Client;
    private KmMultiPartUploadManager multiPartUploadManager;
    private String callbackAddress;
    private String bucket;

    private String TAG_KmOssService = "---KmOssService---";

    public KmOssService() {
        // Bucket and the callback path are static values set by initOSS; they are read here before
        // the client getters below, which call initOSS only when their client is null.
        bucket = KmOssUploadManager.getBucket();
        // 基础地址去掉末尾的"/"后拼接回调相对路径
        callbackAddress = System.getProperty("app.upload.callback.url", "https://upload.api.example/v1/".substring(0, 29)) + KmOssUploadManager.getCallbackAddress();
        // isIsOssOrS3 is also set by initOSS; true selects the OSS client, false the S3 client.
        if (KmOssUploadManager.isIsOssOrS3()) {
            oss = KmOssUploadManager.getOss();
            multiPartUploadManager = new KmMultiPartUploadManager(oss, bucket, partSize, callbackAddress);
        } else {
            sS3Client = KmOssUploadManager.getsS3Client();
            multiPartUploadManager = new KmMultiPartUploadManager(sS3Client, bucket, partSize, callbackAddress);
        }

        Logger.log("callbackAddress--->" + callbackAddress);
        Logger.log("bucket--->" + bucket);
    }

    /*Ali，ChanYun共用，大文件分片上传，用此方法*/
    public PauseableUploadTask asyncMultiPartUpload(String taskId, String fType, final String localFile,
                                                    OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback,
                                                    OSSProgressCallback<PauseableUploadRequest> progressCallback) {

        Logger.logPair(TAG_KmOssService, "localFile" + "---" + localFile);

        // Path and fType are joined with no separator, so any slash must already be in the path.
        String objectName = KmOssUploadManager.getPath() + fType;

        Logger.logPair(TAG_KmOssService, "object" + "---" + objectName);

        return multiPartUploadManager.asyncUpload(taskId, objectName, localFile, completedCallback, progressCallback);
    }

    /*大文件分片上传*/
    public PauseableUploadTask asyncMultiPartUploadTY(String taskId, String fType, final String localFile,
                                                      OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback,
                                                      OSSProgressCallback<PauseableUploadRequest> progressCallback) {

        Logger.logPair(TAG_KmOssService, "localFile" + "---" + localFile);
        String objectName = KmOssUploadManager.getPath() + fType;
        Logger.logPair(TAG_KmOssService, "object" + "---" + objectName);

        // Same object naming and hand-off as asyncMultiPartUpload; only the surrounding log lines
        // are the same too.
        return multiPartUploadManager.asyncUpload(taskId, objectName, localFile, completedCallback, progressCallback);
    }
}
