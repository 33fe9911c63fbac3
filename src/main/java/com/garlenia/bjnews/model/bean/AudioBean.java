/*
 * Describes one audio item and resolves its playback data lazily. When audio_url or duration is
 * empty, the getters copy the value from ext_data into the field. getUrlSource builds an Aliyun
 * player UrlSource from the resolved URL on its first successful call and keeps it.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

import com.aliyun.player.source.UrlSource;

import java.util.List;

public class AudioBean {
    private String duration;//时长，为空时取ext_data中的值
    private String uuid;
    private String type;
    private String channelId;
    private String title;
    private String audio_content;
    private String audio_url;//媒体内容链接，为空时取ext_data中的值
    private List<NewsListImgeBean> cover_list; //封面图列表
    private List<HotcolumBean> column_info;
    private ExtDataBean ext_data;
    private UrlSource urlSource;//阿里播放器需要的

    public String getAudio_content() {
        return audio_content;
    }

    public String getAudio_url() {
        // Empty covers both null and "". The copied value is written back to the field, so after
        // the first successful fallback a later setExt_data no longer changes the result, while
        // setAudio_url still does.
        if (TextUtils.isEmpty(audio_url)) {
            ExtDataBean ext_data = getExt_data();
            if (ext_data != null && !TextUtils.isEmpty(ext_data.getAudio_url())) {
                audio_url = ext_data.getAudio_url();
            }
        }
        return audio_url;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public List<NewsListImgeBean> getCover_list() {
        return cover_list;
    }

    public String getDuration() {
        // Same fallback as getAudio_url. For example, duration "" with an ext_data duration of
        // "120" returns "120" and stores it in the field.
        if (TextUtils.isEmpty(duration)) {
            ExtDataBean ext_data = getExt_data();
            if (ext_data != null && !TextUtils.isEmpty(ext_data.getDuration())) {
                duration = ext_data.getDuration();
            }
        }
        return duration;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public UrlSource getUrlSource() {
        // While no URL resolves, this returns null and tries again on the next call. Once built,
        // the source is reused, so a later setAudio_url does not change its URI.
        if (urlSource == null && !TextUtils.isEmpty(getAudio_url())) {
            urlSource = new UrlSource();
            urlSource.setUri(getAudio_url());
        }
        return urlSource;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAudio_content(String audio_content) {
        this.audio_content = audio_content;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public void setCover_list(List<NewsListImgeBean> cover_list) {
        this.cover_list = cover_list;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
