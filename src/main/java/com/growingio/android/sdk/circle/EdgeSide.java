/*
 * Names three window edges, top, left and right. There is no bottom value.
 */
package com.growingio.android.sdk.circle;

enum EdgeSide {
    TOP, LEFT, RIGHT
}
