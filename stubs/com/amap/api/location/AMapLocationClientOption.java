/*
 * Stands in for the Amap location SDK's com.amap.api.location.AMapLocationClientOption.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean needAddress = true;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
