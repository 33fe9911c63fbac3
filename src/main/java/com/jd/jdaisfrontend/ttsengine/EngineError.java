/*
 * Holds a numeric error code and its message; toString renders them as "(code)message".
 */
package com.jd.jdaisfrontend.ttsengine;

public class EngineError {
  public int code;
  public String message;

  public EngineError(int c, String msg) {
    code = c;
    message = msg;
  }

  @Override
  public String toString() {
    return "(" + code + ")" + message;
  }
}
