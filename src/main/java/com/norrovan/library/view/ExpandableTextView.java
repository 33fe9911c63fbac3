/*
 * Shows text that collapses to a set number of lines, with a toggle button under it, and animates
 * the height change when the button is clicked. setText marks a pending measure and shows the view
 * only for non-empty text. The next visible onMeasure measures the text unlimited and records its
 * full height. If the text is longer than maxCollapsedLines, it caps the lines, shows the button
 * and records the collapsed height. onClick flips the state and runs ExpandAnimation toward one of
 * those heights, intercepting touches until the end, when the listener is told.
 */
package com.norrovan.library.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.StringRes;
import cn.com.bjnews.hengshui.R.drawable;
import cn.com.bjnews.hengshui.R.id;
import cn.com.bjnews.hengshui.R.styleable;

/**
 * A layout that contains one TextView and one expand/collapse Button. It will automatically
 * hide the button if the text's line count is not more than maxCollapsedLines. Otherwise set the
 * TextView's maxLines to maxCollapsedLines and show the Button. After clicking the button,
 * it'll change correspondingly and the TextView's height will be changed too with animation.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView   - TextView being expanded/collapsed
         * @param isExpanded - true if the TextView has been expanded
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Defaults used when the XML leaves maxCollapsedLines or animDuration unset; the duration is
     * in milliseconds, as passed to Animation.setDuration.
     */
    private static final int MAX_COLLAPSED_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;

    private int maxCollapsedLines;
    /**
     * Set by setText and cleared by the next visible onMeasure, so the two-pass measure runs once
     * per new text instead of on every layout.
     */
    private boolean pendingMeasure;
    /**
     * Height of the whole text plus the TextView's compound padding, from computeTextHeight; the
     * expand target is derived from it.
     */
    private int fullTextHeight;
    /**
     * Measured height of the whole layout with the text capped at maxCollapsedLines; the collapse
     * animation ends here.
     */
    private int collapsedHeight;
    private int animDuration;
    /**
     * True from a click until the animation ends; onInterceptTouchEvent returns it to keep touches
     * from the children meanwhile.
     */
    private boolean animating;
    /**
     * Starts collapsed, so the button first shows the expand text and drawable.
     */
    private boolean collapsed = true;

    private int position;
    private SparseBooleanArray expandStates;

    protected TextView contentView;
    protected TextView expandCollapseView;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int drawableGravity;
    private String expandText;
    private String collapseText;
    private float contentTextSize;
    private float lineSpacingMultiplier;
    private int contentTextColor;
    private int expandCollapseTextColor;
    /**
     * Height of this layout not taken by the text view, such as the button and padding; it is
     * subtracted from each animated height to give the text's max height.
     */
    private int headerOffset;

    private OnExpandStateChangeListener expandStateListener;

    /**
     * Posted rather than run inline because the heights it reads are only set once layout has
     * followed the measure that schedules it.
     */
    private Runnable offsetUpdater = new Runnable() {
        @Override
        public void run() {
            headerOffset = getHeight() - contentView.getHeight();
        }
    };

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Inflates the children, reads the styled attributes with their defaults and fills in built-in
     * drawables and strings when the XML gives none. The view starts GONE and only becomes visible
     * once setText gets non-empty text.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutRes.expandabletextview, this, true);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, styleable.ExpandableTextView);

        maxCollapsedLines = typedArray.getInt(styleable.ExpandableTextView_maxCollapsedLines, MAX_COLLAPSED_LINES);
        animDuration = typedArray.getInt(styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);

        // The default text size is 14sp converted to pixels, which is why bindViews applies it
        // with COMPLEX_UNIT_PX.
        contentTextSize = typedArray.getDimension(styleable.ExpandableTextView_contentTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        lineSpacingMultiplier = typedArray.getFloat(styleable.ExpandableTextView_contentLineSpacingMultiplier, 1.0f);
        contentTextColor = typedArray.getColor(styleable.ExpandableTextView_contentTextColor, Color.BLACK);

        expandDrawable = typedArray.getDrawable(styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(styleable.ExpandableTextView_collapseDrawable);

        // Button gravity code: 0 start, 1 centered, 2 end (the default); any other value keeps the
        // default gravity of new LayoutParams.
        drawableGravity = typedArray.getInt(styleable.ExpandableTextView_DrawableAndTextGravity, 2);
        expandText = typedArray.getString(styleable.ExpandableTextView_expandText);
        collapseText = typedArray.getString(styleable.ExpandableTextView_collapseText);

        expandCollapseTextColor = typedArray.getColor(styleable.ExpandableTextView_expandCollapseTextColor, Color.BLACK);

        if (expandDrawable == null) {
            expandDrawable = loadDrawable(getContext(), drawable.ic_expand_more_black_12dp);
        }
        if (collapseDrawable == null) {
            collapseDrawable = loadDrawable(getContext(), drawable.ic_expand_less_black_12dp);
        }
        if (expandText == null) {
            expandText = getContext().getString(StringRes.expand_string);
        }
        if (collapseText == null) {
            collapseText = getContext().getString(StringRes.collapsed_string);
        }
        typedArray.recycle();
        bindViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds again after XML inflation so the child references and styling are applied once
        // more.
        bindViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, we intercept the touch event so children do not receive it.
        return animating;
    }

    /**
     * Looks up the text and button children, styles the text, places the button by drawableGravity
     * and shows the label and right-side drawable for the current state. The inflated layout must
     * hold views with the expandable_text and expand_collapse ids.
     */
    private void bindViews() {
        contentView = findViewById(id.expandable_text);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setLineSpacing(0, lineSpacingMultiplier);

        expandCollapseView = findViewById(id.expand_collapse);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (drawableGravity == 0) {
            layoutParams.gravity = Gravity.START;
        } else if (drawableGravity == 1) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (drawableGravity == 2) {
            layoutParams.gravity = Gravity.END;
        }
        expandCollapseView.setLayoutParams(layoutParams);

        expandCollapseView.setText(collapsed ? expandText : collapseText);
        expandCollapseView.setTextColor(expandCollapseTextColor);
        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsed ? expandDrawable : collapseDrawable, null);
        // The gap between label and drawable is 10 pixels.
        expandCollapseView.setCompoundDrawablePadding(10);
        expandCollapseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while the button is hidden, which is the case when the text fits in
        // maxCollapsedLines.
        if (expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        expandCollapseView.setText(collapsed ? expandText : collapseText);
        expandCollapseView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsed ? expandDrawable : collapseDrawable, null);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }
        // Set before the animation starts so touches are intercepted from the first frame.
        animating = true;

        Animation animation;
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // The expand target adds the hidden text: a 300 px layout with a 240 px text view and
            // 500 px of full text gives 300 + 500 - 240 = 560 px.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
        }
        // Keeps the last frame applied until the end listener clears the animation.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    // Reports isExpanded as the inverse of collapsed, which was already flipped at
                    // the click.
                    expandStateListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Clears any running animation so the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Setup with optimistic case
        if (pendingMeasure && getVisibility() != GONE) {
            pendingMeasure = false;
            // Hides the button and lifts the line cap so the first pass measures the text at its
            // natural size.
            expandCollapseView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);

            // Measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Text that fits in maxCollapsedLines keeps the button hidden and the lines unlimited,
            // and no heights are recorded.
            if (contentView.getLineCount() <= maxCollapsedLines) {
                return;
            }

            // Measured while lines are unlimited, so it covers every line of the text.
            fullTextHeight = computeTextHeight(contentView);

            // Saturate and setup for collapsed case
            if (collapsed) {
                // An expanded view keeps unlimited lines but still shows the button so it can
                // collapse.
                contentView.setMaxLines(maxCollapsedLines);
            }

            expandCollapseView.setVisibility(VISIBLE);

            // Re-measure with new setup
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (collapsed) {
                contentView.post(offsetUpdater);
                // This is the height of the whole collapsed layout; headerOffset is filled in
                // after layout by the posted runnable.
                collapsedHeight = getMeasuredHeight();
            }
        } else {
            // Just measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            // Vertical order keeps the text above the button, which the headerOffset arithmetic
            // relies on.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(CharSequence text) {
        pendingMeasure = true;
        // Lifts any max height left by an earlier animation and resets the height to wrap content,
        // so the new text is measured at its natural size.
        contentView.setMaxHeight(Integer.MAX_VALUE);
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        contentView.setText(text);
        // Empty or null text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        // onMeasure reads the new cap only on the first measure after the next setText, because
        // pendingMeasure is left as it is here.
        requestLayout();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * Animates the target view's height between a start and an end height.
     */
    class ExpandAnimation extends Animation {

        private final View targetView;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // The duration is read from the enclosing view's animDuration when the animation is
            // built.
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            // Linear blend by interpolated time: going from 300 to 600 px, time 0.5 gives 450 px.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text's max height follows the layout height minus headerOffset, so the text is
            // clipped as the layout shrinks.
            contentView.setMaxHeight(newHeight - headerOffset);

            targetView.getLayoutParams().height = newHeight;
            // Setting the params height and requesting layout on every frame is what resizes the
            // view.
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    @TargetApi(21)
    private static Drawable loadDrawable(Context context, int resId) {
        Resources res = context.getResources();
        if (isLollipop()) {
            // From Lollipop on the drawable is loaded with the context's theme; older versions use
            // the call without a theme.
            return res.getDrawable(resId, context.getTheme());
        } else {
            return res.getDrawable(resId);
        }
    }

    private static int computeTextHeight(TextView contentView) {
        // getLineTop at the line count is the bottom of the last line, so it gives the full text
        // height, and the compound paddings add the TextView's padding and any compound drawables.
        return contentView.getLayout().getLineTop(contentView.getLineCount())
                + contentView.getCompoundPaddingTop()
                + contentView.getCompoundPaddingBottom();
    }
}
