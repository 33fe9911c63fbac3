/*
 * Stands in for the Amap 3D map SDK's com.amap.api.maps.UiSettings: the map's controls.
 */
package com.amap.api.maps;

public final class UiSettings {

    private final MapView view;
    boolean zoomControlsEnabled = true;
    int logoBottomMargin;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        view.invalidate();
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
        view.invalidate();
    }
}
