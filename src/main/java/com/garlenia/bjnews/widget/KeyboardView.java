/*
 * A digit keypad built from an inflated layout. Each of ten digit keys appends its digit as a
 * string to numList, and a delete image removes the last entry. After every change, the whole list
 * is passed to the registered TagsListener. Input stops at maxLength entries, and a toast from a
 * string resource is shown instead. setNumList swaps in a caller's list by reference, after which
 * the keys edit that list directly. clear empties whichever list is current without notifying the
 * listener.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.callback.TagsListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {

    private TextView digitKey1, digitKey2, digitKey3;
    private TextView digitKey4, digitKey5, digitKey6;
    private TextView digitKey7, digitKey8, digitKey9;
    private TextView digitKey0;
    private ImageView deleteKey;
    private TagsListener inputListener;
    /**
     * Entered keys in order, one string per entry; the same instance goes to the listener on each
     * change, so a listener keeping the reference sees later edits.
     */
    private List<String> numList = new ArrayList<>();
    /**
     * Upper bound on numList.size(), checked before each append; the default is six entries.
     */
    private int maxLength = 6;

    public KeyboardView(Context context) {
        this(context, null);
    }

    /**
     * May stay unset; each notification checks for null first.
     */
    public void setKeyBordCallBack(TagsListener listener) {
        inputListener = listener;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Stores the reference without copying, so key presses then change the caller's list, and
     * maxLength counts any entries it already held.
     */
    public void setNumList(List<String> numList) {
        this.numList = numList;
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Sends no notification, so the caller must refresh any display itself.
     */
    public void clear() {
        numList.clear();
    }

    private void initViews(Context context) {

        // Inflates into this view as parent; the ids looked up below must exist in layout_keybord.
        inflate(context, R.layout.layout_keybord, this);

        digitKey1 = findViewById(R.id.tv_num1);
        digitKey2 = findViewById(R.id.tv_num2);
        digitKey3 = findViewById(R.id.tv_num3);
        digitKey4 = findViewById(R.id.tv_num4);
        digitKey5 = findViewById(R.id.tv_num5);
        digitKey6 = findViewById(R.id.tv_num6);
        digitKey7 = findViewById(R.id.tv_num7);
        digitKey8 = findViewById(R.id.tv_num8);
        digitKey9 = findViewById(R.id.tv_num9);
        digitKey0 = findViewById(R.id.tv_num0);
        deleteKey = findViewById(R.id.iv_delete);

        // Each key passes its own digit, so key 1 appends "1" and key 0 appends "0".
        digitKey1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(1);
            }
        });

        digitKey2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(2);
            }
        });

        digitKey3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(3);
            }
        });

        digitKey4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(4);
            }
        });

        digitKey5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(5);
            }
        });

        digitKey6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(6);
            }
        });

        digitKey7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(7);
            }
        });

        digitKey8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(8);
            }
        });

        digitKey9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(9);
            }
        });

        digitKey0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit(0);
            }
        });

        deleteKey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting from an empty list does nothing and sends no notification.
                if (numList.size() == 0){
                    return;
                }
                numList.remove(numList.size() - 1);
                // A "." left at the end is removed along with the digit, so deleting from ["1",
                // ".", "5"] leaves ["1"]; digit keys never add ".", so it can only come from a
                // list given to setNumList.
                if (numList.size() != 0 && ".".equals(numList.get(numList.size() - 1))){
                    numList.remove(numList.size() - 1);
                }
                if (inputListener != null) {
                    inputListener.onTagsChanged(numList);
                }
            }
        });
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void appendDigit(int digit) {
        // With maxLength 6, the seventh press is refused with a toast and no listener call.
        if (numList.size() >= maxLength){
            ToastUtils.showLongToastRes(R.string.s_cant_input);
            return;
        }
        numList.add("" + digit);
        if (inputListener != null) {
            inputListener.onTagsChanged(numList);
        }
    }
}
