/*
 * Serializable event with a public isVideoDetail flag, false unless set.
 */
package com.garlenia.bjnews.event;

import java.io.Serializable;

public class SpecialEvent implements Serializable {
    public boolean isVideoDetail() {
        return isVideoDetail;
    }

    public void setVideoDetail(boolean videoDetail) {
        isVideoDetail = videoDetail;
    }

    public boolean isVideoDetail;
}
