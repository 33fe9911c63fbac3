/*
 * Binds NewsflashActivity's seven view fields from its layout and wires both back buttons to its
 * onClick(View). Lookups throw at bind time if an id is missing or holds another view class.
 * unbind() clears the fields and the listeners, and throws if called twice.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.ScaleLayout;

public class NewsflashActivity_ViewBinding implements Unbinder {
  private NewsflashActivity target;

  /**
   * The back buttons have no fields in the activity, so their views are held here only so that
   * unbind() can remove the listeners, which capture the activity.
   */
  private View viewIvLeft;

  private View viewIvNodataLeft;

  public NewsflashActivity_ViewBinding(final NewsflashActivity target, View source) {
    this.target = target;

    View view;
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    // tv_kxtitle is bound to tvTitle; the id, not the field name, picks the view, and unbind()
    // must use the same field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_kxtitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'slLayout'", ScaleLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nodata_left, "method 'onClick'");
    viewIvNodataLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsflashActivity target = this.target;
    // A null target means unbind() has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImg = null;
    target.slLayout = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvNodataLeft.setOnClickListener(null);
    viewIvNodataLeft = null;
  }
}
