/*
 * Starts multipart uploads against either an OSS client or an S3 client, chosen by the constructor
 * used. asyncUpload builds a PauseableUploadRequest and a PauseableUploadTask. A new thread then
 * derives a key from the task id and the local path, and looks up a saved upload id in Realm under
 * that key. If none is found, it asks the task to init one and stores it. The task then uploads
 * with that id and isComplete is called, and any exception reaches the caller's completion
 * callback as a ClientException.
 */
package com.garlenia.bjnews.upload.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.amazonaws.services.s3.AmazonS3Client;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.model.realmbean.MultiPartStatusRealmBean;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * 上传管理类
 *
 */

public class KmMultiPartUploadManager {
    private OSS oss;
    private AmazonS3Client sS3Client;

    private String bucket;
    private int partSize;
    private String callbackAddress;

    private String TAG_KmMultiPartUploadManager = "---KmMultiPartUploadManager---";

    /**
     * Selects the backend and is read in asyncUpload to choose the task constructor; only the S3
     * constructor sets it to false.
     */
    private boolean isAliyun = true;

    /**
     * @param oss             oss实例
     * @param bucketName      bucket名称
     * @param partSize        设置每一个分片大小
     * @param callbackAddress 上传成功回调地址，用于通知业务服务器文件上传成功及其他一些信息
     */
    public KmMultiPartUploadManager(OSS oss, String bucketName, int partSize, String callbackAddress) {
        this.oss = oss;
        this.bucket = bucketName;
        this.partSize = partSize;
        this.callbackAddress = callbackAddress;
    }

    /**
     * S3 variant: oss stays null, so asyncUpload builds its task from sS3Client.
     */
    public KmMultiPartUploadManager(AmazonS3Client s3Client, String bucketName, int partSize, String callbackAddress) {
        this.isAliyun = false;
        this.sS3Client = s3Client;
        this.bucket = bucketName;
        this.partSize = partSize;
        this.callbackAddress = callbackAddress;
    }

    /**
     * 发起异步分片上传。可以通过返回的{@link PauseableUploadTask}取消分片上传任务。
     *
     * @param taskId             任务id
     * @param objectKey          object的名字
     * @param localFile          本地文件路径
     * @param completedCallback  结果返回回调（成功或者失败）
     * @param progressCallbackOr 上传进度回调
     * @return 返回PauseableUploadTask，可以通过{@link PauseableUploadTask}来取消此次上传
     */
    public PauseableUploadTask asyncUpload(final String taskId, final String objectKey, final String localFile, OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> completedCallback, OSSProgressCallback<PauseableUploadRequest> progressCallbackOr) {
        // 创建上传请求
        final PauseableUploadRequest request = new PauseableUploadRequest(bucket, objectKey, localFile, partSize);
        // With a null progress callback, none is set on the request.
        if (progressCallbackOr != null) {
            request.setProgressCallback(progressCallbackOr);
        }
        final PauseableUploadTask task;
        if (isAliyun) {
            task = new PauseableUploadTask(oss, request, completedCallback);
        } else {
            task = new PauseableUploadTask(sS3Client, request, completedCallback);
        }
        // Captured for the worker thread's catch block, which reports every exception through it.
        final OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> userCallback = completedCallback;

        // The id is set on both the request and the task before the thread starts, so the worker
        // and the returned task share it.
        request.setTaskId(taskId);
        task.setTaskId(taskId);
        task.setCallbackAddress(callbackAddress);
        Logger.logPair(TAG_KmMultiPartUploadManager, "Begin");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Everything in this block runs off the calling thread, so the caller already
                // holds the task before any upload id exists.
                try {
                    //MD5校验
                    //计算localFile路径的MD5
                    String localMd5 = BinaryUtil.calculateMd5Str(localFile.getBytes());
                    //taskId+localMd5计算出唯一的MD5，用以保证同一个taskId和同一个文件再次上传时能拿到保存好的UploadId
                    String totleMD5 = BinaryUtil.calculateMd5Str((taskId + localMd5).getBytes());
                    //存在缓存时，从缓存中拿取uploadId
                    //不存在时，initUpload一个id
                    request.setTotalMd5(totleMD5);
                    // The key hashes the bytes of the path string, not the file's contents, so the
                    // same taskId and path always give the same totleMD5 and a later call finds
                    // the stored upload id.
                    Logger.logPair("MultipartUploadMd5", totleMD5);
                    boolean hasUploadId = false;
                    String uploadId = null;
                    // The lookup runs inside a write transaction that changes nothing; both
                    // branches commit and close this realm before any network call.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    //判断数据库中是否有相应数据
                    RealmQuery<MultiPartStatusRealmBean> onMultiPartStatusRealmBean = realm.where(MultiPartStatusRealmBean.class);
                    onMultiPartStatusRealmBean.equalTo("totalMd5", totleMD5);
                    onMultiPartStatusRealmBean.equalTo("taskId", taskId);
                    MultiPartStatusRealmBean multiTypeBean = onMultiPartStatusRealmBean.findFirst();
                    // A row whose upload id is null or empty counts as missing, so a new id is
                    // initialised.
                    if (multiTypeBean != null && !TextUtils.isEmpty(multiTypeBean.getUploadId())) {
                        hasUploadId = true;
                        uploadId = multiTypeBean.getUploadId();
                        Logger.logPair("MultipartUploadMd5", "有UploadId" + uploadId);
                        realm.commitTransaction();
                        realm.close();
                    } else {
                        //initUpload一个id
                        realm.commitTransaction();
                        realm.close();
                        // initUpload runs after the realm is closed, so no Realm instance is held
                        // during that request.
                        uploadId = task.initUpload();
                        Logger.logPair("MultipartUploadMd5", "initUpload没有" + uploadId);
                    }

                    // A new id is saved under taskId and totleMD5 before the upload starts, so a
                    // later call with the same task and path reuses it.
                    if (!hasUploadId) {
                        Realm realm2 = Realm.getDefaultInstance();
                        realm2.beginTransaction();
                        MultiPartStatusRealmBean multiPartStatusRealmBean = realm2.createObject(MultiPartStatusRealmBean.class);
                        multiPartStatusRealmBean.setTaskId(taskId);
                        multiPartStatusRealmBean.setUploadId(uploadId);
                        multiPartStatusRealmBean.setTotalMd5(totleMD5);
                        Logger.logPair("MultipartUploadMd5", "taskId" + taskId);
                        realm2.commitTransaction();
                        realm2.close();
                    }
                    // Upload and then isComplete run on this worker thread, in that order.
                    task.upload(uploadId);
                    task.isComplete();

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logPair("MultipartUploadMd5", "zheli");
                    ClientException clientExcepion = new ClientException(e.toString(), e);
                    // Failures reach the caller only here, with a null service exception.
                    userCallback.onFailure(request, clientExcepion, null);
                }
            }
        }).start();

        // Returned before the worker has an upload id; the worker thread uses this same task
        // object.
        return task;
    }


}
