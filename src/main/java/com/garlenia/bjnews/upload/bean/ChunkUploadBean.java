/*
 * Serializable holder of a task id, a whole-file MD5, a url, a path and a MIME type. Being
 * Serializable lets lists of it travel inside the Serializable UploadStatusEvent. Each getter
 * returns exactly what its setter stored, or null if it was never set.
 */
package com.garlenia.bjnews.upload.bean;

import java.io.Serializable;

public class ChunkUploadBean implements Serializable {
    private String taskId;
    private String totalMd5;//整个文件的md5值
    private String url;
    private String path;
    private String mimetype;

    public String getMimetype() {
        return mimetype;
    }

    public String getPath() {
        return path;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTotalMd5() {
        return totalMd5;
    }

    public String getUrl() {
        return url;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTotalMd5(String totalMd5) {
        this.totalMd5 = totalMd5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only url, path and mimetype, so taskId and totalMd5 never appear in log output
        // built from this string.
        return "ChunkUploadBean{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", mimetype='" + mimetype + '\'' +
                '}';
    }
}
