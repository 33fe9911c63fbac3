/*
 * Assigns each of LocationSearchActivity's six bound views from source by id, and unbind clears
 * the same fields again.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  /**
   * Each lookup fails with a message naming the field if the id is missing or the view has the
   * wrong type, so the layout must contain all six views.
   */
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_mysearch = Utils.findRequiredViewAsType(source, R.id.rv_mysearch, "field 'rv_mysearch'", RecyclerView.class);
    target.et_edit_search = Utils.findRequiredViewAsType(source, R.id.et_edit_search, "field 'et_edit_search'", EditText.class);
    target.iv_edit_content_clear = Utils.findRequiredViewAsType(source, R.id.iv_edit_content_clear, "field 'iv_edit_content_clear'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_use_mylocation = Utils.findRequiredViewAsType(source, R.id.tv_use_mylocation, "field 'tv_use_mylocation'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rv_mysearch = null;
    target.et_edit_search = null;
    target.iv_edit_content_clear = null;
    target.tv_cancel = null;
    target.tv_use_mylocation = null;
  }
}
