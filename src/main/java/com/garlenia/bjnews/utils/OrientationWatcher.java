/*
 * Turns the raw degrees from an OrientationEventListener into one of three orientations and tells
 * the listener only when that orientation changes. start enables the sensor callbacks and stop
 * disables them. After release drops both references, start and stop do nothing. A reading between
 * the bands is ignored, so the last orientation stays.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 横竖屏监听: follows the device's physical orientation between start() and
 * stop() and reports each move into landscape, reverse landscape or back to portrait.
 */
public class OrientationWatcher {

    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    private OrientationEventListener orientationListener;
    private OrientationListener listener;
    /**
     * Starts as portrait, so a first reading in portrait reports nothing.
     */
    private int lastOrientation = PORTRAIT;

    public OrientationWatcher(Context context) {
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDegrees(degrees);
            }
        };
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void release() {
        stop();
        orientationListener = null;
        listener = null;
    }

    void onDegrees(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        // For example, 270 gives LANDSCAPE, 90 gives REVERSE_LANDSCAPE and 350 gives PORTRAIT. A
        // reading of 45 or 200 falls between bands and returns without touching lastOrientation.
        if (degrees > 240 && degrees < 300) {
            orientation = LANDSCAPE;
        } else if (degrees > 60 && degrees < 120) {
            orientation = REVERSE_LANDSCAPE;
        } else if (degrees < 30 || degrees > 330) {
            orientation = PORTRAIT;
        } else {
            return;
        }
        // lastOrientation is updated even when no listener is set, so a listener set later hears
        // only the changes after that.
        int previous = lastOrientation;
        lastOrientation = orientation;
        if (orientation == previous || listener == null) {
            return;
        }
        // Every callback is passed true.
        if (orientation == LANDSCAPE) {
            listener.onLandscapeChanged(true);
        } else if (orientation == REVERSE_LANDSCAPE) {
            listener.onReverseLandscapeChanged(true);
        } else {
            listener.onPortraitChanged(true);
        }
    }

    public interface OrientationListener {
        void onLandscapeChanged(boolean fromPortrait);

        void onPortraitChanged(boolean fromLandscape);

        void onReverseLandscapeChanged(boolean reverseLandscape);
    }
}
