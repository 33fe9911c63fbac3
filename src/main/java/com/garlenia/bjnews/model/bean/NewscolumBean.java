/*
 * Describes one news channel in the channel list: id, name, style, display flags, a sort position,
 * a selected flag and optional skin images. isCancleable decides whether the user may remove the
 * channel, forcing false for the recommend channel and four fixed names. isShowSkin turns the
 * is_show_skin string into a boolean.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;

import java.io.Serializable;

public class NewscolumBean implements Serializable {
    private String channel_id;
    private String channel_name;
    private String channel_style;
    private String is_show_time;
    private String is_show_skin;

    private boolean checked = true;//是否被选中的
    /**
     * Read through isCancleable, which can overwrite it with false.
     */
    private boolean cancleable = true;//是否可以取消的

    public ChannelSkin getSkin_config() {
        return skin_config;
    }

    public void setSkin_config(ChannelSkin skin_config) {
        this.skin_config = skin_config;
    }

    private ChannelSkin skin_config;
    /**
     * Position of the channel in the ordering; 0 until set.
     */
    private int sort = 0;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_style() {
        return channel_style;
    }

    public void setChannel_style(String channel_style) {
        this.channel_style = channel_style;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCancleable() {
        // Once a fixed channel sets cancleable to false it stays false. Even after
        // setCancleable(true), the next call resets it, so these channels are never reported as
        // removable.
        if (NewsColumFragment.isRecommendChannel(channel_name) ||//推荐栏目的处理
                "时政".equals(channel_name) ||
                "社会".equals(channel_name) ||
                "北京".equals(channel_name) ||
                "观点".equals(channel_name)) {//这些栏目不可取消
            cancleable = false;
        }
        return cancleable;
    }

    public void setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIs_show_time() {
        return is_show_time;
    }

    public void setIs_show_time(String is_show_time) {
        this.is_show_time = is_show_time;
    }
    public void setIs_show_skin(String is_show_skin) {
        this.is_show_skin = is_show_skin;
    }
    public boolean isShowSkin() {
        // isEmpty runs first, so a null value returns false instead of throwing. Only the exact
        // string "1" gives true, so "0", " 1" and null all give false.
        return (!TextUtils.isEmpty(is_show_skin) )&& is_show_skin.equals("1");
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing NewscolumBean.
     * Java serialization of a ChannelSkin therefore writes that NewscolumBean too. Any of the
     * three images may be null.
     */
    public class ChannelSkin implements Serializable {
        public SkinImage getChannel_banner() {
            return channel_banner;
        }

        public void setChannel_banner(SkinImage channel_banner) {
            this.channel_banner = channel_banner;
        }

        public SkinImage getBottom_navigation_background() {
            return bottom_navigation_background;
        }

        public void setBottom_navigation_background(SkinImage bottom_navigation_background) {
            this.bottom_navigation_background = bottom_navigation_background;
        }

        public SkinImage getChannel_background() {
            return channel_background;
        }

        public void setChannel_background(SkinImage channel_background) {
            this.channel_background = channel_background;
        }

        private SkinImage channel_banner;
        private SkinImage bottom_navigation_background;

        private SkinImage channel_background;

    }
}
