/*
 * Connects HotWordsDetailActivity's fields to the views of its layout and wires four ids
 * (iv_cancel, tv_push_me, tv_again_five_mintues and tv_back_hotwords) to target.onClick. That
 * method's switch on the view id decides what each click does. Every click passes through a
 * debouncing listener. unbind clears all the fields, removes the four listeners and may be called
 * only once.
 */
package com.garlenia.bjnews.ui.hotwords.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.VerticalViewPager;

public class HotWordsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings have already been cleared.
   */
  private HotWordsDetailActivity target;

  /**
   * These four references exist only so that unbind can detach the listeners it set.
   */
  private View cancelView;

  private View pushMeView;

  private View againFiveMinutesView;

  private View backHotwordsView;

  public HotWordsDetailActivity_ViewBinding(final HotWordsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlHotwordsViewPager = Utils.findRequiredViewAsType(source, R.id.rl_hotwords_viewpager, "field 'mRlHotwordsViewPager'", RelativeLayout.class);
    target.mLlHotwordsFinished = Utils.findRequiredViewAsType(source, R.id.ll_hotweords_finished, "field 'mLlHotwordsFinished'", RelativeLayout.class);
    target.mRlinit = Utils.findRequiredViewAsType(source, R.id.rl_init, "field 'mRlinit'", RelativeLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    // The view is looked up once and then used both as the field, after a checked cast, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_push_me, "field 'tv_push_me' and method 'onClick'");
    target.tv_push_me = Utils.castView(view, R.id.tv_push_me, "field 'tv_push_me'", TextView.class);
    pushMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_finishreadtwo = Utils.findRequiredViewAsType(source, R.id.tv_finishreadtwo, "field 'tv_finishreadtwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_five_mintues, "field 'tv_again_five_mintues' and method 'onClick'");
    target.tv_again_five_mintues = Utils.castView(view, R.id.tv_again_five_mintues, "field 'tv_again_five_mintues'", TextView.class);
    againFiveMinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_back_hotwords has no field. It is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_back_hotwords, "method 'onClick'");
    backHotwordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotWordsDetailActivity target = this.target;
    // A second call to unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHotwordsViewPager = null;
    target.mLlHotwordsFinished = null;
    target.mRlinit = null;
    target.verticalViewPager = null;
    target.mIvCancel = null;
    target.mTvBottom = null;
    target.tv_push_me = null;
    target.tv_finishreadtwo = null;
    target.tv_again_five_mintues = null;

    // Each anonymous listener holds a reference to target, so the listeners are detached before
    // the view references are cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    pushMeView.setOnClickListener(null);
    pushMeView = null;
    againFiveMinutesView.setOnClickListener(null);
    againFiveMinutesView = null;
    backHotwordsView.setOnClickListener(null);
    backHotwordsView = null;
  }
}
