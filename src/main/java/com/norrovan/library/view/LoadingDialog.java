/*
 * Shows a loading dialog centered on screen, full size by default, with no background dim and a
 * frame animation on its loading image. onCreate sets the content and builds the animator, show
 * starts it and dismiss stops it.
 */
package com.norrovan.library.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.res.LayoutRes;
import cn.com.bjnews.hengshui.R.array;
import cn.com.bjnews.hengshui.R.id;
import cn.com.bjnews.hengshui.R.style;
import com.norrovan.library.utils.FrameAnimationLoader;

/**
 * 实现了全屏加载对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, style.LoadingDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each size is 0 for wrap content, a value in (0, 1] for that fraction of the screen, or else
     * a pixel count. On a 1080 px wide screen w 0.5 gives 540 px, and -1 stays -1, the
     * MATCH_PARENT value.
     */
    private void applyLayout(float w, float h, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (w == 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (w > 0 && w <= 1) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            lp.width = (int) (metrics.widthPixels * w);
        } else {
            lp.width = (int) w;
        }
        if (h == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (h > 0 && h <= 1) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            lp.height = (int) (metrics.heightPixels * h);
        } else {
            lp.height = (int) h;
        }
        // A vertical margin of -0.1 shifts the window from its gravity position by a tenth of the
        // screen height.
        lp.verticalMargin = -0.1f;
        window.setAttributes(lp);
        window.setDimAmount(0.0f);//背景
        getWindow().setGravity(gravity);
        setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but a touch outside it cannot.
        setCancelable(true);
        // Runs after setContentView in onCreate, because it looks up the loading image in the
        // content.
        initLoader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_loading_view);
        // -1 for both sizes makes the dialog fill the screen.
        applyLayout(-1, -1, Gravity.CENTER);
    }

    private FrameAnimationLoader.FrameAnimator loader;
    private void initLoader() {
        ImageView loaderView = findViewById(id.loading);
        loader = FrameAnimationLoader
                .getInstance()
                .createAnimator(loaderView, array.loading_view, 14);
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so loader is built by the time it is
        // started.
        super.show();
        if (null != loader) {
            loader.start();
        }
    }

    @Override
    public void dismiss() {
        // Stops the frame animation once the window has been dismissed.
        super.dismiss();
        if (null != loader) {
            loader.stop();
        }
    }
}
