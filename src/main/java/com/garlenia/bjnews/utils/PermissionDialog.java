/*
 * Shows a full-width dialog at the top of the screen explaining why a permission is requested. The
 * permission string is first mapped to an internal type code, and the code then selects a title
 * and description. onCreate sizes the window, sets the layout, and only then binds views and text.
 */
package com.garlenia.bjnews.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private String permission;
    private TextView titleView;
    private TextView descView;

    public PermissionDialog(Context context, String permission) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.permission = permission;
    }

    private void bindViews(){
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
    }

    private void bindContent() {
        String title = "";
        String desc = "";
        int permissionType = -1;
        // Cases are Manifest permission strings plus the plain key "bank". Any other value leaves
        // the code at -1, which matches no case below, so the title and description stay empty. A
        // null permission throws NullPointerException at this string switch.
        switch (permission){
            case Manifest.permission.CAMERA:  // 拍照
                permissionType = 2;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:  // 保存到本地
                permissionType = 0;
                break;
            case "bank":
                permissionType = 4;
                break;
            case Manifest.permission.CALL_PHONE:
                permissionType = 3;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionType = 1;
                break;
        }
        // Internal codes: 0 storage, 1 location, 2 camera, 3 phone call, 4 the "bank" key.
        switch (permissionType) {
            case 0:
                title = context.getString(R.string.s_permissions_storage_title);
                desc = context.getString(R.string.s_permissions_storage_desc);
                break;
            case 1:
                title = context.getString(R.string.s_permissions_location_title);
                desc = context.getString(R.string.s_permissions_location_desc);
                break;
            case 2:
                title = context.getString(R.string.s_permissions_camera_title);
                desc = context.getString(R.string.s_permissions_camera_desc);
                break;
            case 3:
                // Cases 3 and 4 use literal text instead of string resources for some fields.
                title = "拨打电话权限使用说明";
                desc = context.getString(R.string.s_permissions_call_desc);
                break;
            case 4:
                title = "拍摄照片和录制视频权限使用说明";
                desc = "用于你直接进行内容拍摄或录制";
                break;
        }
        titleView.setText(title);
        descView.setText(desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // A transparent background and zero decor padding let the layout's own drawing fill the
        // window.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is the display width in pixels, read when the dialog is created; the factor
        // 1.0 leaves it unchanged.
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.TOP);
        // The layout must be set before bindViews. Otherwise findViewById returns null, and
        // bindContent would fail at setText.
        setContentView(R.layout.dialog_permissions);
        bindViews();
        bindContent();
    }
}
