/*
 * Checks the synthesis counter against the local news server: 499 increments add no analytics
 * report, the 500th adds exactly one, and the stored count then reads 500.
 */
package analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;
import testsupport.AppTestSupport;

/**
 * The synthesis counter stores its count and reports it to the analytics host at every 500th
 * synthesis, not before.
 */
@RunWith(RobolectricTestRunner.class)
public class SynthesizeCounterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void reportsAtTheThreshold() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SynthesizeCounter counter = SynthesizeCounter.getInstance(context);
        Thread.sleep(200); // the reporting thread starts waiting
        // A baseline rather than zero, so reports from earlier counting on the same server do not
        // affect the comparison.
        int before = NewsServer.analyticsReports();
        for (int i = 0; i < 499; i++) {
            counter.increment();
        }
        // Gives any early report time to reach the server; otherwise the equality check below
        // could pass too soon.
        Thread.sleep(300);
        assertEquals(before, NewsServer.analyticsReports());
        counter.increment();
        // The report arrives asynchronously, so this polls for up to 5 s.
        assertTrue(AppTestSupport.await(() -> NewsServer.analyticsReports() == before + 1, 5000));
        assertEquals(500, context.getSharedPreferences("TTSAnalyze", Context.MODE_PRIVATE)
                .getLong("synthesizeCount", 0));
    }
}
