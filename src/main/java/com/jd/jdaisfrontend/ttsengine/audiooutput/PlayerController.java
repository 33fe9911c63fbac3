/*
 * Keeps its own playing and paused flags over one AudioPlayer and forwards start, pause, resume
 * and stop only when those flags allow it. The constructor configures the player. initAndSetVolume
 * must come next, because it initialises the reader and, through setVolume, builds the track and
 * starts the playback thread; start then begins playback. Each state change cancels any pending
 * timer first.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

import java.util.Timer;
import java.util.TimerTask;

// 播放器控制：调用flush或play后立即恢复播放状态
public class PlayerController {
  // 底层播放器
  public AudioPlayer player;

  // 播放状态（利于线程安全）
  private boolean playing = false;
  /**
   * Plain fields, not volatile; TTSEngineManager calls these methods under its own lock.
   */
  private boolean paused = false;

  // 定时任务
  private Timer timer;
  private TimerTask timerTask = null;

  // 取消定时任务
  private void cancelTimers() {
    // Both timer and task are nulled after cancel, so repeat calls do nothing.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
  }

  /**
   * Any exception during player setup is swallowed.
   */
  public PlayerController(PlayerListener listener, int streamType, int sampleRate) {
    // 播放器初始化
    try {
      if (player == null) {
        player = new AudioPlayer();
        player.setListener(listener);
        player.setStreamType(streamType);
        player.setSampleRate(sampleRate);
      }
    } catch (Exception e) {
    }
  }

  public boolean initAndSetVolume(float leftVolume, float rightVolume) {
    // Volume is applied only when init succeeds; because setVolume calls prepare, this is where
    // the track and the thread are created.
    boolean initResult = player.init();
    if (initResult) {
      player.setVolume(leftVolume, rightVolume);
    }
    return initResult;
  }

  public void pause() {
    // Acts only when playing and not paused; before start neither flag is set, so pause does
    // nothing.
    if (paused) {
      return;
    } else if (playing) {
      cancelTimers();
      try {
        if (player != null) {
          player.pause();
        }
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      playing = false;
      paused = true;
    }
  }

  public void resume() {
    // Acts only when paused.
    if (!paused) {
      return;
    } else if (!playing) {
      cancelTimers();
      try {
        // 恢复播放
        if (player != null) {
          player.resume();
        }
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      playing = true;
      paused = false;
    }
  }

  public void start() {
    cancelTimers();
    try {
      if (player != null) {
        player.play();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    // The flags are set even when the player is null or play threw.
    playing = true;
    paused = false;
  }

  public void stop() {
    // Ignored before start; after that it always reaches the player.
    if (!paused && !playing) {
      return;
    }
    cancelTimers();
    try {
      if (player != null) {
        player.stop();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    // The flags return to playing, matching AudioPlayer.stop, which leaves its track ready for new
    // audio.
    playing = true;
    paused = false;
  }
}
