/*
 * Declares one callback that receives upload progress as an int.
 */
package com.garlenia.bjnews.upload.listener;

public interface FileUploadProgresslistener {
    void onProgressUpdate(int progress);
}
