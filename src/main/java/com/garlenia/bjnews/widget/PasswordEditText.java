/*
 * An EditText whose right-hand compound drawable acts as a button that switches between masked and
 * plain text. The constructors read the two icons from XML and call refreshState, which starts the
 * field masked; each finger lift on the icon flips passwordVisible and calls refreshState again.
 * refreshState lets applyTransformation pick the icon and transformation method, then puts the
 * icon in the right slot.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

public class PasswordEditText extends EditText {

    /**
     * Starts false, so the field is masked and shows hiddenIcon after construction.
     */
    private boolean passwordVisible = false;
    private Drawable currentIcon;
    private Drawable visibleIcon;
    private Drawable hiddenIcon;


    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.PasswordEditText);
        // Only attributes actually set in XML are visited, so an absent icon stays null.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.PasswordEditText_hiddenIcon:
                    this.hiddenIcon = typedArray.getDrawable(attr);
                    break;
                case R.styleable.PasswordEditText_visibleIcon:
                    this.visibleIcon = typedArray.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }

        refreshState();
        typedArray.recycle();
    }

    private void applyTransformation() {
        if (passwordVisible) {
            currentIcon = visibleIcon;
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            currentIcon = hiddenIcon;
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Slot 2 is the right drawable; left, top and bottom are read back and kept as they were. If
     * the chosen icon is null the right slot is emptied, and with no right drawable taps never
     * toggle.
     */
    private void refreshState() {
        applyTransformation();
        setCompoundDrawablesWithIntrinsicBounds(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                currentIcon,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone lies between the icon's left edge and the right padding; e.g. width
                // 600, paddingRight 20, totalPaddingRight 100 accepts x between 500 and 580.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < (getWidth() - getPaddingRight()));
                if (touchable) {
                    passwordVisible = !passwordVisible;
                    refreshState();
                }
            }
        }
        // Reached whether or not the icon was tapped, so the usual cursor and focus handling still
        // runs.
        return super.onTouchEvent(event);
    }
}
