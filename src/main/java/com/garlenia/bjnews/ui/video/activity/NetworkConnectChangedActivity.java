/*
 * Dialog-styled screen that tells the user which mobile network is in use and offers two actions,
 * each returned to the caller as a result code. initData shapes the window and builds the message
 * from the carrier name and the network class. onClick sets the result and closes the screen.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.utils.NetworkUtils;

public class NetworkConnectChangedActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayoutId() {
        supportRequestWindowFeature(1);
        return R.layout.activity_network_connect_changed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // setFinishOnTouchOutside exists only from Honeycomb on. Passing false keeps a tap outside
        // the window from closing the screen without a result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        String mSubType = "";
        String mCarrierType = NetworkUtils.getOperatorName(context);
        // Only classes 2, 3 and 4 get a label. Any other value leaves mSubType empty.
        switch (NetworkUtils.getNetworkClass(context)) {
            case 2:
                mSubType = "2G";
                break;

            case 3:
                mSubType = "3G";
                break;

            case 4:
                mSubType = "4G";
                break;

            default:
                break;
        }

        // If either part is empty, the generic non-WiFi message is shown. Otherwise carrier and
        // generation are joined; for example, class 3 gives the carrier name followed by 3G.
        if (TextUtils.isEmpty(mSubType) || TextUtils.isEmpty(mCarrierType)) {
            tv_content.setText("当前为网络为非Wifi情况");
        } else {
            tv_content.setText("当前为" + mCarrierType + mSubType + "网络");
        }
    }

    @OnClick({R.id.tv_next_talk, R.id.tv_normalupdate})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_next_talk:
                // 345 differs from RESULT_OK, so the caller can tell which button was pressed.
                setResult(345);
                finish();
                break;

            case R.id.tv_normalupdate:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
