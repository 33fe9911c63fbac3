/*
 * Binds ImageFragment's single PhotoView from the inflated layout, and clears it in unbind. A
 * second call to unbind throws IllegalStateException.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.luck.picture.lib.photoview.PhotoView;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment imageFragment;

  public ImageFragment_ViewBinding(ImageFragment imageFragment, View source) {
    this.imageFragment = imageFragment;

    imageFragment.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.imageFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.imageFragment = null;

    target.preview_image = null;
  }
}
