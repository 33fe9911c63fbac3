/*
 * Shows a completed withdrawal: the amount from the "moneyStr" extra with a ¥ sign, and the bank
 * of the first card in the cached UserInfoBean. Only the back icon is clickable.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.UserInfoBean;

/**
 * 功能描述： 提现 详情
 */

public class WithdrawalsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private String moneyStr;


    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the amount keeps its layout text. With extras but no such key,
            // getString yields null and the text reads "¥null".
            moneyStr = extras.getString("moneyStr");
            tv_money.setText("¥" + moneyStr);
        }
        // With no cached user the bank name keeps its layout text. With no cards, or an empty bank
        // name, it shows "---".
        UserInfoBean infoBean = CacheHelper.getObject(UserInfoBean.class);
        if (infoBean != null) {
            if (infoBean.getBank_card_Info() != null && infoBean.getBank_card_Info().size() != 0) {
                // Only the first card in the list is shown.
                if (!TextUtils.isEmpty(infoBean.getBank_card_Info().get(0).getBank_card_belong())) {
                    String bank_card_belong = infoBean.getBank_card_Info().get(0).getBank_card_belong();
                    tv_bank_name.setText(""+bank_card_belong);
                } else {
                    tv_bank_name.setText("---");
                }
            }else {
                tv_bank_name.setText("---");
            }
        }

    }
}
