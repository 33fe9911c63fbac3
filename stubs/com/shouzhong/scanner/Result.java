/*
 * Stands in for the shouzhong Scanner library's com.shouzhong.scanner.Result: what a scan found
 * (its type and its data).
 */
package com.shouzhong.scanner;

public class Result {

    public int type;
    public String data;
}
