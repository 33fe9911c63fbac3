package com.garlenia.bjnews.model;

/**
 * Payload of a live-room socket event, parsed with Gson; data holds the changed items.
 */
public class ResultSocketModel<T> {

    private T data;

    public T getData() {
        return data;
    }
}
