/*
 * Stands in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the code
 * shares to and signs in with, each with the package of its app on the device (SMS: the device's
 * messaging app).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    SMS(null);

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's app; null for SMS, which goes to the device's messaging app. */
    public String getAppPackage() {
        return appPackage;
    }
}
