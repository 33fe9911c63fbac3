/*
 * Looks up the three option TextViews in the given view tree and stores them in the activity's
 * fields; unbind clears those fields and the stored activity, so a second unbind throws.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class OtherMapActivity_ViewBinding implements Unbinder {
  private OtherMapActivity target;

  public OtherMapActivity_ViewBinding(OtherMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in the message.
    target.mTvMapBaidu = Utils.findRequiredViewAsType(source, R.id.tv_map_baidu, "field 'mTvMapBaidu'", TextView.class);
    target.mTvMapGaode = Utils.findRequiredViewAsType(source, R.id.tv_map_gaode, "field 'mTvMapGaode'", TextView.class);
    target.mTvMapCancel = Utils.findRequiredViewAsType(source, R.id.tv_map_cancel, "field 'mTvMapCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMapBaidu = null;
    target.mTvMapGaode = null;
    target.mTvMapCancel = null;
  }
}
