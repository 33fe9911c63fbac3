/*
 * Groups a channel's id and name with its list of HotcolumBean columns and a checked flag. Unlike
 * HotcolumBean, checked here is a plain field: it is neither derived from nor written to the
 * subscription state of the columns in the list.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class HotcolumFristBean implements Serializable {
    private String channel_id;
    private String channel_name;
    private boolean checked;
    private List<HotcolumBean> column;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public List<HotcolumBean> getColumn() {
        return column;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColumn(List<HotcolumBean> column) {
        this.column = column;
    }
}
