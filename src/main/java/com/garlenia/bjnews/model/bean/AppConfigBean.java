/*
 * Holds app-wide settings (carousel status, server time, share link) plus a TopSkinConfig for the
 * top bar skin: images, selected and unselected colors, status bar font shade, and whether to show
 * the skin. Getters in the nested classes turn raw values into usable ones, dropping colors of the
 * wrong length and mapping codes to booleans. Both nested classes are non-static inner classes, so
 * creating one directly needs an enclosing AppConfigBean instance.
 */
package com.garlenia.bjnews.model.bean;

import android.text.TextUtils;

public class AppConfigBean {
    private String carousel_status;
    private String server_time;
    private String share_url;
    private TopSkinConfig top_skin_config;

    public String getCarousel_status() {
        return carousel_status;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public TopSkinConfig getTop_skin_config() {
        return top_skin_config;
    }

    public void setCarousel_status(String carousel_status) {
        this.carousel_status = carousel_status;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTop_skin_config(TopSkinConfig top_skin_config) {
        this.top_skin_config = top_skin_config;
    }

    public class SkinSelectColor {
        private String selected;
        private String unselected;

        //只返回7位颜色值（如#RRGGBB），否则返回null
        public String getSelected() {
            // Length alone decides. "#1A2B3C" (7 characters) is returned, while an 8- or
            // 9-character value or null yields null, so callers need a fallback color.
            if (selected != null && selected.length() == 7) {
                return selected;
            }
            return null;
        }

        public String getUnselected() {
            // Same 7-character rule as getSelected.
            if (unselected != null && unselected.length() == 7) {
                return unselected;
            }
            return null;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setUnselected(String unselected) {
            this.unselected = unselected;
        }
    }

    public class TopSkinConfig {

        private SkinImage navigation_bar;
        private SkinImage top_left;
        private SkinSelectColor word_color;//字体颜色与图标颜色
        private String battery_color;// white：浅色字体；其他：深色字体
        private int is_show_skin;//是否显示皮肤

        public SkinImage getNavigation_bar() {
            return navigation_bar;
        }

        public SkinImage getTop_left() {
            return top_left;
        }

        public SkinSelectColor getWord_color() {
            return word_color;
        }

        //true，深色字体,false, 浅色字体
        public boolean isDarkFont() {
            // null or empty gives false (light font), and "white" gives false. Any other text,
            // such as "black", gives true.
            return !TextUtils.isEmpty(battery_color) && !battery_color.equals("white");
        }

        public boolean isShowSkin() {
            // Only the value 1 shows the skin; 0 and every other number hide it.
            return is_show_skin == 1;
        }

        public void setBattery_color(String battery_color) {
            this.battery_color = battery_color;
        }

        public void setIs_show_skin(int is_show_skin) {
            this.is_show_skin = is_show_skin;
        }

        public void setNavigation_bar(SkinImage navigation_bar) {
            this.navigation_bar = navigation_bar;
        }

        public void setTop_left(SkinImage top_left) {
            this.top_left = top_left;
        }

        public void setWord_color(SkinSelectColor word_color) {
            this.word_color = word_color;
        }
    }
}
