/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.AliPlayerFactory: it hands out the
 * stand-in engine of ApsaraVideoPlayer.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new ApsaraVideoPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new ApsaraVideoPlayer.ListPlayer(context);
    }

    public static String getSdkVersion() {
        return ApsaraVideoPlayer.VERSION;
    }
}
