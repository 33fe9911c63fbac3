/*
 * Singleton front end that turns text into played audio and routes all events to one TTSCallback.
 * initModels loads the model assets, and start builds the PlayerController that plays the native
 * reader's samples. speak validates the text, tears down any previous session, builds a new
 * TTSEngineSession from the static settings and runs synthesis. The manager is both engine
 * listener and player listener, so start, end and error from synthesis and progress, finished and
 * skipped from playback all reach the callback; each forward is skipped when no callback is set.
 * speak, start, stop, pause and resume are synchronized on the instance.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.Context;
import android.media.AudioManager;
import com.jd.jdaisfrontend.ttsengine.audiooutput.PlayerController;
import com.jd.jdaisfrontend.ttsengine.audiooutput.PlayerListener;

public class TTSEngineManager implements EngineListener, PlayerListener {

  /**
   * Set by initModels and used only to reach the application's assets.
   */
  private static Context appContext;

  private TTSEngineSession session;
  private PlayerController player;

  private TTSCallback callback;

  /**
   * volatile, so the double-checked getInstance sees a fully constructed instance.
   */
  private static volatile TTSEngineManager instance;
  /**
   * Settings shared by every session; setParameter keeps responseSize equal to sampleRate.
   */
  private static int responseSize = 24000;
  private static float voiceSpeed = 1.0f;
  private static float voiceVolume = 2.0f;
  private static int sampleRate = 24000;
  private static int streamType = AudioManager.STREAM_MUSIC;
  private static float leftVolume = 1.0f;
  private static float rightVolume = 1.0f;

  private TTSEngineManager() {
  }

  /**
   * Returns 0 on success and -100 when the native model load fails; the assets come from the
   * application context.
   */
  public static int initModels(Context context, String fullPath) {
    appContext = context;
    boolean isSuccess = TTSEngineSession.loadModelFromAssets(
            appContext.getApplicationContext().getAssets(),
            fullPath);
    if (!isSuccess) return -100;
    return 0;
  }

  public static TTSEngineManager getInstance() {
    if (instance == null) {
      synchronized (TTSEngineManager.class) {
        if (instance == null) {
          instance = new TTSEngineManager();
        }
      }
    }
    return instance;
  }

  /**
   * Returns 0, -102 for empty text, -103 for more than 1024 chars, or -104 when synthesis fails;
   * null text throws NullPointerException. Example: a 1025-char text returns -103 before any
   * earlier session is touched.
   */
  public synchronized int speak(String text, String utteranceId) {
    // 1. 校验
    if (text.isEmpty()) {
      // text can not be empty
      return -102;
    } else if (text.length() > 1024) {
      // input text can not over 1024.
      return -103;
    }
    // 2. 清理
    if (session != null) {
      // A new session is built on each call, so the earlier one is stopped and its native handles
      // are released first.
      session.stop();
      session.close();
      session = null;
    }
    // 3. 重建
    session = new TTSEngineSession(this, sampleRate, responseSize, voiceSpeed, voiceVolume);
    // 4. 执行
    if (!session.speak(text, utteranceId)) {
      // The listener has already received onError; the new session stays assigned until the next
      // speak or stop.
      return -104;
    }
    return 0;
  }

  public synchronized int pause() {
    // Does nothing before start, because the player is only created there.
    if (player != null) {
      player.pause();
    }
    return 0;
  }

  /**
   * Stops playback and discards the session but keeps the player object, so a later start does not
   * rebuild it.
   */
  public synchronized int stop() {
    if (player != null) {
      player.stop();
    }
    if (session != null) {
      session.stop();
      session.close();
      session = null;
    }
    return 0;
  }

  public void setCallback(TTSCallback callback) {
    this.callback = callback;
  }

  /**
   * Unknown keys return -1; values are parsed without a catch, so a malformed number throws
   * NumberFormatException.
   */
  public int setParameter(String key, String val) {
    if (key.equals("RESPONSE_SIZE")) {
      responseSize = Integer.parseInt(val);
      // Any value other than sampleRate is replaced: with sampleRate 24000, "48000" still yields
      // 24000.
      if (responseSize != sampleRate) responseSize = sampleRate;
    } else if (key.equals("VOICE_SPEED")) {
      // Speed and volume take effect on the next speak, since each session is built from them
      // there.
      voiceSpeed = Float.valueOf(val);
    } else if (key.equals("VOICE_VOLUME")) {
      voiceVolume = Float.valueOf(val);
    } else {
      return -1;
    }
    return 0;
  }

  @Override
  public void onSentenceFinished(String sentenceId) {
    if (callback != null) {
      callback.onSentenceFinished(sentenceId);
    }
  }

  @Override
  public void onSentenceSkipped(String sentenceId) {
    if (callback != null) {
      callback.onSentenceSkipped(sentenceId);
    }
  }

  public synchronized int resume() {
    if (player != null) {
      player.resume();
    }
    return 0;
  }

  /**
   * Builds, initialises and starts the player once; later calls return 0 without touching it.
   */
  public synchronized int start() {
    if (player == null) {
      player = new PlayerController(this, streamType, sampleRate);
      player.initAndSetVolume(leftVolume, rightVolume);
      player.start();
    }
    return 0;
  }

  @Override
  public void onEnd(String utteranceId) {
    if (callback != null) {
      callback.onEnd(utteranceId);
    }
  }

  @Override
  public void onStart(String utteranceId) {
    if (callback != null) {
      callback.onStart(utteranceId);
    }
  }

  @Override
  public void onProgress(String utteranceId, float progress) {
    if (callback != null) {
      callback.onProgress(utteranceId, progress);
    }
  }

  @Override
  public void onError(String utteranceId, EngineError error) {
    if (callback != null) {
      callback.onError(utteranceId, error);
    }
  }
}
