/*
 * Declares a realmGet$ and realmSet$ pair for each of ten fields, which mix String, int and long
 * types.
 */
package io.realm;

public interface MyreportRealmBeanRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$user_uuid();
    public void realmSet$user_uuid(String value);
    public String realmGet$reamlStrPath();
    public void realmSet$reamlStrPath(String value);
    /**
     * localImageNum, localVideoNum and progress are ints, while speed is the only long field.
     */
    public int realmGet$localImageNum();
    public void realmSet$localImageNum(int value);
    public String realmGet$localReportType();
    public void realmSet$localReportType(String value);
    public int realmGet$localVideoNum();
    public void realmSet$localVideoNum(int value);
    public int realmGet$progress();
    public void realmSet$progress(int value);
    public long realmGet$speed();
    public void realmSet$speed(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * add_time is held as a String, not as a number.
     */
    public String realmGet$add_time();
    public void realmSet$add_time(String value);
}
