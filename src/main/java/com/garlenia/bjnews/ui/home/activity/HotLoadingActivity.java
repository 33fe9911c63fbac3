/*
 * Shows a small dialog-style window with a frame animation, then closes it by itself after about
 * two seconds. initData centers the window, dims what lies behind it, starts the animator and
 * subscribes to a one-second ticker. The window closes when the ticker completes or fails, because
 * back presses and touches outside are ignored.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.FrameAnimationLoader;
import com.garlenia.bjnews.base.BaseActivity;

import app.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HotLoadingActivity extends BaseActivity {

    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    private FrameAnimationLoader.FrameAnimator loadingAnimator;

    @Override
    public void finish() {
        super.finish();
        // Uses exit animation R.anim.a3 and no enter animation for the next screen.
        overridePendingTransition(0, R.anim.a3);
    }

    @OnClick(R.id.ly_root)
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        setStatusBarMode(1);
        return R.layout.activity_hot_loading;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Stops a tap outside the window from closing it, so only the timer closes it.
            this.setFinishOnTouchOutside(false);
        }

        getWindow().setDimAmount(0.2f);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The animator is kept in a field so the completion callback can stop it before finishing.
        loadingAnimator = FrameAnimationLoader.getInstance().createAnimator(iv_loading, R.array.loading_view_hotword, 6);
        loadingAnimator.start();
        //两秒后停止动画返回
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .map(i -> 2 - i)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the ticker's subscription with the base activity's disposable
                        // collection.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Long integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the ticker still closes the window, so it can't stay open
                        // forever.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // Ticks come at 0, 1 and 2 seconds, and take(3) completes after the third
                        // one, so this runs about two seconds after the start.
                        if (loadingAnimator != null) {
                            loadingAnimator.stop();
                        }
                        finish();

                    }
                });
    }

    @Override
    public void onBackPressed() {

    }
}
