/*
 * Binds MapActivity's back and more ImageViews by id, failing at once if either is missing, and
 * nulls both on unbind. A second unbind throws, because target is cleared before the fields.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mIvMapBack = Utils.findRequiredViewAsType(source, R.id.iv_map_back, "field 'mIvMapBack'", ImageView.class);
    target.mIvMapMore = Utils.findRequiredViewAsType(source, R.id.iv_map_more, "field 'mIvMapMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMapBack = null;
    target.mIvMapMore = null;
  }
}
