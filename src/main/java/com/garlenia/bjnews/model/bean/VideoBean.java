/*
 * Describes one video list item: id, title, cover, publish time, type, keyword, live status and
 * video url as strings, plus an ExtDataBean and a list of HotcolumBean tags. It implements
 * Serializable, so serializing an instance also walks ext_data and column_info. Their classes must
 * be serializable whenever those fields are non-null, or writing throws NotSerializableException.
 * The isjumppostion boolean is not in the sample and starts out false.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {
    /**
     * uuid : 0A51F2850E06133B5A26CFF60C5E6DBF
     * title : 视频测试1
     * cover :
     * publish_time : 1576739953
     * type : article
     * keyword : 区块链
     */
    private String uuid;
    private String title;
    private String cover;
    private String publish_time;
    private String type;
    private String keyword;
    private ExtDataBean ext_data;
    /**
     * Held as text; code that branches on it compares with equals.
     */
    private String live_status;
    private String video_url;
    /**
     * Same element type as the column list in SpecialListBean1, so tag handling can be shared.
     */
    private List<HotcolumBean> column_info;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isIsjumppostion() {
        return isjumppostion;
    }

    public void setIsjumppostion(boolean isjumppostion) {
        this.isjumppostion = isjumppostion;
    }

    /**
     * Declared among the accessors; as a primitive it defaults to false, never null, and its
     * getter uses the is-prefixed name isIsjumppostion.
     */
    private boolean isjumppostion;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
