/*
 * Declares the callback a chunk upload uses to report its status, message and chunk data for a
 * task.
 */
package com.garlenia.bjnews.upload.listener;

import com.garlenia.bjnews.upload.bean.ChunkUploadBean;

public interface ChunkUploadStatuslistener {
    void chunkStatusCallBack(String taskID, String totalChunkMD5, String chunkUploadUrl, int uploadStatus,
                             String message, ChunkUploadBean chunkChildBean);
}
