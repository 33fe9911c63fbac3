package com.garlenia.bjnews.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.ToastUtils;
import com.norrovan.library.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates getLayoutId, hands the root to onViewInflated, binds the
 * views and calls initViews once the view exists. It owns a loading dialog and the requests'
 * disposables (disposed with the fragment), and starts screens from the fragment, so results come
 * back to its onActivityResult.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoadingDialog progressDialog;
    private long pageStartTime;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Called with the inflated root before the views are bound.
     */
    protected void onViewInflated(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onViewInflated(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        dismissProgressDialog();
        super.onDestroy();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showLongToastRes(resId);
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Page statistics: marks the moment the page is shown.
     */
    protected void recordPageStart() {
        pageStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Page statistics: logs how long the page was shown since recordPageStart.
     */
    protected void recordPageEnd() {
        if (pageStartTime > 0) {
            Logger.logPair(getClass().getSimpleName(), "page shown " + (SystemClock.elapsedRealtime() - pageStartTime) + " ms");
            pageStartTime = 0;
        }
    }
}
