/*
 * Plain data for one vote option: the server's fields are all kept as Strings, and one local
 * boolean records the user's choice on screen. Counts such as total_ballot_num therefore arrive as
 * text, and a caller that needs a number must parse it.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * One option of a vote. checked is the local selection and is not sent by the server.
 */
public class OptionListBean implements Serializable {
    private String id;
    private String title;
    /**
     * sub_title has a getter but no setter, so other code can only read it.
     */
    private String sub_title;
    private String image;
    private String is_ballot;
    private String total_ballot_num;
    /**
     * A new bean starts with checked false, so no option is marked until the screen sets it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_ballot() {
        return is_ballot;
    }

    public void setIs_ballot(String is_ballot) {
        this.is_ballot = is_ballot;
    }

    public String getTotal_ballot_num() {
        return total_ballot_num;
    }

    public void setTotal_ballot_num(String total_ballot_num) {
        this.total_ballot_num = total_ballot_num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
