/*
 * Drives the income and withdrawal flows from their entry screens through to the balances and
 * records the server returns. The static helpers myIncome, click, type, next and text move screen
 * by screen. next waits for each intent an activity starts, checks its target class and builds
 * that activity. The server is reset before every test because the tests change balances, cards
 * and PINs. The last account 13800000002 is a 拍者 with balance 200.00, a bound card and PIN 123456.
 * 13800000005 is a 拍者 with a verified name and no card.
 */
package com.garlenia.bjnews.ui.patting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.patting.activity.AddBankCardsActivity;
import com.garlenia.bjnews.ui.patting.activity.BankcardReadActivity;
import com.garlenia.bjnews.ui.patting.activity.EarningDetailActivity;
import com.garlenia.bjnews.ui.patting.activity.EarningListActivity;
import com.garlenia.bjnews.ui.patting.activity.IncomeWithdrawalActivity;
import com.garlenia.bjnews.ui.patting.activity.MyIncomeActivity;
import com.garlenia.bjnews.ui.patting.activity.PaymentPwdInputActivity;
import com.garlenia.bjnews.ui.patting.activity.RetrievePayPwdActivity;
import com.garlenia.bjnews.ui.patting.activity.SetPaymentPwdActivity;
import com.garlenia.bjnews.ui.patting.activity.VerifiBankCardsActivity;
import com.garlenia.bjnews.ui.patting.activity.VerifyBankPhoneActivity;
import com.garlenia.bjnews.ui.patting.activity.VerifyIdentityActivity;
import com.garlenia.bjnews.ui.patting.activity.WithdrawalsDetailActivity;
import com.garlenia.bjnews.ui.patting.activity.WithdrawalsRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.com.bjnews.hengshui.R;
import server.NewsServer;
import testsupport.AppTestSupport;

