/*
 * Holds a date string and a look count as an int; the count defaults to 0 and the date to null
 * until set.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class HotwordLookinfo implements Serializable {
    private String date;
    private int looknum;

    public String getDate() {
        return date;
    }

    public int getLooknum() {
        return looknum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLooknum(int looknum) {
        this.looknum = looknum;
    }
}
