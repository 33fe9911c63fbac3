package com.garlenia.bjnews.model;

/**
 * Wrapper of every ApiStore answer: ret 1 means success, data holds the payload, msg the message
 * for the user, count the total for paged lists and time the server time.
 */
public class ResultModel<T> {

    private int ret;
    private String msg;
    private T data;
    private int count;
    private String time;

    public boolean isSuccess() {
        return ret == 1;
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ResultModel{ret=" + ret + ", msg='" + msg + "', count=" + count + ", time='" + time
                + "', data=" + data + "}";
    }
}
