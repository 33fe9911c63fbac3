package com.garlenia.bjnews.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 横竖屏监听 (despite its name): follows the device's physical orientation between start() and
 * stop() and reports each move into landscape, reverse landscape or back to portrait.
 */
public class NetworkMonitor {

    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    private OrientationEventListener orientationListener;
    private ConnectivityListener listener;
    private int lastOrientation = PORTRAIT;

    public NetworkMonitor(Context context) {
        orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDegrees(degrees);
            }
        };
    }

    public void setListener(ConnectivityListener listener) {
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
        if (degrees > 240 && degrees < 300) {
            orientation = LANDSCAPE;
        } else if (degrees > 60 && degrees < 120) {
            orientation = REVERSE_LANDSCAPE;
        } else if (degrees < 30 || degrees > 330) {
            orientation = PORTRAIT;
        } else {
            return;
        }
        int previous = lastOrientation;
        lastOrientation = orientation;
        if (orientation == previous || listener == null) {
            return;
        }
        if (orientation == LANDSCAPE) {
            listener.onLandscapeChanged(true);
        } else if (orientation == REVERSE_LANDSCAPE) {
            listener.onFullscreenChanged(true);
        } else {
            listener.onPortraitChanged(true);
        }
    }

    public interface ConnectivityListener {
        void onLandscapeChanged(boolean fromPortrait);

        void onPortraitChanged(boolean fromLandscape);

        void onFullscreenChanged(boolean reverseLandscape);
    }
}
