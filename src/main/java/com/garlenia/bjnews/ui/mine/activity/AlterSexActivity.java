package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

/**
 * 选择性别：TrueIdentityInfoFillinActivity (request 333) reads the result code, 1 男 or 2 女;
 * going back leaves the choice unchanged.
 */
public class AlterSexActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_sex;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_sex_man).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_sex_woman).setOnClickListener(v -> choose(2));
    }

    private void choose(int sex) {
        setResult(sex);
        finish();
    }
}
