/*
 * Fills the shared activity_mine_page layout. The back arrow closes the screen, the title is
 * fixed, and the content shows the app name, a space, and the version name from DeviceUtils.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

/**
 * 关于我们：应用名称与版本。
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * FinishClearAcheActivity uses the same layout, so any change to its ids affects both screens.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + " " + com.norrovan.library.utils.DeviceUtils.getVersionName(this));
    }
}
