/*
 * Connects TopNewsStoryWithVideoFragment's fields to the views of its layout: a video view, a
 * voice CheckBox, six title/position pairs and the loading and loading-error layouts. It also
 * routes clicks on tv_jumpforthis to target.onClick. The constructor needs a source view that
 * contains every one of these ids. unbind reverses the whole binding and may be called only once.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class TopNewsStoryWithVideoFragment_ViewBinding implements Unbinder {
  /**
   * The target is cleared by unbind. While it is non-null, the bindings are active.
   */
  private TopNewsStoryWithVideoFragment target;

  /**
   * This reference is kept so that unbind can detach the click listener it set.
   */
  private View jumpForThisView;

  public TopNewsStoryWithVideoFragment_ViewBinding(final TopNewsStoryWithVideoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup finds the id in source and checks its type. A missing view or a view of the
    // wrong type throws an exception, and the quoted text names the field in the error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.tv_topnews_story, "field 'mVideoView'", PLVideoTextureView.class);
    target.cdVoice = Utils.findRequiredViewAsType(source, R.id.cd_voice, "field 'cdVoice'", CheckBox.class);
    target.tvTitleshow1 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow1, "field 'tvTitleshow1'", TextView.class);
    target.lyPostion1 = Utils.findRequiredViewAsType(source, R.id.ly_postion1, "field 'lyPostion1'", LinearLayout.class);
    target.tvTitleshow2 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow2, "field 'tvTitleshow2'", TextView.class);
    target.lyPostion2 = Utils.findRequiredViewAsType(source, R.id.ly_postion2, "field 'lyPostion2'", LinearLayout.class);
    target.tvTitleshow3 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow3, "field 'tvTitleshow3'", TextView.class);
    target.lyPostion3 = Utils.findRequiredViewAsType(source, R.id.ly_postion3, "field 'lyPostion3'", LinearLayout.class);
    target.tvTitleshow4 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow4, "field 'tvTitleshow4'", TextView.class);
    target.lyPostion4 = Utils.findRequiredViewAsType(source, R.id.ly_postion4, "field 'lyPostion4'", LinearLayout.class);
    target.tvTitleshow5 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow5, "field 'tvTitleshow5'", TextView.class);
    target.lyPostion5 = Utils.findRequiredViewAsType(source, R.id.ly_postion5, "field 'lyPostion5'", LinearLayout.class);
    target.tvTitleshow6 = Utils.findRequiredViewAsType(source, R.id.tv_titleshow6, "field 'tvTitleshow6'", TextView.class);
    target.lyPostion6 = Utils.findRequiredViewAsType(source, R.id.ly_postion6, "field 'lyPostion6'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loadingLayout'", RelativeLayout.class);
    target.layoutLoadingerror = Utils.findRequiredViewAsType(source, R.id.layout_loadingerror, "field 'layoutLoadingerror'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jumpforthis, "method 'onClick'");
    jumpForThisView = view;
    // DebouncingOnClickListener drops clicks that arrive again before the first one has been
    // handled, so fast repeated taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopNewsStoryWithVideoFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so that the fragment stops holding views from its layout after
    // unbinding.
    target.mVideoView = null;
    target.cdVoice = null;
    target.tvTitleshow1 = null;
    target.lyPostion1 = null;
    target.tvTitleshow2 = null;
    target.lyPostion2 = null;
    target.tvTitleshow3 = null;
    target.lyPostion3 = null;
    target.tvTitleshow4 = null;
    target.lyPostion4 = null;
    target.tvTitleshow5 = null;
    target.lyPostion5 = null;
    target.tvTitleshow6 = null;
    target.lyPostion6 = null;
    target.loadingLayout = null;
    target.layoutLoadingerror = null;

    // The listener is removed first, because the anonymous listener holds a reference to target.
    jumpForThisView.setOnClickListener(null);
    jumpForThisView = null;
  }
}
