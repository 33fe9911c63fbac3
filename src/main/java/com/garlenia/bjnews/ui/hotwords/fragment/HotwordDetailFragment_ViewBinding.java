/*
 * Connects HotwordDetailFragment's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each id in the source view, requiring it to be present and of
 * the declared type, and assigns the result to the fragment's field. The two clickable views get
 * debounced listeners that forward to target.onClick. unbind clears every field and both
 * listeners, and it can run only once per binding.
 */
package com.garlenia.bjnews.ui.hotwords.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class HotwordDetailFragment_ViewBinding implements Unbinder {
    private HotwordDetailFragment target;

    /**
     * These two references are kept only so unbind can remove the click listeners it set.
     */
    private View viewIssub;
    private View viewPopularColumnName;

    public HotwordDetailFragment_ViewBinding(final HotwordDetailFragment target, View source) {
        this.target = target;

        View view;
        target.ly_gotocolumn = Utils.findRequiredViewAsType(source, R.id.ly_gotocolumn, "field 'ly_gotocolumn'", LinearLayout.class);
        // A single lookup serves both the field and the click listener; the description string
        // names both for the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_popular_column_name, "field 'tv_popular_column_name' and method 'onClick'");
        target.tv_popular_column_name = Utils.castView(view, R.id.tv_popular_column_name, "field 'tv_popular_column_name'", TextView.class);
        viewPopularColumnName = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_issub, "field 'tv_issub' and method 'onClick'");
        target.tv_issub = Utils.castView(view, R.id.tv_issub, "field 'tv_issub'", TextView.class);
        viewIssub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'mTvTitle'", TextView.class);
        target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
        target.mTvPersonInfoBottom = Utils.findRequiredViewAsType(source, R.id.tv_person_info_bottom, "field 'mTvPersonInfoBottom'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.lyDesc = Utils.findRequiredViewAsType(source, R.id.ly_desc, "field 'lyDesc'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mInnerScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mInnerScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        HotwordDetailFragment target = this.target;
        // A null target means unbind has already run, so a second call fails rather than clearing
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly_gotocolumn = null;
        target.tv_popular_column_name = null;
        target.tv_issub = null;
        target.tvTime = null;
        target.mTvTitle = null;
        target.mTvPersonInfo = null;
        target.mTvPersonInfoBottom = null;
        target.mWebView = null;
        target.lyDesc = null;
        target.mTvDesc = null;
        target.mInnerScrollView = null;
        // Listeners are removed from the kept views as well as from the fields, so the views no
        // longer refer back to the fragment.
        viewPopularColumnName.setOnClickListener(null);
        viewPopularColumnName = null;
        viewIssub.setOnClickListener(null);
        viewIssub = null;

    }
}
