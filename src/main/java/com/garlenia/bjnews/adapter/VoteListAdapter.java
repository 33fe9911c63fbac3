/*
 * Binds each vote question to a title marked single or multiple choice, with a tip for multiple
 * choice. Each question also gets a nested option list, whose adapter, layout and decoration are
 * chosen by item type. Type 1 is an open image grid, 3 is an open text list, 2 is an image results
 * grid, and 4 is a text progress list. In the open types a tap submits: single choice sends the
 * tapped option at once, while multiple choice collects checks on the option beans until exactly
 * select_num are checked. A vote goes to the ballot API as a JSON array string of {qid, ids}. On
 * success the counts in mData are updated locally and the whole list is rebound. Each subscription
 * is handed to the hosting BaseActivity when mContext is one.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.ToastUtils;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.VoteListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapter extends BaseQuickAdapter<VoteListBean, BaseViewHolder> {

    public VoteListAdapter(int layoutResId, List<VoteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteListBean item) {
        TextView tv_qtitle = helper.getView(R.id.tv_qtitle);
        TextView tv_qtips = helper.getView(R.id.tv_qtips);
        RecyclerView rv_option_list = helper.getView(R.id.rv_option_list);

        // Both layout managers are made on each bind, because a layout manager cannot be shared
        // between RecyclerViews. Only the one the item type needs is attached.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        tv_qtitle.setText(item.getQ_title() + "");

        int select_num = Integer.parseInt(item.getSelect_num() + "");

        // Example: select_num 3 shows the tip with limit 3 and the multiple-choice suffix on the
        // title. A value of 1 or below hides the tip and clears its text, so a recycled view does
        // not keep the old tip.
        if (select_num > 1) {
            tv_qtips.setVisibility(View.VISIBLE);
            tv_qtips.setText("备注：多选最多选" + select_num + "项");

            tv_qtitle.setText(item.getQ_title() + "（多选）");
        } else {
            tv_qtips.setVisibility(View.GONE);
            tv_qtips.setText("");

            tv_qtitle.setText(item.getQ_title() + "（单选）");
        }

        // A recycled view may come from a row of another type, which has a grid spacing decoration
        // instead of a divider. Removing all decorations first means each case below starts clean,
        // so its count==0 check always adds exactly one.
        while (rv_option_list.getItemDecorationCount() > 0) {
            rv_option_list.removeItemDecorationAt(0);
        }

        // For a type other than 1 to 4, no adapter is set here, so the nested list keeps whatever
        // adapter the recycled view last had.
        switch (item.getItemType()) {
            case 1:
                //图片列表
                if (rv_option_list.getItemDecorationCount() == 0) {
                    rv_option_list.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(BaseApp.getInstance(), 10), false));
                }

                // The nested adapter wraps the bean's own option list, so the checked flags set in
                // the click handler and the counts set after a vote are what it draws.
                BaseQuickAdapter<OptionListBean, BaseViewHolder> picturePeroptionAdapter = new VoteOptionAdapter(R.layout.item_vote_child_imagetype, item.getOption_list());
                rv_option_list.setAdapter(picturePeroptionAdapter);
                rv_option_list.setLayoutManager(gridLayoutManager);

                picturePeroptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single choice submits on the first tap, with no local check. Example:
                        // qid 12 and option id 34 give [{"qid":"12","ids":"34"}].
                        if (select_num <= 1) {//单选投票
                            JsonArray jsonArray = new JsonArray();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("qid", item.getQ_id() + "");
                            jsonObject.addProperty("ids", item.getOption_list().get(position).getId() + "");
                            jsonArray.add(jsonObject);
                            submitBallot(jsonArray.toString(), helper.getLayoutPosition(), position);
                        } else {//多选投票
                            // In multiple choice a tap only ever checks; tapping a checked option
                            // again just recounts. Example with select_num 2: tapping A gives 1
                            // checked and a refresh. Tapping B gives 2 checked, the ids become
                            // "A_id,B_id", and the submission carries indexes [0,1].
                            item.getOption_list().get(position).setChecked(true);
                            StringBuffer stringBuffer = new StringBuffer();
                            List<Integer> choiceIndexList = new ArrayList<>();
                            int checkedNum = 0;
                            for (int i = 0; i < item.getOption_list().size(); i++) {
                                if (item.getOption_list().get(i).isChecked()) {
                                    checkedNum++;
                                    stringBuffer.append(item.getOption_list().get(i).getId() + "");
                                    stringBuffer.append(",");
                                    choiceIndexList.add(i);
                                }
                            }

                            if (checkedNum == select_num) {
                                // Here the tapped option is checked, so the buffer holds at least
                                // one id plus a trailing comma. Removing the last character leaves
                                // only ids joined by commas.
                                String s1 = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();//删除最后一个逗号

                                JsonArray jsonArray = new JsonArray();
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("qid", item.getQ_id() + "");
                                jsonObject.addProperty("ids", s1 + "");
                                jsonArray.add(jsonObject);
                                submitMultiBallot(jsonArray.toString(), helper.getLayoutPosition(), choiceIndexList);
                            } else {
                                // Below the limit, nothing is sent and the nested list only
                                // redraws to show the new check.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });


                break;
            case 3:
                //文字列表
                if (rv_option_list.getItemDecorationCount() == 0) {
                    rv_option_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                            .colorResId(R.color.white)
                            .size(DensityUtils.dp2px(BaseApp.getInstance(), 10))
                            .build());
                }

                // The text list follows the same submit flow as the image grid, using
                // VoteTitleAdapter in a vertical list with dividers.
                BaseQuickAdapter<OptionListBean, BaseViewHolder> textPeroptionAdapter = new VoteTitleAdapter(R.layout.item_vote_child_texttype, item.getOption_list());
                rv_option_list.setAdapter(textPeroptionAdapter);
                rv_option_list.setLayoutManager(linearLayoutManager1);

                textPeroptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (select_num <= 1) {//单选投票
                            JsonArray jsonArray = new JsonArray();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("qid", item.getQ_id() + "");
                            jsonObject.addProperty("ids", item.getOption_list().get(position).getId() + "");
                            jsonArray.add(jsonObject);
                            submitBallot(jsonArray.toString(), helper.getLayoutPosition(), position);
                        } else {//多选投票
                            item.getOption_list().get(position).setChecked(true);
                            StringBuffer stringBuffer = new StringBuffer();
                            List<Integer> choiceIndexList = new ArrayList<>();
                            int checkedNum = 0;
                            for (int i = 0; i < item.getOption_list().size(); i++) {
                                if (item.getOption_list().get(i).isChecked()) {
                                    checkedNum++;
                                    stringBuffer.append(item.getOption_list().get(i).getId() + "");
                                    stringBuffer.append(",");
                                    choiceIndexList.add(i);
                                }
                            }

                            if (checkedNum == select_num) {
                                String s1 = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();//删除最后一个逗号

                                JsonArray jsonArray = new JsonArray();
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("qid", item.getQ_id() + "");
                                jsonObject.addProperty("ids", s1 + "");
                                jsonArray.add(jsonObject);
                                submitMultiBallot(jsonArray.toString(), helper.getLayoutPosition(), choiceIndexList);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 2:
                //已投票图片列表
                if (rv_option_list.getItemDecorationCount() == 0) {
                    rv_option_list.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(BaseApp.getInstance(), 10), false));
                }

                // The image results grid gets no click listener, so taps on it do nothing.
                BaseQuickAdapter<OptionListBean, BaseViewHolder> pictureResultAdapter = new VoteResultAdapter(R.layout.item_vote_child_imagetype_voted, item.getOption_list());
                rv_option_list.setAdapter(pictureResultAdapter);
                rv_option_list.setLayoutManager(gridLayoutManager);
                break;
            case 4:
                //已投票文字列表
                if (rv_option_list.getItemDecorationCount() == 0) {
                    rv_option_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                            .colorResId(R.color.white)
                            .size(DensityUtils.dp2px(BaseApp.getInstance(), 10))
                            .build());
                }

                // The progress adapter also receives person_num, the question's total voter count.
                BaseQuickAdapter<OptionListBean, BaseViewHolder> textResultAdapter = new VoteProgressAdapter(R.layout.item_vote_child_texttype_voted, item.getOption_list(), item.getPerson_num());
                rv_option_list.setAdapter(textResultAdapter);
                rv_option_list.setLayoutManager(linearLayoutManager1);

                textResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // In the text results list, each tap only shows the already-voted toast.
                        ToastUtils.showLongToastRes(R.string.s_have_vote);
                    }
                });
                break;
        }
    }

    /**
     * listPosition and optionPosition are captured at tap time and used when the reply arrives. On
     * success the option is marked balloted, and its total_ballot_num and the question's
     * person_num each go up by one, for example "41" to "42". The full rebind then redraws the
     * list with the new counts. A non-numeric count string throws NumberFormatException inside
     * onSuccess.
     */
    private void submitBallot(String choices, int listPosition, int optionPosition) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .ballot(choices)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String message) {
                        ToastUtils.showLongToast(message);

                        mData.get(listPosition).getOption_list().get(optionPosition).setIs_ballot("1");
                        int t = Integer.parseInt(mData.get(listPosition).getOption_list().get(optionPosition).getTotal_ballot_num()) + 1;
                        mData.get(listPosition).getOption_list().get(optionPosition).setTotal_ballot_num(t + "");

                        int sum = Integer.parseInt(mData.get(listPosition).getPerson_num()) + 1;
                        mData.get(listPosition).setPerson_num(sum + "");

                        notifyDataSetChanged();
                    }

                    // When mContext is a BaseActivity, the disposable is registered with it so the
                    // request can be disposed with that activity. Otherwise it is not registered.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(mContext != null && mContext instanceof BaseActivity ){
                            ((BaseActivity)mContext).addDisposable(d);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Single choice sets no checked flags before sending, so on failure there is
                    // nothing to undo besides showing the message.
                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.showLongToast("" + e.getMessage());
                    }
                });
    }

    /**
     * One voter picking several options counts once. Example: choices [0,2] add one to the ballot
     * count of options 0 and 2, and person_num goes up by one, not two.
     */
    private void submitMultiBallot(String choices, int listPosition, List<Integer> choiceIndex) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .ballot(choices + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String message) {
                        ToastUtils.showLongToast(message);

                        for (int i = 0; i < choiceIndex.size(); i++) {
                            mData.get(listPosition).getOption_list().get(choiceIndex.get(i)).setIs_ballot("1");
                            int t = Integer.parseInt(mData.get(listPosition).getOption_list().get(choiceIndex.get(i)).getTotal_ballot_num()) + 1;
                            mData.get(listPosition).getOption_list().get(choiceIndex.get(i)).setTotal_ballot_num(t + "");
                        }

                        int sum = Integer.parseInt(mData.get(listPosition).getPerson_num()) + 1;
                        mData.get(listPosition).setPerson_num(sum + "");

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(mContext != null && mContext instanceof BaseActivity ){
                            ((BaseActivity)mContext).addDisposable(d);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // On failure every option of the question is unchecked and the list redraws,
                    // so the user picks the full set again from nothing.
                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.showLongToast("" + e.getMessage());
                        for (int i = 0; i < mData.get(listPosition).getOption_list().size(); i++) {
                            mData.get(listPosition).getOption_list().get(i).setChecked(false);
                        }
                        notifyDataSetChanged();
                    }
                });
    }

}
