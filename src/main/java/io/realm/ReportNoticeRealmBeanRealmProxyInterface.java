/*
 * Declares a get and set pair for one long field, lastDate.
 */
package io.realm;

public interface ReportNoticeRealmBeanRealmProxyInterface {
    public long realmGet$lastDate();
    public void realmSet$lastDate(long value);
}
