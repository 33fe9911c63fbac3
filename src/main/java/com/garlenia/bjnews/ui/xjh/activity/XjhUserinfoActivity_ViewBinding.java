/*
 * Binds the profile screen's views into the fields of an XjhUserinfoActivity and sends clicks on
 * the follow button and the left arrow to its onClick. The constructor looks up every view and
 * wires the two listeners. unbind nulls the fields and detaches both listeners, and it may run
 * only once after construction.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BjnewsNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class XjhUserinfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private XjhUserinfoActivity target;

  /**
   * Kept so unbind can remove the follow button's listener.
   */
  private View viewTvRight;

  /**
   * Kept so unbind can remove the left arrow's listener.
   */
  private View viewIvLeft;

  public XjhUserinfoActivity_ViewBinding(final XjhUserinfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with a message naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // Repeated clicks close together are filtered before onClick sees the view and tells the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ly_xjhinfo = Utils.findRequiredViewAsType(source, R.id.ly_xjhinfo, "field 'ly_xjhinfo'", LinearLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    // v_line is declared as a plain View, so no cast is needed and findRequiredView is enough.
    target.v_line = Utils.findRequiredView(source, R.id.line, "field 'v_line'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.circle_image_header = Utils.findRequiredViewAsType(source, R.id.circle_image_header, "field 'circle_image_header'", CircleImageView.class);
    target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mBjnewsNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mBjnewsNestedScrollView, "field 'mBjnewsNestedScrollView'", BjnewsNestedScrollView.class);
    // The left arrow is bound only for its click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XjhUserinfoActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_desc = null;
    target.tv_title = null;
    target.ly_xjhinfo = null;
    target.rl_header = null;
    target.v_line = null;
    target.tv_name = null;
    target.circle_image_header = null;
    target.rvNewslist = null;
    target.mSrlRefresh = null;
    target.mBjnewsNestedScrollView = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that refer to
    // the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
