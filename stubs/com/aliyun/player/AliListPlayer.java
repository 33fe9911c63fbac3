/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.AliListPlayer (the player of a list of
 * sources; the code plays one source at a time through the AliPlayer members).
 */
package com.aliyun.player;

public interface AliListPlayer extends AliPlayer {
}
