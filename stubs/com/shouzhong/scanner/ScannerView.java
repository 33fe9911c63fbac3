/*
 * Stands in for the shouzhong Scanner library's com.shouzhong.scanner.ScannerView (its built-in
 * recognizers are native code). A camera device view over android.hardware.Camera: onResume opens
 * the camera and starts the preview (under Robolectric a shadow camera, whose frames a test
 * feeds), each preview frame goes to the scanner set with setScanner on a worker thread, and the
 * first result is handed to the Callback on the main thread; scanning then waits for
 * restartPreviewAfterDelay. onPause releases the camera. The view finder is shown over the
 * preview.
 */
package com.shouzhong.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

public class ScannerView extends FrameLayout implements Camera.PreviewCallback {

    private final SurfaceView preview;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable requestFrame = this::requestFrame;
    private IViewFinder viewFinder;
    private Callback callback;
    private IScanner scanner;
    private boolean enableBankCard;
    private Camera camera;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewFinder(IViewFinder viewFinder) {
        if (this.viewFinder instanceof View) {
            removeView((View) this.viewFinder);
        }
        this.viewFinder = viewFinder;
        if (viewFinder instanceof View) {
            addView((View) viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setEnableBankCard(boolean enable) {
        enableBankCard = enable;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setScanner(IScanner scanner) {
        this.scanner = scanner;
    }

    public void onResume() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            // the preview is not shown, frames still come
        }
        camera.startPreview();
        requestFrame();
    }

    public void onPause() {
        main.removeCallbacks(requestFrame);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void restartPreviewAfterDelay(long delayMillis) {
        main.removeCallbacks(requestFrame);
        main.postDelayed(requestFrame, delayMillis);
    }

    private void requestFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        final IScanner current = scanner;
        new Thread(() -> {
            Result found = null;
            try {
                found = current == null ? null : current.scan(data, width, height);
            } catch (Exception e) {
                found = null;
            }
            final Result result = found;
            main.post(() -> {
                if (camera == null) {
                    return;
                }
                if (result != null && callback != null) {
                    callback.result(result);
                } else {
                    requestFrame();
                }
            });
        }, "ScannerView-scan").start();
    }
}
