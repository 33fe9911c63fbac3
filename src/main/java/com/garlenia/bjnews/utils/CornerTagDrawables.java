package com.garlenia.bjnews.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;

import java.util.HashMap;

/**
 * Builds rounded-rectangle corner tags as bitmap drawables. It keeps one drawable per tag text in
 * a static map until clearCache is called.
 */
public class CornerTagDrawables {

    /**
     * Null or empty text returns null. A cached drawable is handed out as the same instance to
     * every caller, so changing its bounds or state affects every place that shows it.
     */
    public static Drawable getDrawable(String cornerStr, boolean getSmallOne) {
        Drawable result = getCachedDrawable(getSmallOne ? SMALL_KEY_PREFIX + cornerStr : cornerStr);
        if (result != null) {
            return result;
        }
        if (getSmallOne) {
            result = createSmallDrawable(cornerStr);
        } else {
            result = createDrawable(cornerStr);
        }
        return result;
    }

    private static Drawable createSmallDrawable(String cornerStr) {
        if (TextUtils.isEmpty(cornerStr)) {
            return null;
        }
        // With the default height of 100 this gives a text size of 70 and a 210×105 bitmap. The
        // background is only 168 wide, so the right 42 pixels stay transparent.
        int cornerHeightVar = (int) (getCornerHeight() * 0.7);
        int width = (int) (cornerHeightVar * 3d);
        int height = (int) (cornerHeightVar * 1.5d);
        int textColor = BaseApp.getInstance().getResources().getColor(R.color.color_themecolor);
        int bgColor = BaseApp.getInstance().getResources().getColor(R.color.corner_bg_color);
        Bitmap imageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建一张透明图片
        Canvas canvas = new Canvas(imageBmp);
        RectF rectF = new RectF(0, 0, (int) (cornerHeightVar * 2.4d), height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);//边框的粗体
        paint.setTextSize(cornerHeightVar);//字体大小
        paint.setColor(bgColor);//圆角字体背景颜色
        canvas.drawRoundRect(rectF, 5, 5, paint);
        paint.setColor(textColor);//字体颜色
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Puts the text's vertical centre on the rectangle's centre. For a 0..105 rect with font
        // top −65 and bottom 15, baseline = (105 − 15 + 65) / 2 = 77.
        int baseline = (int) ((rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(cornerStr, rectF.centerX(), baseline, paint);
        canvas.save();

        Drawable drawable = new BitmapDrawable(BaseApp.getInstance().getResources(), imageBmp);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, width, height);
        cacheDrawable(SMALL_KEY_PREFIX + cornerStr, drawable);
        return drawable;
    }

    private static final String SMALL_KEY_PREFIX = "\u0000small:";

    /**
     * ensureCache creates this lazily and clearCache sets it back to null. No locking is done
     * around it.
     */
    private static HashMap<String,Drawable> drawableCache;

    private static Drawable createDrawable(String cornerStr) {
        if (TextUtils.isEmpty(cornerStr)) {
            return null;
        }
        int width = getCornerWidth();
        int height = getCornerHeight();
        int textColor = BaseApp.getInstance().getResources().getColor(R.color.white);
        int bgColor = BaseApp.getInstance().getResources().getColor(R.color.color_themecolor);
        Bitmap imageBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建一张透明图片
        Canvas canvas = new Canvas(imageBmp);
        // Text size is 80% of the height. The background width follows the text size (2.3×), not
        // cornerWidth, and anything past the bitmap edge is clipped. With the 150×100 defaults:
        // text size 80, background 184 wide.
        int cornerHeightVar = (int) (height * 0.8);
        RectF rectF = new RectF(0, 0, (int) (cornerHeightVar * 2.3d), height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);//边框的粗体
        paint.setTextSize(cornerHeightVar);//字体大小
        paint.setColor(bgColor);//圆角字体背景颜色
        canvas.drawRoundRect(rectF, 10, 10, paint);
        paint.setColor(textColor);//字体颜色
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (int) ((rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(cornerStr, rectF.centerX(), baseline, paint);
        canvas.save();
        Drawable drawable = new BitmapDrawable(BaseApp.getInstance().getResources(), imageBmp);
        drawable.setBounds(0, 0, width, height);
        cacheDrawable(cornerStr, drawable);
        return drawable;
    }

    private static void cacheDrawable(String cornerStr, Drawable drawable) {
        HashMap<String,Drawable> drawableCache = ensureCache();
        drawableCache.put(cornerStr,drawable);
    }

    private static HashMap<String, Drawable> ensureCache() {
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        return drawableCache;
    }

    public static Drawable getCachedDrawable(String cornerStr) {
        HashMap<String,Drawable> drawableCache = ensureCache();
        return drawableCache.get(cornerStr);
    }

    public static void clearCache() {
        if (drawableCache != null) {
            drawableCache.clear();
        }
        // Nulling the map after clearing means the next lookup starts from a fresh map.
        drawableCache = null;
    }

    /**
     * 角标的宽度
     */
    private static int cornerWidth = 0;
    /**
     * 角标的高度
     */
    private static int cornerHeight = 0;

    /**
     * 获取角标的高度
     */
    public static int getCornerHeight() {
        // 0 means "not loaded yet". The stored value is read once and kept in the field, and a
        // stored 0, or -1 for a missing key, falls back to 100.
        if (cornerHeight == 0) {
            cornerHeight = CacheHelper.getInt("corner_height");
            if (cornerHeight <= 0) {
                cornerHeight = 100;
            }
        }
        return cornerHeight;
    }

    public static int getCornerWidth() {
        // Same lazy rule as the height: read once, and 0 or -1 from storage falls back to 150.
        if (cornerWidth == 0) {
            cornerWidth = CacheHelper.getInt("corner_width");
            if (cornerWidth <= 0) {
                cornerWidth = 150;
            }
        }
        return cornerWidth;
    }


    /**
     * 设置角标的宽度
     */
    public static void setCornerWidth(int drawableWidth) {
        // Updates the in-memory value at once and persists it. Passing 0 makes the next getter
        // read storage again.
        cornerWidth = drawableWidth;
        CacheHelper.putInt("corner_width", cornerWidth);
    }

    public static void setCornerHeight(int drawableHeight) {
        cornerHeight = drawableHeight;
        CacheHelper.putInt("corner_height", cornerHeight);
    }
}
