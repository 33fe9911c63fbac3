package com.garlenia.bjnews.model.bean;

/**
 * A searched keyword, kept in the cache under "searchword".
 */
public class SearchHistoryBean {
    private String keyword;

    public SearchHistoryBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
