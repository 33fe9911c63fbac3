/*
 * Static helpers for media-duration text, dip-to-pixel conversion and a cache wipe that keeps
 * selected entries. clearCacheKeepingAppState reads every entry it keeps, calls
 * CacheHelper.clearAll, then writes those entries back. That read, clear, write-back order is what
 * lets the entries survive the wipe.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Return the stringified duration in format (HH:)MM:SS.
     *
     * @param duration The duration.
     * @return the stringified duration in format (HH:)MM:SS.
     */
    public static String formatDuration(final int duration) {
        // The input is in milliseconds. Zero, negative values and anything of a full day or more
        // (86,400,000 ms) return "00:00". Integer division drops the part below one second.
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        // Example: 3,725,000 ms gives 3725 s, so seconds 5, minutes 62 % 60 = 2 and hours 1,
        // formatted "1:02:05". Below an hour the hour field is left out, so 65,000 ms gives
        // "01:05". The day cap keeps hours at 23 or less.
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * dip转换px
     */
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 10 dip at density 2.75 gives 27.5 + 0.5, which casts to 28 px.
        return (int) (dip * scale + 0.5f);
    }

    //清空缓存,保留应用中的一些使用过的数据:首页栏目/置顶新闻等
    public static void clearCacheKeepingAppState() {
        // Each kept value must be read before clearAll below, because reading afterwards would
        // only return defaults. The defaults given here are what gets written back when an entry
        // was never stored: isShowedPattingGuide returns as false and the other flags as true.
        List<NewscolumBean> channelList = CacheHelper.getList("channle", NewscolumBean.class);
        String channleUpdateTime = CacheHelper.getString("channle_updatetime");
        List<TopNewsStoryBean> topStoryList = CacheHelper.getList("topstory", TopNewsStoryBean.class);
        boolean isFirstHotword = CacheHelper.getBoolean("isFirstHotword", true);
        boolean isFirstTopStory = CacheHelper.getBoolean("isFirstTopStroy", true);
        boolean isFirst = CacheHelper.getBoolean("isFirst", true);
        boolean isShowedMainGuide = CacheHelper.getBoolean("isShowedMainGuide", true);
        boolean isShowedPattingGuide = CacheHelper.getBoolean("isShowedPattingGuide", false);
        boolean isFirstUserGuide = CacheHelper.getBoolean("isFirst_user_guide", true);
        String fontstyle = CacheHelper.getString("fontstyle");
        String shareurl = CacheHelper.getString("shareurl");
        int titleBarHeight = CacheHelper.getInt("title_bar_height");
        String blackWhite = CacheHelper.getString("show_black_white");
        // The int, boolean and string entries after this line are written back whether or not they
        // were stored before the wipe.
        CacheHelper.clearAll();
        CacheHelper.putInt("title_bar_height", titleBarHeight);
        CacheHelper.putBoolean("isShowedPattingGuide",isShowedPattingGuide);
        CacheHelper.putBoolean("isShowedMainGuide",isShowedMainGuide);
        CacheHelper.putBoolean("isFirstHotword", isFirstHotword);
        CacheHelper.putBoolean("isFirstTopStroy", isFirstTopStory);
        CacheHelper.putBoolean("isFirst", isFirst);
        CacheHelper.putString("fontstyle", fontstyle);
        CacheHelper.putString("shareurl", shareurl);
        CacheHelper.putBoolean("isFirst_user_guide", isFirstUserGuide);
        CacheHelper.putString("show_black_white", blackWhite);
        // The channel list and its update time are restored together, and only when the list held
        // items. A missing or empty list leaves both keys absent after the wipe.
        if (channelList != null && channelList.size() != 0) {
            CacheHelper.putList("channle", channelList);
            CacheHelper.putString("channle_updatetime", channleUpdateTime);
        }

        // The top-story list follows the same rule: it is rewritten only when it held at least one
        // item.
        if (topStoryList != null && topStoryList.size() != 0) {
            CacheHelper.putList("topstory", topStoryList);
        }
    }


}
