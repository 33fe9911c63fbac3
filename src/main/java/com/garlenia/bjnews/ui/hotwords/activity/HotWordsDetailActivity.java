/*
 * Shows stories for a set of hot words in a vertical pager. The word list arrives in the Intent
 * extra "keyWords". The words are joined and sent to getHotWordsDetail, and the result is paged
 * one story per page with an "n/total" footer. Three panels take turns: the initial panel
 * (mRlinit), the pager panel and the finished panel. The load callbacks switch to the pager panel,
 * while showReadingFinished switches to the finished panel. The buttons on the finished panel
 * depend on a per-day view record stored through CacheHelper. Every button bound to onClick closes
 * the activity.
 */
package com.garlenia.bjnews.ui.hotwords.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.ui.hotwords.adapter.HotwordDetailPagerAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotWordsDetailBean;
import com.garlenia.bjnews.model.bean.HotwordLocalBean;
import com.garlenia.bjnews.model.bean.HotwordLookinfo;
import com.garlenia.bjnews.utils.HotwordUtils;
import com.garlenia.bjnews.utils.ScalePageTransformer;
import com.garlenia.bjnews.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class HotWordsDetailActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.vertical_viewpager)
  VerticalViewPager verticalViewPager;
  @BindView(R.id.iv_cancel)
  ImageView mIvCancel;
  @BindView(R.id.tv_bottom)
  TextView mTvBottom;
  @BindView(R.id.rl_hotwords_viewpager)
  RelativeLayout mRlHotwordsViewPager;
  @BindView(R.id.ll_hotweords_finished)
  RelativeLayout mLlHotwordsFinished;
  @BindView(R.id.rl_init)
  RelativeLayout mRlinit;
  @BindView(R.id.tv_push_me)
  TextView tv_push_me;
  @BindView(R.id.tv_finishreadtwo)
  TextView tv_finishreadtwo;
  @BindView(R.id.tv_again_five_mintues)
  TextView tv_again_five_mintues;

  private HotwordDetailPagerAdapter storyAdapter;
  /**
   * This list is replaced by the Intent extra. If "keyWords" is absent, getSerializableExtra
   * returns null and the field becomes null.
   */
  private List<HotwordLocalBean> hotWords = new ArrayList<>();
  /**
   * The list stays empty until a successful load. The footer text and isLastStory both use its
   * size.
   */
  private List<HotWordsDetailBean> stories = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hotwords_detail;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    if (getIntent() != null) {
      // The extra must hold a serialized ArrayList of HotwordLocalBean, or the cast fails.
      hotWords = (ArrayList<HotwordLocalBean>) getIntent().getSerializableExtra("keyWords");
    }

    // Passing true draws pages in reverse order, and ScalePageTransformer is applied to every page
    // while it scrolls.
    verticalViewPager.setPageTransformer(true, new ScalePageTransformer());
    verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The position starts at zero, so selecting the second of 5 stories shows "2/5".
        mTvBottom.setText("上拉进入下一篇 " + (position + 1) + "/" + stories.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    loadDetail();

  }

  private void loadDetail() {
    // The request runs on an I/O thread and its callbacks come back on the main thread, where they
    // change the panels.
    RetrofitManager.getInstance().createApiService(ApiStore.class)
        .getHotWordsDetail(HotwordUtils.joinKeywords(hotWords))
        .compose(RxSchedulers.ioToMainThread())
        .subscribe(new ResultObserver<List<HotWordsDetailBean>>() {
          @Override
          public void onSuccess(List<HotWordsDetailBean> storyList, String msg) {
            mRlinit.setVisibility(View.GONE);
            mLlHotwordsFinished.setVisibility(View.GONE);
            mRlHotwordsViewPager.setVisibility(View.VISIBLE);
            // A null list keeps the earlier stories and leaves the adapter unset, but the pager
            // panel is still shown.
            if (storyList != null) {
              stories = storyList;
              // The footer starts at page 1. An empty list shows "1/0".
              mTvBottom.setText("上拉进入下一篇 " + 1 + "/" + stories.size());
              storyAdapter = new HotwordDetailPagerAdapter(getSupportFragmentManager(), storyList);
              verticalViewPager.setAdapter(storyAdapter);
            }
          }
          
          @Override
          public void onFailure(ApiException e) {
            mRlinit.setVisibility(View.GONE);
            mLlHotwordsFinished.setVisibility(View.GONE);
            mRlHotwordsViewPager.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            showToast("" + e.getErrorMessage());
            super.onFailure(e);
          }
          
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }
          
          @Override
          public void onComplete() {
            mRlinit.setVisibility(View.GONE);
            mLlHotwordsFinished.setVisibility(View.GONE);
            mRlHotwordsViewPager.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            super.onComplete();
          }
        });
  }

  /**
   * Returns true when today's view count has reached 2; on a new day the stored count is reset.
   */
  private boolean checkLookLimit() {
    boolean limi = false;
    // Reading a cached record here only tests the count. This method never increases looknum.
    HotwordLookinfo carModel = CacheHelper.getObject(HotwordLookinfo.class);
    if (null != carModel) {
      String currentDate = DateTimeUtils.formatDate(System.currentTimeMillis());
      // Days are compared as formatted date strings. For example, a record dated yesterday with
      // looknum 5 is replaced by a record for today with looknum 0, and the method returns false.
      if (currentDate.equals(carModel.getDate())) {
        if (carModel.getLooknum() >= 2) {
          limi = true;
        }
      } else {
        carModel = new HotwordLookinfo();
        carModel.setLooknum(0);
        carModel.setDate(DateTimeUtils.formatDate(System.currentTimeMillis()));
        CacheHelper.saveObject(carModel);
      }
    } else {
      carModel = new HotwordLookinfo();
      carModel.setLooknum(0);
      carModel.setDate(DateTimeUtils.formatDate(System.currentTimeMillis()));
      CacheHelper.saveObject(carModel);
    }
    return limi;
  }

  @Override
  @OnClick({R.id.iv_cancel, R.id.tv_back_hotwords, R.id.tv_push_me, R.id.tv_again_five_mintues})
  public void onClick(View v) {
    // All four ids close the activity. tv_push_me shows a success toast first.
    switch (v.getId()) {
      case R.id.iv_cancel:
        finish();
        break;
      case R.id.tv_back_hotwords:
        finish();
        break;
      case R.id.tv_push_me:
        showToast(R.string.s_hot_word_push_me_success);
        finish();
        break;
      case R.id.tv_again_five_mintues:
        finish();
        break;
    }
  }

  /**
   * This switches to the finished panel and then shows tv_finishreadtwo and tv_push_me when the
   * daily limit has been reached, or tv_again_five_mintues when it has not. It only ever makes
   * views visible, so anything shown by an earlier call stays shown.
   */
  public void showReadingFinished() {
    mRlinit.setVisibility(View.GONE);
    mLlHotwordsFinished.setVisibility(View.VISIBLE);
    mRlHotwordsViewPager.setVisibility(View.GONE);
    if (checkLookLimit()) {
      tv_finishreadtwo.setVisibility(View.VISIBLE);
      tv_push_me.setVisibility(View.VISIBLE);
    } else {
      tv_again_five_mintues.setVisibility(View.VISIBLE);
    }
  }

  public boolean isLastStory() {
    // With 5 stories, the method returns true only when current item 4 is showing.
    return verticalViewPager.getCurrentItem() == stories.size() - 1;
  }
}
