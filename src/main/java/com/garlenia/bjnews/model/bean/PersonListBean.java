/*
 * Holds a person entry of four strings (a name, a head image, a keyword and a related link) and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the strings in the same order. CREATOR rebuilds single instances and
 * arrays from a Parcel.
 */
package com.garlenia.bjnews.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonListBean implements Parcelable {
    private String user_name;
    private String head_image;
    private String keyword;
    private String relate_url;

    /**
     * Leaves all four fields null until the setters run.
     */
    public PersonListBean() {
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getRelate_url() {
        return relate_url;
    }

    public void setRelate_url(String relate_url) {
        this.relate_url = relate_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.user_name);
        dest.writeString(this.head_image);
        dest.writeString(this.keyword);
        dest.writeString(this.relate_url);
    }

    /**
     * Reads in the same order that writeToParcel writes, so a new field must be added at the same
     * position in both, or every later string shifts.
     */
    protected PersonListBean(Parcel in) {
        this.user_name = in.readString();
        this.head_image = in.readString();
        this.keyword = in.readString();
        this.relate_url = in.readString();
    }

    /**
     * The platform looks up this static field to unparcel instances. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<PersonListBean> CREATOR = new Creator<PersonListBean>() {
        @Override
        public PersonListBean createFromParcel(Parcel source) {
            return new PersonListBean(source);
        }

        @Override
        public PersonListBean[] newArray(int size) {
            return new PersonListBean[size];
        }
    };
}
