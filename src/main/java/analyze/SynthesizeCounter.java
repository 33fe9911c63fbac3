/*
 * Keeps a running count of synthesis calls in one shared instance, and saves and reports it from a
 * background thread. The constructor loads the saved count from preferences and starts a worker
 * that blocks on lock. increment wakes the worker each time the count reaches a multiple of
 * threshold. The worker then writes the count back and hands it to the reporter. stop sets the
 * flag and wakes the worker so its loop can end.
 */
package analyze;

import android.content.Context;
import android.content.SharedPreferences;

import tts.net.AnalyzeReporter;
import tts.synth.Logger;

public class SynthesizeCounter {
    private static long count;  // 合成计数
    /**
     * With 500, the counts 500, 1000 and 1500 each trigger a save-and-report cycle, and counts in
     * between only change memory.
     */
    private static int threshold = 500;   // 500次上报一次
    private static volatile SynthesizeCounter instance = null;
    private Object lock = new Object();
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private boolean stopped = false;
    private SynthesizeCounter(Context context) {
        prefs = context.getSharedPreferences("TTSAnalyze", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Resumes from the persisted value, so the total carries across process restarts; it
        // starts at 0 when nothing is saved.
        count = prefs.getLong("synthesizeCount", 0);
        Logger.info("Analyze", "synthesizeCount=" + count);
        // 启动一个线程保存并上报统计数字
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stopped) {
                    synchronized (lock) {
                        try {
                            Logger.info("Analyze", "analyze wait");
                            // After the wake-up from stop, the current count is still committed
                            // and reported once before the loop sees stopped.
                            lock.wait();
                            editor.putLong("synthesizeCount", count);
                            editor.commit();
                            Logger.info("Analyze", "analyze commit=" + count);
                            AnalyzeReporter.reportCount(count);
                        } catch (InterruptedException e) {
                            Logger.info("Analyze", "BlockingQueue Exception=" + e.toString());
                        }
                    }
                }
                Logger.warn("Analyze", "Analyze Exit");
            }
        }).start();



    }
    public static SynthesizeCounter getInstance(Context context) {
        // The context passed by the first caller decides which preferences are used; contexts from
        // later callers are ignored.
        if (instance == null) {
            synchronized (SynthesizeCounter.class) {
                if (instance == null) {
                    instance = new SynthesizeCounter(context);
                    Logger.info("Analyze", "new TTSBufPlayer");
                }
            }
        }
        return instance;
    }

    public int stop() {
        stopped = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        return 0;
    }
    public void increment() {
        count = count + 1;
        if (count % threshold == 0) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
