/*
 * Binds the views of a HomeFragment's layout to the fragment's fields and routes clicks on three
 * views to its onClick method. The constructor looks up each view by id and stores it on the
 * target; three of them also get a debouncing click listener. The binding keeps the three
 * clickable views in its own fields so that unbind can detach their listeners. unbind then clears
 * every reference, and it may run only once.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment until unbind; a null value marks the binding as already cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View channelListView;

  private View searchKeywordLayoutView;

  private View homeNewspaperView;

  /**
   * Each lookup is a required one, so ButterKnife throws if an id is missing from source or the
   * view has another type. The quoted text names the field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs a click listener after it is found.
    View view;
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vpNewsitem = Utils.findRequiredViewAsType(source, R.id.vp_newsitem, "field 'vpNewsitem'", ViewPager.class);
    target.home_top_root_layout = Utils.findRequiredViewAsType(source, R.id.home_top_root_layout, "field 'home_top_root_layout'", RelativeLayout.class);
    target.home_top_search_layout = Utils.findRequiredViewAsType(source, R.id.home_top_search_layout, "field 'home_top_search_layout'", LinearLayout.class);
    target.home_top_bg_iv = Utils.findRequiredViewAsType(source, R.id.home_top_bg_iv, "field 'home_top_bg_iv'", ImageView.class);
    target.home_top_layout = Utils.findRequiredViewAsType(source, R.id.home_top_layout, "field 'home_top_layout'", LinearLayout.class);
    target.iv_bgnews_wordlogo = Utils.findRequiredViewAsType(source, R.id.iv_bgnews_wordlogo, "field 'iv_bgnews_wordlogo'", ImageView.class);
    // This view serves both as a field and as a click source, so it is found once and then cast,
    // which avoids a second lookup.
    view = Utils.findRequiredView(source, R.id.iv_channel_list, "field 'iv_channel_list' and method 'onClick'");
    target.iv_channel_list = Utils.castView(view, R.id.iv_channel_list, "field 'iv_channel_list'", ImageView.class);
    channelListView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. doClick then passes the clicked view on, so HomeFragment.onClick can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sreach_keyword = Utils.findRequiredViewAsType(source, R.id.tv_sreach_keyword, "field 'tv_sreach_keyword'", TextView.class);
    target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);
    // This layout is bound only for clicks; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.sreach_keyword_layout, "method 'onClick'");
    searchKeywordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_newspaper, "method 'onClick'");
    homeNewspaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before the views, so a second call hits the IllegalStateException
    // instead of clearing things twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWkhStateLayout = null;
    target.mMagicIndicator = null;
    target.vpNewsitem = null;
    target.home_top_root_layout = null;
    target.home_top_search_layout = null;
    target.home_top_bg_iv = null;
    target.home_top_layout = null;
    target.iv_bgnews_wordlogo = null;
    target.iv_channel_list = null;
    target.tv_sreach_keyword = null;
    target.search_icon = null;

    // Removing the listeners breaks their link to the fragment, since each one captures target.
    channelListView.setOnClickListener(null);
    channelListView = null;
    searchKeywordLayoutView.setOnClickListener(null);
    searchKeywordLayoutView = null;
    homeNewspaperView.setOnClickListener(null);
    homeNewspaperView = null;
  }
}
