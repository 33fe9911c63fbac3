/*
 * Holds one column a user can subscribe to, with its ids, name and a subscription flag. The string
 * is_subscribe is the source of truth: isChecked recomputes the boolean from it on each call, and
 * setChecked writes it back as "1" or "0".
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class HotcolumBean implements Serializable {
    private String channel_id;
    private boolean checked;
    private String column_id;
    private String column_name;
    private String is_subscribe;

    public HotcolumBean() {
    }

    public HotcolumBean(String name) {
        this.column_name = name;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public boolean isChecked() {
        // Overwrites checked on every read, so a value set directly is lost. is_subscribe "1"
        // gives true, while "0", null or any other text gives false.
        if ("1".equals(is_subscribe)) {
            checked = true;
        } else {
            checked = false;
        }
        return checked;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.is_subscribe = "1";
        } else {
            is_subscribe = "0";
        }
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
