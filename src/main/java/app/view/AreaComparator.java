/*
 * Orders views by on-screen area, largest first.
 */
package app.view;

import android.view.View;

import java.util.Comparator;

final class AreaComparator implements Comparator<View> {

    @Override
    public int compare(View v1, View v2) {
        return (v2.getWidth() * v2.getHeight()) - (v1.getWidth() * v1.getHeight());
    }
}
