/*
 * Holds the body of one feed entry: links, cover images, counts and flags kept as strings, nested
 * column, self-media, trailer and extra-data objects, and a click flag. NewsListInfoBean parses
 * its cover_width and cover_height to pick a video layout and scans its content for <em>. Two
 * getters compute a value instead of returning a field. getIs_xjh rebuilds is_xjh from xjh_id on
 * each call, and getVideoItemType picks a video layout from the sizes in ext_data.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class NewsListInfoRowBean implements Serializable {
    private String article_url	;
    private String cover	;
    private String big_cover;
    private String card_cover;
    private String title;//标题
    private String uuid;//uuid
    private String type	;
    private String content	;
    private String desc;
    /**
     * Counts such as uv_num, pv_num, vv_num and zan_num are kept as strings, so callers must parse
     * them before doing arithmetic.
     */
    private String uv_num	;
    private String pv_num	;
    private String vv_num;
    private String relate_type	;
    private String xjh_id	;
    /**
     * Read only through getIs_xjh, which overwrites it from xjh_id, so a value passed to setIs_xjh
     * is lost at the next read.
     */
    private String is_xjh	;
    private String zan_num	;
    private String is_trailer	;
    private String relate_uuid	;

    private String has_video;
    private String publish_time	;
    private String kx_type;
    private String live_status;
    private String head_author;
    private String publish_timestamp;
    private String com_zan_num;
    private String comment_num;
    /**
     * A list here, while NewsListInfoBean holds a single HotcolumBean under the same field name.
     */
    private List<HotcolumBean> column_info;
    private String share_url;
    private String share_desc;
    private String special_type;
    /**
     * Also a list here, whereas NewsListInfoBean holds one XjhBean.
     */
    private List<XjhBean> xjh_info;

    private String bottom_show;
    /**
     * Cover size as strings. NewsListInfoBean.getItemType parses both with Integer.parseInt for
     * video entries, so they must hold integers when set.
     */
    private String cover_width;
    private String cover_height;

    /**
     * Source of video_width and video_height for getVideoItemType.
     */
    private ExtDataBean ext_data;
    private List<NewsListImgeBean> cover_list;

    public List<NewsListImgeBean> getCover_list() {
        return cover_list;
    }

    public void setCover_list(List<NewsListImgeBean> cover_list) {
        this.cover_list = cover_list;
    }

    /**
     * Click state of this row, separate from the flag on NewsListInfoBean; it stays false until
     * setOnclieked is called.
     */
    private boolean isOnclieked = false;

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public String getCover_width() {
        return cover_width;
    }

    public void setCover_width(String cover_width) {
        this.cover_width = cover_width;
    }

    public String getCover_height() {
        return cover_height;
    }

    public void setCover_height(String cover_height) {
        this.cover_height = cover_height;
    }

    /**
     * Trailer object; is_trailer is a separate string flag, and nothing here keeps the two in
     * step.
     */
    private TrailerInfo trailer;


    public TrailerInfo getTrailer() {
        return trailer;
    }

    public void setTrailer(TrailerInfo trailer) {
        this.trailer = trailer;
    }
    public String getIs_show_time() {
        return is_show_time;
    }

    public void setIs_show_time(String is_show_time) {
        this.is_show_time = is_show_time;
    }

    private String is_show_time;


    public String getBottom_show() {
        return bottom_show;
    }

    public void setBottom_show(String bottom_show) {
        this.bottom_show = bottom_show;
    }


    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }


    public void setUv_num(String uv_num) {
        this.uv_num = uv_num;
    }

    public String getUv_num() {
        return uv_num;
    }

    public void setPv_num(String pv_num) {
        this.pv_num = pv_num;
    }

    public String getPv_num() {
        return pv_num;
    }

    public void setVv_num(String vv_num) {
        this.vv_num = vv_num;
    }

    public String getVv_num() {
        return vv_num;
    }

    public void setRelate_type(String relate_type) {
        this.relate_type = relate_type;
    }

    public String getRelate_type() {
        return relate_type;
    }

    public void setXjh_id(String xjh_id) {
        this.xjh_id = xjh_id;
    }

    public String getXjh_id() {
        return xjh_id;
    }

    public void setIs_xjh(String is_xjh) {
        this.is_xjh = is_xjh;
    }

    public String getIs_xjh() {
        //xjh_id 大于0 时为"1"，否则为"0"
        int count = 0;
        try {
            // parseInt throws NumberFormatException on null or non-numeric text, and the empty
            // catch leaves count at 0. So "abc", a missing xjh_id or "-3" all give "0", while "12"
            // gives "1".
            count = Integer.parseInt(xjh_id);
        } catch (Exception e) {
        }
        if (count > 0 ) {
            is_xjh= "1";
        } else {
            is_xjh= "0";
        }
        return is_xjh;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setIs_trailer(String is_trailer) {
        this.is_trailer = is_trailer;
    }

    public String getIs_trailer() {
        return is_trailer;
    }

    public void setRelate_uuid(String relate_uuid) {
        this.relate_uuid = relate_uuid;
    }

    public String getRelate_uuid() {
        return relate_uuid;
    }

    public String getHas_video() {
        return has_video;
    }

    public void setHas_video(String has_video) {
        this.has_video = has_video;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getKx_type() {
        return kx_type;
    }

    public void setKx_type(String kx_type) {
        this.kx_type = kx_type;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getHead_author() {
        return head_author;
    }

    public void setHead_author(String head_author) {
        this.head_author = head_author;
    }

    public String getPublish_timestamp() {
        return publish_timestamp;
    }

    public void setPublish_timestamp(String publish_timestamp) {
        this.publish_timestamp = publish_timestamp;
    }

    public String getCom_zan_num() {
        return com_zan_num;
    }

    public void setCom_zan_num(String com_zan_num) {
        this.com_zan_num = com_zan_num;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public List<XjhBean> getXjh_info() {
        return xjh_info;
    }

    public void setXjh_info(List<XjhBean> xjh_info) {
        this.xjh_info = xjh_info;
    }

    public boolean isOnclieked() {
        return isOnclieked;
    }

    public void setOnclieked(boolean onclieked) {
        isOnclieked = onclieked;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getBig_cover() {
        return big_cover;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }

    public String getCard_cover() {
        return card_cover;
    }

    public void setCard_cover(String card_cover) {
        this.card_cover = card_cover;
    }

    public int getVideoItemType() {//按 ext_data 中的视频宽高获取对应视频类型
        // A missing ext_data, or an empty width or height, returns 19 at once, before any parsing.
        if (getExt_data() == null || TextUtils.isEmpty(getExt_data().getVideo_height()) || TextUtils.isEmpty(getExt_data().getVideo_width())) {
            return 19;
        }
        int itemType = 19;
            // Text that is non-empty but non-numeric throws NumberFormatException here, and
            // nothing catches it.
            int video_height = Integer.parseInt(getExt_data().getVideo_height());
            int video_width = Integer.parseInt(getExt_data().getVideo_width());
            // Portrait gives 17 and square gives 18, as in NewsListInfoBean.getItemType, but a 0
            // by 0 size stays 19 here. For example, 1080 wide by 1920 high gives 17, and 0 by 0
            // gives 19.
            if (video_width < video_height) {
                itemType = 17;
            } else if (video_width == video_height && video_width != 0) {
                itemType = 18;
            }
        return itemType;
    }
}
