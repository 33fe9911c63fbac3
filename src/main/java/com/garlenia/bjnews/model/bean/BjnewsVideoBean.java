/*
 * Records the playback state of one video: its address, primary and secondary progress, the total
 * and current time as display text, and the playback position. toString lists every field.
 */
package com.garlenia.bjnews.model.bean;

public class BjnewsVideoBean {
    private String keyUrl;//视频地址
    /**
     * progress and secondaryProgress are plain ints with no range check here, and both default to
     * 0.
     */
    private int progress;//进度
    private int secondaryProgress;//二级进度
    private String mTotalTimeTextViewStr;//总时间
    private String mCurrentTimeTextViewStr;//当前播放时间点
    /**
     * A long kept apart from the time strings; nothing here derives the text from it, so the two
     * must be updated together by the caller.
     */
    private long mCurrentPosition;//播放位置

    public String getKeyUrl() {
        return keyUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public long getmCurrentPosition() {
        return mCurrentPosition;
    }

    public String getmCurrentTimeTextViewStr() {
        return mCurrentTimeTextViewStr;
    }

    public String getmTotalTimeTextViewStr() {
        return mTotalTimeTextViewStr;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }

    public void setmCurrentPosition(long mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public void setmCurrentTimeTextViewStr(String mCurrentTimeTextViewStr) {
        this.mCurrentTimeTextViewStr = mCurrentTimeTextViewStr;
    }

    public void setmTotalTimeTextViewStr(String mTotalTimeTextViewStr) {
        this.mTotalTimeTextViewStr = mTotalTimeTextViewStr;
    }

    @Override
    public String toString() {
        return "BjnewsVideoBean{" +
                "keyUrl='" + keyUrl + '\'' +
                ", progress=" + progress +
                ", secondaryProgress=" + secondaryProgress +
                ", mTotalTimeTextViewStr='" + mTotalTimeTextViewStr + '\'' +
                ", mCurrentTimeTextViewStr='" + mCurrentTimeTextViewStr + '\'' +
                ", mCurrentPosition=" + mCurrentPosition +
                '}';
    }
}
