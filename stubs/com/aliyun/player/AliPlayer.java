/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.AliPlayer: the player that also takes
 * the VOD sources (video id with STS or auth credentials).
 */
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {

    void setDataSource(VidSts source);

    void setDataSource(VidAuth source);
}
