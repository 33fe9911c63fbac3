/*
 * Binds TrueIdentityInfoFillinActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor assigns ten view fields by id and sends clicks on seven views to the activity's
 * single onClick. unbind clears those fields and listeners, so the views no longer reach the
 * activity.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class TrueIdentityInfoFillinActivity_ViewBinding implements Unbinder {
  private TrueIdentityInfoFillinActivity target;

  private View viewIvClearName;

  private View viewIvClearidcardnum;

  private View viewIvLeft;

  private View viewTvCommit;

  private View viewLySex;

  private View viewLyBirthday;

  private View viewLyArea;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws with the quoted
   * field or method description, so the layout must contain all fifteen ids used here.
   */
  public TrueIdentityInfoFillinActivity_ViewBinding(final TrueIdentityInfoFillinActivity target,
      View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etIdcardnum = Utils.findRequiredViewAsType(source, R.id.et_idcardnum, "field 'etIdcardnum'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_recommend_code = Utils.findRequiredViewAsType(source, R.id.et_recommend_code, "field 'et_recommend_code'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The two clear buttons are both a field and a click target, so each view is found once, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onClick'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    viewIvClearName = view;
    // Each listener debounces repeat taps and forwards to onClick, which chooses the action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearidcardnum, "field 'ivClearidcardnum' and method 'onClick'");
    target.ivClearidcardnum = Utils.castView(view, R.id.iv_clearidcardnum, "field 'ivClearidcardnum'", ImageView.class);
    viewIvClearidcardnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // These five views are click targets only; the activity has no field for them, so only this
    // binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sex, "method 'onClick'");
    viewLySex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_birthday, "method 'onClick'");
    viewLyBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_area, "method 'onClick'");
    viewLyArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrueIdentityInfoFillinActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.etName = null;
    target.tvSex = null;
    target.etIdcardnum = null;
    target.et_company = null;
    target.et_recommend_code = null;
    target.tvBirthday = null;
    target.ivClearName = null;
    target.ivClearidcardnum = null;
    target.tvArea = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewIvClearName.setOnClickListener(null);
    viewIvClearName = null;
    viewIvClearidcardnum.setOnClickListener(null);
    viewIvClearidcardnum = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLySex.setOnClickListener(null);
    viewLySex = null;
    viewLyBirthday.setOnClickListener(null);
    viewLyBirthday = null;
    viewLyArea.setOnClickListener(null);
    viewLyArea = null;
  }
}
