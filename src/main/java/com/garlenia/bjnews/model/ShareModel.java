package com.garlenia.bjnews.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What the share panel shares: title, description, link, cover image and the item's uuid, plus
 * the card fields (card cover, card description, publish time in seconds) and the picture made
 * for a picture share. shareType 5 is a live room, 6 keeps the panel open after sharing.
 */
public class ShareModel implements Serializable {

    private String title;
    private String desc;
    private String url;
    private String image;
    private String uuid;
    private int shareType;
    private String card_cover;
    private String card_desc;
    private String publishTime;
    private boolean sharePic;
    /**
     * Not serialized: a bitmap cannot travel in an Intent extra.
     */
    private transient Bitmap picture_bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The share description is the description the caller set with setDesc.
     */
    public String getShare_desc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getCard_cover() {
        return card_cover;
    }

    public void setCard_cover(String card_cover) {
        this.card_cover = card_cover;
    }

    public String getCard_desc() {
        return card_desc;
    }

    public void setCard_desc(String card_desc) {
        this.card_desc = card_desc;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * No caller asks for a picture share, so this stays false and the panel shares links.
     */
    public boolean isSharePic() {
        return sharePic;
    }

    public Bitmap getPicture_bitmap() {
        return picture_bitmap;
    }

    public void setPicture_bitmap(Bitmap picture_bitmap) {
        this.picture_bitmap = picture_bitmap;
    }

    /**
     * Drops the generated picture when the panel closes or the page goes away. The text fields
     * stay, so the same model can be shared again.
     */
    public void clear() {
        picture_bitmap = null;
    }
}
