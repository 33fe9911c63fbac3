/*
 * Pull-to-refresh header that shows a 60dp looping frame animation centred in a LinearLayout.
 * SmartRefreshLayout drives it: onStateChanged makes the image visible only on entering
 * Refreshing, onStartAnimator starts the frame loop, and onFinish stops the loop and hides the
 * image. The other callbacks are empty, so the header ignores pull distance, release and colours.
 */
package com.norrovan.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import cn.com.bjnews.hengshui.R;

//自定义刷新头
public class BjNewsRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView loadingImage;
    private FrameAnimationLoader.FrameAnimator animator;

    public BjNewsRefreshHeader(Context context) {
        this(context, null);
    }

    public BjNewsRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        loadingImage = new ImageView(context);
        // Plays the frames listed in R.array.loading_view at 14 frames per second, which
        // FrameAnimator turns into a 71 ms tick (1000 / 14, truncated). Creating the animator
        // immediately shows the first frame in loadingImage.
        animator = FrameAnimationLoader.getInstance().createAnimator(loadingImage, R.array.loading_view, 14);
        addView(loadingImage, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0F));
        //这里注意：需要设置控件高度
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60.0F));
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        if (animator != null) animator.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stopping only clears the running flag. The tick already posted sees it on its next run
        // and stops reposting itself.
        if (animator != null) animator.stop();
        loadingImage.setVisibility(View.GONE);
        // Returning 0 asks the layout for no extra delay before it completes the finish.
        return 0;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate; //指定为平移
    }

    @Override
    public View getView() {
        return this;//实际上直接返回this即可
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        //oldState：旧状态
        //newState：新状态（一般动画，这里面可以开始动画）
        switch (newState) {
            // Hiding at None and PullDownToRefresh keeps the image invisible while the user drags
            // and after the header returns. If the animator is still ticking then, it skips
            // drawing because the view is not shown.
            case None:
            case PullDownToRefresh:
                loadingImage.setVisibility(View.GONE);
                break;
            case Refreshing:
                loadingImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
