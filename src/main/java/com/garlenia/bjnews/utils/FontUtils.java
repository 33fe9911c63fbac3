/*
 * Sets a default font for views inflated later, through a Calligraphy interceptor installed on
 * ViewPump, and re-applies a font to a view tree that already exists. applyFont loads the typeface
 * from assets and walks the tree recursively, setting it on each TextView while keeping that
 * view's current style. For each RecyclerView it also empties the recycler caches and the
 * recycled-view pool, so those cached item views are not reused.
 */
package com.garlenia.bjnews.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FontUtils {
    public static void setDefaultFont(String defaultFont) {
        io.github.inflationx.viewpump.ViewPump.Builder calligraphyBuilder = io.github.inflationx.viewpump.ViewPump.builder();
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath(defaultFont)
                .setFontAttrId(R.attr.fontPath)
                .build();
        calligraphyBuilder.addInterceptor(new CalligraphyInterceptor(config));
        // ViewPump.init replaces the global ViewPump configuration, so the new default font
        // affects only views inflated after this call.
        io.github.inflationx.viewpump.ViewPump.init(calligraphyBuilder.build());

    }

    public static void applyFont(View view, String font) {
        applyTypeface(view, TypefaceUtils.load(view.getContext().getAssets(), font));
    }

    @SuppressWarnings("ConstantConditions")
    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Passing the view's existing style keeps bold or italic text styled. A view with no
            // typeface falls back to NORMAL.
            textView.setTypeface(typeface, textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyTypeface(viewGroup.getChildAt(i), typeface);
            }
            // Only children currently attached are reached by the loop above. Item views held in
            // the RecyclerView's caches are therefore dropped here rather than updated.
            if (view instanceof RecyclerView) {
                clearRecyclerViewCache((RecyclerView) view);
            }
        }
    }

    private static void clearRecyclerViewCache(RecyclerView recyclerView) {
        try {
            // mRecycler and the Recycler's clear and clearScrap methods are reached by reflection,
            // by name. If any lookup or call throws, the exception is printed and the remaining
            // steps are skipped, including the pool clear on the last line.
            Field recycler = RecyclerView.class.getDeclaredField("mRecycler");
            recycler.setAccessible(true);
            Method clear = Class.forName("androidx.recyclerview.widget.RecyclerView$Recycler").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(recycler.get(recyclerView));
            Method clearScrap = Class.forName("androidx.recyclerview.widget.RecyclerView$Recycler").getDeclaredMethod("clearScrap");
            clearScrap.setAccessible(true);
            clearScrap.invoke(recycler.get(recyclerView));
            recyclerView.getRecycledViewPool().clear();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
