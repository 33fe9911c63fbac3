/*
 * Stands in for the GrowingIO SDK's com.growingio.android.sdk.collection.GConfig (called as the
 * obfuscated collection.a_2): its debug switch, which gates app.view.Logger.
 */
package com.growingio.android.sdk.collection;

public class GConfig {

    public static boolean DEBUG = false;
}
