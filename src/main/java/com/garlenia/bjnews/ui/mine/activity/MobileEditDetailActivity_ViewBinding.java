/*
 * Connects the view fields of MobileEditDetailActivity to the views inside a given root view and
 * later releases them. The constructor looks up each id in source and stores the typed view in the
 * matching field. unbind clears those fields and the stored activity, and it may run only once,
 * since a second call throws.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;

public class MobileEditDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private MobileEditDetailActivity target;

    /**
     * Every lookup is required: findRequiredViewAsType fails with an exception quoting the
     * description string, such as "field 'rlEditTitle'", when the id is missing from source or the
     * view has another type. The layout passed as source must therefore contain all twenty ids.
     */
    public MobileEditDetailActivity_ViewBinding(MobileEditDetailActivity target, View source) {
        this.target = target;

        target.rlEditTitle = Utils.findRequiredViewAsType(source, R.id.rlEditTitle, "field 'rlEditTitle'", RelativeLayout.class);
        target.ivEditBack = Utils.findRequiredViewAsType(source, R.id.ivEditBack, "field 'ivEditBack'", ImageView.class);
        target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tvEditTitle, "field 'tvEditTitle'", BaseTextView.class);
        target.tvEditDetail = Utils.findRequiredViewAsType(source, R.id.tvEditDetail, "field 'tvEditDetail'", BaseTextView.class);
        target.tvEditNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvEditNewsDetailTitle, "field 'tvEditNewsDetailTitle'", BaseTextView.class);
        target.rlUserInfoTime = Utils.findRequiredViewAsType(source, R.id.rlUserInfoTime, "field 'rlUserInfoTime'", RelativeLayout.class);
        target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tvPersonInfo, "field 'tvPersonInfo'", BaseTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", BaseTextView.class);
        target.llEditDetailDesc = Utils.findRequiredViewAsType(source, R.id.llEditDetailDesc, "field 'llEditDetailDesc'", LinearLayout.class);
        target.tvEditDetailDesc = Utils.findRequiredViewAsType(source, R.id.tvEditDetailDesc, "field 'tvEditDetailDesc'", BaseTextView.class);
        target.webViewEdit = Utils.findRequiredViewAsType(source, R.id.webViewEdit, "field 'webViewEdit'", WebView.class);
        target.tvEditSource = Utils.findRequiredViewAsType(source, R.id.tvEditSource, "field 'tvEditSource'", BaseTextView.class);
        target.tvEditOldTitle = Utils.findRequiredViewAsType(source, R.id.tvEditOldTitle, "field 'tvEditOldTitle'", BaseTextView.class);
        target.rlEditPublish = Utils.findRequiredViewAsType(source, R.id.rlEditPublish, "field 'rlEditPublish'", RelativeLayout.class);
        target.tvEditReturn = Utils.findRequiredViewAsType(source, R.id.tvEditReturn, "field 'tvEditReturn'", BaseTextView.class);
        target.tvEditSubmit = Utils.findRequiredViewAsType(source, R.id.tvEditSubmit, "field 'tvEditSubmit'", BaseTextView.class);
        target.tvEditPublish = Utils.findRequiredViewAsType(source, R.id.tvEditPublish, "field 'tvEditPublish'", BaseTextView.class);
        target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
        target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    }

    /**
     * Copies the activity to a local before clearing the field, so its views can still be nulled
     * after the binding forgets it. Afterwards every bound field is null, and later code must
     * tolerate that, as the null checks in onNext and onDestroy do.
     */
    @Override
    public void unbind() {
        MobileEditDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlEditTitle = null;
        target.ivEditBack = null;
        target.tvEditTitle = null;
        target.tvEditDetail = null;
        target.tvEditNewsDetailTitle = null;
        target.rlUserInfoTime = null;
        target.tvPersonInfo = null;
        target.tvTime = null;
        target.llEditDetailDesc = null;
        target.tvEditDetailDesc = null;
        target.webViewEdit = null;
        target.tvEditSource = null;
        target.tvEditOldTitle = null;
        target.rlEditPublish = null;
        target.tvEditReturn = null;
        target.tvEditSubmit = null;
        target.tvEditPublish = null;
        target.ly_data_neterr = null;
        target.ly_data_err = null;
        target.rl_nodata = null;
    }
}
