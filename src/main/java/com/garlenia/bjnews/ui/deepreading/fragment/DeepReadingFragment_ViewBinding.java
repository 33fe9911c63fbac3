/*
 * Butter Knife binding for DeepReadingFragment: the constructor finds the list and refresh views
 * by id in source, checks their types and stores them in the fragment's fields, and unbind sets
 * both fields back to null.
 */
package com.garlenia.bjnews.ui.deepreading.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeepReadingFragment_ViewBinding implements Unbinder {
  private DeepReadingFragment target;

  @UiThread
  public DeepReadingFragment_ViewBinding(DeepReadingFragment target, View source) {
    this.target = target;

    target.rv_deep_reading = Utils.findRequiredViewAsType(source, R.id.rv_deep_reading, "field 'rv_deep_reading'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepReadingFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_deep_reading = null;
    target.mSrlRefresh = null;
  }
}
