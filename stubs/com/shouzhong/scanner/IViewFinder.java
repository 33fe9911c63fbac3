/*
 * Stands in for the shouzhong Scanner library's com.shouzhong.scanner.IViewFinder: the scan frame
 * drawn over the camera preview.
 */
package com.shouzhong.scanner;

import android.graphics.Rect;

public interface IViewFinder {
    Rect getFramingRect();
}
