/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.nativeclass.Thumbnail: the address of a
 * thumbnail index of a VOD source.
 */
package com.aliyun.player.nativeclass;

public class Thumbnail {

    public String mURL;
}
