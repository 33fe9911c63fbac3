/*
 * Groups the image and video material lists of one set; both stay null until set, and each list
 * keeps the order it was given in.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialDataBean implements Serializable {
    private List<MaterialImageBean> images;
    private List<MaterialVideoBean> videos;


    public List<MaterialImageBean> getImages() {
        return images;
    }

    public void setImages(List<MaterialImageBean> images) {
        this.images = images;
    }

    public List<MaterialVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<MaterialVideoBean> videos) {
        this.videos = videos;
    }
}
