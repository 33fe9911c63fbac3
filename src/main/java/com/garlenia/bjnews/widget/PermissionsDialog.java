/*
 * Tells the user a permission was not granted and offers to cancel or open this app's system
 * settings page. Every exit path, whether cancel, settings or back, goes through dismiss, which
 * also closes any chained PermissionDialog. The tips text can be replaced by a string resource set
 * before the first show.
 */
package com.garlenia.bjnews.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.utils.PermissionDialog;

/**
 * @describe 未授予权限弹窗
 */
public class PermissionsDialog extends Dialog {

    private Context context;

    private TextView cancelTextView, gotoSettingsTextView, tipsTextView;

    /**
     * Closed together with this dialog in dismiss, if set.
     */
    private PermissionDialog chainedDialog;

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; 0 keeps the
     * layout's default text.
     */
    private int tipsResId;

    public PermissionsDialog(Context context) {
        this(context, R.style.custom_dialog_style);

        this.context = context;
    }

    public PermissionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        if (chainedDialog != null) {
            chainedDialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permissions_set);

        tipsTextView = findViewById(R.id.tips_tv);
        if (tipsResId != 0) {
            tipsTextView.setText(tipsResId);
        }
        cancelTextView = findViewById(R.id.cancel_tv);
        gotoSettingsTextView = findViewById(R.id.goto_set_tv);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        gotoSettingsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a context the settings screen is skipped and the dialog just closes.
                if (context != null) {
                    // 跳转 设置页
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The details-settings action expects a "package:" URI naming the app, here
                    // this app's own package.
                    Uri uri = Uri.parse("package:" + BaseApp.getInstance().getPackageName());
                    intent.setData(uri);
                    context.startActivity(intent);
                }

                dismiss();
            }
        });


        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setTipsResId(int tipsResId) {
        this.tipsResId = tipsResId;
    }

    /**
     * Values are cast straight to int, so MATCH_PARENT and WRAP_CONTENT pass through unchanged.
     */
    private void setWindowLayout(float width, float height, int gravity) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) width;
        lp.height = (int) height;
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

        getWindow().setGravity(gravity);
        // Outside taps are ignored; only the buttons and the back key close it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void setChainedDialog(PermissionDialog dialog) {
        this.chainedDialog = dialog;
    }

}
