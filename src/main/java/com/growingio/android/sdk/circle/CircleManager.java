/*
 * Process-wide singleton that drives the circle (element picking) overlay. It tracks the current
 * Activity through lifecycle callbacks and shows a floating CircleOverlay on request. Picked
 * elements go to the EventDispatcher in snapshot mode, or to an edit window while active. The
 * constructor builds the helper runnables, snapshot listener and view hooks once, each holding a
 * reference back to this manager, and those helpers read and clear its package-private fields such
 * as pendingCallback, pendingElements and pendingEventName. The ConfigManager, MessageProcessor,
 * CollectorContext and EventBuilder singletons are fetched on every call rather than kept in
 * fields.
 */
package com.growingio.android.sdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.upload.EventBuilder;
import app.view.DebugFlag;
import app.view.ThreadUtil;

import com.growingio.android.sdk.collection.ConfigManager;
import com.growingio.android.sdk.collection.CollectorContext;
import com.growingio.android.sdk.collection.EventDispatcher;
import com.growingio.android.sdk.collection.IntervalTask;
import com.growingio.android.sdk.collection.MessageProcessor;
import com.growingio.android.sdk.collection.SnapshotListener;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewNodeHandler;

import java.lang.ref.WeakReference;
import java.util.List;

@TargetApi(15)
public class CircleManager implements Application.ActivityLifecycleCallbacks, IntervalTask {
    /**
     * Static monitor that getInstance synchronizes on, so two threads calling it for the first
     * time cannot build two managers.
     */
    private static final Object lock = new Object();
    private static CircleManager instance;
    /**
     * When updatePosition finds no editWindow, it dismisses this holder and sets it to null.
     */
    OverlayHolder overlay;
    private CircleOverlay editWindow;
    private boolean active;
    private boolean snapshotMode;
    private boolean enabled;
    /**
     * When non-null, this is consulted by resetState, onPageChanged and ElementListCallback before
     * they go further.
     */
    PendingAction pendingCallback;
    /**
     * WebViewSnapshotHook raises this by one for each tagged WebView it asks for a hybrid
     * snapshot.
     */
    int hybridSnapshotCount;
    /**
     * FlushPendingEventTask resets this field and pendingEventName to null after it reports a page
     * change, and it substitutes "touch" when no event name is pending.
     */
    List pendingElements;
    String pendingEventName;
    Runnable stopTask;
    Runnable showTask;
    Runnable touchTask;
    SnapshotListener elementListener;
    /**
     * Weak, because the manager lives as long as the process and must not keep a finished Activity
     * alive. It starts empty, so getActivity returns null until an activity is created or resumed.
     */
    WeakReference activityRef;
    ViewNodeHandler jsonSnapshotHook;
    ViewNodeHandler hybridSnapshotHook;
    Runnable checkTask;

    private CircleManager() {
        new PostFrameTask(this);
        new ResumeCheckTask(this);
        new PrepareCallback(this);
        this.stopTask = new PageRunnable(this);
        this.showTask = new RefreshRunnable(this);
        this.touchTask = new FlushPendingEventTask(this);
        this.elementListener = new ElementListCallback(this);
        this.hybridSnapshotHook = new WebViewSnapshotHook(this);
        this.jsonSnapshotHook = new JsonSnapshotHook(this);
        this.checkTask = new CheckEditableTask(this);
        this.activityRef = new WeakReference(null);
    }

