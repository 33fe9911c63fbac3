/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display text. The display
 * text covers fixed patterns, relative phrases such as minutes or hours ago, clock-style durations
 * and Chinese month names. Parsing goes through parse, which turns a ParseException into -1; the
 * formatters that take a String check for that -1 and return "" instead of formatting it. The
 * relative formatters measure elapsed seconds from the current clock against fixed thresholds
 * (3600, 86400, 172800 and beyond) and fall back to an absolute date once the gap is large. The
 * formatter instances are static and shared by every call.
 */
package com.norrovan.library.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * All patterns use the device's default locale and, as SimpleDateFormat does by default, its
     * default time zone.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static final DateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private static final DateFormat slashDateFormat = new SimpleDateFormat("yyyy-MM / dd", Locale.getDefault());
    private static final DateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private static final DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static long parseDateTime(String datetime) {
        return parse(datetime, dateTimeFormat);
    }

    /**
     * Returns epoch milliseconds, or -1 when the text does not match formatter. Callers treat -1
     * as the failure mark.
     */
    public static long parse(String datetime, DateFormat formatter) {
        try {
            return formatter.parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatDate(long datetime) {
        return format(datetime, dateFormat);
    }

    public static String formatDateSafe(String datetime){
        // Unparsable input gives "". Otherwise the result is a relative phrase from
        // formatRelativeDetail; for example, a time 45 s ago gives "45秒前".
        long time = parseDateTime(datetime);
        if(time == -1){
            return "";
        }
        return formatRelativeDetail(time);
    }


    /**
     * Treats timeStamp as epoch seconds and returns how many seconds remain until it. A past time
     * gives a negative count and unparsable text gives 0. For example, with now at 1000 and
     * timeStamp "1300", the result is 300.
     */
    public static long secondsUntil(String timeStamp) {
        Date date = new Date();
        long now = date.getTime() / 1000;
        long endTime = -1;
        try {
            endTime = Long.parseLong(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (endTime - now);
    }

    /**
     *  yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long datetime) {
        return format(datetime, dateTimeFormat);
    }

    /**
     * 2013-06-28 15:12
     */
    public static String formatMinute(long datetime) {
        return format(datetime, minuteFormat);
    }

    /**
     * yyyy-MM / dd
     */
    public static String formatSlashDate(long datetime) {
        return format(datetime, slashDateFormat);
    }

    public static String formatChineseMonthDay(long datetime) {
        return format(datetime, chineseMonthDayFormat);
    }

    public static String format(long datetime, DateFormat formatter) {
        Date date = new Date(datetime);
        return formatter.format(date);
    }

    /**
     * 将秒数字符串格式化为时钟格式
     *
     * @param timeStamp
     * @return
     */
    public static String formatDurationString(String timeStamp) {
        String afterTimeStr = "--:--";
        try {
            if (TextUtils.isEmpty(timeStamp)) {
                return afterTimeStr;
            } else {
                // Seconds may carry a fraction. The "0" pattern rounds "125.6" to "126", and
                // formatClock then gives "02:06". Empty or unparsable input gives "--:--".
                double dbTime = Double.parseDouble(timeStamp);
                DecimalFormat decimalFormat = new DecimalFormat("0");
                String s = decimalFormat.format(dbTime);
                return formatClock(Integer.parseInt(s));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterTimeStr;
    }

    /**
     * 格式化月份
     *
     * @param dateStr(yyyy-MM)
     * @return
     */
    public static String formatMonthName(String dateStr) {
        // Calendar.MONTH is zero-based, so "2013-06" yields index 5, which chineseNumber maps to
        // the numeral for six. Empty or unparsable input gives "".
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            Date date = monthFormat.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int month = cal.get(Calendar.MONTH);
            return "" + chineseNumber(month);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTimeOfDay(String datetime) {
        // Unparsable input gives "".
        long time = parseDateTime(datetime);
        return time == -1 ? "" : format(time, timeFormat);
    }

    public static String formatRelativeIfValid(String datetime, String initial) {
        long parsed = parseDateTime(datetime);
        // An initial of "-1" suppresses the output even when datetime parses. The isEmpty check
        // also keeps a null initial from reaching equals.
        if (parsed == -1 || (!TextUtils.isEmpty(initial) && initial.equals("-1"))) {
            return "";
        }
        return formatRelativeMinute(parsed);
    }

    public static String formatRelativeShortIfValid(String datetime, String initial) {
        long parsed = parseDateTime(datetime);
        // Same rules as formatRelativeIfValid, but the wording comes from formatRelativeShort.
        if (parsed == -1 || (!TextUtils.isEmpty(initial) && initial.equals("-1"))) {
            return "";
        }
        return formatRelativeShort(parsed);
    }

    /**
     * Days are compared by their yyyy-MM-dd text, so "today" and "tomorrow" follow calendar dates,
     * not 24-hour spans. A time on today's date gets the today prefix and a time on the next date
     * gets the tomorrow prefix, each followed by an en quad space (U+2000) and HH:mm. Any other
     * date, including yesterday, is shown as MM-dd HH:mm.
     */
    public static String formatRelativeDay(String datetime) {
        try {
            long time = parse(datetime, dateTimeFormat);
            if (time == -1) {
                return "";
            }
            Date now = new Date();
            String nowStr = dateFormat.format(now.getTime());
            String timeStr = dateFormat.format(time);
            if (nowStr.equals(timeStr)) {
                return "今天" + "\u2000" + format(time, timeFormat);
            }
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            String tomorrowStr = dateFormat.format(tomorrow.getTime());
            if (tomorrowStr.equals(timeStr)) {
                return "明天" + "\u2000" + format(time, timeFormat);
            }
            return format(time, monthDayTimeFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Thresholds count seconds since datetime. A gap under 60 s gives "刚刚". For example, 150 gives
     * "2分钟前" and 7200 gives "2小时前". A gap under 172800 gives "1天前", and anything older gives
     * yyyy-MM-dd.
     */
    public static String formatRelativeMinute(long datetime) {
        String result = "";
        try {
            Date now = new Date();
            long s = (now.getTime() - datetime) / 1000;
            if (s < 3600) {
                long diff = s / 60;
                if (diff == 0) {
                    result = "刚刚";
                } else {
                    result = diff + "分钟前";
                }
            } else if (s < 86400) {
                result = (s / 60 / 60) + "小时前";
            } else if (s < 172800) {
                result = "1天前";
            } else {
                result = "" + formatDate(datetime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Differs from formatRelativeMinute in two ways: any gap under 60 s, including a future time,
     * reads "1分钟前", and an exception falls back to yyyy-MM-dd instead of "".
     */
    public static String formatRelativeShort(long datetime) {
        String result;
        try {
            Date now = new Date();
            long s = (now.getTime() - datetime) / 1000;
            if (s < 60) {
                result = "1分钟前";
            } else if (s < 3600) {
                result = (int) s / 60 + "分钟前";
            } else if (s < 86400) {
                result = (int) (s / 60 / 60) + "小时前";
            } else if (s < 172800) {
                result = "1天前";
            } else {
                result = formatDate(datetime);
            }
        } catch (Exception e) {
            result = formatDate(datetime);
        }
        return result;
    }

    /**
     * A gap under 10 s gives "刚刚", and gaps up to and including 60 s give seconds (60 gives
     * "60秒前"). Longer gaps give minutes, then hours, then one label per whole day from 1 to 7; for
     * example, 200000 s is under 259200, so it gives "2天前". From 691200 s on, the result is
     * MM月dd日.
     */
    public static String formatRelativeDetail(long datetime) {
        String result = "";
         try {
             Date now = new Date();
             long s = (now.getTime() - datetime) / 1000;
             if (s < 10) {
             result = "刚刚";
             } else if (s <= 60) {
             result = s + "秒前";
             } else if (s < 3600) {
             result = s / 60 + "分钟前";
             } else if (s < 86400) {
             result = (s / 60 / 60) + "小时前";
             } else if (s < 172800) {
             result = "1天前";
             } else if (s < 259200) {
             result = "2天前";
             } else if (s < 345600) {
             result = "3天前";
             } else if (s < 432000) {
             result = "4天前";
             } else if (s < 518400) {
             result = "5天前";
             } else if (s < 604800) {
             result = "6天前";
             } else if (s < 691200) {
             result = "7天前";
             } else {
             result = "" + formatChineseMonthDay(datetime);
             }
        }catch(Exception e){
              e.printStackTrace();
        }
        return result;
    }

    public static String formatMonthDay(String datetime) {
        long time = parseDateTime(datetime);
        return time == -1 ? "" : format(time, monthDayFormat);
    }

    public static String formatMinuteFromString(String datetime) {
        long time = parseDateTime(datetime);
        return time == -1 ? "" : formatMinute(time);
    }

    /**
     * Splits the duration into hours, minutes and seconds and zero-pads each to two digits,
     * leaving out the hour field when it is zero. For example, 3725000 ms gives "01:02:05" and
     * 65000 ms gives "01:05". Hours do not wrap, so 36000 s shows as "10:00:00".
     */
    public static String formatElapsed(long milliseconds) {
        int seconds = (int) (milliseconds / 1000);
        int second = seconds % 60;
        int min = (seconds / 60) % 60;
        int hour = seconds / 3600;
        StringBuilder sb = new StringBuilder("");
        if (hour > 9) {
            sb.append(hour);
            sb.append(":");
        } else if (hour > 0) {
            sb.append("0");
            sb.append(hour);
            sb.append(":");
        }
        if (min > 9) {
            sb.append(min);
            sb.append(":");
        } else if (min > 0) {
            sb.append("0");
            sb.append(min);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * 时钟格式字符串
     *
     * @param cl 总秒数
     * @return 时钟格式字符串，（秒数）
     */
    public static String formatClock(int cl) { // cl 为传入的时间 ，单位为 秒；
        // For example, 3725 s first loses 1 hour (leaving 125), then 2 minutes (leaving 5), giving
        // "01:02:05". Without a whole hour the result is just mm:ss, so 125 gives "02:05".
        String min = "00";
        String second = "00";
        String hours = "00"; //  初始值
        if (cl <= 0) {// 时间不能小于 0 秒；
            return "00:00";
        }
        int hoursCount = cl / 3600; // 时
        if (hoursCount > 0) {
            cl = cl - (3600 * hoursCount);
        }
        int minCount = cl / 60; // 分
        if (minCount > 0) {
            cl = cl - 60 * minCount;
        }
        if (hoursCount > 0) {
            if (hoursCount >= 10) {
                hours = "" + hoursCount;
            } else {
                hours = "0" + hoursCount;
            }
            if (minCount >= 10) {
                min = minCount + "";
            } else {
                min = "0" + minCount;
            }
            if (cl >= 10) {
                second = cl + "";
            } else {
                second = "0" + cl;
            }
            return hours + ":" + min + ":" + second;
        }
        if (minCount >= 10) {
            min = minCount + "";
        } else {
            min = "0" + minCount;
        }
        if (cl >= 10) {
            second = cl + "";
        } else {
            second = "0" + cl;
        }
        return min + ":" + second;
    }

    /**
     * n is a zero-based month index, as from Calendar.MONTH, so 0 maps to the numeral for one and
     * 11 to the numeral for twelve. Any value outside 0..11 gives "".
     */
    public static String chineseNumber(int n) {
        String chineseNumber = "";
        switch (n) {
            case 0:
                chineseNumber = "一";
                break;
            case 1:
                chineseNumber = "二";
                break;
            case 2:
                chineseNumber = "三";
                break;
            case 3:
                chineseNumber = "四";
                break;
            case 4:
                chineseNumber = "五";
                break;
            case 5:
                chineseNumber = "六";
                break;
            case 6:
                chineseNumber = "七";
                break;
            case 7:
                chineseNumber = "八";
                break;
            case 8:
                chineseNumber = "九";
                break;
            case 9:
                chineseNumber = "十";
                break;
            case 10:
                chineseNumber = "十一";
                break;
            case 11:
                chineseNumber = "十二";
                break;
        }
        return chineseNumber;
    }

    private static final String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
}
