/*
 * Connects the views of a LiveReplyListActivity layout to its fields and routes clicks on four
 * views to its onClick. The constructor looks each view up by id in source and fails if a view is
 * missing or has the wrong type. It keeps references to the clickable views so that unbind can
 * detach their listeners later. unbind clears the target's fields and listeners, and it may be
 * called only once.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveReplyListActivity_ViewBinding implements Unbinder {
    private LiveReplyListActivity target;

    /**
     * These views are held only so that unbind can remove their listeners.
     */
    private View viewShareLiving;
    private View viewContentGravityHandle;
    private View viewWriteCommentLiving;
    private View viewLeft;

    public LiveReplyListActivity_ViewBinding(final LiveReplyListActivity target, View source) {
        this.target = target;

        View view;
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'ivHeader'", CircleImageView.class);
        target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
        target.rv_replylist = Utils.findRequiredViewAsType(source, R.id.rv_replylist, "field 'rv_replylist'", RecyclerView.class);

        // This view is both a bound field and a click source, so it is fetched untyped first and
        // then cast.
        view = Utils.findRequiredView(source, R.id.ly_content_gravityhandle, "field 'ly_content_gravityhandle' and method 'onClick'");
        target.ly_content_gravityhandle = Utils.castView(view, R.id.ly_content_gravityhandle, "field 'ly_content_gravityhandle'", LinearLayout.class);
        viewContentGravityHandle = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
        target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
        // The share, write-comment and back views are click sources only and have no field on the
        // target.
        view = Utils.findRequiredView(source, R.id.tv_share_living, "method 'onClick'");
        viewShareLiving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_writecomment_living, "method 'onClick'");
        viewWriteCommentLiving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveReplyListActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call fails the check above.
        this.target = null;

        target.ivHeader = null;
        target.tv_comment_content = null;
        target.rv_replylist = null;
        target.ly_content_gravityhandle = null;
        target.tv_comment_name = null;
        target.tv_comment_time = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewContentGravityHandle.setOnClickListener(null);
        viewContentGravityHandle = null;
        viewShareLiving.setOnClickListener(null);
        viewShareLiving = null;
        viewWriteCommentLiving.setOnClickListener(null);
        viewWriteCommentLiving = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
