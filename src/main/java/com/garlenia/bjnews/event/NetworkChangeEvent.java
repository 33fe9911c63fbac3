package com.garlenia.bjnews.event;

/**
 * Posted when the connection changes. networkType is one of the NetworkConnectChangedReceiver
 * types: 0 no network, 1 Wi-Fi, 2 mobile data.
 */
public class NetworkChangeEvent {
    private int networkType;

    public NetworkChangeEvent(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }
}
