/*
 * Stands in for the shouzhong Scanner library's com.shouzhong.scanner.Callback: hears what a scan
 * found.
 */
package com.shouzhong.scanner;

public interface Callback {
    void result(Result result);
}
