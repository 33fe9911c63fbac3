/*
 * Plays synthesized audio frames as they arrive. enqueue() adds a frame to an unbounded queue and
 * wakes the play thread started by the constructor. While the state is Start, that thread writes
 * one frame per round to the track. pause(), resume() and stop() change the state shared with the
 * thread, and each reports to the attached listener. An empty queue drops the state to Idle until
 * the next enqueue(), and terminate() ends the thread.
 */
package app.tts.player;

import tts.synth.AudioFrame;
import tts.synth.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 用于边合成边播放的环境下，合成后的音频直接播放
 */
public class TtsBufPlayer extends TrackPlayer {

    //播放线程
    private Thread playThread = null;
    /**
     * True means the next enqueue() fires onStart. enqueue() clears it, and a frame with duration
     * 1 sets it again.
     */
    private boolean startSent = true;
    /**
     * Guards the state changes made by enqueue, pause and resume, and is the monitor the play
     * thread waits on.
     */
    private Object lock = new Object();
    /**
     * Set only by terminate(). The loop checks it each round and exits once it is true.
     */
    private boolean stopRequested = false;
    //排队
    private BlockingQueue<AudioFrame> audioQueue = new LinkedBlockingQueue<>();

    /**
     * 构造函数
     *
     * @param sampleRate 采样率
     * @param encoding   编码方式
     */
    public TtsBufPlayer(int sampleRate, int encoding, int channel) {
        super(sampleRate, encoding, channel);
        Logger.info("TTSBufPlayer", "Create TTSBufPlayer");
        // The thread starts at once and then waits, since the state begins as Idle.
        startThread();
    }

    /**
     * Interrupts the thread only if it is RUNNABLE, and only after a 500 ms sleep. It then clears
     * the field in every case, without waiting for the thread to end.
     */
    private void stopThread() {
        try {
            if (null != playThread && Thread.State.RUNNABLE == playThread.getState()) {
                try {
                    Thread.sleep(500);
                    playThread.interrupt();
                } catch (Exception e) {
                    playThread = null;
                }
            }
            playThread = null;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playThread = null;
        }
    }

    /**
     * An interrupt during wait is caught and printed, and the loop goes round again; only
     * stopRequested ends it.
     */
    private Runnable playLoop = new Runnable() {
        @Override
        public void run() {
            AudioFrame frame;
            Logger.info("TTSBufPlayer", "TTSBufPlayer Thread Start");
            while (!stopRequested) {
                synchronized (lock) {
                    try {
                        // Waits only outside Start, so frames queued before the loop first waits
                        // still play. Each round writes at most one frame and then lets go of the
                        // lock, which pause() takes, so no frame is written after pause().
                        if (TtsBufPlayer.super.state != PlayerState.Start) {
                            lock.wait();
                        }
                        // Checked again after waking, because notifyAll also wakes the loop for
                        // terminate() and the state may have changed meanwhile.
                        if (TtsBufPlayer.super.state == PlayerState.Start && !stopRequested) {
                            try {
                                // The poll does not block. An empty queue sets Idle, so the next
                                // round waits until an enqueue sees Idle and notifies.
                                frame = audioQueue.poll(0, TimeUnit.MILLISECONDS);
                                if (frame == null) {
                                    TtsBufPlayer.super.state = PlayerState.Idle;
                                } else if (frame.getAudioData().length > 0) {
                                    writeChunk(frame);
                                } else {
                                    Logger.info("TTSBufPlayer", "audio data len == 0");
                                }
                            } catch (InterruptedException e) {
                                Logger.info("TTSBufPlayer", "BlockingQueue Exception=" + e.toString());
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 创建线程
     */
    private void startThread() {
        stopThread();
        if (playThread == null) {
            playThread = new Thread(playLoop);
            playThread.start();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        Logger.info("TTSBufPlayer", "TTSBufPlayer PlayerSatus=" + super.state
                + ", to=stop");
        // Set without the lock. On its next round the loop sees a state other than Start and
        // waits, and a later enqueue() restarts playback from Stop.
        super.state = PlayerState.Stop;
        super.track.stop();
        // Cleared frames never play, so no onComplete follows for them.
        audioQueue.clear();
        if (super.listener != null) {
            super.listener.onStop(super.trackId);
        }
    }

    /**
     * 播放一段音频
     *
     * @param ad 音频
     */
    private void writeChunk(AudioFrame ad) {
        // Restarts the track on every chunk, since stop() may have halted it between frames.
        super.track.play();
        super.track.write(ad.getAudioData(), 0, ad.getAudioData().length);
        if (super.listener != null) {
            // The frame's duration is passed on as the progress value.
            super.listener.onProgress(super.trackId, ad.getDuration());
        }
        // A duration of exactly 1 marks the last frame. onComplete fires, and the next enqueue()
        // sends onStart again.
        if (ad.getDuration() == 1) {
            if (super.listener != null) {
                super.listener.onComplete(super.trackId);
            }
            startSent = true;
        }
    }

    public void resume() {
        Logger.info("TTSBufPlayer", "TTSBufPlayer PlayerSatus=" + super.state
                + ", to=resume");
        synchronized (lock) {
            // The woken thread cannot continue until this block releases the lock, so it sees
            // Start even though the notify comes first.
            lock.notifyAll();
            super.state = PlayerState.Start;
            super.track.play();
            if (super.listener != null) {
                super.listener.onResume(super.trackId);
            }
        }
    }

    /**
     * 把合成的音频数据增加到播放队列中
     *
     * @param ad 音频数据
     */
    public void enqueue(AudioFrame ad) {
        if (ad == null) {
            Logger.error("TTSBufPlayer", "AudioDataRecv null");
            return;
        }
        // Added before taking the lock. A frame queued while paused stays queued until resume().
        audioQueue.add(ad);

        synchronized (lock) {
            // Pause is left out, so enqueue() never overrides a pause. In Start the thread is
            // already polling and needs no wake-up.
            if (super.state == PlayerState.Idle || super.state == PlayerState.Stop) {
                Logger.info("TTSBufPlayer", "TTSBufPlayer PlayerSatus=" + super.state
                        + ", to=add");
                lock.notifyAll();
                super.state = PlayerState.Start;
            }

        }
        // Checked outside the lock. The play thread sets this same flag in writeChunk.
        if (startSent && super.listener != null) {
            super.listener.onStart(super.trackId);
            startSent = false;
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        Logger.info("TTSBufPlayer", "TTSBufPlayer PlayerSatus=" + super.state
                + ", to=pause");
        // Holding the lock ensures the play thread is not mid-write when the state becomes Pause.
        synchronized (lock) {
            super.state = PlayerState.Pause;
            super.track.pause();
        }
        if (super.listener != null) {
            super.listener.onPause(super.trackId);
        }
    }

    /**
     * 释放播放器
     */
    public int terminate() {
        // The notify wakes a waiting loop, which sees this flag and leaves. The track is not
        // stopped here, and 0 is always returned.
        stopRequested = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        return 0;
    }
}
