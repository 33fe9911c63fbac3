/*
 * Runs a resumable multipart upload of one local file to either Alibaba OSS or an S3-compatible
 * service, chosen by which client the constructor received, since every step branches on whether
 * oss is null. A caller first gets an upload id from initUpload and then passes it to upload,
 * which lists the parts already on the server, skips that many bytes of the file, sends the
 * remaining parts in order and completes the upload. pause() may be called from another thread;
 * upload checks the flag after each part and returns early, leaving the id usable for a later
 * upload call. Progress and completion are reported through the request's progress callback and
 * the constructor's completion callback.
 */
package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadResult;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ListPartsRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PartListing;
import com.amazonaws.services.s3.model.PartSummary;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PauseableUploadTask {
    /**
     * Each constructor sets only one of these two clients, and oss == null selects the S3 path in
     * initUpload and upload.
     */
    private OSS oss = null;
    private AmazonS3Client sS3Client = null;
    private PauseableUploadRequest request;
    private OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback;
    private String taskId;
    /**
     * Part numbers and ETags collected for the completion request: partETags serves OSS and
     * partETagsTY serves S3, each filled with the server-listed parts and then with every newly
     * uploaded part.
     */
    private List<PartETag> partETags;
    private List<com.amazonaws.services.s3.model.PartETag> partETagsTY;

    /**
     * 1-based number of the next part to send.
     */
    private int currentUploadIndex;
    /**
     * Byte offset in the file where the next part starts; it is also the base added to in-part
     * progress.
     */
    private long currentUploadLength;
    private long fileLength;
    /**
     * Read and written only through synchronized methods, so a pause set on another thread is seen
     * by the upload loop.
     */
    private boolean isPaused;
    private boolean isComplete;
    private int percentage;
    private String callbackAddress;

    public String getCallbackAddress() {
        return callbackAddress;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getTaskId() {
        return taskId;
    }

    public PauseableUploadTask(OSS oss, PauseableUploadRequest request,
                               OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback)  {
        this.partETags = new ArrayList<>();
        this.partETagsTY = new ArrayList<>();
        currentUploadLength = 0;
        fileLength = 0;
        isPaused = false;
        isComplete = false;

        this.oss = oss;
        this.request = request;
        this.callback = callback;
        Logger.log("PauseableUploadTask-->"+this.taskId);
    }

    public PauseableUploadTask(AmazonS3Client s3Client, PauseableUploadRequest request,
                               OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback) {
        this.partETags = new ArrayList<>();
        this.partETagsTY = new ArrayList<>();
        currentUploadLength = 0;
        fileLength = 0;
        isPaused = false;
        isComplete = false;

        this.sS3Client = s3Client;
        this.request = request;
        this.callback = callback;
        Logger.log("PauseableUploadTask-->"+this.taskId);
    }

    /**
     * Starts a multipart upload and returns its id, which must be passed to upload. On S3 the
     * canned ACL is Private when the manager's ACL setting is "private" and PublicRead for any
     * other value, including null.
     */
    public String initUpload() throws Exception {
        String localFile = request.getLocalFile();
        String bucket = request.getBucket();
        String objectKey = request.getObjectKey();
        Logger.logPair("InitUpload",localFile);
        String uploadId;//本次multipartUpload操作的标识
        if (oss==null){
            InitiateMultipartUploadRequest getSuploadRequest = new InitiateMultipartUploadRequest(bucket, objectKey);
            if ("private".equals(KmOssUploadManager.getAcl())) {
                getSuploadRequest.setCannedACL(CannedAccessControlList.Private);
            } else {
                getSuploadRequest.setCannedACL(CannedAccessControlList.PublicRead);
            }
            InitiateMultipartUploadResult sInitResult = sS3Client.initiateMultipartUpload(getSuploadRequest);
            uploadId = sInitResult.getUploadId();
        }else{
            com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest initUploadRequest = new com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest(bucket, objectKey);
            com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult initResult = oss.initMultipartUpload(initUploadRequest);
            uploadId = initResult.getUploadId();
        }
        return uploadId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCallbackAddress(String cAddress){
        this.callbackAddress = cAddress;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public synchronized boolean isComplete() {
        return isComplete;
    }

    public synchronized void setComplete() {
        this.isComplete = true;
    }

    /**
     * Takes effect only at the next part boundary in upload: the part in flight still finishes and
     * is recorded.
     */
    public synchronized void pause() {
        this.isPaused = true;
    }

    public synchronized boolean isPause() {
        return this.isPaused;
    }

    /**
     * Sends every part not yet on the server and then completes the upload, or returns without
     * completing if paused. Exceptions from the SDK calls or file reads reach the caller, and the
     * finally block closes the file stream in every case.
     */
    public void upload(String uploadId) throws Exception {

        String bucket = request.getBucket();
        String objectKey = request.getObjectKey();
        String localFile = request.getLocalFile();
        int partSize = request.getPartSize();

        //检查断点续传信息
        if (oss==null) {
            // On resume, the number of listed parts is taken as the count of leading parts already
            // done, so the next index is that count plus one; with none listed it starts at 1.
            ListPartsRequest listParts = new ListPartsRequest(bucket, objectKey, uploadId);
            PartListing listPartsResult = sS3Client.listParts(listParts);
            Logger.logPair("ListPartsFound---", String.valueOf(listPartsResult.getParts().size()));

            for (PartSummary part : listPartsResult.getParts()) {
                partETagsTY.add(new com.amazonaws.services.s3.model.PartETag(part.getPartNumber(), part.getETag()));
            }
            currentUploadIndex = partETagsTY.size() + 1;
        }else{
            com.alibaba.sdk.android.oss.model.ListPartsRequest listParts = new com.alibaba.sdk.android.oss.model.ListPartsRequest(bucket, objectKey, uploadId);
            ListPartsResult listPartsResult = oss.listParts(listParts);
            Logger.logPair("ListPartsFound---", String.valueOf(listPartsResult.getParts().size()));

            for (com.alibaba.sdk.android.oss.model.PartSummary part : listPartsResult.getParts()) {
                partETags.add(new PartETag(part.getPartNumber(), part.getETag()));
            }
            currentUploadIndex = partETags.size() + 1;
        }

        //获取分块的数目
        long partSizeL = (long) partSize;//每一个分块的大小
        File uploadFile = new File(localFile);
        fileLength = uploadFile.length();//文件大小

        final OSSProgressCallback progressCallback = request.getProgressCallback();

        // Ceiling division: a 10 MB file in 4 MB parts gives 10/4 = 2, plus one for the 2 MB
        // remainder, so 3 parts. A zero-length file gives 0 parts, skipping the loop and going
        // straight to completion.
        int partCount = (int) (fileLength / (long) partSizeL);
        if (fileLength % partSizeL != 0) {
            partCount++;
        }
        //定位到指定的Part
        if (currentUploadIndex <= partCount) {
            currentUploadLength = (long) (currentUploadIndex - 1) * partSizeL;
        } else {
            currentUploadLength = fileLength;
        }

        InputStream instream = new FileInputStream(uploadFile);
        try {

        long skipedLength = 0;
        // skip may move fewer bytes than asked, so it repeats until the stream reaches the resume
        // offset; the stream must sit there because both paths read or advance through it part by
        // part.
        while (skipedLength < currentUploadLength) {
            long skipped = instream.skip(currentUploadLength - skipedLength);
            if (skipped == -1) {
                throw new IOException("Skip failed! [fileLength]: " + fileLength + " [needSkip]: " + currentUploadLength);
            } else {
                skipedLength += skipped;
            }
        }
        //上传分块
        while (currentUploadIndex <= partCount) {
            if (oss==null) {
                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.withBucketName(bucket);//设置要上传的bucket
                uploadPartRequest.withKey(objectKey);//设置要上传的Object 名字
                uploadPartRequest.withUploadId(uploadId);//设置multipartUpload的id
                uploadPartRequest.withPartNumber(currentUploadIndex);
                uploadPartRequest.withFile(uploadFile);
                // The S3 request reads the part from the file at this offset rather than from the
                // stream.
                uploadPartRequest.withFileOffset(currentUploadLength);//本分块在文件中的起始位置
                uploadPartRequest.setGeneralProgressListener(new ProgressListener() {
                    @Override
                    public void progressChanged(ProgressEvent event) {
                        if (progressCallback != null) {
                            // Overall progress is the part's start offset plus the event's
                            // transferred byte count, measured against the whole file length.
                            progressCallback.onProgress(request, currentUploadLength + event.getBytesTransferred(), fileLength);
                        }
                    }
                });
                // The last part may be shorter: for part 3 in the 10 MB example, min(4 MB, 10-8
                // MB) = 2 MB.
                int len = (int) Math.min(partSizeL, fileLength - currentUploadLength);
                // The helper reads len bytes to keep the shared stream in step with the offset,
                // and the count it returns becomes the part size.
                uploadPartRequest.setPartSize(readStreamAsBytesArrayTy(instream, len));//切分文件 指定切分文件的开始字节到该字节结束
                UploadPartResult uploadPartResult = sS3Client.uploadPart(uploadPartRequest);
                partETagsTY.add(new com.amazonaws.services.s3.model.PartETag(currentUploadIndex, uploadPartResult.getETag()));
                // The offset and index advance only after the server accepts the part, so an
                // exception leaves them pointing at the failed part.
                currentUploadLength += len;

                currentUploadIndex++;

                Logger.logPair("---UploadPartIndex---", String.valueOf(currentUploadIndex - 1));
                Logger.logPair("---UploadPartSize---", String.valueOf(currentUploadLength));

                //检查上传任务是否已经被暂停
                if (isPause()) {
                    Logger.logPair("---MultiPartUpload---", "Pause");
                    Logger.logPair("---UploadId---", uploadId);
                    return;
                } else {
                    Logger.logPair("---MultiPartUpload---", "NoPause");
                }

            }else{
                com.alibaba.sdk.android.oss.model.UploadPartRequest uploadPartRequest = new com.alibaba.sdk.android.oss.model.UploadPartRequest(bucket, objectKey, uploadId, currentUploadIndex);

                uploadPartRequest.setProgressCallback(new OSSProgressCallback<com.alibaba.sdk.android.oss.model.UploadPartRequest>() {
                    @Override
                    public void onProgress(com.alibaba.sdk.android.oss.model.UploadPartRequest request, long currentSize, long totalSize) {
                        if (progressCallback != null) {
                            // Reports the task's own request, not the per-part request the SDK
                            // passes in; for example, 1 MB into part 3 reports 8+1 = 9 MB of 10
                            // MB.
                            progressCallback.onProgress(PauseableUploadTask.this.request, currentUploadLength + currentSize, fileLength);
                        }
                    }
                });

                int len = (int) Math.min(partSizeL, fileLength - currentUploadLength);
                // Unlike the S3 path, the part content here is the bytes read from the stream at
                // the current offset.
                uploadPartRequest.setPartContent(IOUtils.readStreamAsBytesArray(instream, len));//切分文件 指定切分文件的开始字节到该字节结束

                com.alibaba.sdk.android.oss.model.UploadPartResult uploadPartResult = oss.uploadPart(uploadPartRequest);

                partETags.add(new PartETag(currentUploadIndex, uploadPartResult.getETag()));
                currentUploadLength += len;

                currentUploadIndex++;

                Logger.logPair("---UploadPartIndex---", String.valueOf(currentUploadIndex - 1));
                Logger.logPair("---UploadPartSize---", String.valueOf(currentUploadLength));

                //检查上传任务是否已经被暂停
                if (isPause()) {
                    Logger.logPair("---MultiPartUpload---", "Pause");
                    Logger.logPair("---UploadId---", uploadId);
                    return;
                } else {
                    Logger.logPair("---MultiPartUpload---", "NoPause");
                }

            }




        }

        if (oss==null) {
            // Completion uses the part numbers and ETags gathered above, and setComplete runs
            // before onSuccess, so isComplete is already true inside the callback.
            CompleteMultipartUploadRequest completeRequest = new CompleteMultipartUploadRequest(bucket, objectKey, uploadId, partETagsTY);
            ObjectMetadata oms = new ObjectMetadata();
            oms.setContentType("application/x-www-form-urlencoded");
            CompleteMultipartUploadResult completeMultipartUploadResult = sS3Client.completeMultipartUpload(completeRequest);

            PauseableUploadResult pauseableUploadResult = new PauseableUploadResult(completeMultipartUploadResult, FileUtils.getMimeType(localFile));

            setComplete();
            Logger.logPair("---multipartUpload---", "multipart upload success!");
            callback.onSuccess(request, pauseableUploadResult);
        }else{
            com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest completeMultipartUploadRequest = new com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest(
                    bucket, objectKey, uploadId, partETags);
            com.alibaba.sdk.android.oss.model.ObjectMetadata oms = new com.alibaba.sdk.android.oss.model.ObjectMetadata();
            oms.setContentType("application/x-www-form-urlencoded");
            completeMultipartUploadRequest.setMetadata(oms);
            // These parameters ask OSS to post to callbackAddress after completion with a
            // form-encoded body; OSS fills the ${...} placeholders from the object and from the x:
            // variables set next. callbackAddress is read here, so setCallbackAddress must run
            // before upload reaches this point.
            completeMultipartUploadRequest.setCallbackParam(new HashMap<String, String>() {{
                put("callbackUrl", callbackAddress);
                put("callbackBodyType", "application/x-www-form-urlencoded");
                put("callbackBody", "etag=${etag}&key=${object}&bucket=${bucket}&size=${size}&channel=${x:channel}&upload_type=${x:upload_type}");
            }});
            completeMultipartUploadRequest.setCallbackVars(new HashMap<String, String>() {{
                put("x:channel", "bjnews_app");
                put("x:upload_type", "exposure");
            }});
            com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult completeMultipartUploadResult = oss.completeMultipartUpload(completeMultipartUploadRequest);

            PauseableUploadResult pauseableUploadResult = new PauseableUploadResult(completeMultipartUploadResult, FileUtils.getMimeType(localFile));
            //标记该任务已经结束
            setComplete();
            Logger.logPair("---multipartUpload---", "multipart upload success!");
            callback.onSuccess(request, pauseableUploadResult);
        }
        } finally {
            try {
                instream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads up to length bytes in chunks of at most 2048 and returns how many were read. It stops
     * early at end of stream, so the result can fall below length, and a null stream returns 0.
     */
    public long readStreamAsBytesArrayTy(InputStream inputStream, int length) throws IOException {
        if(inputStream == null) {
            return 0;
        } else {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            long totalLength;
            int count;
            // Each read asks for no more than the remaining count, so the total never exceeds
            // length.
            for(totalLength = 0L; totalLength < (long)length && (count = inputStream.read(buffer, 0, (int)Math.min(2048L, (long)length - totalLength))) > -1; totalLength += (long)count) {
                outputStream.write(buffer, 0, count);
            }

            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }

            return totalLength;
        }
    }

}
