package com.garlenia.bjnews.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a screen's content (the children given in the layout) and shows instead of it either an
 * empty view or an error view. Tapping the empty or the error view runs its click listener,
 * which is usually a reload. The content is shown until one of the show methods is called.
 */
public class WkhStateLayout extends FrameLayout {

    private TextView emptyView;

    private TextView errorView;

    private OnClickListener emptyClickListener;

    private OnClickListener errorClickListener;

    /**
     * Visibility of each content child while the content is hidden.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public WkhStateLayout(Context context) {
        super(context);
    }

    public WkhStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WkhStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        emptyClickListener = listener;
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    public void setErrorClickListener(OnClickListener listener) {
        errorClickListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
    }

    public void showContentView() {
        show(null);
    }

    /**
     * Shows the empty view ("no content") in place of the content.
     */
    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createStateView("暂无内容");
            emptyView.setOnClickListener(emptyClickListener);
        }
        show(emptyView);
    }

    /**
     * Shows the error view ("network error, tap to retry") in place of the content.
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = createStateView("网络异常，点击重试");
            errorView.setOnClickListener(errorClickListener);
        }
        show(errorView);
    }

    /**
     * Makes stateView the only visible child; null shows the content children again, each with
     * the visibility it had when the content was hidden.
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView || child == errorView) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else if (stateView == null) {
                Integer visibility = contentVisibility.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else if (!contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    private TextView createStateView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
