/*
 * Shows the app name, the installed version prefixed with "V", and a line of agreement text in
 * which two parts are clickable. setupAgreementLinks finds where the user agreement and privacy
 * policy titles last appear inside the combined string and attaches a ClickSpan to each. Each span
 * opens WebShowActivity with a page address under the "url" key.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DeviceUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.widget.span.ClickSpan;

public class AppVersionActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_version;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tv_app_name.setText(getString(R.string.app_name));
        // The version name is read through the application instance rather than the activity; a
        // name of 1.2.0 shows as V1.2.0.
        tv_app_version.setText("V" + DeviceUtils.getVersionName(BaseApp.getInstance()));
        setupAgreementLinks();

    }

    private void setupAgreementLinks() {
        String policyContentString = getString(R.string.privacy_policy_and_user_agreement);
        // lastIndexOf returns -1 when a title is missing from the combined string, and setSpan
        // then rejects the negative start. The titles must therefore stay contained in the
        // combined string in every translation.
        int userAgreementIndex = policyContentString.lastIndexOf(getString(R.string.user_agreement));
        int privacyPolicyIndex = policyContentString.lastIndexOf(getString(R.string.privacy_policy));

        SpannableString policySpannableString = new SpannableString(policyContentString);

        ClickSpan userAgreementSpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://media.publisher.example/html/useragreement.html");
                startActivity(WebShowActivity.class,bundle);//用户协议
            }
        };
        ClickSpan privacyPolicySpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://media.publisher.example/html/hideagreement.html");
                startActivity(WebShowActivity.class,bundle);//隐私协议
            }
        };
        // Spans cover fixed lengths of 8 and 6 characters from each start, so they match the
        // titles only while those strings keep these lengths; a title found at index 10 gets a
        // span over 10..18.
        policySpannableString.setSpan(userAgreementSpan, userAgreementIndex, userAgreementIndex + 8,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        policySpannableString.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + 6,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the TextView pass touches to the ClickSpans; without it
        // the text is shown but clicks do nothing.
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user_agreement.setText(policySpannableString);
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
