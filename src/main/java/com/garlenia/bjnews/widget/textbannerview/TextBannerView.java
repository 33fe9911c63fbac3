/*
 * Each call to setDatas builds one single-line TextView per item and adds it as a child, and
 * ViewFlipper then shows one child at a time and advances on its own timer using the slide
 * animations set up in init. A tap on a child reports that child's item and index to the listener.
 */
package com.garlenia.bjnews.widget.textbannerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;

import java.util.List;

/**
 * A one-line news ticker: shows the titles of its items one at a time, each scrolling up out of
 * view after FLIP_INTERVAL ms to make room for the next, and starting over after the last. A tap
 * reports the item shown.
 */
public class TextBannerView extends ViewFlipper {

    /**
     * The flip interval, in milliseconds, that is passed to setFlipInterval.
     */
    private static final int FLIP_INTERVAL = 3000;

    private static final int ANIM_DURATION = 500;

    private OnItemClickListener itemOnClickListener;

    public TextBannerView(Context context) {
        super(context);
        init();
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        // A value of 1f relative to the parent is one full parent height, so the incoming title
        // rises from just below the view into place.
        setInAnimation(slide(1f, 0f));
        // The outgoing title moves from its place to one full height above, so both titles move up
        // together over ANIM_DURATION.
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the items and starts scrolling when there is more than one.
     */
    public void setDatas(List<NewsListInfoRowBean> datas) {
        // Flipping is stopped before the old children are removed and is only restarted below, so
        // an empty or single-item list stays still.
        stopFlipping();
        removeAllViews();
        // A null list leaves the ticker empty and stopped.
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            final NewsListInfoRowBean data = datas.get(i);
            // This is a final copy of the loop index so the lambda can capture it, and it is the
            // item's index in datas.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(data.getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                // The listener is read at tap time, so it can be set before or after setDatas;
                // while it is null, taps do nothing.
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(data, position);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one item, a flip would only replace the title with itself.
        if (datas.size() > 1) {
            startFlipping();
        }
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.itemOnClickListener = listener;
    }
}
