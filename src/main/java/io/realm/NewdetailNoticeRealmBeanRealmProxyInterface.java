/*
 * Declares accessors for a single long field, lastDate.
 */
package io.realm;

public interface NewdetailNoticeRealmBeanRealmProxyInterface {
    public long realmGet$lastDate();
    public void realmSet$lastDate(long value);
}
