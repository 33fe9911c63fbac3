/*
 * Carries extra media data attached to an article: source, article, audio, video, live and
 * on-demand links, video size and duration, images, keywords and skin settings. Almost all values
 * are kept as strings exactly as set; only is_show_skin is an int and skin_config a SpecialSkin
 * object. getVideoItemType is the one method with logic: it parses the stored video width and
 * height and turns their shape into a list item type of 17, 18 or 19.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ExtDataBean implements Serializable {
    /**
     * 发布来源
     */
    private String from_source;
    /*
     * 文章的链接
     * */
    private String article_url;
    /**
     * 音频
     */
    private String audio_url;
    /**
     * 视频时长
     */
    private String duration;
    /**
     * 内部封面
     */
    private String inner_cover;
    /**
     * 直播链接
     */
    private String live_url;
    /**
     * 直播开始时间
     */
    private String live_start_time;
    /**
     * 素材id
     */
    private String material_id;
    /**
     * old_title 老的主标题
     */
    private String old_title;
    /**
     * 视频，音频大小
     */
    private String size;
    /*
     * 详情页标签
     * */
    private SpecialSkin skin_config;
    /**
     * 视频高度
     */
    private String video_height;
    /**
     * 视频连接
     */
    private String video_url;
    /**
     * 视频地址列表
     */
    private List<String> video_urls;
    /**
     * Width and height are strings and must be plain integer text for getVideoItemType to parse
     * them.
     */
    private String video_width;//视频宽度
    private String is_show_marker;
    private String vod_url;//点播地址
    private List<String> image_urls;
    private List<String> keyword;
    /**
     * Stored as an int flag; a bean that never had it set holds 0, which isShowSkin reports as
     * false.
     */
    private int is_show_skin;

    /**
     * Only the exact value 1 counts as on; 0, 2 or any other number gives false.
     */
    public boolean isShowSkin() {
        return is_show_skin == 1;
    }

    public void setIs_show_skin(int is_show_skin) {
        this.is_show_skin = is_show_skin;
    }

    public String getArticle_url() {
        return article_url;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getIs_show_marker() {
        return is_show_marker;
    }

    public void setIs_show_marker(String is_show_marker) {
        this.is_show_marker = is_show_marker;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrom_source() {
        return from_source;
    }

    public String getInner_cover() {
        return inner_cover;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public String getOld_title() {
        return old_title;
    }

    public String getSize() {
        return size;
    }

    public SpecialSkin getSkin_config() {
        return skin_config;
    }

    public String getVideo_height() {
        return video_height;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getVideo_urls() {
        return video_urls;
    }

    public String getVideo_width() {
        return video_width;
    }

    public String getVod_url() {
        return vod_url;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    /**
     * 获取视频的itemType
     *
     * @return type = 17 : 视频竖版
     * type = 18 : 视频 正方形
     * type = 19 : 视频 横版
     */
    public int getVideoItemType() {
        // Both dimensions must be present. If either string is null or empty, parsing is skipped
        // and the method falls through to 19.
        if (!TextUtils.isEmpty(getVideo_height()) && !TextUtils.isEmpty(getVideo_width())) {
            // Integer.parseInt throws NumberFormatException for text such as "720.0" or " 720".
            // This method does not catch it, so the caller receives the exception.
            int videoHeight = Integer.parseInt(getVideo_height());
            int videoWidth = Integer.parseInt(getVideo_width());
            // 视频竖版
            if (videoWidth < videoHeight) {
                return 17;
            } else if (videoWidth == videoHeight && videoWidth != 0) {//正方形
                return 18;
            }
        }
        // Reached for missing dimensions, zero by zero, and any width greater than height, such as
        // width "1920" with height "1080".
        return 19;
    }

    public void setFrom_source(String from_source) {
        this.from_source = from_source;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInner_cover(String inner_cover) {
        this.inner_cover = inner_cover;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public void setOld_title(String old_title) {
        this.old_title = old_title;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkin_config(SpecialSkin skin_config) {
        this.skin_config = skin_config;
    }

    public void setVideo_height(String video_height) {
        this.video_height = video_height;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_urls(List<String> video_urls) {
        this.video_urls = video_urls;
    }

    public void setVideo_width(String video_width) {
        this.video_width = video_width;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }
}
