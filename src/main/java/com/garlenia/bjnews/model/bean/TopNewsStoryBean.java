/*
 * Describes one story entry. It has single string fields for its type, position, id, description,
 * add time, author details, video url and point type, plus three string lists for images, titles
 * and point data. It implements Serializable, so the object can be written whole with Java
 * serialization, which needs every field to be serializable. Strings are, and the lists are when
 * their concrete class is, as ArrayList is. With no serialVersionUID declared, Java derives one
 * from the class shape, so adding or removing a field makes older serialized copies fail to load.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class TopNewsStoryBean implements Serializable {
    /**
     * c_type : story_title
     * story_position : 1
     * story_uuid : 123
     * story_desc : desc
     * story_image : ["http://baidu.com/1.jpg","http://baidu.com/1.jpg","http://baidu.com/1.jpg"]
     * story_title : ["第1标题","第2标题","第3标题"]
     * story_add_time : 0
     * story_type : article
     * story_author_head_image : xxx.com/img.png
     * story_author_nickname :
     * story_author_title : 我爱北京
     * story_author_position : 弄里里之外
     * story_video_url : xxx.com/video.mp4
     * story_point_type : article
     * story_point_data : ["123","4356"]
     */

    private String c_type;
    /**
     * Held as text (the sample shows "1"); using it as an index needs parsing, and
     * Integer.parseInt throws on an empty or non-numeric value.
     */
    private String story_position;
    private String story_uuid;
    private String story_desc;
    /**
     * Also text; the sample holds "0".
     */
    private String story_add_time;
    private String story_type;
    private String story_author_head_image;
    private String story_author_nickname;
    private String story_author_title;
    private String story_author_position;
    private String story_video_url;
    /**
     * The sample gives story_point_type "article" next to a story_point_data list of two strings;
     * the class does not link the two, so readers check both themselves.
     */
    private String story_point_type;
    /**
     * A list, unlike most fields here; the sample holds three entries. It may be null when absent,
     * so check it before indexing.
     */
    private List<String> story_image;
    /**
     * Titles are a list too; code that shows a single title must pick an index and guard against a
     * null or short list.
     */
    private List<String> story_title;
    private List<String> story_point_data;

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getStory_position() {
        return story_position;
    }

    public void setStory_position(String story_position) {
        this.story_position = story_position;
    }

    public String getStory_uuid() {
        return story_uuid;
    }

    public void setStory_uuid(String story_uuid) {
        this.story_uuid = story_uuid;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public void setStory_desc(String story_desc) {
        this.story_desc = story_desc;
    }

    public String getStory_add_time() {
        return story_add_time;
    }

    public void setStory_add_time(String story_add_time) {
        this.story_add_time = story_add_time;
    }

    public String getStory_type() {
        return story_type;
    }

    public void setStory_type(String story_type) {
        this.story_type = story_type;
    }

    public String getStory_author_head_image() {
        return story_author_head_image;
    }

    public void setStory_author_head_image(String story_author_head_image) {
        this.story_author_head_image = story_author_head_image;
    }

    public String getStory_author_nickname() {
        return story_author_nickname;
    }

    public void setStory_author_nickname(String story_author_nickname) {
        this.story_author_nickname = story_author_nickname;
    }

    public String getStory_author_title() {
        return story_author_title;
    }

    public void setStory_author_title(String story_author_title) {
        this.story_author_title = story_author_title;
    }

    public String getStory_author_position() {
        return story_author_position;
    }

    public void setStory_author_position(String story_author_position) {
        this.story_author_position = story_author_position;
    }

    public String getStory_video_url() {
        return story_video_url;
    }

    public void setStory_video_url(String story_video_url) {
        this.story_video_url = story_video_url;
    }

    public String getStory_point_type() {
        return story_point_type;
    }

    public void setStory_point_type(String story_point_type) {
        this.story_point_type = story_point_type;
    }

    public List<String> getStory_image() {
        // Returns the stored list itself, so changes a caller makes through it show up in this
        // bean.
        return story_image;
    }

    public void setStory_image(List<String> story_image) {
        this.story_image = story_image;
    }

    public List<String> getStory_title() {
        return story_title;
    }

    public void setStory_title(List<String> story_title) {
        this.story_title = story_title;
    }

    public List<String> getStory_point_data() {
        return story_point_data;
    }

    public void setStory_point_data(List<String> story_point_data) {
        this.story_point_data = story_point_data;
    }
}
