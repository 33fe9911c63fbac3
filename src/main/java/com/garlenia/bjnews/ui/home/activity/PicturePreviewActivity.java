/*
 * Shows a swipeable pager of images whose URLs and starting index come from the intent, with a
 * text counter kept in step through onPageSelected. initData disables swipe-back and builds the
 * pager once. The back key and the back view both finish with the a3 exit animation, and onDestroy
 * detaches the page listener.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.adapter.ImagePagerAdapter;

import java.util.List;

public class PicturePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.mImageViewPager)
    ViewPager imagePager;
    @BindView(R.id.tv_pages)
    TextView tv_page;
    private List<String> imageUrls;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; this finish with the a3 override takes its place.
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    @OnClick({R.id.preview_left_back})
    public void onClick(View v) {
        if (v.getId() == R.id.preview_left_back) {
            finish();
            overridePendingTransition(0, R.anim.a3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imagePager != null)
            imagePager.removeOnPageChangeListener(this);
    }

    private void initPager() {
        // position defaults to 0 and is zero-based; the counter shows it plus one, so position 2
        // of five URLs shows page 3 of 5 through the pageAndSizes format.
        int position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("urls");

        imagePager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        imagePager.addOnPageChangeListener(this);
        imagePager.setCurrentItem(position);
        // Set directly because setCurrentItem to the page already shown, such as 0 on a fresh
        // pager, does not call onPageSelected.
        tv_page.setText(getString(R.string.pageAndSizes, position + 1, imageUrls.size()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置禁止侧滑返回
        setSwipeBackEnable(false);
        initPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //提示条
        tv_page.setText(getString(R.string.pageAndSizes, position + 1, imageUrls.size()));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
