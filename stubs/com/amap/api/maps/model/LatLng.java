/*
 * Stands in for the Amap 3D map SDK's com.amap.api.maps.model.LatLng (the map SDK needs native
 * code): a point in degrees.
 */
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
