/*
 * Holds the detail of an image-text article: title, summary, covers, a list of
 * GraphArticleDetailListBean content blocks, counters, switches and a CommentsBean with its
 * comments. Every count, switch and time is a string, so callers compare or parse the text
 * themselves. Nothing here converts or checks values.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class GraphArticleDetailBean implements Serializable {
    /**
     * Kept as text, so a check such as "1".equals(getBottom_show()) is needed; null or any other
     * string matches neither "0" nor "1".
     */
    private String bottom_show;//底部logo、品牌等信息展示开关 0:关 1:开
    private String card_cover;
    private CommentsBean comment_list;
    /**
     * comment_num, share_num and zan_num are counts kept as strings. Incrementing one locally
     * means parsing it, adding, and calling the setter with the new text.
     */
    private String comment_num;
    private List<GraphArticleDetailListBean> content;
    private String cover; //封面图
    private String desc; //摘要
    /**
     * Uses the same string encoding as bottom_show and is compared against "1" as text.
     */
    private String head_author;//头部作者展示开关 0:关 1:开
    /**
     * is_praise is a string flag; no accessor here turns it into a boolean, unlike
     * ExtDataBean.isShowSkin.
     */
    private String is_praise;
    /**
     * publish_time and publish_timestamp are two separate strings. Nothing keeps them consistent,
     * so each caller picks the one it needs.
     */
    private String publish_time;
    private String publish_timestamp;
    private String share_num;
    private String share_url;
    private String title;//标题
    private String uuid;
    private String zan_num;

    public String getBottom_show() {
        return bottom_show;
    }

    public String getCard_cover() {
        return card_cover;
    }

    public void setCard_cover(String card_cover) {
        this.card_cover = card_cover;
    }

    public CommentsBean getComment_list() {
        return comment_list;
    }

    public String getComment_num() {
        return comment_num;
    }

    /**
     * Returns the stored content list itself, in the order it was set; it is null until setContent
     * is called.
     */
    public List<GraphArticleDetailListBean> getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getHead_author() {
        return head_author;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getPublish_timestamp() {
        return publish_timestamp;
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

    public String getUuid() {
        return uuid;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setBottom_show(String bottom_show) {
        this.bottom_show = bottom_show;
    }

    public void setComment_list(CommentsBean comment_list) {
        this.comment_list = comment_list;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setContent(List<GraphArticleDetailListBean> content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHead_author(String head_author) {
        this.head_author = head_author;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setPublish_timestamp(String publish_timestamp) {
        this.publish_timestamp = publish_timestamp;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }
}
