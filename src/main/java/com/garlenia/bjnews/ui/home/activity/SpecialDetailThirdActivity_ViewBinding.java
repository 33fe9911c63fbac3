/*
 * Connects the third special-detail layout to SpecialDetailThirdActivity. The constructor finds
 * each required view in source, stores typed references on the activity, and gives three of them
 * (share, left and right) debounced click listeners that all forward to the activity's one onClick
 * method. Those three views are also kept here so that unbind can detach their listeners.
 * Construction must come before unbind, and unbind works only once; after that, target is null and
 * a repeat call throws IllegalStateException.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.widget.BjnewsNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialDetailThirdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so null means the bindings were
   * already released.
   */
  private SpecialDetailThirdActivity target;

  /**
   * These three view fields are held only so unbind can call setOnClickListener(null) on the
   * clickable views.
   */
  private View viewDeepreadingShare;

  private View viewLeft;

  private View viewRight;

  public SpecialDetailThirdActivity_ViewBinding(final SpecialDetailThirdActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the message carries the quoted description
    // naming the field and method. castView likewise fails if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
    target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
    viewDeepreadingShare = view;
    // All three listeners route to target.onClick(v), so the activity tells share, left and right
    // apart by the view passed in. Rapid repeat clicks are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_line is bound as a plain View, so no cast or type check is made for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // From here on, each view is looked up and cast in a single call with no listener, so unbind
    // only needs to null these fields.
    target.rv_special_new = Utils.findRequiredViewAsType(source, R.id.rv_special_new, "field 'rv_special_new'", RecyclerView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    target.mBjnewsNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mBjnewsNestedScrollView, "field 'mBjnewsNestedScrollView'", BjnewsNestedScrollView.class);
    target.special_video_layout = Utils.findRequiredViewAsType(source, R.id.special_video_layout, "field 'special_video_layout'", RelativeLayout.class);
    // Project-specific view classes are cast the same way, so the layout must hold these exact
    // classes, or subclasses of them, at these ids.
    target.special_video_texture_view = Utils.findRequiredViewAsType(source, R.id.special_video_texture_view, "field 'special_video_texture_view'", ListTextureView.class);
    target.special_video_player_view = Utils.findRequiredViewAsType(source, R.id.special_video_player_view, "field 'special_video_player_view'", AliyunVodPlayerView.class);
    target.ly_header = Utils.findRequiredViewAsType(source, R.id.ly_header, "field 'ly_header'", LinearLayout.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
    target.rl_rootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rl_rootview'", RelativeLayout.class);
    target.special_detail_bottom_iv = Utils.findRequiredViewAsType(source, R.id.special_detail_bottom_iv, "field 'special_detail_bottom_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The binding takes a local copy and clears this.target before anything else, so a second
    // unbind fails at the null check instead of repeating the work.
    SpecialDetailThirdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, dropping the activity's hold on every
    // bound view.
    target.iv_deepreading_share = null;
    target.iv_left = null;
    target.iv_right = null;
    target.view_line = null;
    target.rl_title = null;
    target.rv_special_new = null;
    target.mMagicIndicator = null;
    target.tv_title = null;
    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.mBjnewsNestedScrollView = null;
    target.special_video_layout = null;
    target.special_video_texture_view = null;
    target.special_video_player_view = null;
    target.ly_header = null;
    target.header_iv = null;
    target.rl_rootview = null;
    target.special_detail_bottom_iv = null;

    // Listeners are detached before the references go, so these views stop calling into the
    // activity even if something else still holds them.
    viewDeepreadingShare.setOnClickListener(null);
    viewDeepreadingShare = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
