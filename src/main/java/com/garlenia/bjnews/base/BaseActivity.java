package com.garlenia.bjnews.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.widget.AudioWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.norrovan.library.utils.SwipeBackHelper;
import com.norrovan.library.utils.ToastUtils;
import com.norrovan.library.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate sets up swipe-back first (before any content, so subclasses can
 * request window features there, as getLayoutId may too), sets the layout from getLayoutId, binds
 * the views, sets up the status bar and then hands over to initData. It also owns the loading
 * dialog, the requests' disposables (disposed with the screen) and this screen's floating audio
 * window.
 */
public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    /**
     * Bottom edge, in screen pixels, of the floating audio window: the top of the main tab bar,
     * as MainActivity measures it. 0 until measured, which docks the window at the screen bottom.
     */
    public static int audioWindowY;

    public Context context;
    protected LoadingDialog progressDialog;
    protected SwipeBackHelper swipeBackHelper;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private AudioWindow audioWindow;
    /**
     * 1: the screen is a floating dialog over another screen and leaves the status bar alone.
     */
    private int statusBarMode;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBack();
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        dismissProgressDialog();
        super.onDestroy();
    }

    // ---- status bar and window ----

    protected void initStatusBar() {
        if (statusBarMode == 1) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Must be called before the content is set, i.e. from getLayoutId.
     */
    public void setStatusBarMode(int mode) {
        statusBarMode = mode;
    }

    // ---- swipe back ----

    protected void initSwipeBack() {
        swipeBackHelper = new SwipeBackHelper(this, this);
    }

    public void setSwipeBackEnable(boolean enable) {
        if (swipeBackHelper != null) {
            swipeBackHelper.setSwipeBackEnable(enable);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * The page was swiped away: it closes.
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        finish();
    }

    // ---- messages and loading dialog ----

    public void showToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showLongToastRes(resId);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // ---- requests ----

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels the requests still running; later requests can be added again.
     */
    public void disposeRequests() {
        disposables.clear();
    }

    // ---- starting screens ----

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityAndFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    // ---- floating audio window ----

    /**
     * The audio window of this screen, added to the decor view on first use and hidden until the
     * player shows it.
     */
    public AudioWindow getAudioWindow() {
        if (audioWindow == null) {
            audioWindow = new AudioWindow(this);
            audioWindow.setVisibility(View.INVISIBLE);
            ((ViewGroup) getWindow().getDecorView()).addView(audioWindow, audioWindow.getDecorLayoutParams());
        }
        return audioWindow;
    }

    /**
     * Puts the bottom of this screen's audio window at bottomY (0: the screen bottom) and hands
     * the window to the current player, so it shows what is playing; it is shown while the player
     * has an item.
     */
    public void adjustAudioWindow(int bottomY) {
        AudioWindow window = getAudioWindow();
        FrameLayout.LayoutParams params = window.getDecorLayoutParams();
        params.bottomMargin = bottomY > 0 ? ScreenUtils.getScreenHeight(this) - bottomY : 0;
        window.setLayoutParams(params);
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        manager.getPlayerOf(manager.getPlayerType()).setAudioWindow(window);
        if (!TextUtils.isEmpty(manager.getCurrentAudioUuid())) {
            window.showWindow();
        }
    }

    public void setAudioViewY(int bottomY) {
        audioWindowY = bottomY;
    }

    /**
     * Refreshes the audio window of the page now shown, above the main tab bar.
     */
    public void updateAudioView() {
        adjustAudioWindow(audioWindowY);
    }

    /**
     * A new item is about to play in this window: the progress and play state of the previous one
     * are reset.
     */
    public void stopAudioWindow() {
        if (audioWindow != null) {
            audioWindow.resetPlayback();
        }
    }
}
