/*
 * Lets the user enter a withdrawal amount on an in-app number pad, checks it against the cached
 * balance and passes it to PaymentPwdInputActivity. initData reads the cached user info once to
 * fill the bank line and the balance hint and to set remainAmount. The pad callback and the
 * take-all button both write moneyInput, which submit then reads. When the password screen returns
 * result code 555, this screen closes too.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.callback.TagsListener;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.utils.FormatUtils;
import com.garlenia.bjnews.widget.KeyboardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益提现界面
 */
public class IncomeWithdrawalActivity extends BaseActivity {


    @BindView(R.id.kbv_layout)
    KeyboardView kbv_layout;
    @BindView(R.id.tv_money)
    EditText tv_money;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @BindView(R.id.tv_hinttext)
    TextView tv_hinttext;


    /**
     * Amount entered so far, built by joining the pad's characters into one string. It is null
     * until the pad reports a change or take-all is used.
     */
    private String moneyInput;
    /**
     * Balance text from the cached user info. It stays null when there is no cached user or no
     * balance, which blocks submit and makes take-all do nothing.
     */
    private String remainAmount;

    @OnClick({R.id.iv_left, R.id.tv_submit, R.id.tv_take_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Checks run in order: empty amount, missing balance, then amount above balance.
                // Each one shows a toast and stops. For example, with a balance of "250.00", an
                // input of "300" fails the third check and "250" passes.
                if (TextUtils.isEmpty(moneyInput)) {
                    showToast(R.string.s_please_input_cash_withdrawal_amount);
                    return;
                }
                if (TextUtils.isEmpty(remainAmount)) {
                    showToast("可提现余额¥0.00，最低提现金额¥100");
                    return;
                }
                if(Double.parseDouble(moneyInput) > Double.parseDouble(remainAmount)){
                    showToast("可提现余额¥"+remainAmount+"，最低提现金额¥100");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("moneyStr",moneyInput);
                // Request code 123 is matched in onActivityResult.
                startActivityForResult(PaymentPwdInputActivity.class, 123, bundle);
                break;
            case R.id.tv_take_all:
                if (TextUtils.isEmpty(remainAmount)) {
                    break;
                }
                // Splits the balance into one-character strings and gives them to the pad, so its
                // list matches the shown amount. For example, "12.50" becomes 1, 2, ., 5, 0.
                moneyInput = remainAmount;
                List<String> listStr = new ArrayList<>();
                for (int i = 0; i < moneyInput.length(); i++) {
                    listStr.add("" + moneyInput.charAt(i));
                }
                kbv_layout.setNumList(listStr);
                tv_money.setText(moneyInput);
                tv_money.setSelection(moneyInput.length());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == 555) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_withdrawal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the system soft keyboard from opening when the field gets focus; digits arrive
        // through the KeyboardView callback below.
        tv_money.setShowSoftInputOnFocus(false);
        kbv_layout.setMaxLength(10);
        // Each pad change delivers the whole character list, which is joined to rebuild moneyInput
        // and the field text, with the cursor placed at the end.
        kbv_layout.setKeyBordCallBack(new TagsListener() {
            @Override
            public void onTagsChanged(List<String> tags) {
                moneyInput = FormatUtils.joinStrings(tags);
                tv_money.setText(moneyInput);
                tv_money.setSelection(moneyInput.length());
            }
        });

        // The bank line shows the first card's issuer with the last four characters of its number.
        // For example, "6222000011112222" gives "(2222)". A number of four or fewer characters is
        // shown whole, and no card or an empty number shows "---". With no cached user, none of
        // these views are set.
        UserInfoBean userInfoBean = CacheHelper.getObject(UserInfoBean.class);
        if (userInfoBean != null) {
            if(userInfoBean.getBank_card_Info()!=null && userInfoBean.getBank_card_Info().size()!=0) {
                if (!TextUtils.isEmpty(userInfoBean.getBank_card_Info().get(0).getBank_card_no())) {
                    String bankname_str = userInfoBean.getBank_card_Info().get(0).getBank_card_no();
                    String bankbelong_str = userInfoBean.getBank_card_Info().get(0).getBank_card_belong();
                    if(bankname_str.length()>4){
                        tv_bank_name.setText(bankbelong_str + "(" + bankname_str.substring(bankname_str.length() - 4) + ")");
                    }else{
                        tv_bank_name.setText(bankbelong_str + "(" + bankname_str + ")");
                    }
                } else {
                    tv_bank_name.setText("---");
                }
            }else{
                tv_bank_name.setText("---");
            }
            if (!TextUtils.isEmpty(userInfoBean.getRemain_amount())) {
                remainAmount = userInfoBean.getRemain_amount();
                tv_hinttext.setText("可提现余额¥" + remainAmount + "，最低提现金额¥100");
            } else {
                tv_hinttext.setText("可提现余额¥0.00，最低提现金额¥100");
            }
        }
    }
}
