/*
 * Runs text-to-speech synthesis through TtsHttpClient on its own HandlerThread. synthesize posts
 * the text and utterance id as message 4, and the worker thread passes them to
 * TtsHttpClient.synthesize with the current streamMode and a CallbackForwarder. The forwarder
 * relays the client's audio, error, start and stop callbacks to the SynthListener given to
 * setListener, so that listener should be set before synthesize is called. setConfig hands the
 * Params to the client and chooses streamMode, and shutdown quits the worker thread while release
 * stops the client.
 */
package tts.synth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import tts.net.TtsHttpClient;
import tts.net.TtsListener;

public class OnlineEngine implements SynthesisEngine{
    private SynthListener listener = null;
    private Params config = null;
    private HandlerThread workerThread;
    private Handler handler;
    private int streamMode = -1;
    public OnlineEngine(){
        super();
        initWorker();
    }

    private void initWorker()
    {
        workerThread = new HandlerThread("OffLineEngine Thread");
        workerThread.start();
        handler = new Handler(workerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is built by synthesize as a two-element array: text first, utterance id
                // second.
                String arguments[] = (String[])msg.obj;
                String text = arguments[0];
                String jobId = arguments[1];
                switch (msg.what){
                    // synthesize request
                    case 4:
                        // Runs on the worker thread, and requests are taken from its queue in the
                        // order they were posted.
                        TtsHttpClient.synthesize(text,jobId,streamMode,callback);
                    default:
                        break;
                }
            }
        };
    }

    CallbackForwarder callback= new CallbackForwarder();
    /**
     * Adapts TtsListener callbacks to SynthListener. onAudio drops texterror and passes code in
     * the slot SynthListener names offset, and onStop becomes onEnd.
     */
    class CallbackForwarder implements TtsListener
    {
        @Override
        public void onAudio(String text, byte[] data, int texterror, int code, double duration, String utteranceId) {
            listener.onData(text, data, code, duration, utteranceId);
        }

        @Override
        public void onError(String text, ErrorCode code) {
            listener.onEvent(text, code);
        }

        @Override
        public void onStart(String utteranceId) {
            listener.onStart(utteranceId);
        }

        @Override
        public void onStop(String utteranceId) {
          listener.onEnd(utteranceId);
        }
    }

    public void setConfig(Params parms) {
        config = parms;
        TtsHttpClient.configure(parms);
        // A streamMode of "0" gives -1; any other returned value gives 1.
        if ("0".equals(config.getParam("streamMode"))){
            streamMode = -1;
        } else {
            streamMode = 1;
        }
    }

    public int release() {
        TtsHttpClient.stop();
        return 0;
    }

    public void setListener(SynthListener listener) {
        this.listener = listener;
    }

    public int synthesize(String text, String utteranceId) {
        Logger.info("OnLineEngine","synthesize txt="+text);
        // Only queues the request and returns 0 at once, so results arrive later through the
        // listener.
        postMessage(4,new String[]{text,utteranceId});
        return 0;
    }

    private void postMessage(int what,Object arg){
        // Message.obtain takes a message from the platform pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = arg;
        handler.sendMessage(msg);
    }

    public int shutdown() {
        // Quitting the looper discards messages still queued, so pending synthesize requests are
        // dropped.
        workerThread.quit();
        Logger.info("OnLineEngine","onEngine exit=");
        return 0;
    }

    public boolean isSupported(String perference) {
        return true;
    }
}
