/*
 * Wraps a view whose class is reached only through the static constructor and method handles,
 * which must be assigned before any wrapper is built or fed data.
 */
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;

/**
 * Wraps a view that is created and fed with data through reflection.
 */
class ReflectiveViewWrapper {
    /**
     * Must accept a Context and two ints (preferred width and height), in that order.
     */
    static Constructor viewConstructor;
    private static Method viewMethod;

    View view;

    public ReflectiveViewWrapper(Context context, int prefWidth, int prefHeight) {
        try {
            // Reflection failures are swallowed, so the view field stays null when construction
            // fails.
            view = (View) viewConstructor.newInstance(context, prefWidth, prefHeight);
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    public void sendData(JSONArray data) {
        try {
            // The JSONArray is passed as the single argument. Invocation failures are ignored and
            // nothing is reported to the caller.
            viewMethod.invoke(view, new Object[] { data });
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    public void setVisibility(int visibility) {
        this.view.setVisibility(visibility);
    }

    public View getView() {
        return this.view;
    }
}
