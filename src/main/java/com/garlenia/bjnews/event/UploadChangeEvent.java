/*
 * Serializable event that holds an int upload type. The no-argument constructor leaves it at 0,
 * the other constructor sets it.
 */
package com.garlenia.bjnews.event;

import java.io.Serializable;

public class UploadChangeEvent implements Serializable {
    
    private int uploadType;

    public UploadChangeEvent() {
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public UploadChangeEvent(int uploadType){
        this.uploadType = uploadType;
    }
}
