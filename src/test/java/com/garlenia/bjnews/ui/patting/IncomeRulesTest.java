/*
 * Drives the income screens in Robolectric against a test server that is reset before each test,
 * logging in as different fixed accounts to reach different states. Each test builds an activity,
 * works it through the click, type, text and next helpers shared from IncomeJobsTest, and checks
 * toasts, started activities and view visibility. The withdrawal test also reads the balance back
 * through the app's own Retrofit ApiStore to show that the refused attempts changed nothing. pay()
 * opens the PIN screen directly with an amount, which skips the withdrawal screen's own checks so
 * that the server's checks can be reached.
 */
package com.garlenia.bjnews.ui.patting;

import static com.garlenia.bjnews.ui.patting.IncomeJobsTest.click;
import static com.garlenia.bjnews.ui.patting.IncomeJobsTest.myIncome;
import static com.garlenia.bjnews.ui.patting.IncomeJobsTest.next;
import static com.garlenia.bjnews.ui.patting.IncomeJobsTest.text;
import static com.garlenia.bjnews.ui.patting.IncomeJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.ui.patting.activity.AddBankCardsActivity;
import com.garlenia.bjnews.ui.patting.activity.IncomeWithdrawalActivity;
import com.garlenia.bjnews.ui.patting.activity.MyIncomeActivity;
import com.garlenia.bjnews.ui.patting.activity.PaymentPwdInputActivity;
import com.garlenia.bjnews.ui.patting.activity.SetPaymentPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.RetrofitManager;
import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The rules of income and withdrawals: amounts over the balance and wrong PINs are refused (by the
 * screen and by the server), a new PIN must be entered the same twice, and every income action
 * needs a bound card; withdrawing is offered only to a 拍者 with income.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeRulesTest {

    /**
     * Resetting before every test keeps balances and PINs changed by one test from carrying into
     * the next.
     */
    @Before
    public void freshServer() throws Exception {
        AppTestSupport.resetServer();
    }

    @Test
    public void withdrawalRefusedWithoutAmountOverBalanceOrWithWrongPin() throws Exception {
        AppTestSupport.loginAs("13800000002");
        IncomeWithdrawalActivity withdrawal = Robolectric.buildActivity(IncomeWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeWithdrawalActivity.class)).setup().get();
        // Submitting with no amount typed must toast the prompt and start nothing.
        click(withdrawal, R.id.tv_submit);
        assertEquals(withdrawal.getString(R.string.s_please_input_cash_withdrawal_amount), ShadowToast.getTextOfLatestToast());
        // 250 is over this account's balance, so the screen itself refuses it. The toast quotes
        // ¥200.00 available and a ¥100 minimum, and no PIN screen opens.
        type(withdrawal, "250");
        click(withdrawal, R.id.tv_submit);
        assertEquals("可提现余额¥200.00，最低提现金额¥100", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdrawal).getNextStartedActivity());

        // the server checks again: more than the balance, then a wrong PIN
        PaymentPwdInputActivity tooMuch = pay("250");
        type(tooMuch, "123456");
        // The answer comes back asynchronously, so the toast is polled for up to 10 s instead of
        // asserted at once.
        assertTrue(AppTestSupport.awaitUi(() -> "提现金额不能大于可提现余额".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // 50 is within the 200.00 balance, so only the PIN can be refused here.
        PaymentPwdInputActivity wrongPin = pay("50");
        type(wrongPin, "111111");
        assertTrue(AppTestSupport.awaitUi(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Neither refused attempt may move on to another screen.
        assertNull(shadowOf(tooMuch).getNextStartedActivity());
        assertNull(shadowOf(wrongPin).getNextStartedActivity());
        // blockingFirst waits for the server's user info. The balance must still read 200.00,
        // which shows that neither refused request deducted anything.
        assertEquals("200.00", RetrofitManager.getInstance().createApiService(ApiStore.class).getUserInfo()
                .blockingFirst().getData().getRemain_amount());
    }

    @Test
    public void pinsThatDifferStartAgainAndSendNothing() throws Exception {
        AppTestSupport.loginAs("13800000002");
        SetPaymentPwdActivity pin = Robolectric.buildActivity(SetPaymentPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetPaymentPwdActivity.class)).setup().get();
        // The second entry is the confirmation, and 222222 does not match 111111.
        type(pin, "111111");
        type(pin, "222222");
        // The condition is never true, so this only spends the whole 500 ms and lets the mismatch
        // handling finish before the checks.
        AppTestSupport.awaitUi(() -> false, 500);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // The title returns to the first-entry prompt and the screen stays open, which shows that
        // entry started again.
        assertEquals("请设置支付密码", text(pin, R.id.tv_title));
        assertFalse(pin.isFinishing());
    }

    @Test
    public void everyIncomeActionNeedsACardAndWithdrawingAPatterWithIncome() throws Exception {
        // For this account, the card line reads 未设置, the withdraw button is hidden and the
        // no-income panel is shown.
        AppTestSupport.loginAs("13800000001");
        MyIncomeActivity reader = myIncome();
        assertEquals("未设置", text(reader, R.id.tv_bankcard));
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.tv_cash_withdrawal).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ly_paike_nomoney).getVisibility());
        // Each of the three buttons must route to AddBankCardsActivity with the bind-card toast.
        // This includes withdraw, which is invisible, because performClick still fires a listener
        // on an invisible view.
        for (int button : new int[]{R.id.tv_cash_withdrawal, R.id.tv_goto_earninglist, R.id.tv_cash_withdrawal_record}) {
            // Clearing the toast first makes each pass check its own toast and not one left from
            // the previous button.
            ShadowToast.reset();
            click(reader, button);
            next(reader, AddBankCardsActivity.class);
            assertEquals(reader.getString(R.string.s_please_bind_bank_card), ShadowToast.getTextOfLatestToast());
        }

        // After switching to another account, the withdraw button must be hidden here as well.
        AppTestSupport.loginAs("13800000005");
        MyIncomeActivity patterWithoutIncome = myIncome();
        assertEquals(View.INVISIBLE, patterWithoutIncome.findViewById(R.id.tv_cash_withdrawal).getVisibility());
    }

    /**
     * The amount travels in the moneyStr extra. setup() runs create, start and resume, so the
     * screen is ready for typing when it is returned.
     */
    private static PaymentPwdInputActivity pay(String amount) {
        return Robolectric.buildActivity(PaymentPwdInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentPwdInputActivity.class).putExtra("moneyStr", amount))
                .setup().get();
    }
}
