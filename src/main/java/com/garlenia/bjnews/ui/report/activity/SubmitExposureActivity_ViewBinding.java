/*
 * Binds SubmitExposureActivity's text fields, counters, image and video lists and title bar, and
 * sends clicks on the address, left, right and call-phone views to one onClick method. The four
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's fields. Every lookup uses a required-view helper, so each id must be present in the
 * layout with the expected type.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;

public class SubmitExposureActivity_ViewBinding implements Unbinder {
  private SubmitExposureActivity target;

  private View addressView;
  private View leftView;
  private View rightView;
  private View callPhoneView;

  public SubmitExposureActivity_ViewBinding(final SubmitExposureActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field, so a missing or mistyped view reports which binding
    // failed.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_length_desc = Utils.findRequiredViewAsType(source, R.id.tv_length_desc, "field 'tv_length_desc'", TextView.class);
    target.tv_length_video = Utils.findRequiredViewAsType(source, R.id.tv_length_video, "field 'tv_length_video'", TextView.class);
    target.tv_length_image = Utils.findRequiredViewAsType(source, R.id.tv_length_image, "field 'tv_length_image'", TextView.class);
    target.rv_imagelist = Utils.findRequiredViewAsType(source, R.id.rv_imagelist, "field 'rv_imagelist'", RecyclerView.class);
    target.rv_videolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rv_videolist'", RecyclerView.class);
    // tv_address is both a field and a click target, so it is found once, cast, stored, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    // Debounced so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.custom_titlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'custom_titlebar'", CustomTitlebar.class);
    target.tv_content_desc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tv_content_desc'", TextView.class);
    // The left, right and call-phone views have no fields. They are only looked up to attach
    // handlers, and all of them call the same onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callphone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitExposureActivity target = this.target;
    // A second unbind call throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.tv_length_desc = null;
    target.tv_length_video = null;
    target.tv_length_image = null;
    target.rv_imagelist = null;
    target.rv_videolist = null;
    target.tv_address = null;
    target.et_contact = null;
    target.custom_titlebar = null;
    target.tv_content_desc = null;

    // Each stored view loses its listener before the reference is dropped, so none keeps calling
    // into the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
