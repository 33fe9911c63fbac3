/*
 * Binds review-list rows: the title, submitter, reviewing department and submission time, each
 * with its Chinese label prefix, then one of two footers chosen by allow_click. When allow_click
 * is 1, the confirm button is shown and registered as a child click target, so the hosting screen
 * handles the confirmation. For any other value, the row instead shows who is currently reviewing
 * it.
 */
package com.garlenia.bjnews.ui.edit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.MobileEditListItemBean;
import com.garlenia.bjnews.widget.BaseTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MobileEditListAdapter extends BaseQuickAdapter<MobileEditListItemBean, BaseViewHolder> {

    public MobileEditListAdapter(int layoutResId,
        List<MobileEditListItemBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, MobileEditListItemBean item) {
        /*
        * allow_click为1时显示确认按钮,
        * 否则显示正在审核人　*/

        BaseTextView tvEditListTitle = helper.getView(R.id.tvEditListTitle);
        BaseTextView tvEditListName = helper.getView(R.id.tvEditListName);
        BaseTextView tvEditListDepartment = helper.getView(R.id.tvEditListDepartment);
        BaseTextView tvEditListTime = helper.getView(R.id.tvEditListTime);
        BaseTextView tvEditListConfirm = helper.getView(R.id.tvEditListConfirm);
        LinearLayout llConfirmName = helper.getView(R.id.llConfirmName);
        BaseTextView tvEditListConfirmName =
            helper.getView(R.id.tvEditListConfirmName);

        BaseTextView tvEditListConfirmDesc =
            helper.getView(R.id.tvEditListConfirmDesc);

        // Each text is set only when its value is non-empty; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getTitle())) {
            // The else branches matter because row views are recycled, so a skipped setText would
            // leave the previous row's text in place.
            tvEditListTitle.setText(item.getTitle());
        } else {
            tvEditListTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getSubmit_user_name())) {
            tvEditListName.setText("提审人：" + item.getSubmit_user_name());
        } else {
            tvEditListName.setText("");
        }
        if (!TextUtils.isEmpty(item.getDepartment_name())) {
            tvEditListDepartment.setText("审核部门：" + item.getDepartment_name());
        } else {
            tvEditListDepartment.setText("");
        }
        if (!TextUtils.isEmpty(item.getAdd_time())) {
            // add_time is shown exactly as received, with no date formatting, unlike the adapters
            // that pass times through DateTimeUtils.
            tvEditListTime.setText("提审时间：" + item.getAdd_time());
        } else {
            tvEditListTime.setText("");
        }

        if (1 == item.getAllow_click()) {
            tvEditListConfirm.setVisibility(View.VISIBLE);
            // The child click is registered only in this branch, so taps on tvEditListConfirm
            // reach the adapter's item-child click listener only while the button is visible;
            // allow_click values of 0, 2 or anything else fall to the else branch.
            helper.addOnClickListener(R.id.tvEditListConfirm);
            llConfirmName.setVisibility(View.GONE);
        } else {
            tvEditListConfirm.setVisibility(View.GONE);
            llConfirmName.setVisibility(View.VISIBLE);
            // With an empty who_deal the reviewer row is still visible, but its name and
            // description are cleared.
            if (!TextUtils.isEmpty(item.getWho_deal())) {
                String workName = item.getWho_deal();
                // The name and the fixed 正在审核 label are set together, so the reviewer row never
                // shows one without the other.
                tvEditListConfirmName.setText(workName);
                tvEditListConfirmDesc.setText("正在审核");
            } else {
                tvEditListConfirmName.setText("");
                tvEditListConfirmDesc.setText("");
            }
        }
    }
}
