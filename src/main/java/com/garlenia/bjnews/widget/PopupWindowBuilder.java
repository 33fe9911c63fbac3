package com.garlenia.bjnews.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made from a layout resource. Build it with create(), the Builder's setters and
 * finally setContext(activity), then show it with showAsDropDown. While it is shown, the
 * activity's window is dimmed to the background alpha (1, no dimming, unless set).
 */
public class PopupWindowBuilder {

    /**
     * Called once the layout is inflated, so the caller can find its views and set listeners.
     */
    public interface ViewCallback {
        void onViewCreated(PopupWindow popupWindow, View contentView, int layoutRes);
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private boolean focusable;
        private boolean outsideTouchable;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int layoutRes;
        private float backgroundAlpha = 1f;
        private ViewCallback viewCallback;

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setViewCallback(ViewCallback viewCallback) {
            this.viewCallback = viewCallback;
            return this;
        }

        /**
         * Inflates the layout in the activity and builds the popup.
         */
        public PopupWindowBuilder setContext(Activity activity) {
            return new PopupWindowBuilder(activity, this);
        }
    }

    private final Activity activity;

    private final PopupWindow popupWindow;

    private final float backgroundAlpha;

    private PopupWindowBuilder(Activity activity, Builder builder) {
        this.activity = activity;
        this.backgroundAlpha = builder.backgroundAlpha;
        View contentView = LayoutInflater.from(activity).inflate(builder.layoutRes, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for touches outside the popup to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        if (builder.viewCallback != null) {
            builder.viewCallback.onViewCreated(popupWindow, contentView, builder.layoutRes);
        }
    }

    public PopupWindowBuilder showAsDropDown(View anchor) {
        if (activity.isFinishing()) {
            return this;
        }
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
