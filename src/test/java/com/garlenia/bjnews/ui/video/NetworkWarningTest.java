/*
 * Puts the device on mobile LTE with a SIM operator code and opens the network warning screen. The
 * first test checks the warning text and that the continue button finishes with RESULT_OK. The
 * second checks that the later button finishes with 345. Both tests get their screen from the
 * shared open() helper.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.garlenia.bjnews.ui.video.activity.NetworkConnectChangedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The mobile-network warning names the carrier and generation; continuing answers RESULT_OK,
 * putting it off answers 345.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkWarningTest {

    /**
     * Sets the connection and the SIM operator before buildActivity, so both are in place when
     * setup runs the screen's creation.
     */
    private NetworkConnectChangedActivity open() {
        AppTestSupport.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier name in the expected text depends on this operator code.
        shadowOf(tm).setSimOperator("46000");
        return Robolectric.buildActivity(NetworkConnectChangedActivity.class).setup().get();
    }

    @Test
    public void namesTheCarrierAndContinues() {
        NetworkConnectChangedActivity activity = open();
        // The text joins the carrier name with 4G, which comes from the NETWORK_TYPE_LTE
        // generation set in open().
        assertEquals("当前为中国移动4G网络", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        AppTestSupport.tap(activity.findViewById(R.id.tv_normalupdate));
        // isFinishing shows the screen called finish(). The shadow then reports the result code it
        // set.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void puttingItOffAnswers345() {
        NetworkConnectChangedActivity activity = open();
        AppTestSupport.tap(activity.findViewById(R.id.tv_next_talk));
        assertTrue(activity.isFinishing());
        assertEquals(345, shadowOf(activity).getResultCode());
    }
}
