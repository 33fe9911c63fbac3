// Stand-in for Android-PickerView: OptionsPickerView, up to three linked wheels (the second lists
// the children of the first's choice, the third those of the second's); submit reports the three
// chosen positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Only linked lists are offered here; the library's setNPicker, which fills the three wheels
 * independently of each other, has no counterpart.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wvOption1 = addWheel();
        wvOption2 = addWheel();
        wvOption3 = addWheel();
        wvOption1.setOnItemSelectedListener(index -> {
            fillOption2();
            fillOption3();
        });
        wvOption2.setOnItemSelectedListener(index -> fillOption3());
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption1.setItems(texts(options1Items));
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillOption2();
        fillOption3();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        fillOption2();
        wvOption2.setCurrentItem(option2);
        fillOption3();
        wvOption3.setCurrentItem(option3);
    }

    private void fillOption2() {
        int i1 = wvOption1.getCurrentItem();
        wvOption2.setItems(mOptions2Items != null && i1 < mOptions2Items.size() ? texts(mOptions2Items.get(i1)) : null);
    }

    private void fillOption3() {
        int i1 = wvOption1.getCurrentItem();
        int i2 = wvOption2.getCurrentItem();
        List<T> level3 = null;
        if (mOptions3Items != null && i1 < mOptions3Items.size() && i2 < mOptions3Items.get(i1).size()) {
            level3 = mOptions3Items.get(i1).get(i2);
        }
        wvOption3.setItems(texts(level3));
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(textOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    wvOption2.getCurrentItem(), wvOption3.getCurrentItem(), btnSubmit);
        }
    }
}
