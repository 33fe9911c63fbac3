/*
 * Butter Knife binder for VideoPreviewActivity: the constructor looks up each required view in the
 * layout, stores it in the activity's fields and routes the back button to onClick through a
 * debounced listener. unbind reverses all of this exactly once.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  private View viewPreviewLeftBack;

  /**
   * findRequiredViewAsType throws if an id is absent or has the wrong type, so the layout must
   * hold all five views plus the back button.
   */
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayer'", AliyunVodPlayerView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'mTextureView'", ListTextureView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.progress_rel = Utils.findRequiredViewAsType(source, R.id.progress_rel, "field 'progress_rel'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.preview_left_back, "method 'onClick'");
    viewPreviewLeftBack = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mTextureView = null;
    target.rl_title = null;
    target.progress_rel = null;
    target.progress = null;

    // Removing the listener drops the activity reference its anonymous class captured.
    viewPreviewLeftBack.setOnClickListener(null);
    viewPreviewLeftBack = null;
  }
}
