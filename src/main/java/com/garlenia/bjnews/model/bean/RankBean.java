/*
 * Pairs a ranked list of NewsListInfoBean rows with the next update time, kept as raw text.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean also writes row, so every element in it must be Serializable
 * too.
 */
public class RankBean implements Serializable {
    private String next_update_time;

    public String getNext_update_time() {
        return next_update_time;
    }

    public void setNext_update_time(String next_update_time) {
        this.next_update_time = next_update_time;
    }

    private List<NewsListInfoBean> row;

    public List<NewsListInfoBean> getRow() {
        return row;
    }

    public void setRow(List<NewsListInfoBean> row) {
        this.row = row;
    }
}
