/*
 * Stands in for the Amap 3D map SDK's com.amap.api.maps.MapView (the SDK draws with native code
 * and loads map tiles from Amap's servers). The view holds one AMap, keeps its camera across
 * onSaveInstanceState/onCreate, and draws a plain background with the markers placed by a
 * Web-Mercator projection around the camera centre.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the SDK's MapView, which renders map tiles natively, this stub paints a flat
        // background colour and the marker icons only.
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.target = new LatLng(savedInstanceState.getDouble("amap.lat"), savedInstanceState.getDouble("amap.lng"));
            map.zoom = savedInstanceState.getFloat("amap.zoom");
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty in this stub, whereas the SDK's onPause pauses map rendering.
     */
    public void onPause() {
    }

    /**
     * Only clears the markers in this stub; the SDK's onDestroy also releases the map and its
     * native resources.
     */
    public void onDestroy() {
        map.markers.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap.lat", map.target.latitude);
        outState.putDouble("amap.lng", map.target.longitude);
        outState.putFloat("amap.zoom", map.zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double scale = 256 * Math.pow(2, map.zoom);
        double cx = mercatorX(map.target.longitude) * scale;
        double cy = mercatorY(map.target.latitude) * scale;
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null || marker.getIcon() == null) {
                continue;
            }
            Bitmap icon = marker.getIcon().getBitmap();
            float x = (float) (getWidth() / 2.0 + mercatorX(marker.getPosition().longitude) * scale - cx);
            float y = (float) (getHeight() / 2.0 + mercatorY(marker.getPosition().latitude) * scale - cy);
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
        }
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
