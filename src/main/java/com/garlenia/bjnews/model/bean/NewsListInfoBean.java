/*
 * Holds one entry of a news feed: string codes, a main row, optional group and self-media lists,
 * and a few click flags. Its main job is getItemType, which a multi-item list adapter calls to
 * choose a layout. That method checks the pin flag first, then the caller-set video flag together
 * with the row's cover size, and then the type and show_type codes. isHasTopTitile also reads the
 * row's content. Equality rests on uuid alone.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NewsListInfoBean implements MultiItemEntity, Serializable {

    private String type;
    private String show_type;
    private String is_top;
    private String uuid;
    private String is_xjh_top;
    private String channel_id;
    private String top_desc;
    private String next_update_time;
    /**
     * Main content of the entry. getItemType reads its cover size and isHasTopTitile reads its
     * content, and both treat a null row as no row.
     */
    private NewsListInfoRowBean row;
    private List<NewsListInfoRowBean> group;
    private List<XjhBean> xjh_list;
    private HotcolumBean column_info;
    private XjhBean xjh_info;
    /**
     * Click and like state kept on the entry, both false until a setter changes them. They are not
     * transient, so they are serialized along with the entry.
     */
    private boolean isOnclieked = false;
    private boolean isZanClicked = false;
    /**
     * Must be set by the caller before getItemType to get the video layouts 17, 18 or 19; nothing
     * in this class derives it.
     */
    private boolean isVideoType = false;
    /**
     * Public and settable, but isHasTopTitile overwrites it from the row content on each call, so
     * a value from setHasTopTitile lasts only until the next read through that getter.
     */
    public boolean hasTopTitile;
    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
    public String getShow_type() {
        return show_type;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }
    public String getIs_top() {
        return is_top;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
    public String getChannel_id() {
        return channel_id;
    }

    public void setTop_desc(String top_desc) {
        this.top_desc = top_desc;
    }
    public String getTop_desc() {
        return top_desc;
    }

    public void setNext_update_time(String next_update_time) {
        this.next_update_time = next_update_time;
    }
    public String getNext_update_time() {
        return next_update_time;
    }

    public void setRow(NewsListInfoRowBean row) {
        this.row = row;
    }
    public NewsListInfoRowBean getRow() {
        return row;
    }



    public List<NewsListInfoRowBean> getGroup() {
        return group;
    }

    public void setGroup(List<NewsListInfoRowBean> group) {
        this.group = group;
    }

    public List<XjhBean> getXjh_list() {
        return xjh_list;
    }

    public void setXjh_list(List<XjhBean> xjh_list) {
        this.xjh_list = xjh_list;
    }

    public HotcolumBean getColumn_info() {
        return column_info;
    }

    public void setColumn_info(HotcolumBean column_info) {
        this.column_info = column_info;
    }

    public XjhBean getXjh_info() {
        return xjh_info;
    }

    public void setXjh_info(XjhBean xjh_info) {
        this.xjh_info = xjh_info;
    }

    public String getIs_xjh_top() {
        return is_xjh_top;
    }

    public void setIs_xjh_top(String is_xjh_top) {
        this.is_xjh_top = is_xjh_top;
    }

    /**
     * True when the row's content is non-empty and holds an <em> tag. For example, "<em>Live</em>
     * update" gives true, while plain text or a null row gives false; the isEmpty check keeps
     * contains from running on null.
     */
    public boolean isHasTopTitile() {
        if (row == null) {
            this.hasTopTitile = false;
        } else {
            this.hasTopTitile = !TextUtils.isEmpty(row.getContent()) && row.getContent().contains("<em>");
        }
        return hasTopTitile;
    }


    public boolean isOnclieked() {
        return isOnclieked;
    }

    public void setOnclicked(boolean isOnclieked) {
        this.isOnclieked = isOnclieked;
    }

    public boolean isZanClicked() {
        return isZanClicked;
    }

    public void setZanClicked(boolean zanClicked) {
        isZanClicked = zanClicked;
    }
    public boolean isVideoType() {
        return isVideoType;
    }

    public void setVideoType(boolean videoType) {
        isVideoType = videoType;
    }
    public void setHasTopTitile(boolean hasTopTitile) {
        this.hasTopTitile = hasTopTitile;
    }
    @Override
    public int getItemType() {
        // Pinned entries take layout 11 before any other rule, so an is_top of "1" overrides both
        // the video flag and the type codes.
        if ("1".equals(is_top)) {
            return 11;
        }

        if (isVideoType) {
            //按封面宽高选择视频样式
            int itemType = 19;
            // A missing row or a missing cover size keeps the default 19.
            if (row != null) {
                if (row.getCover_width() != null && row.getCover_height() != null) {
                    // The sizes arrive as strings; a non-numeric value makes parseInt throw
                    // NumberFormatException, which nothing here catches.
                    int coverHeight = Integer.parseInt(row.getCover_height());
                    int coverWidth = Integer.parseInt(row.getCover_width());
                    // Portrait covers give 17 and square ones give 18. For example, 720 wide by
                    // 1280 high gives 17, 500 by 500 gives 18, and 1280 by 720 stays 19.
                    if (coverWidth < coverHeight) {
                        itemType = 17;
                    } else if (coverWidth == coverHeight) {
                        itemType = 18;
                    }
                }
            }
            return itemType;
        }

        // A switch on a null String throws NullPointerException, so a missing show_type becomes an
        // empty string and falls through every case to the default 1.
        String show_type = this.show_type == null ? "" : this.show_type;
        // Each switch keeps itemType at 1 for show_type values outside "1" to "4". A show_type of
        // "3" gives 11 in every branch, the same as a pinned entry.
        if ("1".equals(type)) {
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 1;
                    break;
                case "2":
                    itemType = 6;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 13;
                    break;
            }
            return itemType;

        } else if ("2".equals(type)) {
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 12;
                    break;
                case "2":
                    itemType = 2;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 15;
                    break;
            }
            return itemType;

        } else if ("3".equals(type)) {
            // Types "3", "5", "20", "200", "22" and "27" return a fixed layout whatever show_type
            // holds.
            return 3;
        } else if ("4".equals(type)) {
            // Same mapping as types "1" and "101", except that show_type "2" gives 10 instead of
            // 6.
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 1;
                    break;
                case "2":
                    itemType = 10;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 13;
                    break;
            }
            return itemType;
        } else if ("5".equals(type)) {
            return 5;
        } else if ("6".equals(type)) {
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 12;
                    break;
                case "2":
                    itemType = 2;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 15;
                    break;
            }
            return itemType;
        } else if ("20".equals(type)) {
            return 4;
        } else if ("21".equals(type)) {

            // The only branch where show_type "1" and "2" give 24 and 25.
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 24;
                    break;
                case "2":
                    itemType = 25;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 15;
                    break;

            }
            return itemType;

        } else if ("50".equals(type)) {
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 7;
                    break;
                case "2":
                    itemType = 8;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 14;
                    break;
            }

            return itemType;

        } else if ("101".equals(type)) {
            int itemType = 1;
            switch (show_type){
                case "1":
                    itemType = 1;
                    break;
                case "2":
                    itemType = 6;
                    break;
                case "3":
                    itemType = 11;
                    break;
                case "4":
                    itemType = 13;
                    break;
            }
            return itemType;

        } else if ("200".equals(type)) {
            return 20;
        } else if ("22".equals(type)) {
            return 26;
        } else if ("27".equals(type)) {
            return 27;
        }
        // Any other type, including null, falls back to layout 1.
        return 1;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, so in hash-based sets and maps all entries share
        // one bucket and equals, by uuid, decides matches.
        return 520;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;//判断对象是否相等
        }
        if (obj == null) {
            return false;//判断对象是否为空。
        }
        if (NewsListInfoBean.class != obj.getClass()) {//比较数据类型
            return false;
        }
        // An entry without a uuid is equal only to itself, through the reference check above.
        if (uuid == null) {
            return false;
        }
        NewsListInfoBean user = (NewsListInfoBean) obj;
        // Two entries with the same uuid count as equal even if every other field differs, so
        // contains or remove on a list matches by uuid.
        if (!uuid.equals(user.uuid)) {//比较主键
            return false;
        }
        return true;
    }
}
