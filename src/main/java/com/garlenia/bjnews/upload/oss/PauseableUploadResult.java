package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the upload callback one result shape for both backends, with the file's mimetype added.
 * The mimetype decides how each URL is classed at commit.
 */
public class PauseableUploadResult extends CompleteMultipartUploadResult {

    private String file_mime_type;

    public String getFile_mime_type() {
        return file_mime_type;
    }

    public void setFile_mime_type(String file_mime_type) {
        this.file_mime_type = file_mime_type;
    }

    public PauseableUploadResult(CompleteMultipartUploadResult completeMultipartUploadResult,String file_mime_type)
    {
        setFile_mime_type(file_mime_type);
        setServerCallbackReturnBody(completeMultipartUploadResult.getServerCallbackReturnBody());
        setBucketName(completeMultipartUploadResult.getBucketName());
        setObjectKey(completeMultipartUploadResult.getObjectKey());
        setETag(completeMultipartUploadResult.getETag());
        setLocation(completeMultipartUploadResult.getLocation());
        setRequestId(completeMultipartUploadResult.getRequestId());
        setResponseHeader(completeMultipartUploadResult.getResponseHeader());
        setStatusCode(completeMultipartUploadResult.getStatusCode());
    }

    /**
     * S3 results have no server callback body, so they carry the body of a successful callback
     * with the object key as the file's url: each file is recorded and the next one starts, as
     * with OSS. The request id is empty, the status is always 200, and the headers are fixed
     * values rather than response headers.
     */
    public PauseableUploadResult(com.amazonaws.services.s3.model.CompleteMultipartUploadResult completeMultipartUploadResult,String file_mime_type)
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("x:channel", "example_app");
        headers.put("x:upload_type", "exposure");
        setFile_mime_type(file_mime_type);
        JsonObject data = new JsonObject();
        data.addProperty("url", completeMultipartUploadResult.getKey());
        setServerCallbackReturnBody("{\"ret\":1,\"data\":" + data + "}");
        setBucketName(completeMultipartUploadResult.getBucketName());
        setObjectKey(completeMultipartUploadResult.getKey());
        setETag(completeMultipartUploadResult.getETag());
        setLocation(completeMultipartUploadResult.getLocation());
        setRequestId("");
        setResponseHeader(headers);
        setStatusCode(200);
    }
}
