/*
 * Lists vote questions, each with a title and a nested option list run by VoteOptionAdapter2, and
 * keeps the user's picks only as checked flags on the option beans. Nothing is sent to a server
 * here. A tap on an option edits those flags through mData at the holder's position, following
 * select_num. At 1 or below it is single choice, where the one check moves to the tapped option.
 * Above 1 it is multiple choice, where a tap toggles the option and a full quota shows a toast.
 * Taps are ignored once the question is voted.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.model.bean.VoteListBean;

import java.util.List;

public class NewVoteListAdapter extends BaseQuickAdapter<VoteListBean, BaseViewHolder> {

    public NewVoteListAdapter(int layoutResId, List<VoteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteListBean item) {
        TextView tv_qtitle = helper.getView(R.id.tv_qtitle);
        RecyclerView rv_option_list = helper.getView(R.id.rv_option_list);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);

        tv_qtitle.setText(item.getQ_title() + "");

        // The value is turned into a string and parsed, so a non-numeric value throws
        // NumberFormatException. A value of 0 or 1 both fall into the single-choice branch below.
        int select_num = Integer.parseInt(item.getSelect_num() + "");

        if (select_num > 1) {
            tv_qtitle.setText(item.getQ_title() + "");
        } else {
            tv_qtitle.setText(item.getQ_title() + "");
        }

        // Row views are recycled, so the 10dp white divider is added only when none is present.
        // Otherwise every rebind would stack one more divider.
        if (rv_option_list.getItemDecorationCount() == 0) {
            rv_option_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                    .colorResId(R.color.white)
                    .size(DensityUtils.dp2px(BaseApp.getInstance(), 10))
                    .build());
        }

        // A new option adapter is made on each bind, but it wraps the bean's own option list. The
        // checked flags set in the click handler are therefore the ones it draws after
        // notifyItemChanged.
        BaseQuickAdapter<OptionListBean, BaseViewHolder> picturePeroptionAdapter = new VoteOptionAdapter2(R.layout.item_vote_child_newtype, item.getOption_list(), select_num, item.getHas_image(), item.getPerson_num(), item.isVoted());
        rv_option_list.setAdapter(picturePeroptionAdapter);
        rv_option_list.setLayoutManager(linearLayoutManager1);

        picturePeroptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A question already voted ignores every tap, so its checked flags stay as the
                // server sent them.
                if (!item.isVoted()) {
                    if (select_num <= 1) {//单选投票
                        int selectIndex = -1;//之前选好的选项index
                        // If several options are checked, the last checked index wins.
                        for (int i = 0; i < mData.get(helper.getLayoutPosition()).getOption_list().size(); i++) {
                            if (mData.get(helper.getLayoutPosition()).getOption_list().get(i).isChecked()) {
                                selectIndex = i;
                            }
                        }

                        // Example: options A, B, C with B checked. Tapping C unchecks B and checks
                        // C, and each change refreshes only its own row. Tapping B again unchecks
                        // and rechecks it, so a single choice cannot be cleared by a tap.
                        if (selectIndex != -1) {//之前选过
                            mData.get(helper.getLayoutPosition()).getOption_list().get(selectIndex).setChecked(false);
                            adapter.notifyItemChanged(selectIndex);
                            mData.get(helper.getLayoutPosition()).getOption_list().get(position).setChecked(true);
                            adapter.notifyItemChanged(position);
                        } else {//之前没选过
                            mData.get(helper.getLayoutPosition()).getOption_list().get(position).setChecked(true);
                            adapter.notifyItemChanged(position);
                        }
                    } else {//多选投票
                        // Example: select_num 2 with A and B checked. Tapping A unchecks it.
                        // Tapping C counts 2 checked, which is not below 2, so C stays unchecked
                        // and the full-quota toast shows.
                        if (mData.get(helper.getLayoutPosition()).getOption_list().get(position).isChecked()) {//已经选中就直接取消
                            mData.get(helper.getLayoutPosition()).getOption_list().get(position).setChecked(false);
                            adapter.notifyItemChanged(position);
                        } else {//没选中，就判断是否选够
                            int checkedNum = 0;
                            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getOption_list().size(); i++) {
                                if (mData.get(helper.getLayoutPosition()).getOption_list().get(i).isChecked()) {
                                    checkedNum++;
                                }
                            }

                            if (checkedNum < select_num) {
                                mData.get(helper.getLayoutPosition()).getOption_list().get(position).setChecked(true);
                                adapter.notifyItemChanged(position);
                            } else {//选够
                                ToastUtils.showLongToastRes(R.string.s_vote_option_full);
                            }
                        }
                    }
                }
            }
        });
    }

}
