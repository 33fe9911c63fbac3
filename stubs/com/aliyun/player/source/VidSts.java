/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.source.VidSts: a VOD video id with STS
 * credentials, which only Aliyun's VOD service resolves.
 */
package com.aliyun.player.source;

public class VidSts {
}
