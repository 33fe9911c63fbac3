// Stand-in for Android-PickerView: TimePickerView, one wheel for each field the type array turns on
// (year 1900-2100, month, day of that month, hours, minutes, seconds), starting at now; submit
// reports the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!pickerOptions.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            WheelView wheel = addWheel();
            wheel.setLabel(pickerOptions.labels[i]);
            int shown = field == Calendar.MONTH ? 1 : 0;
            wheel.setItems(range(first(field) + shown, last(field) + shown));
            wheel.setCurrentItem(calendar.get(field) - first(field));
            wheel.setOnItemSelectedListener(index -> {
                // When no day wheel is shown, a year or month change leaves the day of the month
                // at 1, whereas the library keeps the day its hidden day wheel started on.
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                }
                calendar.set(field, first(field) + index);
                refreshDays();
            });
            wheels[i] = wheel;
        }
    }

    private int first(int field) {
        if (field == Calendar.YEAR) {
            return START_YEAR;
        }
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int last(int field) {
        if (field == Calendar.YEAR) {
            return END_YEAR;
        }
        return calendar.getActualMaximum(field);
    }

    /** The day wheel lists the days of the chosen month, keeping the chosen day where it still exists. */
    private void refreshDays() {
        WheelView dayWheel = wheels[2];
        if (dayWheel == null) {
            return;
        }
        int day = dayWheel.getCurrentItem() + 1;
        dayWheel.setItems(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dayWheel.setCurrentItem(day - 1);
    }

    private static List<String> range(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(String.valueOf(v));
        }
        return items;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), btnSubmit);
        }
    }
}
