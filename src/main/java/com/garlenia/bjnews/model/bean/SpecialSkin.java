/*
 * Groups the pieces of a skin: a top color object, several SkinImage slots (background top and
 * bottom, bottom, module title, more, banner, and an upslide set of top, bottom and module
 * navigation) and two color strings. All accessors are plain except the two color getters. Those
 * drop any string that is not exactly seven characters long, so callers see either null or a
 * seven-character value.
 */
package com.garlenia.bjnews.model.bean;

public class SpecialSkin {

    private SkinImage special_background_top;
    private SkinImage special_background_bottom;
    private SkinImage special_bottom;
    /**
     * Uses the color type nested in AppConfigBean rather than a plain string, so the
     * seven-character check below does not apply to it.
     */
    private AppConfigBean.SkinSelectColor special_top_color;
    /**
     * Stored exactly as set; the length check runs only on read, in getSpecial_desc_color.
     */
    private String special_desc_color;
    private String special_external_color;
    private SkinImage special_module_title;
    private SkinImage special_more;
    private SkinImage special_banner;
    private SkinImage special_upslide_top;
    private SkinImage special_upslide_bottom;
    private SkinImage special_upslide_module_navigation;


    public SkinImage getSpecial_background_bottom() {
        return special_background_bottom;
    }

    public SkinImage getSpecial_background_top() {
        return special_background_top;
    }

    public SkinImage getSpecial_banner() {
        return special_banner;
    }

    public SkinImage getSpecial_bottom() {
        return special_bottom;
    }

    public String getSpecial_desc_color() {
        // Only a non-null value of the wrong length is dropped: "#1A2B3C" (7 characters) is
        // returned, while "1A2B3C" (6) and "#FF1A2B3C" (9) give null. A null value passes through
        // as null. The content is not checked, so any seven characters pass.
        if (special_desc_color != null && special_desc_color.length() != 7) {
            return null;
        }
        return special_desc_color;
    }

    public String getSpecial_external_color() {
        // Same rule as the desc color; callers must handle null in both cases, whether the value
        // was missing or had the wrong length.
        if (special_external_color != null && special_external_color.length() != 7) {
            return null;
        }
        return special_external_color;
    }

    public SkinImage getSpecial_module_title() {
        return special_module_title;
    }

    public SkinImage getSpecial_more() {
        return special_more;
    }

    public AppConfigBean.SkinSelectColor getSpecial_top_color() {
        return special_top_color;
    }

    public SkinImage getSpecial_upslide_bottom() {
        return special_upslide_bottom;
    }

    public SkinImage getSpecial_upslide_module_navigation() {
        return special_upslide_module_navigation;
    }

    public SkinImage getSpecial_upslide_top() {
        return special_upslide_top;
    }

    public void setSpecial_background_bottom(SkinImage special_background_bottom) {
        this.special_background_bottom = special_background_bottom;
    }

    public void setSpecial_background_top(SkinImage special_background_top) {
        this.special_background_top = special_background_top;
    }

    public void setSpecial_banner(SkinImage special_banner) {
        this.special_banner = special_banner;
    }

    public void setSpecial_bottom(SkinImage special_bottom) {
        this.special_bottom = special_bottom;
    }

    /**
     * No check happens here; a bad value is kept and is only hidden later by the getter.
     */
    public void setSpecial_desc_color(String special_desc_color) {
        this.special_desc_color = special_desc_color;
    }

    public void setSpecial_external_color(String special_external_color) {
        this.special_external_color = special_external_color;
    }

    public void setSpecial_module_title(SkinImage special_module_title) {
        this.special_module_title = special_module_title;
    }

    public void setSpecial_more(SkinImage special_more) {
        this.special_more = special_more;
    }

    public void setSpecial_top_color(AppConfigBean.SkinSelectColor special_top_color) {
        this.special_top_color = special_top_color;
    }

    public void setSpecial_upslide_bottom(SkinImage special_upslide_bottom) {
        this.special_upslide_bottom = special_upslide_bottom;
    }

    public void setSpecial_upslide_module_navigation(SkinImage special_upslide_module_navigation) {
        this.special_upslide_module_navigation = special_upslide_module_navigation;
    }

    public void setSpecial_upslide_top(SkinImage special_upslide_top) {
        this.special_upslide_top = special_upslide_top;
    }
}
