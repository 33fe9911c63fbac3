/*
 * Shows scrolling text bullets across its area: stored messages are taken in turn, once a second,
 * and each becomes a TextView that slides from the right edge to past the left edge on a random
 * row, then is removed. A Handler drives the loop, which the window's visibility starts and stops.
 * The row count comes from the view's measured height and is refreshed on window focus changes.
 * The font follows the cached font style setting.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.utils.FontManager;
import com.garlenia.bjnews.utils.FontPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BarrageView extends RelativeLayout {
    /**
     * Created without a Looper, so it posts to the thread that builds the view.
     */
    private BarrageHandler messageHandler = new BarrageHandler();
    private Random random = new Random(System.currentTimeMillis());
    private Context context;
    /**
     * Time in ms for one item to cross the view.
     */
    private int duration = 4000;
    private int viewHeight = 0;
    private int lineHeight = 0;
    /**
     * Rows available; while zero, every item goes on the top row.
     */
    private int lineCount = 0;

    private List<String> messages = new ArrayList<>();
    private List<TextViewHolder> barrageItems = new ArrayList<>();

    private Typeface fontTypeface;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadTypeface();
    }

    private void loadTypeface() {
        String typefaceStyle = CacheHelper.getString("fontstyle");
        // A stored style equal to sourceHanSansPath means the system default face; anything else
        // uses the title face from FontManager.
        if (FontPaths.sourceHanSansPath.equals(typefaceStyle)) {
            fontTypeface = Typeface.DEFAULT;
        } else {
            fontTypeface = FontManager.getInstance().getTitleTypeface();
        }
    }

    /**
     * Each message runs one barrage and schedules the next 1 s later. The loop starts on VISIBLE
     * and is stopped on INVISIBLE or GONE.
     */
    class BarrageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNextBarrage();
            // Each handled message schedules the next, so a single message keeps the loop alive.
            messageHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    // 获取行高
    private int getLineHeight() {
        return DensityUtils.dp2px(context, 20.0F);
    }

    private void showNextBarrage() {
        if (messages.size() > 0) {

            TextViewHolder viewHolder = new TextViewHolder();
            // Moves the head to the tail, so the list cycles without end; showing an item never
            // consumes it.
            String entity = messages.remove(0);
            messages.add(entity);
            viewHolder.textView = new TextView(context);
            viewHolder.textView.setPadding(20, 2, 20, 2);
            viewHolder.textView.setTypeface(fontTypeface);
            viewHolder.textView.setText(entity);
            viewHolder.textView.setTextSize(10);
            viewHolder.textView.setTextColor(Color.WHITE);
            viewHolder.textView.setBackgroundResource(R.drawable.bg_40trans_round_fill);
            // height holds the text's measured width in pixels, and position holds the animation
            // time.
            viewHolder.height = (int) this.measureText(viewHolder,entity, 10);
            viewHolder.position = duration;
            // Row metrics are measured here if focus has not set them yet.
            if (lineCount == 0) {
                viewHeight = getMeasuredHeight();
                lineHeight = getLineHeight();
                lineCount = viewHeight / lineHeight;
            }
            try {
            /*
             * 错位放弹幕
             * 屏幕行数:viewHeight/lineHeight
             * 因此每行弹幕Top值:lineHeight*i(i=0,1,2,3,...(屏幕行数)),
             */
                if (lineCount != 0) {
                    // width holds the top margin: a random row times the line height. Example: a
                    // 130 px tall view with 60 px lines gives 2 rows, so the top is 0 or 60.
                    viewHolder.width = random.nextInt(lineCount)
                            * lineHeight;
                    startBarrage(viewHolder);
                } else {
                    viewHolder.width = 0
                            * lineHeight;
                    startBarrage(viewHolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 添加弹幕视图并开始平移动画
     */
    private void startBarrage(final TextViewHolder viewHolder) {
        // The font is read again for each item, so a changed setting applies to the next one.
        String typefaceStyle = CacheHelper.getString("fontstyle");
        if (FontPaths.sourceHanSansPath.equals(typefaceStyle)) {
            fontTypeface = Typeface.DEFAULT;
        } else {
            fontTypeface = FontManager.getInstance().getTitleTypeface();
        }
        viewHolder.textView.setTypeface(fontTypeface);
        barrageItems.add(viewHolder);
        // Start offset: the view's width less its left padding.
        int containerWidth = this.getRight() - this.getLeft()
                - this.getPaddingLeft();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = viewHolder.width;
        this.addView(viewHolder.textView, layoutParams);

        TranslateAnimation mAnimation = buildMoveAnimation(viewHolder,
                containerWidth);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view and its holder on end keeps finished items from piling up.
                viewHolder.textView.clearAnimation();
                removeView(viewHolder.textView);
                barrageItems.remove(viewHolder);
            }
        });
        viewHolder.textView.startAnimation(mAnimation);
    }

    /**
     * 建立平移动画
     */
    private TranslateAnimation buildMoveAnimation(TextViewHolder viewHolder,
                                                  int containerWidth) {

        // Deltas are from the item's own left edge at 0, so it starts at the right edge and ends
        // its text width past the left edge; fillAfter holds it there until removal.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                containerWidth, -viewHolder.height, 0, 0);
        mTranslateAnimation.setDuration(viewHolder.position);
        mTranslateAnimation.setInterpolator(new LinearInterpolator());
        mTranslateAnimation.setFillAfter(true);
        return mTranslateAnimation;
    }

    /**
     * 计数弹幕文本长度
     */
    public float measureText(TextViewHolder viewHolder,String text, float textSize) {
        Rect bounds = new Rect();
        // Bounds come from the TextView's own paint, so its size-10 setting applies and padding is
        // not counted.
        viewHolder.textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    // 加入弹幕
    public void addMessage(String message) {
        messages.add(message);
    }

    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        viewHeight = getMeasuredHeight();
        lineHeight = getLineHeight();
        // Recomputed on every focus change in case the height changed.
        lineCount = viewHeight / lineHeight;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.logPair("visibility--", "" + visibility);
        switch (visibility) {
            case View.VISIBLE:
                //布局可见
                Logger.logPair("visibility--", "VISIBLE");
                // Clearing pending messages first keeps only one loop running after repeated
                // VISIBLE calls.
                messageHandler.removeMessages(0);
                messageHandler.sendEmptyMessageDelayed(0, 1000);
                break;

            // Animations are cleared before removeAllViews and the loop stops; stored messages
            // stay for the next VISIBLE.
            case View.INVISIBLE:
                // 布局不可见,但仍然在页面中存在。
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) !=null){
                        getChildAt(i).clearAnimation();
                    }
                }
                removeAllViews();
                messageHandler.removeMessages(0);
                Logger.logPair("visibility--", "INVISIBLE");
                break;
            case View.GONE:
                //不可见，并且将不消耗页面大小。
                Logger.logPair("visibility--", "GONE");
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) !=null){
                        getChildAt(i).clearAnimation();
                    }
                }
                removeAllViews();
                messageHandler.removeMessages(0);
                break;
            default:
                break;
        }
    }
}
