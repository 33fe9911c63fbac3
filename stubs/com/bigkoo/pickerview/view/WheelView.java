// Stand-in for Android-PickerView (wheelview): WheelView, a column showing itemsVisibleCount options
// around the current one (centre row in textColorCenter, the rest in textColorOut); dragging it
// moves the current option row by row, wrapping round when cyclic.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

class WheelView extends LinearLayout {
    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final PickerOptions options;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private int current;
    private float lastY;
    private OnItemSelectedListener listener;

    WheelView(Context context, PickerOptions options) {
        super(context);
        this.options = options;
        setOrientation(VERTICAL);
        int count = options.itemsVisibleCount % 2 == 0 ? options.itemsVisibleCount + 1 : options.itemsVisibleCount;
        itemHeight = (int) (options.textSizeContent * context.getResources().getDisplayMetrics().scaledDensity * 2);
        for (int i = 0; i < count; i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine();
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        current = Math.max(0, Math.min(current, this.items.size() - 1));
        refresh();
    }

    void setLabel(String label) {
        this.label = label == null ? "" : label;
        refresh();
    }

    int getCurrentItem() {
        return current;
    }

    void setCurrentItem(int index) {
        int size = items.size();
        int next = size == 0 ? 0 : options.cyclic ? Math.floorMod(index, size) : Math.max(0, Math.min(index, size - 1));
        if (next != current) {
            current = next;
            refresh();
            if (listener != null) {
                listener.onItemSelected(current);
            }
        }
    }

    private void refresh() {
        int half = getChildCount() / 2;
        int size = items.size();
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            int index = current + i - half;
            if (options.cyclic && size > 0) {
                index = Math.floorMod(index, size);
            }
            String text = "";
            if (index >= 0 && index < size) {
                text = items.get(index);
                if (i == half || !options.isCenterLabel) {
                    text += label;
                }
            }
            row.setText(text);
            row.setTextColor(i == half ? options.textColorCenter : options.textColorOut);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the current option only in whole rows of itemHeight, with no fling
                // or smooth scrolling, unlike the library's wheel, which keeps turning after a
                // fling and then settles on a row.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(current + steps);
                }
                return true;
            default:
                return true;
        }
    }
}
