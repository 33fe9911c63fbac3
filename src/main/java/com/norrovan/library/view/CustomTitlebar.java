package com.norrovan.library.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

/**
 * The title bar of the account and report screens: a back button (iv_left) on the left, the
 * title (tv_title) in the middle and an action button (iv_right, hidden until a screen sets an
 * image) on the right. The screens bind the buttons by these ids. A layout may give the three
 * views as children itself; otherwise the bar makes them.
 */
public class CustomTitlebar extends RelativeLayout {

    private TextView titleView;

    public CustomTitlebar(Context context) {
        super(context);
        addDefaultChildren();
    }

    public CustomTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultChildren();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void addDefaultChildren() {
        titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            return;
        }
        int padding = dp(12);
        ImageView left = new ImageView(getContext());
        left.setId(R.id.iv_left);
        left.setImageResource(R.mipmap.icon_back);
        left.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        titleView = new TextView(getContext());
        titleView.setId(R.id.tv_title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        ImageView right = new ImageView(getContext());
        right.setId(R.id.iv_right);
        right.setPadding(padding, 0, padding, 0);
        right.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
