/*
 * Holds a single long lastDate in Realm, read and written through realmGet$lastDate and
 * realmSet$lastDate; a new plain instance starts at 0.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.NewdetailNoticeRealmBeanRealmProxyInterface;

public class NewdetailNoticeRealmBean extends RealmObject implements NewdetailNoticeRealmBeanRealmProxyInterface {

    private long lastDate;

    /**
     * Injects the Realm object context only when the instance is a RealmObjectProxy.
     */
    public NewdetailNoticeRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getLastDate() {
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
