/*
 * NotchUtils and SignUtils route diagnostic strings here, and each method returns without using
 * its arguments.
 */
package com.norrovan.library.utils;

/**
 * 日志工具（空实现）
 */
public class Logger {
    public static void log(String text) {
    }

    public static void logPair(String key, String values) {
    }
    public static void logWarning(String text) {
    }

    public static void logPairWarning(String key, String values) {
    }
}
