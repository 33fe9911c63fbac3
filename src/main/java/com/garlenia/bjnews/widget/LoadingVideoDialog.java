/*
 * Shows a full-screen, undimmed overlay with a cover image loaded from a URL and a close control.
 * Closing it, by that control or the back key, dismisses the dialog and, when its context is a
 * BaseActivity, finishes that activity too. The view and window are set up in onCreate, which runs
 * on first show.
 */
package com.garlenia.bjnews.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;

import lib.common.core.image.ImageLoader;

public class LoadingVideoDialog extends Dialog {
    private Context context;
    private ImageView closeImage,coverImage;

    private String imageUrl;
    /**
     * Stores the context and cover URL that onCreate later reads.
     */
    public LoadingVideoDialog(Context context, String image) {
        this(context, R.style.LoadingDialog);
        this.context = context;
        this.imageUrl = image;
    }

    public LoadingVideoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
        // Only a BaseActivity context is finished; any other context just sees the dialog close.
        if(context instanceof BaseActivity){
            ((BaseActivity) context).finish();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fristloading_view_video);
        closeImage = findViewById(R.id.iv_fristloading_left);
        coverImage = findViewById(R.id.iv_coveriamge);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(context instanceof BaseActivity){
                    ((BaseActivity) context).finish();
                }
            }
        });
        // MATCH_PARENT is negative, so it falls to the last branch of setWindowSize and passes
        // through unchanged.
        setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ImageLoader.load(context,imageUrl,coverImage);
    }

    /**
     * A width or height of 0 means wrap content, a value in (0, 1] is a fraction of the screen,
     * and anything else is cast to int; for example, 0.8 on a 1080-pixel-wide screen gives 864.
     */
    private void setWindowSize(float width, float height, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (width == 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (width > 0 && width <= 1) {
            lp.width = (int)(getContext().getResources().getDisplayMetrics().widthPixels * width);
        } else {
            lp.width = (int) width;
        }
        if (height == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (height > 0 && height <= 1) {
            lp.height = (int)(getContext().getResources().getDisplayMetrics().heightPixels * height);
        } else {
            lp.height = (int) height;
        }
        lp.verticalMargin = -0.1F;
        window.setAttributes(lp);
        // No dimming behind the overlay; outside taps are ignored, while back still works through
        // onBackPressed.
        window.setDimAmount(0f);
        getWindow().setGravity(gravity);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }
}
