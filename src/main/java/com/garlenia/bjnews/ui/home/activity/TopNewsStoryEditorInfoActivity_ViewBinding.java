/*
 * Finds the author panel's head image and four text views by id, and sends clicks on the jump and
 * close layouts to the activity's onClick. unbind clears the fields and detaches both listeners.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopNewsStoryEditorInfoActivity_ViewBinding implements Unbinder {
  private TopNewsStoryEditorInfoActivity target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View viewJumpUrl;

  private View viewFinish;

  public TopNewsStoryEditorInfoActivity_ViewBinding(final TopNewsStoryEditorInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeadiamge = Utils.findRequiredViewAsType(source, R.id.iv_headiamge, "field 'ivHeadiamge'", CircleImageView.class);
    target.tvStoryAuthorNickname = Utils.findRequiredViewAsType(source, R.id.tv_story_author_nickname, "field 'tvStoryAuthorNickname'", TextView.class);
    target.tvStoryAuthorPosition = Utils.findRequiredViewAsType(source, R.id.tv_story_author_position, "field 'tvStoryAuthorPosition'", TextView.class);
    target.tvStoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_story_desc, "field 'tvStoryDesc'", TextView.class);
    target.tvStoryAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_author_title, "field 'tvStoryAuthorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_jumpurl, "method 'onClick'");
    viewJumpUrl = view;
    // DebouncingOnClickListener drops clicks that follow another in quick succession, so a double
    // tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopNewsStoryEditorInfoActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadiamge = null;
    target.tvStoryAuthorNickname = null;
    target.tvStoryAuthorPosition = null;
    target.tvStoryDesc = null;
    target.tvStoryAuthorTitle = null;

    // Removing the listeners stops a late click from reaching the unbound activity.
    viewJumpUrl.setOnClickListener(null);
    viewJumpUrl = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
