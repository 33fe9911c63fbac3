/*
 * Shows the story author's head image, nickname and position plus the story's description in a
 * panel pinned to the bottom of the window, which closes on an outside touch. The story arrives as
 * a serializable extra from TopNewsStoryActivity's upward fling. The jump button opens the story's
 * target in the same way as a tap on the story screen. It then sets RESULT_OK before finishing, so
 * the caller, waiting on request code 345, finishes as well. The close button only finishes.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;

import app.net.RetrofitManager;

import lib.common.core.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.schedulers.Schedulers;

public class TopNewsStoryEditorInfoActivity extends BaseActivity {

    @BindView(R.id.iv_headiamge)
    CircleImageView ivHeadiamge;
    @BindView(R.id.tv_story_author_nickname)
    TextView tvStoryAuthorNickname;
    @BindView(R.id.tv_story_author_position)
    TextView tvStoryAuthorPosition;
    @BindView(R.id.tv_story_author_title)
    TextView tvStoryAuthorTitle;
    @BindView(R.id.tv_story_desc)
    TextView tvStoryDesc;
    /**
     * Starts as an empty bean, so onClick has a story object even when no extras were passed.
     */
    private TopNewsStoryBean story = new TopNewsStoryBean();

    @Override
    protected int getLayoutId() {
        supportRequestWindowFeature(1);
        return R.layout.activity_top_news_story_editor_info;
    }

    private void logClick(String uuid) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .clickLogOther("app", uuid + "", "2")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response o, String msg) {

                    }

                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.BOTTOM);
        // Closing on an outside touch needs API 11 or later; older systems skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setFinishOnTouchOutside(true);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // This key must match the one TopNewsStoryActivity puts in the bundle.
            story = (TopNewsStoryBean) mBundle.getSerializable("mTopNewsStoryBean");
            ImageLoader.load(context, story.getStory_author_head_image(), ivHeadiamge);
            // Nickname and position keep their layout text when empty. The description is set
            // whatever its value.
            if (!TextUtils.isEmpty(story.getStory_author_nickname())) {
                tvStoryAuthorNickname.setText(story.getStory_author_nickname());
            }
            if (!TextUtils.isEmpty(story.getStory_author_position())) {
                tvStoryAuthorPosition.setText(story.getStory_author_position());
            }
            tvStoryDesc.setText(story.getStory_desc());
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including outside touches and both buttons, uses no enter animation and
        // popup_out for the exit.
        overridePendingTransition(0, R.anim.popup_out);
    }

    @OnClick({R.id.ly_jumpurl, R.id.ly_finish})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ly_finish:
                this.finish();
                break;
            case R.id.ly_jumpurl: {
                // The click is logged even when the target data turns out to be empty.
                logClick(story.getStory_uuid());
                Bundle bundle = new Bundle();

                // Point types other than 1, 2 and 3 do nothing beyond the click log and leave the
                // panel open.
                if ("1".equals(story.getStory_point_type())) {
                    // A null or empty point list shows a toast and sets no result, so the story
                    // screen stays open under this panel.
                    if (story.getStory_point_data() == null || story.getStory_point_data().size() == 0) {
                        showToast(R.string.s_jump_data_empty_error);
                    } else {
                        startActivity(MainActivity.class);
                        bundle.putString("uuid", story.getStory_point_data().get(0));
                        startActivity(NewsDetailActivity.class, bundle);
                        // RESULT_OK is set before finish, so TopNewsStoryActivity's
                        // onActivityResult sees it and closes too.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if ("2".equals(story.getStory_point_type())) {
                    if (story.getStory_point_data() == null || story.getStory_point_data().size() == 0) {
                        showToast(R.string.s_jump_data_empty_error);
                    } else {
                        startActivity(MainActivity.class);
                        // A c_type of "3" goes to SpecialDetailThirdActivity; other values are
                        // forwarded as special_type.
                        if ("3".equals(story.getC_type())) {
                            bundle.putString("uuid", story.getStory_point_data().get(0));
                            startActivity(SpecialDetailThirdActivity.class, bundle);
                        } else {
                            bundle.putString("uuid", story.getStory_point_data().get(0));
                            bundle.putString("special_type", story.getC_type());
                            startActivity(SpecialDetailActivity.class, bundle);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if ("3".equals(story.getStory_point_type())) {
                    if (story.getStory_point_data() == null || story.getStory_point_data().size() == 0) {
                        showToast(R.string.s_jump_data_empty_error);
                    } else {
                        startActivity(MainActivity.class);
                        ShareModel mShareModel = new ShareModel();
                        // Null fields become the text "null" through concatenation.
                        mShareModel.setTitle(story.getStory_title() + "");
                        mShareModel.setDesc(story.getStory_desc() + "");
                        mShareModel.setUuid(story.getStory_uuid() + "");
                        mShareModel.setUrl(story.getStory_point_data().get(0) + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", mShareModel);
                        bundle.putString("url", story.getStory_point_data().get(0));
                        startActivity(WebShowActivity.class, bundle);
                        setResult(RESULT_OK);
                        finish();
                    }

                }


            }
            break;
        }
    }


}
