/*
 * Stands in for PLDroidPlayer's com.pili.pldroid.player.PLOnInfoListener and the info codes the
 * stand-in view reports (for a rendered frame, extra is its position in ms).
 */
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004;

    void onInfo(int what, int extra);
}
