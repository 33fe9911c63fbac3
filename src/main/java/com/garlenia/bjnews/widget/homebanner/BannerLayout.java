package com.garlenia.bjnews.widget.homebanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.adapter.BannerAdapter;

/**
 * The focus banner at the top of a news list: one page at a time in a horizontal RecyclerView,
 * snapping to whole pages, turning to the next page every AUTO_PLAY_INTERVAL ms while nobody
 * touches it, with a dot per banner at the bottom right. BannerAdapter reports endless items,
 * so paging runs on past the last banner to the first and back.
 */
public class BannerLayout extends FrameLayout {

    private static final int AUTO_PLAY_INTERVAL = 4000;

    private final RecyclerView recyclerView;

    private final LinearLayout indicator;

    private final LinearLayoutManager layoutManager;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int dataCount;

    private int currentPosition;

    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            currentPosition++;
            recyclerView.smoothScrollToPosition(currentPosition);
            updateIndicator();
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION && first != currentPosition) {
                        currentPosition = first;
                        updateIndicator();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(0, 0, dp(12), dp(10));
        addView(indicator, indicatorParams);
    }

    /**
     * Shows the adapter's banners from the first one. With more than one banner the dots are
     * shown and auto play starts.
     */
    public void setAdapter(BannerAdapter adapter) {
        stopPlay();
        dataCount = adapter.getDataCount();
        recyclerView.setAdapter(adapter);
        // Starting in the middle of the endless range lets the user page backwards too; a
        // multiple of the count keeps the first banner first.
        currentPosition = dataCount > 1 ? dataCount * 1000 : 0;
        layoutManager.scrollToPosition(currentPosition);
        indicator.removeAllViews();
        if (dataCount > 1) {
            for (int i = 0; i < dataCount; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(4);
                indicator.addView(dot, params);
            }
            updateIndicator();
            startPlay();
        }
    }

    private void updateIndicator() {
        if (dataCount <= 1) {
            return;
        }
        int selected = currentPosition % dataCount;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private void startPlay() {
        if (!playing && dataCount > 1 && isAttachedToWindow()) {
            playing = true;
            handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopPlay() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
