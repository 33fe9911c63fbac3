/*
 * Plays synthesized 16-bit PCM through a streaming AudioTrack, fed by a background thread that
 * pulls chunks from a SampleReader. PlayerController drives it in this order: setters, then init
 * to create the reader, then setVolume, which calls prepare to build the track and start the
 * thread, then play. The thread loops until stopped. It sleeps while paused, writes each chunk
 * once playing is true, and reports sentence progress, completion and skips to the PlayerListener.
 * The settings are static and shared by all instances; play, pause and resume change the volatile
 * flags under the AudioPlayer class lock.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioPlayer {

  /**
   * Static, so setSampleRate and setStreamType change these for every instance; set them before
   * init and prepare read them.
   */
  private static int sampleRate = 24000;  // 采样率
  private static int channelConfig = AudioFormat.CHANNEL_OUT_MONO; // 单声道
  private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 16位
  private static int streamType = AudioManager.STREAM_MUSIC; // 多媒体
  /**
   * Passed to the reader's init as its maximum lookahead.
   */
  private static float lookahead = 0.2f;  // 缓冲区大小
  /**
   * Samples per read: the playback buffer holds this many shorts, and the reader is asked to fill
   * the whole array.
   */
  private static int chunkSize = 9600;  // read()函数读取数据大小

  // 播放器
  private AudioTrack audioTrack;

  // 播放器、复读机线程
  private Thread playerThread;

  // 复读机
  private SampleReader sampleReader;

  // 播放状态（利于线程安全）
  private volatile boolean stopped = false;
  /**
   * The playback thread polls these without locking: stopped ends its loop, paused makes it sleep,
   * and playing gates each write.
   */
  private volatile boolean playing = false;
  private volatile boolean paused = false;

  PlayerListener engineListener;

  private void createAudioTrack() {
    // Uses the platform minimum buffer size for the current static rate, channel and format as the
    // track's buffer.
    int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    audioTrack = new AudioTrack(streamType, sampleRate, channelConfig,
        audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
  }

  private void resetFlags() {
    playing = false;
    stopped = false;
    paused = false;
  }

  private void startThread() {
    // Each call starts a new playback thread that reads from the same sampleReader.
    playerThread = new Thread(new PlaybackLoop(), "NativePlayerThread");
    playerThread.start();
  }

  /**
   * Starts the track and sets playing, which releases the playback thread's wait loop; track
   * errors are swallowed, so the flags still change.
   */
  public void play() {
    Log.d("NativePlayer", "start");
    synchronized (AudioPlayer.class) {
      try {
        if (audioTrack != null) {
          audioTrack.play();
        }
      } catch (Throwable e) {
      }
      playing = true;
      paused = false;
      stopped = false;
    }
  }

  // 设置采样率
  public void setSampleRate(int sampleRate) {
    AudioPlayer.sampleRate = sampleRate;
  }

  public void pause() {
    Log.d("NativePlayer", "pause");
    // Returns early when already paused or stopped.
    if (paused || stopped) {
      return;
    }
    synchronized (AudioPlayer.class) {
      try {
        if (audioTrack != null) {
          audioTrack.pause();
        }
      } catch (Throwable e) {
      }
      playing = false;
      paused = true;
      stopped = false;
    }
  }

  /**
   * Resets the flags and builds the track before starting the thread, so the thread sees this
   * call's track.
   */
  public void prepare() {
    Log.d("NativePlayer", "prepare");
    resetFlags();
    // create player
    createAudioTrack();
    // create thread
    startThread();
  }

  public void resume() {
    Log.d("NativePlayer", "resume");
    // Acts only when paused and not stopped.
    if (!paused || stopped) {
      return;
    }
    synchronized (AudioPlayer.class) {
      try {
        if (audioTrack != null) {
          audioTrack.play();
        }
      } catch (Throwable e) {
      }
      playing = true;
      paused = false;
      stopped = false;
    }
  }

  // 播放器listener
  public void setListener(PlayerListener listener) {
    engineListener = listener;
  }

  /**
   * Creates the native-backed reader with the current lookahead and rate; it must run before
   * prepare, because the thread calls fillBuffer on it. Always returns true.
   */
  public boolean init() {
    Log.d("NativePlayer", "init");
    // init sample reader
    sampleReader = new AudioReader();
    sampleReader.init(lookahead, sampleRate);
    // init playing flags
    resetFlags();

    return true;
  }

  // 设置audiotrack streamtype
  public void setStreamType(int streamType) {
    AudioPlayer.streamType = streamType;
  }

  public void setVolume(float leftVolume, float rightVolume) {
    // prepare runs here, so setting the volume also builds the track and starts the playback
    // thread.
    prepare();
    if (audioTrack != null) {
      audioTrack.setStereoVolume(leftVolume, rightVolume);
    }
  }

  /**
   * Flushes queued audio and clears the reader, so pending samples are dropped; the player stays
   * ready for new audio afterwards.
   */
  public void stop() {
    if (stopped) {
      return;
    }
    if (!stopped && audioTrack != null) {
      try {
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
          audioTrack.flush();
          if (sampleReader != null) {
            sampleReader.clear();
          }
          if (paused) {
            // A paused track is played again, so audio queued later is heard.
            audioTrack.play();
          }
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
      // Leaves the flags in the playing state, so the playback thread keeps looping instead of
      // exiting.
      playing = true;
      paused = false;
      stopped = false;
    }
  }

  /**
   * Runs on playerThread; it reuses pcmBuffer and the one-element arrays as out-parameters for
   * each fillBuffer call.
   */
  class PlaybackLoop implements Runnable {

    private short[] pcmBuffer;

    @Override
    public void run() {
      Log.i("NativePlayer", "start Native player thread...");
      try {
        pcmBuffer = new short[chunkSize];
        int dataOffset[] = new int[1];
        float dataPct[] = new float[1];
        float dataAction[] = new float[1];
        String[] dataSentenceId = new String[1];
        while (!stopped) {
          // Reset before each read, so a read that sets nothing reports no offset, progress or
          // action.
          dataOffset[0] = 0;
          dataPct[0] = 0;
          dataAction[0] = 0;
          int count;
          if (paused) {
            // While paused, -2 takes the 10 ms sleep branch below without reading.
            count = -2;
          } else {
            count = sampleReader.fillBuffer(pcmBuffer, dataOffset, dataPct, dataAction, dataSentenceId);
          }
          if (engineListener != null) {
            // A negative action reports the sentence as skipped, whether or not the chunk is then
            // played.
            if (dataAction[0] != 0 && dataAction[0] < 0) {
              engineListener.onSentenceSkipped(dataSentenceId[0]);
            }
          }
          // Count codes: -2 sleeps 10 ms and retries, 0 or more is a sample count to write, and
          // any other negative value ends the thread.
          if (count == -2) {
            // skip
            try {
              Thread.sleep(10);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          } else if (count >= 0) {
            // playing
            while (true) {
              // playing or stop
              boolean bIsPlaying;
              synchronized (AudioPlayer.class) {
                bIsPlaying = playing;
              }
              // Spins with Thread.yield until play or resume sets playing; a chunk read while not
              // playing waits here.
              if (bIsPlaying) {
                // play
                if (audioTrack == null || audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                  // With no usable track the chunk is dropped and the outer loop reads again.
                  break;
                }
                // 当要播放的PCM数据长度小于缓冲区长度，在数据头部插静音数据
                if (dataOffset[0] > 0) {
                  // 重新分配填充后的数组指定数字填充
                  int sum = dataOffset[0] + count;
                  // The leading zeros are silence: with offset 240 and count 9600 the array holds
                  // 9840 samples, and the first 240 are zero.
                  short[] pcmDataNew = new short[sum];
                  // 参数1:数据来源；参数2：从原始数组的哪个位置开始复制;参数3：目标数组；
                  // 参数4：从目标数组的哪个位置开始粘贴；参数5：要复制的数据量
                  System.arraycopy(pcmBuffer, 0, pcmDataNew, dataOffset[0], count);
                  audioTrack.write(pcmDataNew, 0, sum);
                } else {
                  audioTrack.write(pcmBuffer, 0, count);
                }
                if (engineListener != null) {
                  if (dataAction[0] != 0) {
                    // Action 1 means the sentence finished; any other positive action reports
                    // dataPct as progress, and only after the chunk is written.
                    if (dataAction[0] == 1) {
                      engineListener.onSentenceFinished(dataSentenceId[0]);
                    } else if (dataAction[0] > 0) {
                      engineListener.onProgress(dataSentenceId[0], dataPct[0]);
                    }
                  }
                }
                break;
              } else {
                // wait
                Thread.yield();
              }
            }
          } else {
            // error
            break;
          }
        }
        // Releases the native reader once the loop ends; an Error caught below skips this release.
        sampleReader.destory();
      } catch (Error e) {
        e.printStackTrace();
      }
      pcmBuffer = null;
      Log.i("NativePlayer", "end Native player thread...");
    }
  }
}
