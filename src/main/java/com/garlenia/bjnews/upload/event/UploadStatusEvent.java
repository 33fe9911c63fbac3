/*
 * Serializable status message for one task: an int status, the task id, an optional message and an
 * optional list of ChunkUploadBean.
 */
package com.garlenia.bjnews.upload.event;

import com.garlenia.bjnews.upload.bean.ChunkUploadBean;

import java.io.Serializable;
import java.util.List;

public class UploadStatusEvent implements Serializable {
    /**
     * Named uuid, but both constructors fill it from their taskId argument.
     */
    private String uuid;
    private int status;
    private String msg;
    /**
     * Null until setChunkUploadBeanList is called. Serializing the event also needs the stored
     * List implementation to be Serializable.
     */
    private List<ChunkUploadBean> mChunkUploadBeanList;

    public UploadStatusEvent(int status, String taskId) {
        this.status = status;
        this.uuid = taskId;
    }

    public void setChunkUploadBeanList(List<ChunkUploadBean> chunkUploadBeanList) {
        mChunkUploadBeanList = chunkUploadBeanList;
    }

    /**
     * The two-argument constructor leaves msg null, while this one sets it.
     */
    public UploadStatusEvent(int status, String taskId, String msg) {
        this.status = status;
        this.uuid = taskId;
        this.msg = msg;
    }

    public List<ChunkUploadBean> getChunkUploadBeanList() {
        return mChunkUploadBeanList;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
