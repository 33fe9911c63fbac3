/*
 * Shows the user's balance, total income and bank card status, and decides which actions appear.
 * Cached user info is drawn first. loadUserInfo then fetches fresh info, saves it to the cache and
 * redraws through updateIncomeView, and a RefreshMyincomeEvent on the EventBus repeats that fetch.
 * The withdrawal, withdrawal record and earnings list actions first check the cached user for a
 * bank card and open AddBankCardsActivity instead when none is bound. EventBus registration
 * happens in initData and is undone in onDestroy.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.ChangeTabPositionEvent;
import com.garlenia.bjnews.event.RefreshMyincomeEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收益界面
 */
public class MyIncomeActivity extends BaseActivity {

    @BindView(R.id.tv_remain_amount)
    TextView tv_remain_amount;
    @BindView(R.id.tv_total_income)
    TextView tv_total_income;
    @BindView(R.id.tv_cash_withdrawal)
    TextView tv_cash_withdrawal;
    @BindView(R.id.ly_paike_about)
    LinearLayout ly_paike_about;

    @BindView(R.id.tv_cash_withdrawal_record)
    TextView tv_cash_withdrawal_record;

    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    @BindView(R.id.ly_paike_nomoney)
    LinearLayout ly_paike_nomoney;


    /**
     * Card checks read the cache at click time, so they see the latest saved info. When there is
     * no cached user at all, the check is skipped and the target screen opens anyway.
     */
    @OnClick({R.id.tv_cash_withdrawal, R.id.iv_left, R.id.ly_goto_bindbankcard,
            R.id.tv_cash_withdrawal_record, R.id.tv_goto_earninglist,R.id.tv_goto_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_withdrawal_record:
                UserInfoBean userInfoBean = CacheHelper.getObject(UserInfoBean.class);
                if (userInfoBean != null) {
                    if(userInfoBean.getBank_card_Info() == null || userInfoBean.getBank_card_Info().size()==0) {
                        startActivity(AddBankCardsActivity.class);
                        ToastUtils.showLongToastRes(R.string.s_please_bind_bank_card);
                        return;
                    }
                }
                startActivity(WithdrawalsRecordActivity.class);
                break;
            // Asks another subscriber through the EventBus to change tab, then closes this screen.
            case R.id.tv_goto_report:
                EventBus.getDefault().post(new ChangeTabPositionEvent());
                finish();
                break;
            // Opens card binding only when no card is bound. With a card, or with no cached user,
            // the tap does nothing and shows no toast.
            case R.id.ly_goto_bindbankcard:
                UserInfoBean userInfoBean3 = CacheHelper.getObject(UserInfoBean.class);
                if(userInfoBean3 != null){
                    if(userInfoBean3.getBank_card_Info() == null || userInfoBean3.getBank_card_Info().size()==0) {
                        startActivity(AddBankCardsActivity.class);
                    }
                }
                break;
            case R.id.tv_goto_earninglist:
                UserInfoBean userInfoBean2 = CacheHelper.getObject(UserInfoBean.class);
                if(userInfoBean2 != null){
                    if(userInfoBean2.getBank_card_Info() == null || userInfoBean2.getBank_card_Info().size()==0) {
                        startActivity(AddBankCardsActivity.class);
                        ToastUtils.showLongToastRes(R.string.s_please_bind_bank_card);
                        return;
                    }
                }


                startActivity(EarningListActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_cash_withdrawal:
                UserInfoBean userInfoBean1 = CacheHelper.getObject(UserInfoBean.class);
                if (userInfoBean1 != null) {
                    if(userInfoBean1.getBank_card_Info() == null || userInfoBean1.getBank_card_Info().size()==0){
                        startActivity(AddBankCardsActivity.class);
                        ToastUtils.showLongToastRes(R.string.s_please_bind_bank_card);
                        return;
                    }
                }
                startActivity(IncomeWithdrawalActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; each event starts a new request through loadUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindBankCardSuccessEvent(RefreshMyincomeEvent event) {
        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Cached values are shown at once, then replaced when the request in loadUserInfo
        // returns.
        EventBus.getDefault().register(this);
        UserInfoBean userInfoBean = CacheHelper.getObject(UserInfoBean.class);
        updateIncomeView(userInfoBean);
        loadUserInfo();
    }

    /**
     * Fetches user info from the server. On success, it merges that info into the cache before
     * redrawing.
     */
    private void loadUserInfo() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getUserInfo()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription goes to addDisposable so the base activity can dispose
                        // of it.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean, String msg) {
                        if (userInfoBean != null) {
                            // Token and auth sign are taken from the cached user, not the
                            // response, so the save below keeps the stored values. With no cached
                            // user, the response's own values are kept.
                            UserInfoBean userInfoBean1 = CacheHelper.getObject(UserInfoBean.class);
                            if (userInfoBean1 != null) {
                                userInfoBean.setToken(userInfoBean1.getToken());
                                userInfoBean.setAuth_sign(userInfoBean1.getAuth_sign());
                            }
                            // The token is also stored on its own under the "auth-token" key,
                            // apart from the saved object.
                            CacheHelper.putString("auth-token", userInfoBean.getToken());
                            CacheHelper.saveObject(userInfoBean);
                            updateIncomeView(userInfoBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Empty amounts show "0.00". The withdraw button and the about section appear only for user
     * type "2" whose total income parses above zero, for example "12.30". Every other case,
     * including a null user, hides the button with INVISIBLE so it keeps its space and shows the
     * no-money section. With a null user, the amount and card texts are left unchanged.
     */
    private void updateIncomeView(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            if (!TextUtils.isEmpty(userInfoBean.getRemain_amount())) {
                tv_remain_amount.setText("" + userInfoBean.getRemain_amount());
            } else {
                tv_remain_amount.setText("0.00");
            }
            if (!TextUtils.isEmpty(userInfoBean.getTotal_income())) {
                tv_total_income.setText("" + userInfoBean.getTotal_income());
            } else {
                tv_total_income.setText("0.00");
            }
            if(userInfoBean.getBank_card_Info() != null && userInfoBean.getBank_card_Info().size()!=0) {
                tv_bankcard.setText("已绑定");
            }else{
                tv_bankcard.setText("未设置");
            }
            if ("2".equals(userInfoBean.getUser_type())) {
                if (!TextUtils.isEmpty(userInfoBean.getTotal_income())) {
                    if (Double.parseDouble(userInfoBean.getTotal_income()) > 0) {
                        tv_cash_withdrawal.setVisibility(View.VISIBLE);
                        ly_paike_about.setVisibility(View.VISIBLE);
                        ly_paike_nomoney.setVisibility(View.GONE);
                    } else {
                        tv_cash_withdrawal.setVisibility(View.INVISIBLE);
                        ly_paike_about.setVisibility(View.GONE);
                        ly_paike_nomoney.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_cash_withdrawal.setVisibility(View.INVISIBLE);
                    ly_paike_about.setVisibility(View.GONE);
                    ly_paike_nomoney.setVisibility(View.VISIBLE);
                }
            } else {
                tv_cash_withdrawal.setVisibility(View.INVISIBLE);
                ly_paike_about.setVisibility(View.GONE);
                ly_paike_nomoney.setVisibility(View.VISIBLE);
            }
        } else {
            tv_cash_withdrawal.setVisibility(View.INVISIBLE);
            ly_paike_about.setVisibility(View.GONE);
            ly_paike_nomoney.setVisibility(View.VISIBLE);
        }
    }
}
