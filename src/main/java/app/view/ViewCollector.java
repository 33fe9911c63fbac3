/*
 * Reads the root views of every window from the platform window manager by reflection. The static
 * block resolves the global instance and its view-list field once. getViews then reads that field
 * as either a list or an array. getSortedViews copies the result and orders it largest area first.
 */
package app.view;

import android.annotation.TargetApi;
import android.view.View;

import com.growingio.android.sdk.collection.k;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ViewCollector {
    private static Field field;
    private static Object target = null;
    private static boolean isArrayList = false;
    private static boolean isArray = false;
    public static Comparator areaComparator = new AreaComparator();

    static {
        // The window manager's view list: an ArrayList from API 19, an array before.
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            target = global.getMethod("getInstance").invoke(null);
            field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            // If the field is neither an ArrayList nor an array, both flags stay false and
            // getViews returns an empty array.
            isArrayList = ArrayList.class.isAssignableFrom(field.getType());
            isArray = field.getType().isArray();
        } catch (Exception e) {
        }
    }

    public static View[] getViews() {
        View[] views = new View[0];
        Object windowManager = target;
        // target stays null when any reflective step in the static block failed.
        if (windowManager == null) {
            k.g().c();
            throw null;
        }
        Object target2;
        try {
            if (isArrayList) {
                target2 = field.get(windowManager);
                ArrayList arrayList = (ArrayList) target2;
                // Passing a zero-length View array makes toArray allocate a new array of that
                // runtime type.
                views = (View[]) arrayList.toArray(views);
            } else if (isArray) {
                target2 = field.get(windowManager);
                // Here the window manager's own array is returned as it is, without copying.
                views = (View[]) target2;
            }
        } catch (Exception e) {
        }
        return views;
    }

    @TargetApi(9)
    public static View[] getSortedViews() {
        View[] views = getViews();
        // Zero or one view needs no sorting. Longer arrays are copied first, so sorting never
        // reorders the array that getViews may have returned directly.
        if (views.length > 1) {
            views = Arrays.copyOf(views, views.length);
            Arrays.sort(views, areaComparator);
        }
        return views;
    }
}
