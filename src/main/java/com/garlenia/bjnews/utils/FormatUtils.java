/*
 * Formats a ratio as a whole-number percentage string and concatenates lists of strings.
 */
package com.garlenia.bjnews.utils;

import java.text.NumberFormat;
import java.util.List;

public class FormatUtils {
    /**
     * 获得百分比
     */
    public static String formatPercent(int num, int item) {
        if (item == 0) {
            return "0";
        }
        //获取格式化对象
        NumberFormat nt = NumberFormat.getInstance();
        //不保留小数
        nt.setMaximumFractionDigits(0);
        // Example: 1 of 3 gives 0.333 * 100 = 33.33, formatted as "33" with no "%" sign.
        // NumberFormat rounds half-even by default and uses the default locale's digits and
        // grouping. A total of zero returns "0" before any division.
        float a = (float) num / (float) item;
        a *= 100;
        return nt.format(a);

    }

    public static String formatPercent(float num, float item) {
        if (item == 0) {
            return "0";
        }
        //获取格式化对象
        NumberFormat nt = NumberFormat.getInstance();
        //不保留小数
        nt.setMaximumFractionDigits(0);
        // This float version follows the same steps, so 0.5 of 2.0 gives 25.0 and formats as "25".
        float a = num / item;
        a *= 100;
        return nt.format(a);

    }

    /**
     * 拼接列表输出到字符串
     */
    public static String joinStrings(List<String> strings) {
        // Items are appended with no separator. A null item is appended as the text "null" because
        // of the string concatenation.
        if (strings == null || strings.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            sb.append("" + strings.get(i));
        }
        return sb.toString();
    }
}
