/*
 * Shows the candidate return persons as rows with a name, a role and a choose icon, and keeps at
 * most one of them selected. Selection lives in each bean's select flag on the list the adapter
 * was built with. A row click rewrites those flags, reports the clicked user id to the registered
 * ReturnPersonSelectListener and redraws all rows. Callers then read the outcome through
 * hasSelectedBackUser and getSelectedBackUserId.
 */
package com.garlenia.bjnews.ui.edit.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.MobileEditBackUserListBean;
import com.garlenia.bjnews.widget.BaseTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MobileEditBackUserAdapter extends BaseQuickAdapter<MobileEditBackUserListBean, BaseViewHolder> {

    /**
     * Called on every row click with no null check, so it must be set through
     * setReturnPersonSelectListener before rows can be clicked.
     */
    public ReturnPersonSelectListener returnPersonSelectListener;
    private final ArrayList<MobileEditBackUserListBean> backUserList;

    public MobileEditBackUserAdapter(int layoutResId,
        List<MobileEditBackUserListBean> data) {
        super(layoutResId, data);
        // Holds the same list object handed to the base adapter, so the argument must be an
        // ArrayList; flags written here are the ones convert reads on the next bind.
        this.backUserList = (ArrayList<MobileEditBackUserListBean>) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileEditBackUserListBean item) {
        ImageView ivChooseReturnPersons =
                helper.getView(R.id.ivChooseReturnPersons);
        BaseTextView tvChooseReturnPersonName =
                helper.getView(R.id.tvChooseReturnPersonName);

        BaseTextView tvChooseReturnPersonPosition =
                helper.getView(R.id.tvChooseReturnPersonPosition);
        LinearLayout llChooseReturnPersonName =
                helper.getView(R.id.llChooseReturnPersonName);

        tvChooseReturnPersonName.setText(item.getBack_user_name());
        tvChooseReturnPersonPosition.setText(item.getBack_role_name());
        if (item.isSelect()) {
            ivChooseReturnPersons.setImageResource(R.mipmap.edit_return_person_choose);
        } else {
            ivChooseReturnPersons.setImageResource(R.mipmap.edit_return_person_unchoose);
        }
        // A click clears every other row and toggles the row matching helper.getLayoutPosition(), so at most one
        // bean is ever selected, and clicking the selected row deselects it. The listener receives
        // this item's id even when the click deselects it.
        llChooseReturnPersonName.setOnClickListener(v -> {
            for (int index = 0; index < backUserList.size(); index++) {
                if (index != helper.getLayoutPosition()) {
                    backUserList.get(index).setSelect(false);
                } else {
                    backUserList.get(index).setSelect(!item.isSelect());
                }
            }
            returnPersonSelectListener.onReturnPersonSelected(item.getBack_user_id());
            // Rebinds every row so each icon is redrawn from its new flag; the previously selected
            // row changes too, so refreshing only the clicked row would leave a stale icon.
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the id of the first selected bean, or an empty string when nothing is selected or
     * the list is empty; under the click handler's single-selection rule there is at most one
     * match.
     */
    public String getSelectedBackUserId() {
        String back_user_id = "";
        if (hasSelectedBackUser()) {
            for (int i = 0; i < this.backUserList.size(); i++) {
                if (this.backUserList.get(i).isSelect()) {
                    back_user_id = this.backUserList.get(i).getBack_user_id();
                    break;
                }
            }
        }
        return back_user_id;
    }

    /**
     * Scans the whole list for any set select flag; an empty list gives false.
     */
    public boolean hasSelectedBackUser() {
        for (int i = 0; i < this.backUserList.size(); i++) {
            if (this.backUserList.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 返回人选择监听器
     */
    public interface ReturnPersonSelectListener {
        void onReturnPersonSelected(String backUserId);
    }

    public void setReturnPersonSelectListener(ReturnPersonSelectListener listener) {
        this.returnPersonSelectListener = listener;
    }
}
