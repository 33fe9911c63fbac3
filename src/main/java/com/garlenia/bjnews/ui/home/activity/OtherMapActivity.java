/*
 * Reads the place from the launching intent in initData, wires the three options to one onClick
 * that switches on the view id, and sizes the window as a full-width strip pinned to the bottom.
 * Each app option first finishes this screen. It then asks isPackageInstalled whether the target
 * package is present and starts either that app's navigation URI or a store page for it. The URI
 * is built from the extras, with the place name passed through escapeReserved. The closing
 * animation is set both in finish and again after the new activity is started, because a
 * pending-transition override only affects the transition most recently requested.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet offering two navigation apps plus cancel. Every choice finishes this screen first,
 * then opens the chosen app on the place of the extras "latitude", "longitude" and "location" or,
 * if it is not installed, its store page.
 */
public class OtherMapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_map_baidu)
    TextView mTvMapBaidu;
    @BindView(R.id.tv_map_gaode)
    TextView mTvMapGaode;
    @BindView(R.id.tv_map_cancel)
    TextView mTvMapCancel;
    /**
     * Raw extra values, null when the extra is absent; latitude and longitude go into the URIs
     * unchanged, and only location is escaped first.
     */
    private String latitude, longitude, location;

    @Override
    protected int getLayoutId() {
        // Window features have to be requested before the content view is set, so this call must
        // stay ahead of the layout being applied.
        supportRequestWindowFeature(1);
        return R.layout.activity_map_seletion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        location = getIntent().getStringExtra("location");
        mTvMapBaidu.setOnClickListener(this);
        mTvMapGaode.setOnClickListener(this);
        mTvMapCancel.setOnClickListener(this);
        //根据底部弹出，需要设置重力
        getWindow().setGravity(Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // With outside touches ignored, a tap above the sheet does not close it; the method
            // exists from API 11 on, hence the version check.
            setFinishOnTouchOutside(false);
        }
//        设置底部弹窗大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, whichever option caused it, plays popup_out as this screen's exit and 0,
        // no animation, for the screen entering.
        overridePendingTransition(0, R.anim.popup_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_map_baidu:
               //启动百度地图导航
                finish();
                // Finish has already been requested, but the activity can still start another one
                // until it is destroyed; this check picks between the deep link and the store
                // fallback.
                if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
                    Intent intent = null;
                    try {
                        // Intent.getIntent parses the intent: URI form, where the part after
                        // #Intent; sets the scheme and the target package, so the resulting intent
                        // is addressed to that package; a malformed string lands in the catch
                        // below, is only logged, and no app opens.
                        intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + latitude + "," + longitude + "|name:" + escapeReserved(location) + "&" +
                                "mode=driving&" +
                                "src=yourCompanyName|yourAppName#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        Logger.logPair("intent", e.getMessage());
                    }
                } else {//未安装
                    //市场
                    Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Starting only when some app resolves the market link avoids an
                    // ActivityNotFoundException on a device with no store.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
                // Called after the start so the popup_out override applies to the transition just
                // requested, the one into the other app.
                applyCloseTransition();
                break;
            case R.id.tv_map_gaode:
                finish();
                //启动高德地图导航
                if (isPackageInstalled(this, "com.autonavi.minimap")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Latitude and longitude are appended as received; a location such as "A&B"
                    // becomes poiname=A%26B, so its & cannot start a new parameter.
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=" + escapeReserved(location) + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
                    startActivity(intent);
                }else {
                    Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                applyCloseTransition();
                break;
            case R.id.tv_map_cancel:
                finish();
                applyCloseTransition();
                break;
        }
    }

    private void applyCloseTransition(){
        overridePendingTransition(0, R.anim.popup_out);
    }


    public static boolean isPackageInstalled(Context context, String packageName){
        PackageManager packageManager = context.getPackageManager();
        // Collects the names of the packages returned here and tests exact, case-sensitive
        // membership; a null list leaves the name list empty, so the answer is false.
        List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                packageNames.add(infoList.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Escapes the characters that would split or cut the query of a navigation URI, e.g. "A&B"
     * gives "A%26B"; other text, Chinese names included, stays as it is.
     */
    private static String escapeReserved(String value) {
        // % is replaced first so the %25, %26 and %23 produced by the later replacements are not
        // escaped a second time: "50%&" becomes "50%25&" and then "50%25%26".
        return value.replace("%", "%25").replace("&", "%26").replace("#", "%23");
    }
}
