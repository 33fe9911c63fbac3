/*
 * Holds a channel list of NewscolumBean entries together with a last update time string. Both are
 * null until set, and getChannel returns the stored list instance.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class GetChannelBean implements Serializable {
    private List<NewscolumBean> channel;
    private String last_update_time;

    public List<NewscolumBean> getChannel() {
        return channel;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setChannel(List<NewscolumBean> channel) {
        this.channel = channel;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }
}
