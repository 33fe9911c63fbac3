package com.garlenia.bjnews.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {

    /**
     * Shortens a count for display: below 10000 it is shown as is, from 10000 in 万 with one
     * decimal (12345 gives "1.2万", 20000 gives "2万"), from 100000000 in 亿 the same way. Text that
     * is not a whole number is returned unchanged, and null gives "0".
     */
    public static String formatCountString(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        if (value < 100000000) {
            return shorten(value, 10000) + "万";
        }
        return shorten(value, 100000000) + "亿";
    }

    private static String shorten(long value, long unit) {
        BigDecimal result = new BigDecimal(value).divide(new BigDecimal(unit), 1, RoundingMode.DOWN);
        return result.stripTrailingZeros().toPlainString();
    }
}
