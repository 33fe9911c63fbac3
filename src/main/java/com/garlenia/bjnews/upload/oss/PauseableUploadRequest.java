/*
 * Holds the settings for one pausable multipart upload: bucket, object key, local file path and
 * part size from the constructor. It can also carry an OSS progress callback or an S3 progress
 * listener, plus the task id and file MD5 that link the upload to its Realm rows.
 */
package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.amazonaws.mobileconnectors.s3.transfermanager.internal.S3ProgressListener;

public class PauseableUploadRequest extends OSSRequest {

    private String bucket;
    private String object;
    private String localFile;
    private int partSize;

    private OSSProgressCallback<PauseableUploadRequest> progressCallback;
    private  S3ProgressListener s3ProgressListener;

    /**
     * KmOssUploadTask's success handler uses these two keys to delete this file's part-status rows
     * and mark its local-path row done, and copies them onto the finished record.
     */
    private String totalMd5;
    private String taskId;

    public PauseableUploadRequest(String bucket, String object, String localFile, int partSize) {
        this.bucket= bucket;
        this.object = object;
        this.localFile = localFile;
        this.partSize = partSize;
    }

    public String getBucket() {
        return bucket;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getObject() {
        return object;
    }

    /**
     * Returns the same field as getObject.
     */
    public String getObjectKey() {return object;}

    public int getPartSize() {
        return partSize;
    }

    public OSSProgressCallback<PauseableUploadRequest> getProgressCallback() {
        return this.progressCallback;
    }

    public  S3ProgressListener getS3ProgressListener() {
        return s3ProgressListener;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTotalMd5() {
        return totalMd5;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setPartSize(int partSize) {
        this.partSize = partSize;
    }

    public void setProgressCallback(OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setS3ProgressListener( S3ProgressListener s3ProgressListener) {
        this.s3ProgressListener = s3ProgressListener;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTotalMd5(String totalMd5) {
        this.totalMd5 = totalMd5;
    }
}
