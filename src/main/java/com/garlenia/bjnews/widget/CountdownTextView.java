/*
 * A BaseTextView that only holds a CountDownTimer set from outside. The view never starts, cancels
 * or reads the timer itself, so whoever sets it must manage it.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

public class CountdownTextView extends BaseTextView {
    private CountDownTimer mCountDownTimer;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CountDownTimer getmCountDownTimer() {
        return mCountDownTimer;
    }

    public void setmCountDownTimer(CountDownTimer mCountDownTimer) {
        this.mCountDownTimer = mCountDownTimer;
    }
}
