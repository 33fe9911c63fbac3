/*
 * Holds a cover and a start time as strings and can be parceled; writeToParcel and the Parcel
 * constructor move the two strings in the same order.
 */
package com.garlenia.bjnews.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrailerInfo implements Parcelable {

    /**
     * cover :
     * start_time :
     */
    private String cover;
    private String start_time;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes the implicit no-arg
     * one.
     */
    public TrailerInfo() {
    }

    public static final Creator<TrailerInfo> CREATOR = new Creator<TrailerInfo>() {
        @Override
        public TrailerInfo createFromParcel(Parcel in) {
            return new TrailerInfo(in);
        }

        @Override
        public TrailerInfo[] newArray(int size) {
            return new TrailerInfo[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start_time goes first and cover second, the reverse of field order; the constructor
        // reads in this same order, so both sides must change together.
        dest.writeString(start_time);
        dest.writeString(cover);
    }

    protected TrailerInfo(Parcel in) {
        start_time = in.readString();
        cover = in.readString();
    }
}
