/*
 * Shows the details of one income entry that the caller passes as a serialized object under the
 * key "mEarnlistChildBean", and closes when the back icon is tapped.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.EarnlistChildBean;

/**
 * 查看收入明细页面
 */
public class EarningDetailActivity extends BaseActivity {
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_income_type)
    TextView tv_income_type;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;

    EarnlistChildBean childBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earning_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        // Without extras, the four text views keep their layout contents.
        if (bundle!=null){
            childBean= (EarnlistChildBean) bundle.getSerializable("mEarnlistChildBean");
            // Concatenating with an empty string turns each value into text, so setText always
            // gets a CharSequence.
            tv_amount.setText(""+childBean.getAmount());
            tv_time.setText(""+childBean.getIncome_time());
            tv_ordernum.setText(""+childBean.getIncome_uuid());
            // Only the income type "1" gets a named label; any other value, null included, shows
            // "未知".
            if ("1".equals(childBean.getIncome_type())){
                tv_income_type.setText("用户报料");
            }else {
                tv_income_type.setText("未知");
            }
        }
    }

    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
