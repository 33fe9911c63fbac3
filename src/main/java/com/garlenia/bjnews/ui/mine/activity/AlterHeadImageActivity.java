package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

/**
 * 个人资料：显示已登录用户的昵称。
 */
public class AlterHeadImageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("个人资料");
        com.garlenia.bjnews.model.bean.UserInfoBean bean = com.norrovan.library.utils.CacheHelper.getObject(com.garlenia.bjnews.model.bean.UserInfoBean.class);
        ((TextView) findViewById(R.id.tv_content)).setText(bean == null ? "" : bean.getNickname());
    }
}
