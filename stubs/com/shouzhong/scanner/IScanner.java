/*
 * Stands in for the shouzhong Scanner library's com.shouzhong.scanner.IScanner: a recognizer run on
 * each camera preview frame (NV21 bytes); null means nothing found in this frame.
 */
package com.shouzhong.scanner;

public interface IScanner {
    Result scan(byte[] data, int width, int height) throws Exception;
}
