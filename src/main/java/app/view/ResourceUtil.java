/*
 * Looks up app resources by name through the static context. Each getter resolves the name to an
 * id in a fixed package with getIdentifier, then loads the string, color, drawable or layout with
 * that id.
 */
package app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(14)
public class ResourceUtil {

    /**
     * Must be assigned before use. Every lookup except inflate() dereferences it without a check.
     */
    private static Context context;

    /**
     * Any failure, such as an unset context or an unknown name that resolves to id 0, yields an
     * empty string instead of an exception.
     */
    public static String getString(String key, Object... format) {
        try {
            int id = context.getResources().getIdentifier(key, "string", "com.growingio.android.growingio.app");
            return context.getString(id, format);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 when no id of that name exists, as getIdentifier does.
     */
    public static int getViewId(String key) {
        return context.getResources().getIdentifier(key, "id", "com.growingio.android.growingio.app");
    }

    private static int getColorId(String key) {
        return context.getResources().getIdentifier(key, "color", "com.growingio.android.growingio.app");
    }

    private static int getLayoutId(String key) {
        return context.getResources().getIdentifier(key, "layout", "com.growingio.android.growingio.app");
    }

    private static int getDrawableId(String key) {
        return context.getResources().getIdentifier(key, "drawable", "com.growingio.android.growingio.app");
    }

    /**
     * Unlike getString, an unknown name here reaches the caller as the resource lookup exception.
     */
    public static int getColor(String key) {
        return context.getResources().getColor(getColorId(key));
    }

    public static Drawable getDrawable(String key) {
        return context.getResources().getDrawable(getDrawableId(key));
    }

    /**
     * Returns null while the context is unset; otherwise it inflates the named layout and attaches
     * it to parent only when asked.
     */
    public static View inflate(String key, ViewGroup parent, boolean attachToParent) {
        if (context == null)
            return null;
        return LayoutInflater.from(context).inflate(getLayoutId(key), parent, attachToParent);
    }
}
