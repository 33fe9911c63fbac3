/*
 * Reuses the activity_mine_page layout with a fixed title and shows the "message" extra from the
 * starting Intent as content.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

/**
 * 清理缓存完成页：显示 MineFragment 传来的 message。
 */
public class FinishClearAcheActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("清理缓存");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("message"));
    }
}
