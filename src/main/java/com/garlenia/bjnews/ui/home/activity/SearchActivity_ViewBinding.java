/*
 * Binds the seven view fields of the search screen and sends clicks from the clear, expand and
 * cancel views to the activity's single onClick, which switches on the view id. The three
 * clickable views are kept in fields of their own because unbind removes their listeners after
 * clearing the activity's fields. Cancel is bound for its click only and has no field in the
 * activity.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View clearAllHistoryView;

  private View expandMoreView;

  private View cancelView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rv_search_history = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rv_search_history'", RecyclerView.class);
    target.rv_hot_search = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rv_hot_search'", RecyclerView.class);
    target.et_sreach_keyword = Utils.findRequiredViewAsType(source, R.id.et_sreach_keyword, "field 'et_sreach_keyword'", EditText.class);
    // The clear and expand views are both fields and click targets: findRequiredView fetches the
    // plain View for the listener, and castView then checks its type before the field is assigned,
    // throwing on a mismatch.
    view = Utils.findRequiredView(source, R.id.tv_clear_all_sreach_history, "field 'tv_clear_all_sreach_history' and method 'onClick'");
    target.tv_clear_all_sreach_history = Utils.castView(view, R.id.tv_clear_all_sreach_history, "field 'tv_clear_all_sreach_history'", TextView.class);
    clearAllHistoryView = view;
    // The debouncing base class drops a second click until the main thread has handled the first,
    // so a double tap clears or expands once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_sreach_history = Utils.findRequiredViewAsType(source, R.id.ly_sreach_history, "field 'ly_sreach_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_exband_more, "field 'ly_exband_more' and method 'onClick'");
    target.ly_exband_more = Utils.castView(view, R.id.ly_exband_more, "field 'ly_exband_more'", LinearLayout.class);
    expandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_hot_search = Utils.findRequiredViewAsType(source, R.id.ly_hot_search, "field 'ly_hot_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search_history = null;
    target.rv_hot_search = null;
    target.et_sreach_keyword = null;
    target.tv_clear_all_sreach_history = null;
    target.ly_sreach_history = null;
    target.ly_exband_more = null;
    target.ly_hot_search = null;

    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;
    expandMoreView.setOnClickListener(null);
    expandMoreView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
