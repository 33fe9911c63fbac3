/*
 * Loads the four native libraries in a fixed order when the class initialises. On
 * UnsatisfiedLinkError it prints the error and returns false, and the libraries after the failing
 * one are not loaded.
 */
package com.jd.jdaisfrontend.ttsengine;

public final class TTSEngine {
  static {
    loadNativeLibraries();
  }

  //Loads the native libraries of the TTS engine.
  static boolean loadNativeLibraries() {
    try {
      System.loadLibrary("c++_shared");
      System.loadLibrary("pcre");
      System.loadLibrary("world");
      System.loadLibrary("ttsengine");
      return true;
    } catch (UnsatisfiedLinkError e) {
      System.err.println("TTSEngine: failed to load native library: " + e.getMessage());
    }
    return false;
  }

}
