/*
 * Runs a three-step screen for applying to become a news contributor: identity check, ID photo
 * upload, then review status. `currentStep` decides what `showStep` draws, what `onSubmitClick`
 * does and how `handleBackPress` behaves. `authStatus` and `denyReason` decide which step-3 result
 * is shown. Step 1 sends name and ID number to `checkIdCard` and moves to step 2 on success. In
 * step 2, two picker launches each call `uploadImage`, which stores the server path of each photo.
 * `submitPatAuth` then sends both paths with the text fields and shows step 3 as pending.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.api.UploadApi;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.UploadBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.garlenia.bjnews.utils.GlideEngine;
import com.luck.picture.lib.permissions.RxPermissions;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both the submit button and the progress indicator are driven by `currentStep`, so every page
 * change goes through `showStep` rather than toggling layouts directly.
 */
public class ApplyPattingActivity extends BaseActivity {

    @BindView(R.id.ed_truecardnum)
    EditText ed_truecardnum;
    @BindView(R.id.ed_truename)
    EditText ed_truename;
    @BindView(R.id.tv_hinttext_show)
    TextView tv_hinttext_show;
    @BindView(R.id.cb_isauth)
    CheckBox cb_isauth;
    @BindView(R.id.tv_hinttext_big)
    TextView tv_hinttext_big;
    @BindView(R.id.tv_hinttext_small)
    TextView tv_hinttext_small;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_handlecard_photo)
    ImageView iv_handlecard_photo;
    @BindView(R.id.iv_idcard_photo)
    ImageView iv_idcard_photo;
    @BindView(R.id.iv_uploaddocuments)
    ImageView iv_uploaddocuments;
    @BindView(R.id.tv_uploaddocuments)
    TextView tv_uploaddocuments;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.iv_authstatus)
    ImageView iv_authstatus;
    @BindView(R.id.tv_authstatus)
    TextView tv_authstatus;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.iv_authstatus_logo)
    ImageView iv_authstatus_logo;
    @BindView(R.id.ly_step1)
    LinearLayout ly_step1;
    @BindView(R.id.ly_step2)
    LinearLayout ly_step2;
    @BindView(R.id.ly_step3)
    LinearLayout ly_step3;
    @BindView(R.id.ly_step3_child)
    LinearLayout ly_step3_child;
    @BindView(R.id.tv_restore_apply)
    TextView tv_restore_apply;

    //1:表示步骤1；2:表示步骤2；3表示步骤3
    private int currentStep = 1;

    /**
     * Created only when CALL_PHONE is found denied, and kept so the grant callback can close it;
     * it stays null if permission was already held.
     */
    private PermissionDialog callPhoneDialog;
    /**
     * Server-side path returned by `uploadImage` for the front-of-card photo, later passed to
     * `patAuth`; `showStep(1)` resets it to empty so a return to step 1 forces a fresh upload.
     */
    private String idCardFrontPath;
    /**
     * Server-side path of the hand-held card photo, filled by `uploadImage` for request code 123
     * and reset with `idCardFrontPath` in step 1.
     */
    private String handheldCardPath;
    /**
     * Rejection text from the launching intent, shown on the step-3 failure page; when empty a
     * generic retry hint is shown instead.
     */
    private String denyReason;
    /**
     * Passed to the picker as its preselection and refilled from its result; `onActivityResult`
     * clears it after use so each new pick starts with nothing preselected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_patting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The highlight colour is applied only to the prize amount; the rest of the sentence gets
        // the grey colour.
        ForegroundColorSpan colorPlace1 = new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));
        ForegroundColorSpan colorPlace2 = new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
        String hintTxt = "申请成为示例新闻拍者，将您身边的新闻故事告诉我们，有机会获得最高" + "10000" + "元奖金";
        SpannableStringBuilder colorBuilder = new SpannableStringBuilder(hintTxt);
        // Span offsets are fixed character indices into `hintTxt`. The 32-character lead-in is
        // grey, indices 32 to 37 cover the five digits "10000" in red, and 37 to 40 cover the last
        // three characters in grey, for 40 characters in all. Any change to the wording must move
        // these numbers, or `setSpan` throws once an end index passes the text length.
        colorBuilder.setSpan(colorPlace2, 0, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorBuilder.setSpan(colorPlace1, 32, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e)),
                37, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hinttext_show.setText(colorBuilder);

        // The launcher may pass the current review status. "1" (pending) or "-1" (rejected) opens
        // straight on the result page, and any other value or no extras starts the form at step 1.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            authStatus = bundle.getString("pat_apply_status");
            denyReason = bundle.getString("pat_deny_reason");
            if ("1".equals(authStatus) || "-1".equals(authStatus)) {
                showStep(3);
            } else {
                showStep(1);
            }
        } else {
            showStep(1);
        }

        // Both fields re-evaluate the submit button after every edit, so it is enabled only while
        // both trimmed values are non-empty.
        ed_truecardnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStateByText();
            }
        });

        ed_truename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStateByText();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, and any earlier uploaded path stays as
        // it was.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 123 || requestCode == 234) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (null != selectedMedia && selectedMedia.size() > 0) {
                    // Only the first item is used, which matches the picker's limit of exactly one
                    // image.
                    String picPath = selectedMedia.get(0).getPath();
                    File picFile = new File(picPath);
                    // A missing file is reported with a toast instead of being uploaded, so the
                    // matching path stays empty and step 2 cannot be submitted.
                    if (picFile.exists()) {
                        uploadImage(picFile, requestCode);
                    } else {
                        showToast(R.string.s_this_file_error);
                    }
                }
                selectedMedia.clear();
            }
        }
    }

    /**
     * The system back key and the toolbar back icon share `handleBackPress`, so back moves through
     * the steps instead of always closing the screen.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @OnClick({R.id.iv_left, R.id.tv_callphone, R.id.tv_user_protocol,
            R.id.tv_submit, R.id.iv_handlecard_photo, R.id.iv_idcard_photo,R.id.tv_restore_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                handleBackPress();
                break;
            // If CALL_PHONE is not yet granted, an explanation dialog is shown first; the runtime
            // request then runs in every case. On grant the explanation is closed and the dialer
            // opens with the number filled in, and on refusal the number is copied to the
            // clipboard so the user can still use it.
            case R.id.tv_callphone:
                if (!PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.CALL_PHONE)) {
                    //直接授权了
                } else {
                    //未授权，弹框提示
                    callPhoneDialog = new PermissionDialog(ApplyPattingActivity.this, Manifest.permission.CALL_PHONE);
                    callPhoneDialog.show();
                }
                new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Dialog dialog = callPhoneDialog;
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55550100"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // 复制到剪贴板
                        //获取剪贴板管理器
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText(null, "010-55550100");
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        showToast(R.string.s_have_no_call_permission);
                    }
                });
                break;
            // Opening the agreement page also ticks the consent box, so viewing the terms counts
            // as accepting them for the step-1 check in `onSubmitClick`.
            case R.id.tv_user_protocol:
                cb_isauth.setChecked(true);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cdn.news.example/exposure/useragreement.html");
                startActivity(WebShowActivity.class, bundle);
                break;
            case R.id.tv_submit:
                onSubmitClick();
                break;
            // Shown only on the rejected result page; resetting `authStatus` to "0" before
            // `showStep(1)` keeps later step-3 drawing from reusing the old status.
            case R.id.tv_restore_apply:
                authStatus = "0";
                showStep(1);
                break;
            // Opens the image picker (gallery plus camera) for exactly one image; the result
            // returns through `onActivityResult` with request code 123.
            case R.id.iv_handlecard_photo://拍照并上传手持身份证照片
                PictureSelectionModel pictureSelectionModel1 = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
                pictureSelectionModel1.theme(R.style.picture_default_style);
                pictureSelectionModel1.imageEngine(new GlideEngine());
                pictureSelectionModel1.maxSelectNum(1);
                pictureSelectionModel1.minSelectNum(1);
                pictureSelectionModel1.isCamera(true);
                pictureSelectionModel1.selectionMode(2);
                pictureSelectionModel1.selectionMedia(selectedMedia);
                pictureSelectionModel1.forResult(123);
                break;
            // Same picker setup as the hand-held photo, but with request code 234, so the upload
            // fills `idCardFrontPath`.
            case R.id.iv_idcard_photo://拍照并上传身份证正面照片
                PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
                pictureSelectionModel.theme(R.style.picture_default_style);
                pictureSelectionModel.imageEngine(new GlideEngine());
                pictureSelectionModel.maxSelectNum(1);
                pictureSelectionModel.minSelectNum(1);
                pictureSelectionModel.isCamera(true);
                pictureSelectionModel.selectionMode(2);
                pictureSelectionModel.selectionMedia(selectedMedia);
                pictureSelectionModel.forResult(234);
                break;
        }
    }

    /**
     * Step 3 has no case here because `showStep(3)` hides the submit button.
     */
    private void onSubmitClick() {
        switch (currentStep) {
            case 1:
                // The consent box is checked here on click rather than in
                // `updateSubmitStateByText`, so the button can be enabled while the box is still
                // unticked.
                if (!cb_isauth.isChecked()) {
                    showToast(R.string.s_authorize_paizhe_clause);
                } else {
                    //验证实名认证
                    verifyIdCard();
                }
                break;
            case 2:
                // The hand-held photo is checked first, so with both missing the user is asked for
                // that one.
                if (TextUtils.isEmpty(handheldCardPath)) {
                    showToast(R.string.s_please_upload_holding_id_card);
                } else if (TextUtils.isEmpty(idCardFrontPath)) {
                    showToast(R.string.s_please_upload_id_card_front);
                } else {
                    //上传认证信息
                    submitPatAuth();
                }
                break;
        }
    }

    //认证状态：0-未认证；1-审核中；-1-审核未通过
    private String authStatus = "0";

    /**
     * The trimmed field values are sent as they are; the text watchers have already kept the
     * button disabled while either was empty. The server's message is shown as a toast and the
     * form moves to step 2 only on success; on failure it stays on step 1 with the error toast.
     */
    private void verifyIdCard() {
        showProgressDialog();
        String cardNum = ed_truecardnum.getText().toString().trim();
        String name = ed_truename.getText().toString().trim();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .checkIdCard(name, cardNum)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {

                    @Override
                    public void onSuccess(Response com, String message) {
                        showToast("" + message);
                        showStep(2);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        ToastUtils.showLongToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription with the base activity's disposable store
                        // ties the request to the screen's lifetime.
                        addDisposable(d);
                    }

                    // The progress dialog is closed here on completion, not in `onSuccess`.
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 提交申请拍者
     */
    private void submitPatAuth() {
        // Sends the same name and ID number as step 1, plus the two server paths from
        // `uploadImage`, not local file paths.
        showProgressDialog();
        String cardNum = ed_truecardnum.getText().toString().trim();
        String name = ed_truename.getText().toString().trim();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .patAuth(name, cardNum, idCardFrontPath, handheldCardPath)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {

                    @Override
                    public void onSuccess(Response com, String message) {
                        showToast("" + message);
                        // The status is set locally to pending, so step 3 draws the "under review"
                        // page without reloading the status from the server.
                        authStatus = "1";
                        showStep(3);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        ToastUtils.showLongToast("" + e.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 显示页面步骤
     */
    private void showStep(int step) {
        // Swipe-back is allowed only on the result page; on steps 1 and 2 the gesture is turned
        // off so leaving goes through `handleBackPress`. This happens only when the base activity
        // has created the helper.
        currentStep = step;
        if (null != swipeBackHelper) {
            if (currentStep == 3) {
                swipeBackHelper.setSwipeBackEnable(true);
            } else {
                swipeBackHelper.setSwipeBackEnable(false);
            }
        }
        switch (currentStep) {
            case 1: //步骤1
                ly_step1.setVisibility(View.VISIBLE);
                ly_step2.setVisibility(View.GONE);
                ly_step3.setVisibility(View.GONE);
                ly_step3_child.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);

                // Clearing both paths means a round trip from step 2 back to step 1 throws away
                // earlier uploads and requires them again.
                idCardFrontPath = "";
                handheldCardPath = "";

                // Each case redraws every progress indicator, not just the changed ones, so any
                // step can be shown from any other without leftover state.
                iv_handlecard_photo.setImageResource(R.mipmap.ic_handlecard_photo);
                iv_idcard_photo.setImageResource(R.mipmap.ic_idcard_photo);
                iv_uploaddocuments.setImageResource(R.mipmap.ic_uploaddocuments_false);
                tv_uploaddocuments.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
                tv_line1.setBackgroundResource(R.drawable.line_stroke);
                iv_authstatus.setImageResource(R.mipmap.ic_authstatus_false);
                tv_authstatus.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
                tv_line2.setBackgroundResource(R.drawable.line_stroke);
                // Steps 1 and 2 use different rules for enabling submit: text fields here, photo
                // paths in step 2.
                updateSubmitStateByText();
                break;
            case 2: //步骤2
                ly_step1.setVisibility(View.GONE);
                ly_step2.setVisibility(View.VISIBLE);
                ly_step3.setVisibility(View.GONE);
                ly_step3_child.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);

                // The photo slots go back to placeholder icons here; the submit button follows the
                // stored paths, which are empty when entering from step 1.
                iv_handlecard_photo.setImageResource(R.mipmap.ic_handlecard_photo);
                iv_idcard_photo.setImageResource(R.mipmap.ic_idcard_photo);
                iv_uploaddocuments.setImageResource(R.mipmap.ic_uploaddocuments_true);
                tv_uploaddocuments.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));
                tv_line1.setBackgroundResource(R.drawable.line_stroke_red);
                iv_authstatus.setImageResource(R.mipmap.ic_authstatus_false);
                tv_authstatus.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
                tv_line2.setBackgroundResource(R.drawable.line_stroke);
                updateSubmitStateByPhotos();
                break;
            case 3: //步骤3
                ly_step1.setVisibility(View.GONE);
                ly_step2.setVisibility(View.GONE);
                ly_step3.setVisibility(View.VISIBLE);
                ly_step3_child.setVisibility(View.VISIBLE);
                // The result page has no submit action; the rejected variant offers
                // `tv_restore_apply` instead.
                tv_submit.setVisibility(View.GONE);

                iv_handlecard_photo.setImageResource(R.mipmap.ic_handlecard_photo);
                iv_idcard_photo.setImageResource(R.mipmap.ic_idcard_photo);
                iv_uploaddocuments.setImageResource(R.mipmap.ic_uploaddocuments_true);
                tv_uploaddocuments.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));
                tv_line1.setBackgroundResource(R.drawable.line_stroke_red);
                //认证状态：1-审核中；其他-审核未通过
                if ("1".equals(authStatus)) {
                    iv_authstatus.setImageResource(R.mipmap.ic_authstatus_true);
                    tv_line2.setBackgroundResource(R.drawable.line_stroke_red);
                    tv_authstatus.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));

                    iv_authstatus_logo.setImageResource(R.mipmap.ic_authstatus_success);
                    tv_hinttext_big.setText("提交申请成功！审核中");
                    tv_hinttext_small.setText("预计审核时间7个工作日");

                    tv_restore_apply.setVisibility(View.GONE);
                } else {
                    iv_authstatus.setImageResource(R.mipmap.ic_authstatus_false);
                    // Even on rejection the second connector line is red, because the review step
                    // was reached; only the status icon and label stay grey.
                    tv_line2.setBackgroundResource(R.drawable.line_stroke_red);
                    tv_authstatus.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));

                    iv_authstatus_logo.setImageResource(R.mipmap.ic_authstatus_unsuccess);
                    tv_hinttext_big.setText("好遗憾，您的审核未通过");
                    if (TextUtils.isEmpty(denyReason)) {
                        tv_hinttext_small.setText("请尝试重新提交");
                    } else {
                        tv_hinttext_small.setText("未通过原因：" + denyReason);
                    }

                    tv_restore_apply.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    //根据身份证号和联系人姓名，更新提交按钮
    private void updateSubmitStateByText() {
        // Whitespace-only input counts as empty because both values are trimmed before the check.
        String cardNum = ed_truecardnum.getText().toString().trim();
        String name = ed_truename.getText().toString().trim();
        if (!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(name)) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    //根据图片，更新提交按钮
    private void updateSubmitStateByPhotos() {
        // Both server paths must be present; each is set only after a successful upload in
        // `uploadImage`.
        if (!TextUtils.isEmpty(idCardFrontPath) && !TextUtils.isEmpty(handheldCardPath)) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    /**
     * 退出申请确认
     */
    public void showAbandonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancellable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_notice, null);
        builder.setView(view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_confirm = view.findViewById(R.id.tv_normalupdate);
        TextView tv_cancel = view.findViewById(R.id.tv_next_talk);
        TextView tv_content = view.findViewById(R.id.tv_content);

        tv_title.setVisibility(View.GONE);
        tv_content.setText("确定要放弃认证拍者吗?");

        // The dialog is created before the listeners are attached because both click handlers need
        // it to dismiss.
        AlertDialog dialog = builder.create();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming closes the whole activity, dropping whatever was typed in step 1.
                finish();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        dialog.show();
        // The window background is set after `show()`, when the dialog has its window. The
        // transparent background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    private void handleBackPress() {
        // Step 2 goes back to step 1 (clearing uploaded photo paths), step 1 asks before leaving,
        // and step 3 closes at once.
        if (currentStep == 2) {
            //返回到步骤1
            showStep(1);
        } else if (currentStep == 1) {
            //弹框提示是否退出
            showAbandonDialog();
        } else {
            finish();
        }
    }

    /**
     * Returns null for null or empty content instead of a body with no content; the only caller
     * here passes a fixed non-empty tag.
     */
    private RequestBody createTextBody(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    /**
     * 上传图片
     */
    private void uploadImage(File pictureFile, int requestCode) {
        // The image is sent as a multipart part named "file" with the file's own name, along with
        // a text field tagged "card".
        showProgressDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), pictureFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", pictureFile.getName(),
                requestBody);
        RetrofitManager.getInstance()
                .createUploadService(UploadApi.class)
                .uploadHead(createTextBody("card"), part)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UploadBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(UploadBean uploadBean, String message) {
                        // The response gives two values: a server path, kept for the later
                        // `patAuth` call, and a URL used only to show a preview in the slot that
                        // was tapped.
                        Logger.logPair("---uploadBean---", "" + uploadBean.toString());
                        // Any code other than 123 is treated as the card-front photo;
                        // `onActivityResult` lets only 123 and 234 through.
                        if (requestCode == 123) {
                            handheldCardPath = uploadBean.getPath();
                            ImageLoader.load(ApplyPattingActivity.this.context, uploadBean.getUrl(),
                                    iv_handlecard_photo);
                        } else {
                            idCardFrontPath = uploadBean.getPath();
                            ImageLoader.load(ApplyPattingActivity.this.context, uploadBean.getUrl(),
                                    iv_idcard_photo);
                        }
                        // The button is re-checked after each upload, so it turns on only when the
                        // second of the two photos has been stored.
                        updateSubmitStateByPhotos();
                    }
                });
    }


}
