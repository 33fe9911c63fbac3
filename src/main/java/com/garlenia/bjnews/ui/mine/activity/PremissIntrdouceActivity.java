/*
 * Shows a static permissions introduction layout with no data to load; tapping the back icon
 * closes the screen.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

public class PremissIntrdouceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_premiss_intrdouce;
    }

    /**
     * Left empty because the layout needs no data or listeners beyond the back click.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
