/*
 * Binds the pager and counter fields and routes clicks on the back view to the activity's onClick;
 * the back view is kept so unbind can remove its listener after clearing the fields.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View previewLeftBackView;

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.mImageViewPager, "field 'imagePager'", ViewPager.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'tv_page'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preview_left_back, "method 'onClick'");
    previewLeftBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePager = null;
    target.tv_page = null;

    previewLeftBackView.setOnClickListener(null);
    previewLeftBackView = null;
  }
}
