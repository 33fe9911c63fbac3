/*
 * Holds one ballot: its id, an end flag, a title, a style, a relate_uuid and the list of
 * VoteListBean questions, all set through plain setters.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class BallotBean {
    private String ballot_id;
    private String is_end;
    private List<VoteListBean> question_list;
    private String relate_uuid;
    private String style;
    private String title;

    public String getBallot_id() {
        return ballot_id;
    }

    /**
     * is_end stays the raw string; nothing here parses it, so callers compare the text themselves.
     */
    public String getIs_end() {
        return is_end;
    }

    /**
     * Null until setQuestion_list runs. The list is returned as stored, not copied.
     */
    public List<VoteListBean> getQuestion_list() {
        return question_list;
    }

    public String getRelate_uuid() {
        return relate_uuid;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setBallot_id(String ballot_id) {
        this.ballot_id = ballot_id;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public void setQuestion_list(List<VoteListBean> question_list) {
        this.question_list = question_list;
    }

    public void setRelate_uuid(String relate_uuid) {
        this.relate_uuid = relate_uuid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
