/*
 * Holds an id, type, c_type and jump link as strings. The link is stored in jump_url but read and
 * written through getUrl and setUrl. Code that maps fields by name therefore sees jump_url, while
 * callers of the accessors see url.
 */
package com.garlenia.bjnews.model.bean;

public class JPushNetBean {
    private String id;
    private String c_type;
    private String type;
    private String jump_url;

    public String getC_type() {
        return c_type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return jump_url;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.jump_url = url;
    }

}
