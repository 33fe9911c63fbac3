package com.garlenia.bjnews.ui.video.aliyun.b;

/**
 * 播放器常用配置参数
 */
public class PlayerConstants {

    /**
     * 播放模式
     */
    public static String vidSts = "vidsts";

    /**
     * demo资源
     */
    public static String demoUrl = "http://player.alicdn.com/video/aliyunmedia.mp4";

    /**
     * 当前播放源类型: "localSource" (a URL source, set before a URL is played) or vidSts.
     */
    public static String sourceType = vidSts;

    /**
     * 播放地址 of a URL source.
     */
    public static String playUrl = demoUrl;
}
