/*
 * Connects VersionUpdateActivity's four annotated fields and its click handler to the inflated
 * layout. The constructor finds each required view, throwing if one is missing or of the wrong
 * type, and stores it on the activity. It also gives the force-update, skip and normal-update
 * views debouncing listeners that forward to target.onClick. The three clicked views are kept so
 * unbind can remove those listeners, and unbind then clears the activity's fields.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, so a second unbind is detected and rejected.
   */
  private VersionUpdateActivity target;

  private View viewFocusupdate;

  private View viewNextTalk;

  private View viewNormalupdate;

  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tv_versionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tv_versionname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The normal-update row is bound as a field only, since initData toggles its visibility
    // against tv_focusupdate.
    target.ly_normalupdate = Utils.findRequiredViewAsType(source, R.id.ly_normalupdate, "field 'ly_normalupdate'", LinearLayout.class);
    // The force-update view is both a field, whose visibility is toggled, and a click target, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_focusupdate, "field 'tv_focusupdate' and method 'onClick'");
    target.tv_focusupdate = Utils.castView(view, R.id.tv_focusupdate, "field 'tv_focusupdate'", TextView.class);
    viewFocusupdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The skip and normal-update views are bound only for clicks. No field holds them.
    view = Utils.findRequiredView(source, R.id.tv_next_talk, "method 'onClick'");
    viewNextTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normalupdate, "method 'onClick'");
    viewNormalupdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_versionname = null;
    target.tv_content = null;
    target.ly_normalupdate = null;
    target.tv_focusupdate = null;

    // Detaching each listener drops the views' reference to the activity through target.onClick.
    viewFocusupdate.setOnClickListener(null);
    viewFocusupdate = null;
    viewNextTalk.setOnClickListener(null);
    viewNextTalk = null;
    viewNormalupdate.setOnClickListener(null);
    viewNormalupdate = null;
  }
}