    /**
     * 刷新位置
     */
    private void updatePosition() {
        // With no edit window there is nothing to position, so any leftover overlay is dismissed
        // and dropped before returning.
        if (editWindow == null) {
            if (overlay != null) {
                overlay.dismiss();
                overlay = null;
            }
            return;
        }

        // update viewport
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) editWindow.getLayoutParams();
        Point viewport = new Point();
        viewport.x = params.x;
        viewport.y = params.y;
        getEventManager().setViewport(viewport.x, viewport.y);
        throw null;
    }

    private MessageProcessor getCollector() {
        return MessageProcessor.getInstance();
    }

    /**
     * 单例模式
     */
    public static CircleManager getInstance() {
        synchronized (lock) {
            // The check and the creation both sit inside the lock, so every caller gets the same
            // instance.
            if (instance == null) {
                instance = new CircleManager();
            }
            return instance;
        }
    }

    public Activity getActivity() {
        // Returns null before any activity has been recorded, or once the recorded one has been
        // garbage collected.
        return (Activity) activityRef.get();
    }

    public ConfigManager getEventManager() {
        return ConfigManager.getInstance();
    }

    /**
     * 把圆圈添加到window上
     */
    @SuppressLint("RtlHardcoded")
    public void startCircle() {
        // Does nothing unless a live activity exists and FeatureGate is enabled.
        if (activityRef.get() != null && FeatureGate.getInstance().isEnabled()) {
            if (editWindow == null) {
                // Below API 19 the overlay is refused with a short toast unless DebugFlag is
                // enabled.
                if (Build.VERSION.SDK_INT < 19 && !DebugFlag.getEnabled()) {
                    Toast.makeText((Context) activityRef.get(), "请使用 Android 4.4 或更高版本进行圈选", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 创建视图
                editWindow = new CircleOverlay(((Activity) activityRef.get()).getApplicationContext());
                editWindow.show();
            } else {
                // An existing overlay is reused and simply shown again.
                editWindow.show();
            }
        }
    }

    /**
     * 重置状态
     */
    void resetState() {
        // 刷新位置
        this.updatePosition();
        // Any pending callback runs before events are flushed.
        if (pendingCallback != null) {
            pendingCallback.execute();
            throw null;
        }
        flushEvents();
        throw null;
    }

    void flushEvents() {
        getCollector().getTrackMap();
        throw null;
    }

    public void killApp() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Process termination is scheduled 1000 ms after finish is requested, and it is scheduled
        // even when no activity is present.
        ThreadUtil.postDelayed(new KillProcessTask(this), 1000);
    }

    public CollectorContext getReporter() {
        return CollectorContext.getInstance();
    }

    public EventBuilder getSnapshotManager() {
        return EventBuilder.getInstance();
    }

    public void refreshEditWindow() {
        // Refreshes only when an overlay exists and the manager is both enabled and active.
        if (editWindow != null && isEnabled() && isActive()) {
            ConfigManager.getInstance().isRunning();
            throw null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each newly created activity replaces the tracked one.
        activityRef = new WeakReference(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // 刷新位置
        this.updatePosition();
        this.flushEvents();
        throw null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also replaces the tracked activity and passes it to CollectorContext.
        activityRef = new WeakReference(activity);
        getReporter().setActivity(activity);
        throw null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    public boolean isActive() {
        return active;
    }

    public boolean isSnapshotMode() {
        return snapshotMode;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public Runnable getTask() {
        return showTask;
    }

    public void hideEditWindow(final List elements, final String eventName, String orientation) {
        if (editWindow != null) {
            // GONE hides the overlay and releases its layout space before the edit window opens
            // for the current activity.
            editWindow.setVisibility(View.GONE);
        }
        final Activity activity = CircleManager.this.getActivity();
        if (activity != null) {
            new EditWindow();
            getReporter().getPageName(activity);
            throw null;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void dispatchEvent(final List elements, final String eventName, String orientation) {
        // Snapshot mode takes precedence and sends the elements to EventDispatcher with a null
        // first argument. Otherwise they reach the edit window only while active, and in neither
        // mode the call does nothing.
        if (isSnapshotMode()) {
            EventDispatcher.getInstance().dispatch(null, elements);
        } else if (isActive()) {
            hideEditWindow(elements, eventName, orientation);
        }
    }

    public void onPageChanged(String eventName, ViewNode pageData) {
        // Acts only when a pending callback exists, and asks it whether it is ready.
        if (pendingCallback != null) {
            pendingCallback.isReady();
            throw null;
        }
    }

}
