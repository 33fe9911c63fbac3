/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode: the kinds of player
 * information the code reads.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart,
    BufferedPosition,
    CurrentPosition
}
