/*
 * Declares a get and set pair for five fields: state, which is an int, and four Strings.
 */
package io.realm;

public interface LocalPathRealmBeanRealmProxyInterface {
    public int realmGet$state();
    public void realmSet$state(int value);
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
    public String realmGet$totalMd5();
    public void realmSet$totalMd5(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
}
