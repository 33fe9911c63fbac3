/*
 * Fills AdActivity's view fields from the given source view and routes clicks on the skip label,
 * ad image, ad video and title to target.onClick. Each lookup is required, so a missing or wrongly
 * typed view fails during binding. The four clickable views are kept in fields so unbind can
 * detach their listeners afterwards. unbind clears every bound field on the activity and may run
 * once; a second call throws IllegalStateException.
 */
package com.garlenia.bjnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class AdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  private AdActivity target;

  private View skipView;

  private View adImageView;

  private View adVideoView;

  private View adTitleView;

  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, cast and listener setup.
    View view;
    target.iv_modle = Utils.findRequiredViewAsType(source, R.id.iv_modle, "field 'iv_modle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    // The debouncing listener drops a tap that comes too soon after an earlier one, so rapid taps
    // do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    adImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_ad, "field 'videoAd' and method 'onClick'");
    target.videoAd = Utils.castView(view, R.id.video_ad, "field 'videoAd'", PLVideoTextureView.class);
    adVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyAd gets no listener, so no separate view field is kept for it.
    target.lyAd = Utils.findRequiredView(source, R.id.ly_ad, "field 'lyAd'");
    view = Utils.findRequiredView(source, R.id.tv_adtitle, "field 'tvAdtitle' and method 'onClick'");
    target.tvAdtitle = Utils.castView(view, R.id.tv_adtitle, "field 'tvAdtitle'", TextView.class);
    adTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and nulled first, so a second unbind call hits the null check.
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_modle = null;
    target.mTvSkip = null;
    target.mIvAd = null;
    target.videoAd = null;
    target.lyAd = null;
    target.tvAdtitle = null;

    // Listeners are removed from the kept views so they no longer call back into the activity
    // after unbind.
    skipView.setOnClickListener(null);
    skipView = null;
    adImageView.setOnClickListener(null);
    adImageView = null;
    adVideoView.setOnClickListener(null);
    adVideoView = null;
    adTitleView.setOnClickListener(null);
    adTitleView = null;
  }
}
