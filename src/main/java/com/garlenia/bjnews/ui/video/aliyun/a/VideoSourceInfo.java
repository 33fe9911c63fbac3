/*
 * Holds one video's playback data: three URL sources for fluent, standard and high definition,
 * plus a quality level, vid, token and size, all read and written through plain accessors.
 */
package com.garlenia.bjnews.ui.video.aliyun.a;

import com.aliyun.player.source.UrlSource;

/**
 * 视频源信息
 */
public class VideoSourceInfo {
    private UrlSource fdSource;//流畅
    private UrlSource sdSource;//标清
    private UrlSource hdSource;//高清

    /**
     * Starts at 0 until setQuality is called; nothing here checks it against which of the three
     * sources are set.
     */
    private int quality = 0; //清晰度
    private String url;
    private String vid;
    private String token;
    private String size;

    public UrlSource getFdSource() {
        return fdSource;
    }

    public UrlSource getHdSource() {
        return hdSource;
    }

    public void setSdSource(UrlSource sdSource) {
        this.sdSource = sdSource;
    }

    public int getQuality() {
        return quality;
    }

    public UrlSource getSdSource() {
        return sdSource;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public void setFdSource(UrlSource fdSource) {
        this.fdSource = fdSource;
    }

    public void setHdSource(UrlSource hdSource) {
        this.hdSource = hdSource;
    }

    public String getVid() {
        return vid;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /** The player shows the cover from vid (AliyunVodPlayerView reads getVid() as the cover). */
    public void setCoverUrl(String coverUrl) {
        // Shares the vid field with setVid, so whichever of the two runs last decides what
        // getVid() returns.
        this.vid = coverUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
