/*
 * Connects TopNewsStoryWithImageFragment to its inflated layout. The constructor looks up each
 * required view in source and writes it into the fragment's fields. It also routes clicks on the
 * jump view to the fragment's onClick through a debouncing listener. unbind clears those fields
 * and that listener, and it may run only once per binding.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.youth.banner.Banner;

public class TopNewsStoryWithImageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private TopNewsStoryWithImageFragment target;

  /**
   * Kept only so unbind can detach the click listener it attached.
   */
  private View jumpView;

  public TopNewsStoryWithImageFragment_ViewBinding(final TopNewsStoryWithImageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or has another type. The
    // quoted text names the field in that error, so a layout missing any of these ids fails here
    // at bind time.
    target.bannerTopnewsStory = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'bannerTopnewsStory'", Banner.class);
    target.tvTitleshow1 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow1, "field 'tvTitleshow1'", TextView.class);
    target.lyPostion1 = Utils.findRequiredViewAsType(source, R.id.ly_postion1, "field 'lyPostion1'", LinearLayout.class);
    target.tvTitleshow2 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow2, "field 'tvTitleshow2'", TextView.class);
    target.lyPostion2 = Utils.findRequiredViewAsType(source, R.id.ly_postion2, "field 'lyPostion2'", LinearLayout.class);
    target.tvTitleshow3 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow3, "field 'tvTitleshow3'", TextView.class);
    target.lyPostion3 = Utils.findRequiredViewAsType(source, R.id.ly_postion3, "field 'lyPostion3'", LinearLayout.class);
    target.tvTitleshow4 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow4, "field 'tvTitleshow4'", TextView.class);
    target.lyPostion4 = Utils.findRequiredViewAsType(source, R.id.ly_postion4, "field 'lyPostion4'", LinearLayout.class);
    target.tvTitleshow5 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow5, "field 'tvTitleshow5'", TextView.class);
    target.lyPostion5 = Utils.findRequiredViewAsType(source, R.id.ly_postion5, "field 'lyPostion5'", LinearLayout.class);
    target.tvTitleshow6 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow6, "field 'tvTitleshow6'", TextView.class);
    target.lyPostion6 = Utils.findRequiredViewAsType(source, R.id.ly_postion6, "field 'lyPostion6'", LinearLayout.class);
    // The jump view is looked up without a type because only its click is needed. The "method
    // 'onClick'" text names the handler in the error.
    view = Utils.findRequiredView(source, R.id.tv_jumpforthis, "method 'onClick'");
    jumpView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so goToMain is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopNewsStoryWithImageFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTopnewsStory = null;
    target.tvTitleshow1 = null;
    target.lyPostion1 = null;
    target.tvTitleshow2 = null;
    target.lyPostion2 = null;
    target.tvTitleshow3 = null;
    target.lyPostion3 = null;
    target.tvTitleshow4 = null;
    target.lyPostion4 = null;
    target.tvTitleshow5 = null;
    target.lyPostion5 = null;
    target.tvTitleshow6 = null;
    target.lyPostion6 = null;

    // Detaching the listener drops the listener's reference to the fragment held through the view.
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
