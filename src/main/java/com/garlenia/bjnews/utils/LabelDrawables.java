/*
 * Draws text labels as bitmap drawables in two styles and keeps them in a static map. getDrawable
 * looks in the map first. On a miss it draws either a filled label with white text on a chosen
 * colour, or an outlined label in the theme colour. Sizes scale from a corner height read once
 * through CacheHelper. Map keys join the label text, FRONT or BACK, and an integer.
 */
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
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;

/**
 * 标签创建使用！
 */
public class LabelDrawables {

    /**
     * 当前指定文本的标签
     * @param labelStr
     * @param isFront
     * @return
     */
    public static Drawable getDrawable(String labelStr, boolean isFront, int mainColorRes) {
        Drawable result = getCachedDrawable(labelStr, isFront, mainColorRes);
        if (result != null) {
            return result;
        }
        if (isFront) {
            result = createColoredDrawable(labelStr, mainColorRes);
        } else {
            result = createPlainDrawable(labelStr);
        }
        return result;
    }

    /**
     * 获取标签高度
     * @return
     */
    public static int getCornerHeight() {
        // Reads the same corner_height key as CornerTagDrawables but falls back to 1 instead of
        // 100. Once the field is positive, storage is not read again.
        if (cornerHeight <= 0) {
            cornerHeight = CacheHelper.getInt("corner_height");
            if (cornerHeight <= 0) {
                cornerHeight = 1;
            }
        }
        return cornerHeight;
    }

    /**
     * 创建有背景颜色的标签，右在的颜色请参考 {@code mainColorRes}
     * @param labelStr 标签文本
     * @param mainColorRes 颜色值
     * @return
     */
    private static Drawable createColoredDrawable(String labelStr, int mainColorRes) {
        if (TextUtils.isEmpty(labelStr)) {
            return null;
        }
        int height = getCornerHeight();
        int textColor = BaseApp.getInstance().getResources().getColor(R.color.white);
        int bgColor = BaseApp.getInstance().getResources().getColor(mainColorRes);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);//边框的粗体
        // With height 100, the text size is 60. If the text measures 120 and dp2px(10) is 20, the
        // background is 96 + 20 = 116 wide.
        int newHeight = (int) (height * 0.6);
        paint.setTextSize(newHeight);//字体大小
        paint.setColor(bgColor);//圆角字体背景颜色
        float width = paint.measureText(labelStr);
        width = (int) (width * 0.8);  //出现间距，计算数据调整
        width = width + DensityUtil.dp2px(10);   //要有一定的间距！
        // The bitmap is DensityUtil.dp2px(5) wider than the rounded background, so a transparent strip follows
        // the background on the right.
        int imageWidth = (int) (width+ DensityUtil.dp2px(5));   //要有一定的间距！
        // 90% of the height, so 90 for a height of 100. Math.max stops the fallback height of 1
        // from truncating to 0, which createBitmap rejects.
        int imageHeight = Math.max(1, (int) (getCornerHeight() * 0.9));

        Bitmap imageBmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);//创建一张透明图片
        Canvas canvas = new Canvas(imageBmp);
        RectF rectF = new RectF(0, 0, width, imageHeight);
        canvas.drawRoundRect(rectF, 6, 6, paint);
        paint.setColor(textColor);//文本颜色
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The background rect is as tall as the bitmap, so this centres the text vertically on the
        // whole image.
        int baseline = (int) ((rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(labelStr, rectF.centerX(), baseline, paint);
        canvas.save();  //创建完成！

        Drawable drawable = new BitmapDrawable(BaseApp.getInstance().getResources(), imageBmp);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        cacheDrawable(labelStr, drawable, true, bgColor);
        return drawable;
    }

    private static HashMap<String,Drawable> drawableCache;

    /**
     * 获取指定的 标签图像
     * @param labelText   指定对应的 标签文本
     * @param isFront    是不是前景
     * @param mainColorRes   对应的颜色值
     * @return
     */
    public static  Drawable getCachedDrawable(String labelText, boolean isFront, int mainColorRes) {
        // Builds the key by appending FRONT or BACK and then the number. For example, text Hot,
        // isFront true and 5 give Hot FRONT5 without the space.
        HashMap<String,Drawable> drawableCache = ensureCache();
        if (isFront) {
            labelText += "FRONT";
        } else {
            labelText += "BACK";
        }
        labelText += mainColorRes;
        return drawableCache.get(labelText);
    }

    /**
     * 创建不带 背景图的标签
     * @param labelStr
     * @return
     */
    private static Drawable createPlainDrawable(String labelStr) {
        if (TextUtils.isEmpty(labelStr)) {
            return null;
        }
        int height = getCornerHeight();
        int textColor = BaseApp.getInstance().getResources().getColor(R.color.color_themecolor);
        int bgColor = BaseApp.getInstance().getResources().getColor(R.color.trans);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);//边框的粗体
        // A height of 100 gives a text size of 70, and the bitmap is exactly the corner height
        // tall.
        int textSize = (int) (height * 0.7);
        paint.setTextSize(textSize);//字体大小
        paint.setColor(bgColor);//圆角字体背景颜色
        float fontWidth = paint.measureText(labelStr);
        int width = DensityUtil.dp2px(14);   //头部加些间距！
        int rightPadding = DensityUtil.dp2px(5);
        // Width is measured text + dp2px(14) + dp2px(5). The fill starts 2 pixels left of
        // rightPadding and runs to the right edge, and the text is centred in it.
        int finalWidth = (int)fontWidth + width + rightPadding;
        int cornerHeightVar = getCornerHeight();
        Bitmap imageBmp = Bitmap.createBitmap(finalWidth, cornerHeightVar, Bitmap.Config.ARGB_8888);//创建一张透明图片
        Canvas canvas = new Canvas(imageBmp);
        // The fill uses the trans colour resource. It starts 2 pixels left of rightPadding and
        // spans the full height.
        RectF rectF = new RectF(rightPadding-2, 0, finalWidth, height);
        canvas.drawRoundRect(rectF, 5, 5, paint);
        paint.setColor(textColor);//字体颜色
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (int) ((rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(labelStr, rectF.centerX(), baseline, paint);
        // 描边的矩形
        rectF = new RectF(rightPadding, 2, finalWidth-2, height-2);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(textColor);
        paint2.setStyle(Paint.Style.STROKE);//空心矩形
        paint2.setStrokeWidth(1);//边框的粗体
        canvas.drawRoundRect(rectF, 5, 5, paint2);

        canvas.save();  //创建完成！

        Drawable drawable = new BitmapDrawable(BaseApp.getInstance().getResources(), imageBmp);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, finalWidth, cornerHeightVar);
        cacheDrawable(labelStr, drawable, false, textColor);
        return drawable;
    }


    /**
     * Created lazily with no locking. No method here removes entries, so every drawn label stays
     * for the life of the process.
     */
    private static HashMap<String, Drawable> ensureCache() {
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        return drawableCache;
    }

    /**
     * 缓存数据
     * @param labelStr
     * @param drawable
     */
    private static void cacheDrawable(String labelStr, Drawable drawable, boolean isFront, int mainColorRes) {
        HashMap<String,Drawable> drawableCache = ensureCache();
        if (isFront) {
            labelStr += "FRONT";
        } else {
            labelStr += "BACK";
        }
        labelStr +=mainColorRes;
        drawableCache.put(labelStr,drawable);
    }

    /**
     * 角标的高度
     */
    private static int cornerHeight = 0;

}
