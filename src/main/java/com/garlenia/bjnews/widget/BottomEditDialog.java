/*
 * Shows a bottom-anchored dialog whose body is filled by one of four add methods: a plain message,
 * a news detail card built from either of two bean types, or a return form listing users to send
 * the content back to. Each add method appends its item to the same container and sets returnMode
 * and which footer is visible, so the last one called decides how the confirm button behaves. In
 * return mode, text-change subscriptions on the reason field and the adapter's selection callback
 * keep confirmEnabled, the button's look, selectedPerson and returnContent in step. Confirm clicks
 * reach the registered OnBottomActionListener as onSelect or onConfirm.
 */
package com.garlenia.bjnews.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.ui.edit.adapter.MobileEditBackUserAdapter;
import com.garlenia.bjnews.model.bean.MobileEditBackUserListBean;
import com.garlenia.bjnews.model.bean.MobileEditDetailBean;
import com.garlenia.bjnews.model.bean.MobileEditGraphDetailBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 编辑界面底部确认框
 */
public class BottomEditDialog extends Dialog {

    /**
     * Must be set through setOnBottomActionListener before an enabled confirm button is tapped,
     * because the click handler calls it without a null check.
     */
    public OnBottomActionListener listener;

    private BaseTextView cancelView, confirmView, closeView;
    private LinearLayout addContainer, bottomLayout;

    /**
     * Written only by the return form's text subscriptions, and passed to onSelect as the chosen
     * user id and the reason text.
     */
    public String selectedPerson;
    public String returnContent;
    /**
     * Whichever add method ran last sets this, and it decides whether the confirm button calls
     * onSelect or onConfirm.
     */
    public boolean returnMode = false;

    /**
     * Gates the confirm click; it starts true so the message form's confirm works at once, and
     * only the return form turns it off.
     */
    private boolean confirmEnabled = true;
    private Context context;

    public BottomEditDialog(Context context) {
        this(context, R.style.MobileEditBottomDialog);
    }

