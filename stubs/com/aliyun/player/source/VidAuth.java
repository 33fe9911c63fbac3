/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.source.VidAuth: a VOD video id with a
 * play auth, which only Aliyun's VOD service resolves.
 */
package com.aliyun.player.source;

public class VidAuth {
}
