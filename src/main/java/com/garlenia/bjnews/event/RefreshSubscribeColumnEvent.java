/*
 * Event payload with a column_id and an is_subscribe value, both set at construction. is_subscribe
 * is kept as a String, so receivers must compare it as text, not as a boolean.
 */
package com.garlenia.bjnews.event;

public class RefreshSubscribeColumnEvent {// 刷新订阅栏目事件

    public RefreshSubscribeColumnEvent(String column_id, String is_subscribe) {
        this.column_id = column_id;
        this.is_subscribe = is_subscribe;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    private String column_id;
    private String is_subscribe;
}