    public BottomEditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // configureWindow runs before setContentView because Android refuses window feature
        // requests once content has been set.
        configureWindow();
        setContentView(R.layout.dialog_bottom_edit_mobile);
        initViews();
        bindListeners();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.requestFeature(1);
        // Zero decor padding plus a MATCH_PARENT width lets the sheet span the full screen width
        // along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.BottomInAndOutStyle;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        addContainer = findViewById(R.id.layoutAdd);
        bottomLayout = findViewById(R.id.llBottomDialog);
        cancelView = findViewById(R.id.tvBottomDialogCancel);
        confirmView = findViewById(R.id.tvBottomDialogConfirm);
        closeView = findViewById(R.id.tvEditDetailNewsClose);
    }

    /**
     * Shows the cancel and confirm footer and hides the close control; the text item is appended,
     * so calling this twice stacks two messages.
     */
    public void addTextView(String content) {
        returnMode = false;
        bottomLayout.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
        View textItem = LayoutInflater.from(context).inflate(R.layout.edit_mobile_bottom_textview, null);
        BaseTextView textView = textItem.findViewById(R.id.tvEditBottomContent);
        textView.setText(content);
        // addContainer is looked up again if it is still null before use; the same check repeats
        // in every add method.
        if (addContainer == null) {
            addContainer = findViewById(R.id.layoutAdd);
        }
        addContainer.addView(textItem);
    }

    /**
     * Detail cards are read-only, so the footer is hidden and only the close control, which
     * dismisses, remains.
     */
    public void addDetailView(MobileEditDetailBean detailBean) {
        returnMode = false;
        bottomLayout.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        View detailItem = LayoutInflater.from(context).inflate(R.layout.edit_mobile_bottom_newsdetail, null);
        BaseTextView channelTv = detailItem.findViewById(R.id.tvEditDetailChannel);
        BaseTextView columnTv = detailItem.findViewById(R.id.tvEditDetailColumn);
        BaseTextView powerTv = detailItem.findViewById(R.id.tvEditDetailWeb);
        BaseTextView bottomTv = detailItem.findViewById(R.id.tvEditDetailBottom);
        BaseTextView nameTv = detailItem.findViewById(R.id.tvEditDetailName);
        BaseTextView confirmNameTv = detailItem.findViewById(R.id.tvEditDetailConfirmName);
        BaseTextView timeTv = detailItem.findViewById(R.id.tvEditDetailTime);
        BaseTextView uuidTv = detailItem.findViewById(R.id.tvEditDetailUUID);
        // Empty or null fields leave the layout's default text in place, except share power and
        // bottom display, which are set unconditionally.
        if (!TextUtils.isEmpty(detailBean.getChannelName())) {
            channelTv.setText(detailBean.getChannelName());
        }
        if (!TextUtils.isEmpty(detailBean.getColumnName())) {
            columnTv.setText(detailBean.getColumnName());
        }
        powerTv.setText(detailBean.getSharePower());
        bottomTv.setText(detailBean.getBottomShow());
        if (!TextUtils.isEmpty(detailBean.getRootUserName())) {
            nameTv.setText(detailBean.getRootUserName());
        }
        if (!TextUtils.isEmpty(detailBean.getSubmitUserName())) {
            confirmNameTv.setText(detailBean.getSubmitUserName());
        }
        if (!TextUtils.isEmpty(detailBean.getAddTime())) {
            // Drops the last three characters of the time string; a 19-character value keeps its
            // first 16.
            timeTv.setText(detailBean.getAddTime().substring(0, detailBean.getAddTime().length() - 3));
        }
        if (!TextUtils.isEmpty(detailBean.getRelateUuid())) {
            uuidTv.setText(detailBean.getRelateUuid());
        }
        if (addContainer == null) {
            addContainer = findViewById(R.id.layoutAdd);
        }
        addContainer.addView(detailItem);
    }

    /**
     * Uses the same card layout and field rules as addDetailView, reading from the graph detail
     * bean.
     */
    public void addGraphDetailView(MobileEditGraphDetailBean bean) {
        returnMode = false;
        bottomLayout.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        View detailItem = LayoutInflater.from(context).inflate(R.layout.edit_mobile_bottom_newsdetail, null);
        BaseTextView channelTv = detailItem.findViewById(R.id.tvEditDetailChannel);
        BaseTextView columnTv = detailItem.findViewById(R.id.tvEditDetailColumn);
        BaseTextView powerTv = detailItem.findViewById(R.id.tvEditDetailWeb);
        BaseTextView bottomTv = detailItem.findViewById(R.id.tvEditDetailBottom);
        BaseTextView nameTv = detailItem.findViewById(R.id.tvEditDetailName);
        BaseTextView confirmNameTv = detailItem.findViewById(R.id.tvEditDetailConfirmName);
        BaseTextView timeTv = detailItem.findViewById(R.id.tvEditDetailTime);
        BaseTextView uuidTv = detailItem.findViewById(R.id.tvEditDetailUUID);
        if (!TextUtils.isEmpty(bean.getChannelName())) {
            channelTv.setText(bean.getChannelName());
        }
        if (!TextUtils.isEmpty(bean.getColumnName())) {
            columnTv.setText(bean.getColumnName());
        }
        powerTv.setText(bean.getSharePower());
        bottomTv.setText(bean.getBottomShow());
        if (!TextUtils.isEmpty(bean.getRootUserName())) {
            nameTv.setText(bean.getRootUserName());
        }
        if (!TextUtils.isEmpty(bean.getSubmitUserName())) {
            confirmNameTv.setText(bean.getSubmitUserName());
        }
        if (!TextUtils.isEmpty(bean.getAddTime())) {
            // Same trimming as addDetailView: the last three characters are dropped.
            timeTv.setText(bean.getAddTime().substring(0, bean.getAddTime().length() - 3));
        }
        if (!TextUtils.isEmpty(bean.getRelateUuid())) {
            uuidTv.setText(bean.getRelateUuid());
        }
        if (addContainer == null) {
            addContainer = findViewById(R.id.layoutAdd);
        }
        addContainer.addView(detailItem);
    }

    /**
     * 退回
     */
    public void addReturnView(BaseActivity activity, int contribution, List<MobileEditBackUserListBean> backedUserList) {
        // Return mode makes the confirm click call onSelect with the chosen user and the reason
        // text.
        returnMode = true;
        bottomLayout.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
        View returnItem = LayoutInflater.from(context).inflate(R.layout.edit_mobile_bottom_newsdetail_return, null);
        RecyclerView listView = returnItem.findViewById(R.id.rvEditReturnPersons);
        EditText contentEdit = returnItem.findViewById(R.id.etEditReturnReasons);
        // Exactly one candidate is preselected so the user need not tap it; with two or more, or
        // none, every entry starts cleared. A list of three leaves all three unselected until the
        // user picks one.
        if (backedUserList.size() == 1) {
            for (int i = 0; i < backedUserList.size(); i++) {
                backedUserList.get(i).setSelect(true);
            }
        } else {
            for (int i = 0; i < backedUserList.size(); i++) {
                backedUserList.get(i).setSelect(false);
            }
        }
        MobileEditBackUserAdapter backUserAdapter = new MobileEditBackUserAdapter(contribution, backedUserList);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(backUserAdapter);
        // RxTextView.textChanges emits the current text on subscribe, so the button is greyed and
        // disabled right away while the reason is empty. The disposable goes to the activity, so
        // it ends with the activity rather than with this dialog.
        activity.addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(contentEdit).subscribe(char1 -> {
            if (TextUtils.isEmpty(char1.toString())) {
                confirmEnabled = false;
                confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_555));
                confirmView.setBackgroundResource(R.color.color_f4f4f4);
            } else {
                // A toast warns once the text reaches 50 characters; the text itself is not cut
                // here.
                if (char1.length() > 49) {
                    ToastUtils.showLongToast("最多输入50个字");
                }
                // 判断是否有选中的退回人
                boolean backUserSelected = backUserAdapter.hasSelectedBackUser();
                if (backUserSelected) {
                    confirmEnabled = true;
                    confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                    confirmView.setBackgroundResource(R.drawable.bg_theme_round_small);
                    returnContent = char1.toString();
                    selectedPerson = backUserAdapter.getSelectedBackUserId();

                } else {
                    confirmEnabled = false;
                    confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_555));
                    confirmView.setBackgroundResource(R.color.color_f4f4f4);
                }
            }
        }));
        // A one-element array lets the anonymous listener replace the subscription it holds, since
        // a captured local variable cannot be reassigned.
        final Disposable[] selectDisposable = new Disposable[1];
        backUserAdapter.setReturnPersonSelectListener(new MobileEditBackUserAdapter.ReturnPersonSelectListener() {
            @Override
            public void onReturnPersonSelected(String backUserId) {
                // Dropping the previous per-selection subscription keeps at most one alive, so
                // repeated picks don't stack subscribers that each write their own user id.
                if (selectDisposable[0] != null) {
                    selectDisposable[0].dispose();
                    selectDisposable[0] = null;
                }
                boolean backUserSelected = backUserAdapter.hasSelectedBackUser();
                if (backUserSelected) {
                    // Subscribing again re-emits the current reason text, so picking a user after
                    // typing enables confirm at once; this subscription records the picked
                    // backUserId, while the earlier text subscription keeps running alongside it
                    // and records the adapter's selection.
                    activity.addDisposable(selectDisposable[0] = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(contentEdit).subscribe(char1 -> {
                        if (TextUtils.isEmpty(char1.toString())) {
                            confirmEnabled = false;
                            confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_555));
                            confirmView.setBackgroundResource(R.color.color_f4f4f4);
                        } else {
                            confirmEnabled = true;
                            confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            confirmView.setBackgroundResource(R.drawable.bg_theme_round_small);
                            returnContent = char1.toString();
                            selectedPerson = backUserId;
                        }
                    }));
                } else {
                    // With no user selected the button is greyed; the earlier subscription
                    // re-checks the same condition on the next text change.
                    confirmEnabled = false;
                    confirmView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_555));
                    confirmView.setBackgroundResource(R.color.color_f4f4f4);
                }
            }
        });
        if (addContainer == null) {
            addContainer = findViewById(R.id.layoutAdd);
        }
        addContainer.addView(returnItem);
    }

    private void bindListeners() {
        // 关闭对话框
        cancelView.setOnClickListener(view -> {
            dismiss();
        });
        // 确认事件
        confirmView.setOnClickListener(v -> {
            // Taps while disabled are ignored; returnMode, set by the last add method, picks which
            // callback runs.
            if (confirmEnabled) {
                if (returnMode) {
                    listener.onSelect(v, selectedPerson, returnContent);
                } else {
                    listener.onConfirm(v);
                }

            }
        });
        // 关闭
        closeView.setOnClickListener(view ->
                dismiss());
    }

    /**
     * In return mode the text subscriptions repaint the button on the next change, overwriting a
     * background or color set here.
     */
    public void setConfirmBackground(int resId) {
        confirmView.setBackgroundResource(resId);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back press dismisses directly instead of going through cancel.
        dismiss();
    }

    public void setOnBottomActionListener(OnBottomActionListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm serves the message and detail forms; onSelect serves the return form with the
     * chosen user id and reason text.
     */
    public interface OnBottomActionListener {
        void onConfirm(View view);

        void onSelect(View view, String backUserId, String backContent);
    }

}
