/*
 * A button that runs a countdown. After startTimer it is disabled and shows the remaining seconds
 * on each tick. When the timer ends it is enabled again with a retry label. Duration, tick
 * interval and the two background colors come from XML attributes, defaulting to 60000 ms, 1000
 * ms, light blue and dark grey. The timer is built once in the constructor from those values.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;

/**
 * <pre>
 *     desc   : 倒计时按钮
 * </pre>
 */

public class CountDownButton extends AppCompatButton {
    private int normalColor;
    private int disabledColor;
    private long millisInFuture;
    private long countDownInterval;
    private CountDownTimer timer;
    /**
     * True from construction until the first tick and again after onFinish. cancelTimer leaves it
     * false, since CountDownTimer.cancel does not call onFinish.
     */
    private boolean finished;


    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setupTimer();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.CountDownButton);

        millisInFuture = ta.getInt(R.styleable.CountDownButton_millisInFuture, 60000);
        countDownInterval = ta.getInt(R.styleable.CountDownButton_interval, 1000);

        normalColor = ta.getColor(R.styleable.CountDownButton_normalColor,
                ContextCompat.getColor(BaseApp.getInstance(), android.R.color.holo_blue_light));
        disabledColor = ta.getColor(R.styleable.CountDownButton_disabledColor,
                ContextCompat.getColor(BaseApp.getInstance(), android.R.color.darker_gray));

        ta.recycle();
    }


    private void setupTimer() {
        finished = true;

        setGravity(Gravity.CENTER);

        // The initial label is set before the timer exists, so the button starts enabled with the
        // normal color.
        showEnabledText("发送");

        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                finished = false;
                // Integer division truncates, so 59999 ms left shows "59s".
                showDisabledText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finished = true;
                showEnabledText("重新获取");
            }
        };
    }


    private void showEnabledText(String text) {//可用的
        setEnabled(true);
        setText(text);
        setBackgroundColor(normalColor);
    }


    private void showDisabledText(String text) {//不可用的
        setEnabled(false);
        setText(text);
        setBackground(null);
        setBackgroundColor(disabledColor);
    }


    public boolean isFinished(){
        return finished;
    }


    /**
     * Starts the timer built in the constructor, whose duration and interval were fixed there.
     */
    public void startTimer() {
        if (timer != null) {
            Logger.logWarning("倒计时已启动");
            timer.start();
        }
    }


    public void cancelTimer() {
        if (timer != null) {
            Logger.logWarning("倒计时已取消");
            timer.cancel();
        }
    }
}
