/*
 * Plays a frame-by-frame animation in an ImageView by decoding one drawable per tick on a Handler
 * loop. The singleton loader resolves a typed-array resource into drawable ids and hands them to a
 * FrameAnimator bound to one view. start posts a self-reposting Runnable, and stop clears a flag.
 * The Runnable checks that flag on its next tick, then ends the loop and notifies any listener.
 */
package com.norrovan.library.utils;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.norrovan.library.base.BaseApp;

import java.lang.ref.SoftReference;

public class FrameAnimationLoader {
    private static FrameAnimationLoader instance;

    public static FrameAnimationLoader getInstance() {
        if (instance == null) {
            instance = new FrameAnimationLoader();
        }
        return instance;
    }

    private FrameAnimationLoader() {
    }

    public FrameAnimator createAnimator(ImageView imageView, int arrayId, int fps) {
        return this.new FrameAnimator(imageView, loadFrameIds(arrayId), fps);
    }

    private int[] loadFrameIds(int arrayId) {
        TypedArray array = BaseApp.getInstance().getResources().obtainTypedArray(arrayId);
        // The array needs at least one entry, because the animator reads frameIds[0] as soon as it
        // is built. Entries that are not resources become id 0.
        int length = array.length();
        int[] frameIds = new int[array.length()];
        for (int idx = 0; idx < length; idx++) {
            frameIds[idx] = array.getResourceId(idx, 0);
        }
        array.recycle();
        return frameIds;
    }

    public class FrameAnimator {
        /**
         * A soft reference lets the view be collected under memory pressure. The loop then ends on
         * its next tick as if stopped.
         */
        private SoftReference<ImageView> viewRef;
        private int[] frameIds;
        private int frameIndex;
        private boolean running;
        private int intervalMs;

        private FrameListener listener;

        private BitmapFactory.Options decodeOptions;
        private Bitmap reusableBitmap = null;

        private boolean scheduled;

        /**
         * Handler() binds to the Looper of the creating thread, so every tick runs there. The
         * animator must be built on a thread that has a Looper.
         */
        private Handler handler = new Handler();

        public FrameAnimator(ImageView imageView, int[] frames, int fps) {
            this.frameIds = frames;
            // Starting at -1 makes the first nextFrame call return frame 0. With 14 frames the
            // index runs 0 to 13 and then wraps to 0.
            this.frameIndex = -1;
            this.viewRef = new SoftReference<>(imageView);
            this.running = false;
            this.scheduled = false;
            // fps must be above zero; 14 fps gives 71 ms.
            this.intervalMs = 1000 / fps;

            // The first frame must be a BitmapDrawable. Its size and config are copied into
            // reusableBitmap, which decodeOptions.inBitmap reuses so later frames decode into the
            // same pixel buffer.
            imageView.setImageResource(frameIds[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inBitmap = reusableBitmap;
                decodeOptions.inMutable = true;
                decodeOptions.inSampleSize = 1;
            }
        }

        private int nextFrame() {
            frameIndex++;
            if (frameIndex >= frameIds.length) {
                frameIndex = 0;
            }
            return frameIds[frameIndex];
        }

        public synchronized void stop() {
            running = false;
        }

        public synchronized void start() {
            running = true;
            // If a tick is still pending, setting running back to true is enough to keep it going,
            // so repeated start calls never post a second loop.
            if (scheduled) return;
            Runnable frameRunnable = new Runnable() {
                @Override
                public void run() {
                    ImageView iv = viewRef.get();
                    if (!running || iv == null) {
                        scheduled = false;
                        if (listener != null) listener.onFinished();
                        return;
                    }
                    scheduled = true;
                    // Reposting before drawing keeps the interval independent of decode time.
                    handler.postDelayed(this, intervalMs);
                    if (iv.isShown()) {
                        int frameId = nextFrame();
                        if (reusableBitmap != null) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeResource(iv.getResources(), frameId, decodeOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                iv.setImageBitmap(bitmap);
                            } else {
                                // A null result means the frame could not be decoded into the
                                // reused bitmap. This frame is set the normal way, and reuse stops
                                // for the rest of the animation.
                                iv.setImageResource(frameId);
                                reusableBitmap.recycle();
                                reusableBitmap = null;
                            }
                        } else {
                            iv.setImageResource(frameId);
                        }
                    }
                }
            };
            scheduled = true;
            handler.post(frameRunnable);
        }

    }

    public interface FrameListener {
        void onFinished();
    }
}
