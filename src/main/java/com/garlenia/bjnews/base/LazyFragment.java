package com.garlenia.bjnews.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment that loads its data only when the user first sees it: lazyLoad runs once per view,
 * the first time the fragment is visible (its view exists, it is not hidden, its pager page is the
 * current one and it is resumed). onVisible and onInvisible follow every change after that, from
 * ViewPager hosts (setUserVisibleHint), show/hide hosts (onHiddenChanged) and the host screen
 * (onResume/onPause).
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean loaded;
    private boolean visible;

    protected abstract void lazyLoad();

    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        visible = false;
    }

    private void updateVisibility() {
        boolean nowVisible = viewCreated && isResumed() && !isHidden() && getUserVisibleHint();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!loaded) {
                loaded = true;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }
}
