/*
 * Stands in for PLDroidPlayer's com.pili.pldroid.player.PLOnErrorListener and the error codes the
 * stand-in view reports.
 */
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;

    boolean onError(int errorCode);
}
