/*
 * Holds a full news detail as a Serializable bean. Scalar values, including counts, flags and
 * times, are Strings, while related content such as columns, media urls, video info,
 * recommendations, ballot, comments and trailer is held as nested beans or lists. The accessors
 * only read and replace these fields and return lists by reference, so the bean does no parsing or
 * validation itself.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情Bean
 */
public class NewsDetailBean implements Serializable {

    private String uuid;
    private String type;
    private String title;
    private String desc;
    private String head_author;
    private String bottom_author;
    private String author_name;
    /**
     * Held as text, so checks compare against the strings "0" and "1"; null means it was never
     * set.
     */
    private String live_status;//是否直播 0 不是  1是
    private String keyword;
    private String cover;
    private String share_url;
    /**
     * share_num, zan_num and comment_num are text. Arithmetic such as adding one after a like
     * needs Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
     */
    private String share_num;
    private String zan_num;
    private String content;
    private String comment_num;
    private String bottom_show;
    /**
     * publish_time and publish_timestamp are two independent strings; the bean does not derive one
     * from the other.
     */
    private String publish_time;
    private String publish_timestamp;
    private String audio_content;
    /**
     * Java serialization writes each non-null nested bean and list element too, so ExtDataBean,
     * HotcolumBean, VideoInfoBean and the other nested types must be Serializable for this object
     * to be written.
     */
    private ExtDataBean ext_data;
    private List<HotcolumBean> column_info;
    private List<String> image_urls;
    private List<String> video_urls;
    /**
     * video_info and video_urls are separate lists, so this class does not keep their sizes equal.
     */
    private List<VideoInfoBean> video_info;
    private List<CameralensListBean> camera_lens;
    private BallotBean ballot_info;
    /**
     * recommend_list, boutique_list and advertisement_list share the element type
     * NewsListInfoBean, but they are separate lists and each may be null.
     */
    private List<NewsListInfoBean> recommend_list;
    private List<NewsListInfoBean> boutique_list;
    private List<NewsListInfoBean> advertisement_list;
    private List<XjhBean> xjh_info;
    /**
     * is_praise, is_xjh and is_trailer are String flags stored as given; the bean defines no
     * constants for their values.
     */
    private String is_praise;
    private String is_xjh;
    /**
     * comment_list is a single CommentsBean, not a list.
     */
    private CommentsBean comment_list;
    /**
     * trailer holds the trailer data while is_trailer is a separate flag; setting one does not
     * update the other.
     */
    private TrailerInfo trailer;
    private String is_trailer;
    private String is_open_graph_text;//是否是图文详情0否1是
    private String is_open_comment_area;//是否开启评论区0否1是
    private String card_cover;//右下角的图标
    private String create_type;//新闻类型

    /**
     * Getters return stored references, so a returned list can be modified in place and this bean
     * sees the change.
     */
    public List<NewsListInfoBean> getAdvertisement_list() {
        return advertisement_list;
    }

    public String getAudio_content() {
        return audio_content;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public BallotBean getBallot_info() {
        return ballot_info;
    }

    public String getBottom_author() {
        return bottom_author;
    }

    public String getBottom_show() {
        return bottom_show;
    }

    public List<NewsListInfoBean> getBoutique_list() {
        return boutique_list;
    }

    public List<CameralensListBean> getCamera_lens() {
        return camera_lens;
    }

    public String getCard_cover() {
        return card_cover;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public CommentsBean getComment_list() {
        return comment_list;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_type() {
        return create_type;
    }

    public String getDesc() {
        return desc;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public String getHead_author() {
        return head_author;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public String getIs_open_comment_area() {
        return is_open_comment_area;
    }

    public String getIs_open_graph_text() {
        return is_open_graph_text;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getIs_trailer() {
        return is_trailer;
    }

    public String getIs_xjh() {
        return is_xjh;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getPublish_time() {
        return publish_time;
    }

    /**
     * Returns the timestamp as text; callers that need a number must parse it themselves.
     */
    public String getPublish_timestamp() {
        return publish_timestamp;
    }

    public List<NewsListInfoBean> getRecommend_list() {
        return recommend_list;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public TrailerInfo getTrailer() {
        return trailer;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public List<VideoInfoBean> getVideo_info() {
        return video_info;
    }

    public List<String> getVideo_urls() {
        return video_urls;
    }

    public List<XjhBean> getXjh_info() {
        return xjh_info;
    }

    public String getZan_num() {
        return zan_num;
    }

    /**
     * Setters keep the reference passed in instead of copying it, so a list shared with the caller
     * stays shared.
     */
    public void setAdvertisement_list(List<NewsListInfoBean> advertisement_list) {
        this.advertisement_list = advertisement_list;
    }

    public void setAudio_content(String audio_content) {
        this.audio_content = audio_content;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setBallot_info(BallotBean ballot_info) {
        this.ballot_info = ballot_info;
    }

    public void setBottom_author(String bottom_author) {
        this.bottom_author = bottom_author;
    }

    public void setBottom_show(String bottom_show) {
        this.bottom_show = bottom_show;
    }

    public void setBoutique_list(List<NewsListInfoBean> boutique_list) {
        this.boutique_list = boutique_list;
    }

    public void setCamera_lens(List<CameralensListBean> camera_lens) {
        this.camera_lens = camera_lens;
    }

    public void setCard_cover(String card_cover) {
        this.card_cover = card_cover;
    }

    /**
     * Replaces the column list as a whole; no method adds a single column.
     */
    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public void setComment_list(CommentsBean comment_list) {
        this.comment_list = comment_list;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public void setHead_author(String head_author) {
        this.head_author = head_author;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public void setIs_open_comment_area(String is_open_comment_area) {
        this.is_open_comment_area = is_open_comment_area;
    }

    /**
     * Takes any string; only "0" and "1" are described for this flag, and other values are stored
     * unchanged.
     */
    public void setIs_open_graph_text(String is_open_graph_text) {
        this.is_open_graph_text = is_open_graph_text;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public void setIs_trailer(String is_trailer) {
        this.is_trailer = is_trailer;
    }

    public void setIs_xjh(String is_xjh) {
        this.is_xjh = is_xjh;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setPublish_timestamp(String publish_timestamp) {
        this.publish_timestamp = publish_timestamp;
    }

    public void setRecommend_list(List<NewsListInfoBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer(TrailerInfo trailer) {
        this.trailer = trailer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo_info(List<VideoInfoBean> video_info) {
        this.video_info = video_info;
    }

    public void setVideo_urls(List<String> video_urls) {
        this.video_urls = video_urls;
    }

    public void setXjh_info(List<XjhBean> xjh_info) {
        this.xjh_info = xjh_info;
    }

    /**
     * Like the other count setters, it accepts any text, including non-numeric values and null.
     */
    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
