package com.garlenia.bjnews.model.realmbean;

import io.realm.a0;
import io.realm.h0;
import io.realm.internal.m;

/**
 * Holds a single long lastDate, which reads 0 until setLastDate is called.
 */
public class ReportNoticeRealmBean extends a0 implements h0 {


    private long lastDate;

    public ReportNoticeRealmBean() {
        if (this instanceof m) {
            ((m) this).a();
        }
    }

    public long getLastDate() {
        // Goes through realmGet$lastDate(), so an override of that method supplies the value.
        return realmGet$lastDate();
    }

    public void setLastDate(long lastDate) {
        realmSet$lastDate(lastDate);
    }

    @Override
    public long realmGet$lastDate() {
        return lastDate;
    }

    @Override
    public void realmSet$lastDate(long l) {
        this.lastDate=l;
    }
}
