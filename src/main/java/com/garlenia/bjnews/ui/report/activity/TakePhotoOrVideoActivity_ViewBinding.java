/*
 * Connects a TakePhotoOrVideoActivity to its inflated layout. The constructor finds each required
 * view by id under source, stores the typed views in the activity's fields, and sends clicks from
 * eight views to the activity's single onClick, which must tell them apart by the view passed in.
 * Each view that gets a listener is also kept in this object's own fields, including five with no
 * activity field, so that unbind can detach the listeners later. unbind must run at most once, and
 * afterwards the activity's view fields are null again.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.CustomVideoView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TakePhotoOrVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private TakePhotoOrVideoActivity target;

  /**
   * This and the seven View fields after it hold each view given a click listener, kept only so
   * unbind can remove those listeners.
   */
  private View viewRecordBtn;

  private View viewBackFinish;

  private View viewSwitchLight;

  private View viewBack;

  private View viewCompleteBtn;

  private View viewLocalMedia;

  private View viewDeleteBtn;

  private View viewSwitchCamera;

  public TakePhotoOrVideoActivity_ViewBinding(final TakePhotoOrVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, so a layout edit that drops one of these ids fails here at bind time.
    target.cv_preview = Utils.findRequiredViewAsType(source, R.id.cv_preview, "field 'cv_preview'", CameraView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // A view that is both a field and a click source is looked up once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_record_btn, "field 'iv_record_btn' and method 'onClick'");
    target.iv_record_btn = Utils.castView(view, R.id.iv_record_btn, "field 'iv_record_btn'", ImageView.class);
    viewRecordBtn = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a reset
    // posted after the first click runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_pic_show = Utils.findRequiredViewAsType(source, R.id.iv_pic_show, "field 'iv_pic_show'", ImageView.class);
    target.rl_tools_bar = Utils.findRequiredViewAsType(source, R.id.rl_tools_bar, "field 'rl_tools_bar'", RelativeLayout.class);
    target.rl_delete_media = Utils.findRequiredViewAsType(source, R.id.rl_delete_media, "field 'rl_delete_media'", RelativeLayout.class);
    target.rl_local_media = Utils.findRequiredViewAsType(source, R.id.rl_local_media, "field 'rl_local_media'", RelativeLayout.class);
    target.rl_complete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rl_complete'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_finish, "field 'iv_back_finish' and method 'onClick'");
    target.iv_back_finish = Utils.castView(view, R.id.iv_back_finish, "field 'iv_back_finish'", ImageView.class);
    viewBackFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.vv_video_show = Utils.findRequiredViewAsType(source, R.id.vv_video_show, "field 'vv_video_show'", CustomVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_light, "field 'iv_switch_light' and method 'onClick'");
    target.iv_switch_light = Utils.castView(view, R.id.iv_switch_light, "field 'iv_switch_light'", ImageView.class);
    viewSwitchLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_local_media = Utils.findRequiredViewAsType(source, R.id.tv_local_media, "field 'tv_local_media'", TextView.class);
    // iv_back, iv_complete_btn, iv_local_media, iv_delete_btn and iv_switch_camera have no
    // activity field and exist here only as click sources.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_complete_btn, "method 'onClick'");
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_local_media, "method 'onClick'");
    viewLocalMedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_btn, "method 'onClick'");
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws instead of clearing twice; the activity's fields
   * are then nulled so views of the old layout are no longer held.
   */
  @Override
  public void unbind() {
    TakePhotoOrVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_preview = null;
    target.mMagicIndicator = null;
    target.iv_record_btn = null;
    target.iv_pic_show = null;
    target.rl_tools_bar = null;
    target.rl_delete_media = null;
    target.rl_local_media = null;
    target.rl_complete = null;
    target.iv_back_finish = null;
    target.tv_video_time = null;
    target.vv_video_show = null;
    target.iv_switch_light = null;
    target.tv_local_media = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, which would
    // otherwise keep it reachable from the views.
    viewRecordBtn.setOnClickListener(null);
    viewRecordBtn = null;
    viewBackFinish.setOnClickListener(null);
    viewBackFinish = null;
    viewSwitchLight.setOnClickListener(null);
    viewSwitchLight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
    viewLocalMedia.setOnClickListener(null);
    viewLocalMedia = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
  }
}
