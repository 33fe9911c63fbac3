/*
 * Finds the activity's pager and horizontal progress bar by view id and stores them in its fields;
 * unbind clears them again.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class TopNewsStoryActivity_ViewBinding implements Unbinder {
  private TopNewsStoryActivity target;

  public TopNewsStoryActivity_ViewBinding(TopNewsStoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, if the id is missing or the view has
    // the wrong type.
    target.vp_topnews_story = Utils.findRequiredViewAsType(source, R.id.vp_topnews_story, "field 'vp_topnews_story'", ViewPager.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TopNewsStoryActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_topnews_story = null;
    target.progressBarHorizontal = null;
  }
}
