/*
 * Event payload that carries a channel_id, a bg_url and an isRecommend flag. The constructor sets
 * all three, and setters can change them afterwards.
 */
package com.garlenia.bjnews.event;

public class AddChannelBottomBgEvent {
    private String bg_url;

    private String channel_id;


    private boolean isRecommend;

    /**
     * The parameter order is channel_id then bg_url. Both are Strings, so passing them swapped
     * still compiles.
     */
    public AddChannelBottomBgEvent(String channel_id, String bg_url, boolean isRecommend) {
        this.channel_id = channel_id;
        this.bg_url = bg_url;
        this.isRecommend = isRecommend;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
