/*
 * Groups the startup response into one object: a theme color string, the resource config, version
 * info, the advertisement and an environment string. Each is read and written through plain
 * accessors with no checks.
 */
package com.garlenia.bjnews.model.bean;

/**
 * 启动app配置接口返回的数据bean
 */
public class StartupBean {

    private String color; // APP主题颜色
    /**
     * No field has an initializer, so each nested object is null until it is set; callers check
     * before reaching into it.
     */
    private AppConfigBean config; // APP资源配置
    private VersionInfo version;    // 版本信息的bean对象
    private AdvertisementBean advertisement;  // 广告的bean对象
    private String yun_env; // 环境标识

    public String getColor() {
        return color;
    }

    public AdvertisementBean getAdvertisement() {
        return advertisement;
    }

    public AppConfigBean getConfig() {
        return config;
    }

    public VersionInfo getVersion() {
        return version;
    }

    public String getYun_env() {
        return yun_env;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setAdvertisement(AdvertisementBean advertisement) {
        this.advertisement = advertisement;
    }

    public void setConfig(AppConfigBean config) {
        this.config = config;
    }

    public void setVersion(VersionInfo version) {
        this.version = version;
    }

    public void setYun_env(String yun_env) {
        this.yun_env = yun_env;
    }

}
