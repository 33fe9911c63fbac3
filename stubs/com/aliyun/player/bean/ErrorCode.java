/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.bean.ErrorCode: the error kinds the
 * stand-in player reports, with a numeric value.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_DATASOURCE_EMPTYURL(0x20010001),
    ERROR_NETWORK_UNKNOWN(0x20030000),
    ERROR_NETWORK_HTTP_4XX(0x20030006),
    ERROR_NETWORK_HTTP_5XX(0x20030007),
    ERROR_DEMUXER_OPENURL(0x20050002),
    ERROR_SERVER_VOD_UNKNOWN(0x20020000);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
