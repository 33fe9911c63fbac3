/*
 * Reads coordinates from the launching intent and centres an AMap view on them with one custom
 * marker. From there the user can leave, or open OtherMapActivity. initData must run
 * mapView.onCreate before any map call, and the later lifecycle overrides keep the MapView in step
 * with the activity.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.garlenia.bjnews.base.BaseActivity;

/**
 * Shows one marker at coordinates passed as the string extras "latitude" and "longitude"; every
 * lifecycle call is forwarded to mapView. Its extras, with the place name "location", go on to
 * OtherMapActivity.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_map_back)
    ImageView mIvMapBack;
    @BindView(R.id.iv_map_more)
    ImageView mIvMapMore;

    private AMap map;
    private String latitude;
    private String longitude;
    /**
     * Looked up by hand in initData rather than bound, so it is null until initData runs.
     */
    MapView mapView = null;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Both stay null when the extras lack these keys, which the parse below then rejects.
            latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
        }
        mIvMapBack.setOnClickListener(this);
        mIvMapMore.setOnClickListener(this);
        mapView = findViewById(R.id.map_view);
        // The MapView takes the saved state before getMap is used; onSaveInstanceState below
        // writes into the same kind of bundle.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
            LatLng beijingSquare = null;
            try {
                // Double.parseDouble throws on null or non-numeric text, so missing or bad extras
                // fall through to the fixed coordinates in the catch.
                beijingSquare = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            } catch (Exception e) {
                e.printStackTrace();
                //成都坐标
                beijingSquare = new LatLng(30.5702, 104.06476);
            }
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setLogoBottomMargin(-50);
            // Zoom level 14 is fixed, and the camera jumps there with no animation.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(beijingSquare, 14f));
            //    图标
            MarkerOptions markerOptions = new MarkerOptions();
            // The icon is decoded from a mipmap resource, and the marker sits on the same point
            // the camera centres on.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_specialsubject_location)));
            markerOptions.position(beijingSquare);
            map.addMarker(markerOptions);


        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map_back:
                this.finish();
                break;
            case R.id.iv_map_more:
                // Passes the launching extras unchanged, so OtherMapActivity receives the same
                // coordinate and place-name keys; the request code is 0.
                startActivityForResult(OtherMapActivity.class, 0, getIntent().getExtras());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


}
