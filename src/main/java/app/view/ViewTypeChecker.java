/*
 * Records at class load which optional view classes are on the classpath. The type checks consult
 * these flags before their instanceof tests. findLayoutManager uses reflection on the first
 * matching RecyclerView-like subclass to cache the child-position, getLayoutManager and
 * scroll-direction methods. findChildPositionMethod finds the class that declares a child-position
 * method, and both methods write to the shared static fields.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

public class ViewTypeChecker {
    public static Class recyclerClass;
    public static Method childPositionMethod;
    public static Method getLayoutManagerMethod;
    public static Method canScrollHorizontallyMethod;
    public static Method canScrollVerticallyMethod;
    /**
     * Set only after every reflective lookup in findLayoutManager succeeds, so later calls skip
     * the search.
     */
    public static boolean layoutManagerFound;
    /**
     * Unlike the other flags, this one starts false and is set only when the class loads.
     */
    public static boolean hasSwipeRefresh = false;
    public static boolean hasViewPager = true;
    public static boolean hasWebView = true;
    public static boolean hasRecyclerView = true;
    public static boolean hasChildAdapterPosition = true;

    static {
        try {
            // A missing class clears both RecyclerView flags, while a missing method clears only
            // hasChildAdapterPosition.
            Class.forName("androidx.recyclerview.widget.RecyclerView").getDeclaredMethod("getChildAdapterPosition", new Class[]{View.class});
        } catch (ClassNotFoundException re1) {
            hasRecyclerView = false;
            hasChildAdapterPosition = false;
        } catch (NoSuchMethodException re2) {
            hasChildAdapterPosition = false;
        }

        try {
            Class.forName("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");
            hasSwipeRefresh = true;
        } catch (ClassNotFoundException re1) {
            re1.printStackTrace();
        }

        try {
            Class.forName("androidx.viewpager.widget.ViewPager");
        } catch (ClassNotFoundException re1) {
            hasViewPager = false;
        }

        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
        } catch (ClassNotFoundException re1) {
            hasWebView = false;
        }
    }

    public static void findLayoutManager(Class viewClass, String fullClassName) {
        // The && binds tighter than the ||, so the search runs when the library is absent, or for
        // a class other than the library RecyclerView whose name contains "RecyclerView" while
        // none has been found yet. Short-circuiting keeps RecyclerView.class from being touched
        // without the library.
        if (!hasRecyclerView || !viewClass.equals(RecyclerView.class) &&
                !layoutManagerFound && fullClassName.contains("RecyclerView")) {
            try {
                Class recyclerViewClass = findChildPositionMethod(viewClass);
                if (recyclerViewClass != null && childPositionMethod != null) {
                    getLayoutManagerMethod = recyclerViewClass.getDeclaredMethod("getLayoutManager");
                    // The nested LayoutManager class is loaded by name through the declaring
                    // class's own loader, so it matches that class and not the one bundled with
                    // this code.
                    Class layoutManagerClass = recyclerViewClass.getClassLoader().loadClass(recyclerViewClass.getName() + "$LayoutManager");
                    canScrollHorizontallyMethod = layoutManagerClass.getMethod("canScrollHorizontally", new Class[0]);
                    canScrollVerticallyMethod = layoutManagerClass.getMethod("canScrollVertically", new Class[0]);
                    // The view's own class is stored, not the superclass that declares the
                    // methods.
                    recyclerClass = viewClass;
                    layoutManagerFound = true;
                }
            } catch (NoSuchMethodException re) {
                re.printStackTrace();
            } catch (NullPointerException ignored) {
            } catch (ClassNotFoundException re) {
                re.printStackTrace();
            }
        }
    }

    public static boolean isSwipeRefresh(Object view) {
        // The flag is checked first, so the instanceof, which needs the class loaded, is skipped
        // when the library is absent.
        return hasSwipeRefresh && view instanceof SwipeRefreshLayout;
    }

    public static boolean isX5WebView(Object view) {
        return hasWebView && view instanceof WebView;
    }

    public static boolean isWebView(Object view) {
        return hasWebView && view instanceof WebView;
    }

    // Walks up the class hierarchy (below ViewGroup) until a child position method is found
    private static Class findChildPositionMethod(Class clazz) {
        // Cleared first so that a result from an earlier call cannot survive a failed search.
        childPositionMethod = null;
        while (clazz != null && !clazz.equals(ViewGroup.class)) {
            try {
                // getDeclaredMethod sees only methods declared on this exact class, which is why
                // the loop climbs superclasses. getChildAdapterPosition is preferred over
                // getChildPosition in each class.
                childPositionMethod = clazz.getDeclaredMethod("getChildAdapterPosition", new Class[]{View.class});
            } catch (NoSuchMethodException e) {}

            if (childPositionMethod == null) {
                try {
                    childPositionMethod = clazz.getDeclaredMethod("getChildPosition", new Class[]{View.class});
                } catch (NoSuchMethodException ignored) {}
            }

            if (childPositionMethod != null) {
                return clazz;
            }

            clazz = clazz.getSuperclass();
        }

        // Returned when ViewGroup or the top of the hierarchy is reached without a match, leaving
        // childPositionMethod null.
        return null;
    }

    public static boolean isViewPager(Object view) {
        // Like the other checks, this returns false without evaluating instanceof when the class
        // is missing.
        return hasViewPager && view instanceof ViewPager;
    }
}