/**
 * The income and withdrawal jobs from their entry screens to their results on the server
 * stand-in: seed user 13800000002 is a 拍者 with balance 200.00, a bound card and PIN 123456;
 * 13800000005 a 拍者 with a verified name and no card.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    /**
     * The array is indexed by digit value; type maps '7' through '7' - '0' = 7 to tv_num7.
     */
    private static final int[] DIGITS = {R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
            R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};

    @Before
    public void freshServer() throws Exception {
        // A full reset, not just a start, so a withdrawal, a new card or a changed PIN from one
        // test cannot change the seed values another test expects.
        AppTestSupport.resetServer();
    }

    @Test
    public void myIncomeShowsAmountsAndCardAndLeadsOn() throws Exception {
        AppTestSupport.loginAs("13800000002");
        MyIncomeActivity income = myIncome();
        assertEquals("200.00", text(income, R.id.tv_remain_amount));
        assertEquals("350.00", text(income, R.id.tv_total_income));
        assertEquals("已绑定", text(income, R.id.tv_bankcard));
        assertEquals(View.VISIBLE, income.findViewById(R.id.tv_cash_withdrawal).getVisibility());
        // Each click is followed by next, which removes the started intent, so every next call
        // sees only the screen that the click before it opened.
        click(income, R.id.tv_cash_withdrawal);
        next(income, IncomeWithdrawalActivity.class);
        click(income, R.id.tv_goto_earninglist);
        next(income, EarningListActivity.class);
        click(income, R.id.tv_cash_withdrawal_record);
        next(income, WithdrawalsRecordActivity.class);
    }

    @Test
    public void bindBankCardAfterScanCardCheckSmsCodeAndPinTwice() throws Exception {
        AppTestSupport.loginAs("13800000005");
        MyIncomeActivity income = myIncome();
        assertEquals("未设置", text(income, R.id.tv_bankcard));
        click(income, R.id.ly_goto_bindbankcard);
        AddBankCardsActivity add = next(income, AddBankCardsActivity.class);
        assertEquals("赵**", text(add, R.id.tv_username));

        // the scan: a camera frame goes to the OCR, which cannot read it; the user types the number
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.iv_bankcard_read);
        BankcardReadActivity scan = next(add, BankcardReadActivity.class);
        // The camera is read from the preview view's private field camera by reflection so a frame
        // can be fed to it.
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.sv_readcard), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame size is width × height × 3 / 2; a 640 × 480 preview, for example, gives 460800
        // bytes. The buffer is all zeros, so no card number can be read from it and the
        // manual-entry toast is expected.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(AppTestSupport.awaitUi(() -> "未能识别银行卡号，请手动输入".equals(ShadowToast.getTextOfLatestToast()), 10000));
        click(scan, R.id.iv_left);
        // The back arrow finishes the scan screen and returns to the card form, where the number
        // is typed by hand.
        assertTrue(scan.isFinishing());

        ((EditText) add.findViewById(R.id.ed_cardnum)).setText("6217000000000000129");
        click(add, R.id.tv_submit);
        VerifiBankCardsActivity verify = next(add, VerifiBankCardsActivity.class);
        assertEquals("中国建设银行", text(verify, R.id.tv_bank_type));
        ((EditText) verify.findViewById(R.id.ed_idcardnum)).setText("131102199002020021");
        ((EditText) verify.findViewById(R.id.ed_phonenum)).setText("13800000005");
        // cb_isauth is tapped before submit; without it the form is not sent.
        click(verify, R.id.cb_isauth);
        click(verify, R.id.tv_submit);

        VerifyBankPhoneActivity phone = next(verify, VerifyBankPhoneActivity.class);
        // The code is read only once the server has recorded an SMS for this number, and then it
        // is typed on the screen's own keypad.
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode("13800000005") != null, 10000));
        type(phone, NewsServer.lastSmsCode("13800000005"));
        click(phone, R.id.tv_next_step);

        SetPaymentPwdActivity pin = next(phone, SetPaymentPwdActivity.class);
        type(pin, "246810");
        // After six digits the same screen switches to the confirm step, and it finishes only when
        // the second entry matches.
        assertEquals("请确认支付密码", text(pin, R.id.tv_title));
        type(pin, "246810");
        assertTrue(AppTestSupport.awaitUi(pin::isFinishing, 10000));
        // Finishing the PIN step closes every screen in the binding chain.
        assertTrue(add.isFinishing() && verify.isFinishing() && phone.isFinishing());
        assertTrue(AppTestSupport.awaitUi(() -> "已绑定".equals(text(income, R.id.tv_bankcard)), 10000));
    }

    @Test
    public void withdrawCashWithThePin() throws Exception {
        AppTestSupport.loginAs("13800000002");
        MyIncomeActivity income = myIncome();
        click(income, R.id.tv_cash_withdrawal);
        IncomeWithdrawalActivity withdrawal = next(income, IncomeWithdrawalActivity.class);
        // The withdrawal screen shows the bank name and the last four digits of the bound card.
        assertEquals("中国工商银行(0018)", text(withdrawal, R.id.tv_bank_name));
        type(withdrawal, "50");
        click(withdrawal, R.id.tv_submit);
        // The intent is only peeked here, because next removes it. The same intent is needed later
        // to return the PIN screen's result to the withdrawal screen.
        Intent pinIntent = shadowOf(withdrawal).peekNextStartedActivity();
        PaymentPwdInputActivity pin = next(withdrawal, PaymentPwdInputActivity.class);
        type(pin, "123456");
        WithdrawalsDetailActivity detail = next(pin, WithdrawalsDetailActivity.class);
        assertEquals("¥50", text(detail, R.id.tv_money));
        assertEquals("中国工商银行", text(detail, R.id.tv_bank_name));
        // The PIN screen sets 555 as its result code; forwarding that code is what makes the
        // withdrawal screen finish.
        assertEquals(555, shadowOf(pin).getResultCode());
        shadowOf(withdrawal).receiveResult(pinIntent, 555, null);
        assertTrue(withdrawal.isFinishing());
        // The balance goes from 200.00 to 150.00 after withdrawing 50, once the income screen
        // refreshes.
        assertTrue(AppTestSupport.awaitUi(() -> "150.00".equals(text(income, R.id.tv_remain_amount)), 10000));
    }

    @Test
    public void resetThePaymentPinThenWithdrawWithTheNewOne() throws Exception {
        AppTestSupport.loginAs("13800000002");
        // The PIN screen is built directly with a moneyStr extra, as the withdrawal screen would
        // pass it, so the forgotten-PIN path starts from that screen.
        PaymentPwdInputActivity pay = Robolectric.buildActivity(PaymentPwdInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentPwdInputActivity.class).putExtra("moneyStr", "20"))
                .setup().get();
        click(pay, R.id.tv_forgetpwd);
        VerifyIdentityActivity identity = next(pay, VerifyIdentityActivity.class);
        ((EditText) identity.findViewById(R.id.ed_truename)).setText("王建国");
        ((EditText) identity.findViewById(R.id.ed_idcardnum)).setText("131102198001010011");
        click(identity, R.id.tv_submit);
        RetrievePayPwdActivity retrieve = next(identity, RetrievePayPwdActivity.class);
        ((EditText) retrieve.findViewById(R.id.ed_phonenum)).setText("13800000002");
        click(retrieve, R.id.cdb_send_verifycode);
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode("13800000002") != null, 10000));
        ((EditText) retrieve.findViewById(R.id.et_verifycode)).setText(NewsServer.lastSmsCode("13800000002"));
        click(retrieve, R.id.tv_submit);
        SetPaymentPwdActivity pin = next(retrieve, SetPaymentPwdActivity.class);
        type(pin, "654321");
        type(pin, "654321");
        assertTrue(AppTestSupport.awaitUi(pin::isFinishing, 10000));
        assertEquals("支付密码已重置", ShadowToast.getTextOfLatestToast());

        // The original PIN screen is still open after the reset and accepts the new PIN, which
        // leads on to the withdrawal detail.
        type(pay, "654321");
        next(pay, WithdrawalsDetailActivity.class);
    }

    @Test
    public void earningsHistoryByMonthAndOneEarning() throws Exception {
        AppTestSupport.loginAs("13800000002");
        EarningListActivity list = Robolectric.buildActivity(EarningListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarningListActivity.class)).setup().get();
        RecyclerView months = list.findViewById(R.id.rv_earn_list);
        // The seed earnings span two months, so the month list shows two rows.
        assertTrue(AppTestSupport.awaitUi(() -> months.getAdapter().getItemCount() == 2, 10000));
        // A layout pass is needed before findViewByPosition can return the rows.
        AppTestSupport.layout(list);
        View may = months.getLayoutManager().findViewByPosition(0);
        assertTrue(AppTestSupport.texts(may).contains("五月累计收益150.00元"));
        // The month row holds its own nested list, which uses the same view id as the outer list.
        RecyclerView earnings = may.findViewById(R.id.rv_earn_list);
        earnings.getLayoutManager().findViewByPosition(0).performClick();
        EarningDetailActivity detail = next(list, EarningDetailActivity.class);
        assertEquals("150.00", text(detail, R.id.tv_amount));
        assertEquals("in1", text(detail, R.id.tv_ordernum));
        assertEquals("用户报料", text(detail, R.id.tv_income_type));
        // pulling up at the end of the list repeats none of the earnings
        AppTestSupport.pullUp(list.findViewById(R.id.srl_refresh));
        // This waits up to three seconds for a growth that must not happen; the result is ignored
        // and the count is checked on the next line.
        AppTestSupport.awaitUi(() -> months.getAdapter().getItemCount() > 2, 3000);
        AppTestSupport.layout(list);
        assertEquals(2, months.getAdapter().getItemCount());
        String shown = AppTestSupport.texts(months);
        // Equal first and last indexes mean the label appears at most once, so loading more did
        // not add any earning again.
        assertEquals(shown, shown.indexOf("图片稿费"), shown.lastIndexOf("图片稿费"));
    }

    @Test
    public void withdrawalRecords() throws Exception {
        AppTestSupport.loginAs("13800000002");
        WithdrawalsRecordActivity records = Robolectric.buildActivity(WithdrawalsRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawalsRecordActivity.class)).setup().get();
        RecyclerView months = records.findViewById(R.id.rv_withdrawals_record);
        assertTrue(AppTestSupport.awaitUi(() -> months.getAdapter().getItemCount() == 1, 10000));
        AppTestSupport.layout(records);
        String shown = AppTestSupport.texts(months.getLayoutManager().findViewByPosition(0));
        // The record row must show the month, the signed amount and the status; the row text is
        // the assertion message, so a failure shows what was there.
        assertTrue(shown, shown.contains("2024-04") && shown.contains("+150.00") && shown.contains("提现成功"));
    }

    static MyIncomeActivity myIncome() throws InterruptedException {
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class)).setup().get();
        // A fixed pause lets the screen's first request fill in the amounts; the result is
        // ignored.
        AppTestSupport.awaitUi(() -> false, 300);
        return income;
    }

    static void click(Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /** Types the digits on the screen's own keypad. */
    static void type(Activity activity, String digits) {
        View keypad = activity.findViewById(R.id.kbv_layout);
        for (char c : digits.toCharArray()) {
            // Only the characters 0 to 9 are valid; any other character indexes outside DIGITS.
            keypad.findViewById(DIGITS[c - '0']).performClick();
        }
        // Idling runs the work posted by the clicks, such as moving to the confirm step or sending
        // the PIN, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the activity starts next, checks it and brings it up. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // The poll only peeks at the queue, so it removes nothing. getNextStartedActivity then
        // takes the intent, and a later next sees the activity started after this one.
        assertTrue(type.getSimpleName() + " not started",
                AppTestSupport.awaitUi(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // The view with this id must be a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
