/*
 * Binds LeaderInfoActivity's eight view fields to views found by id inside a source view, and
 * clears them again on unbind. The constructor fills every field at once, so the activity can use
 * them as soon as binding returns. unbind nulls the same fields and the stored target, so it may
 * be called only once.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderInfoActivity_ViewBinding implements Unbinder {
  private LeaderInfoActivity target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the given
   * class; the quoted string names the field in that error.
   */
  public LeaderInfoActivity_ViewBinding(LeaderInfoActivity target, View source) {
    this.target = target;

    target.circle_image_leader = Utils.findRequiredViewAsType(source, R.id.circle_image_leader, "field 'circle_image_leader'", CircleImageView.class);
    target.tv_leader_name = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tv_leader_name'", BaseTextView.class);
    target.tv_leader_job = Utils.findRequiredViewAsType(source, R.id.tv_leader_job, "field 'tv_leader_job'", BaseTextView.class);
    target.tv_leader_desc = Utils.findRequiredViewAsType(source, R.id.tv_leader_desc, "field 'tv_leader_desc'", BaseTextView.class);
    target.ivLeaderInfoBack = Utils.findRequiredViewAsType(source, R.id.ivLeaderInfoBack, "field 'ivLeaderInfoBack'", ImageView.class);
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
    target.srlLeaderList = Utils.findRequiredViewAsType(source, R.id.srlLeaderList, "field 'srlLeaderList'", SmartRefreshLayout.class);
    target.rvLeaderList = Utils.findRequiredViewAsType(source, R.id.rvLeaderList, "field 'rvLeaderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderInfoActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the check above.
    this.target = null;

    target.circle_image_leader = null;
    target.tv_leader_name = null;
    target.tv_leader_job = null;
    target.tv_leader_desc = null;
    target.ivLeaderInfoBack = null;
    target.mWkhStateLayout = null;
    target.srlLeaderList = null;
    target.rvLeaderList = null;
  }
}
