/*
 * Builds the account-cancelling dialog's views in code in onCreate: a white rounded vertical
 * layout with a title, a message and a row of two buttons, sized through the dp and text helpers.
 * The confirm button only forwards to confirmListener, which must be set before it is tapped for
 * anything to happen. The window is made transparent and 4/5 of the screen wide, so only the
 * rounded panel shows.
 */
package com.garlenia.bjnews.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm cancelling the account. "取消" closes the dialog; "确认注销" calls the
 * ConfirmListener with the dialog's root view and leaves the dialog open, so the caller closes it
 * when its request has finished.
 */
public class LoadingDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm(View rootView);
    }

    /**
     * Null by default, and a tap on confirm then does nothing.
     */
    private ConfirmListener confirmListener;

    private LinearLayout rootView;

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(padding, padding, padding, dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        rootView.setBackground(background);

        TextView title = text("注销账号", 17, Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        rootView.addView(title);

        TextView message = text("注销后，账号的所有信息将被清除且无法恢复，确定要注销吗？", 14,
                Color.parseColor("#666666"));
        message.setPadding(0, dp(12), 0, dp(16));
        rootView.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text("取消", 15, Color.parseColor("#999999"));
        TextView confirm = text("确认注销", 15, Color.parseColor("#E5352D"));
        // Equal weights of 1 on zero widths split the row into two equal halves.
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(10), 0, dp(10));
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                // The listener gets the same view the dialog is showing.
                confirmListener.onConfirm(rootView);
            }
        });
        rootView.addView(buttons);
        setContentView(rootView);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the white drawable show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 4/5 of the screen: on a 1080 px wide display that is 864 px.
            getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Converts dp to pixels by the display density and truncates: at density 3, dp(20) gives 60
     * px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
