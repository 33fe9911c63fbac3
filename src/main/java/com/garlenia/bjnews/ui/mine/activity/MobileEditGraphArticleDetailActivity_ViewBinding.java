/*
 * Wires the views of the graph-article edit detail screen into the activity's fields and clears
 * them again. The constructor looks up each view by its resource id inside the given root view and
 * stores it in the matching target field. unbind sets every one of those fields back to null and
 * drops its own reference to the activity. The constructor needs the layout already inflated under
 * source, and unbind may be called only once.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.MyBanner;

public class MobileEditGraphArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind; that null is how a second unbind call is
     * detected.
     */
    private MobileEditGraphArticleDetailActivity target;

    public MobileEditGraphArticleDetailActivity_ViewBinding(MobileEditGraphArticleDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent from source, or the view found is not of
        // the given class, the Butter Knife helper throws and puts the quoted field description in
        // its message. Most ids carry a Graph suffix that the field names drop, so renaming a
        // field or an id means editing both sides here.
        target.rlEditTitle = Utils.findRequiredViewAsType(source, R.id.rlEditTitleGraph, "field 'rlEditTitle'", RelativeLayout.class);
        target.ivEditBack = Utils.findRequiredViewAsType(source, R.id.ivEditBackGraph, "field 'ivEditBack'", ImageView.class);
        target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tvEditTitleGraph, "field 'tvEditTitle'", BaseTextView.class);
        target.tvEditDetail = Utils.findRequiredViewAsType(source, R.id.tvEditDetailGraph, "field 'tvEditDetail'", BaseTextView.class);
        target.tvEditNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvEditNewsDetailTitleGraph, "field 'tvEditNewsDetailTitle'", BaseTextView.class);
        target.rlUserInfoTime = Utils.findRequiredViewAsType(source, R.id.rlUserInfoTimeGraph, "field 'rlUserInfoTime'", RelativeLayout.class);
        target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tvPersonInfoGraph, "field 'tvPersonInfo'", BaseTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTimeGraph, "field 'tvTime'", BaseTextView.class);
        target.llImageGraph = Utils.findRequiredViewAsType(source, R.id.llImageGraph, "field 'llImageGraph'", LinearLayout.class);
        target.bannerGraph = Utils.findRequiredViewAsType(source, R.id.bannerGraph, "field 'bannerGraph'", MyBanner.class);
        target.ivLeftGraph = Utils.findRequiredViewAsType(source, R.id.ivLeftGraph, "field 'ivLeftGraph'", ImageView.class);
        target.ivRightGraph = Utils.findRequiredViewAsType(source, R.id.ivRightGraph, "field 'ivRightGraph'", ImageView.class);
        target.tvImgGraph = Utils.findRequiredViewAsType(source, R.id.tvImgGraph, "field 'tvImgGraph'", BaseTextView.class);
        target.textViewGraph = Utils.findRequiredViewAsType(source, R.id.textViewGraph, "field 'textViewGraph'", BaseTextView.class);
        // Unlike the ids around them, these two have no Graph suffix, so the layout must define
        // them under exactly these names.
        target.tvEditSource = Utils.findRequiredViewAsType(source, R.id.tvEditSource, "field 'tvEditSource'", BaseTextView.class);
        target.tvEditOldTitle = Utils.findRequiredViewAsType(source, R.id.tvEditOldTitle, "field 'tvEditOldTitle'", BaseTextView.class);
        target.rlEditPublish = Utils.findRequiredViewAsType(source, R.id.rlEditPublishGraph, "field 'rlEditPublish'", RelativeLayout.class);
        target.tvEditReturn = Utils.findRequiredViewAsType(source, R.id.tvEditReturnGraph, "field 'tvEditReturn'", BaseTextView.class);
        target.tvEditSubmit = Utils.findRequiredViewAsType(source, R.id.tvEditSubmitGraph, "field 'tvEditSubmit'", BaseTextView.class);
        target.tvEditPublish = Utils.findRequiredViewAsType(source, R.id.tvEditPublishGraph, "field 'tvEditPublish'", BaseTextView.class);
        // The network-error, data-error and no-data layouts are required lookups like the rest, so
        // the layout must contain all three as well.
        target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
        target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
        target.rl_noData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_noData'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        MobileEditGraphArticleDetailActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views so the activity no longer holds them after
        // unbinding; a field added to the constructor needs a matching line here.
        target.rlEditTitle = null;
        target.ivEditBack = null;
        target.tvEditTitle = null;
        target.tvEditDetail = null;
        target.tvEditNewsDetailTitle = null;
        target.rlUserInfoTime = null;
        target.tvPersonInfo = null;
        target.tvTime = null;
        target.llImageGraph = null;
        target.bannerGraph = null;
        target.ivLeftGraph = null;
        target.ivRightGraph = null;
        target.tvImgGraph = null;
        target.textViewGraph = null;
        target.tvEditSource = null;
        target.tvEditOldTitle = null;
        target.rlEditPublish = null;
        target.tvEditReturn = null;
        target.tvEditSubmit = null;
        target.tvEditPublish = null;
        target.ly_data_neterr = null;
        target.ly_data_err = null;
        target.rl_noData = null;
    }
}
