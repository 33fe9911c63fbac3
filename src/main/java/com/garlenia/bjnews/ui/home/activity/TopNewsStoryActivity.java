/*
 * Shows cached top stories as full-screen pages in a ViewPager, with one image or video fragment
 * per story, and hands the user on to the main screen when the stories run out. On image pages a
 * five-second Rx timer fills the horizontal bar and then calls onProgressFinished, which moves to
 * the next page or, on the last page, opens MainActivity. The timer, updateProgress and
 * progressHandler share progress, maxProgress and progressSuspended. While the timer owns the bar,
 * values from the handler are ignored. Touches go through a GestureDetector: a tap opens the
 * story's target, an upward fling opens the author panel for a result, and a left fling on the
 * last page goes to the main screen.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.FragmentListAdapter;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.ui.home.fragment.TopNewsStoryWithImageFragment;
import com.garlenia.bjnews.ui.home.fragment.TopNewsStoryWithVideoFragment;
import com.garlenia.bjnews.utils.FadeTranslationTransformer;
import com.garlenia.bjnews.utils.RotatePageTransformer;
import com.garlenia.bjnews.widget2.ScrollerWithDuration;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopNewsStoryActivity extends BaseActivity {

    public static Class<? extends ViewPager.PageTransformer> pageTransformerClass = FadeTranslationTransformer.class;

    @BindView(R.id.vp_topnews_story)
    ViewPager vp_topnews_story;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    private FragmentListAdapter adapter;
    /**
     * fragments and stories stay index-aligned: pager position i shows fragments[i], built from
     * stories[i]. This is why stories.get(getCurrentItem()) picks the visible story.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<TopNewsStoryBean> stories = new ArrayList<>();

    private GestureDetector gestureDetector;
    /**
     * progress and maxProgress hold the last pair passed to updateProgress. progressHandler reads
     * them later, so only the newest pair is ever shown.
     */
    private int progress = 0;
    private int maxProgress = 5000;
    /**
     * True while the Rx timer drives the bar. In that state progressHandler drops updateProgress
     * values, so the two sources don't overwrite each other.
     */
    private boolean progressSuspended = false;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by the pager's touch listener. It is read
     * through isNotTouching.
     */
    private boolean touching;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_news_story;
    }

    // Swaps the pager's internal scroller field via reflection
    private void replacePageScroller() {
        // Any reflection failure is swallowed, and the pager then keeps its own scroller.
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(TopNewsStoryActivity.this);
            declaredField.set(vp_topnews_story, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
        }
    }

    private void startProgressTimer() {
        // Marks the timer as owner of the bar first. It also clears queued handler messages, so a
        // late updateProgress value can't overwrite the reset to 0.
        progressSuspended = true;
        progressHandler.removeCallbacksAndMessages(null);
        progressBarHorizontal.setVisibility(View.VISIBLE);
        progressBarHorizontal.setProgress(0);
        progressBarHorizontal.setMax(5000);
        // Emits 0, 1 … 4999 one millisecond apart, so the bar fills over about five seconds and
        // never shows the full 5000 before onComplete fires. Each call makes a new subscription,
        // which is registered through addDisposable.
        Observable
                .interval(0L, 1L, TimeUnit.MILLISECONDS)
                .take(5000L)
                .map(TopNewsStoryActivity::passThrough)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {
                        // Restores the max of 5000 if something else changed it while this timer
                        // runs.
                        if (progressBarHorizontal.getMax() != 5000) {
                            progressBarHorizontal.setMax(5000);
                        }
                        // value stays below 5000, so the string round trip to int can't overflow.
                        progressBarHorizontal.setProgress(Integer.parseInt(value + ""));

                    }

                    @Override
                    public void onComplete() {      //当timer在一段时间中执行完毕回调
                        onProgressFinished();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * The handler is created on the main thread with the activity, so the values from
     * updateProgress are applied there. Only what == 0 is handled.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The stored values are applied only when no timer owns the bar.
                    if (!progressSuspended) {
                        if (maxProgress != progressBarHorizontal.getMax()) {
                            progressBarHorizontal.setMax(maxProgress);
                        }
                        progressBarHorizontal.setProgress(progress);
                    }
                    break;
            }
        }
    };

    public void goToMain() {
        startActivity(MainActivity.class);
        finish();
    }

    public boolean isNotTouching() {
        return !touching;
    }

    /**
     * Called when a timer completes. Example: with 3 stories on page 2, 2 + 1 >= 3, so
     * MainActivity opens. On page 1 the pager scrolls to page 2 with animation, and its
     * onPageSelected starts a new timer if that page shows an image.
     */
    public void onProgressFinished() {
        progressSuspended = false;
        progressBarHorizontal.setVisibility(View.GONE);
        progressBarHorizontal.setProgress(0);

        if (vp_topnews_story.getCurrentItem() + 1 >= stories.size()) {
            goToMain();
        } else {
            vp_topnews_story.setCurrentItem(vp_topnews_story.getCurrentItem() + 1, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 345 is the request code used by the upward fling. The author panel returns RESULT_OK
        // only after it has opened a story target, so this screen closes behind it.
        if (requestCode == 345 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // adapter is only assigned in initData, so it can still be null here.
        if (adapter != null) {
            adapter.clearFragments();
        }
        super.onDestroy();
    }

    private void logClick(String uuid) {
        // Reports the click and ignores the response. Both subscription and observation stay on
        // the io scheduler because no view is touched.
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
        // The adapter holds the same fragments list that the loop below fills, so
        // notifyDataSetChanged afterwards is enough to show the pages.
        adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        vp_topnews_story.setAdapter(adapter);
        vp_topnews_story.setPageTransformer(true, new RotatePageTransformer(25f));
        vp_topnews_story.setOffscreenPageLimit(5);

        // Every callback returns false, so the detector does not claim the touch and the ViewPager
        // still pages on swipes.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                Logger.logPair("v------", "onDown");
                // Any touch stops the visible countdown: the bar is hidden and reset.
                // progressSuspended goes false, so updateProgress values show again.
                disposeRequests();
                progressSuspended = false;
                progressBarHorizontal.setVisibility(View.GONE);
                progressBarHorizontal.setProgress(0);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Logger.logPair("v------", "onShowPress");


            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Logger.logPair("v------", "onSingleTapUp");
                // Guards the stories.get below when nothing was loaded.
                if (stories.size() == 0) {
                    return false;
                }
                handleStoryPoint(stories.get(vp_topnews_story.getCurrentItem()));
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Logger.logPair("v------", "onLongPress");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling means the start point is more than 150 px below the end point.
                // This case is checked first, so a diagonal fling that also moves left opens the
                // author panel.
                if (e1.getY() - e2.getY() > 150) {
                    Logger.logPair("MYTAG--", "向上滑...");
                    if (stories.size() == 0) {
                        return false;
                    }
                    Bundle bundle = new Bundle();
                    // This key must match the one TopNewsStoryEditorInfoActivity reads from its
                    // extras.
                    bundle.putSerializable("mTopNewsStoryBean", stories.get(vp_topnews_story.getCurrentItem()));
                    startActivityForResult(TopNewsStoryEditorInfoActivity.class, 345, bundle);

                } else if (e1.getX() - e2.getX() > 150) {  //左滑动进入首屏
                    // A left fling only does something on the last page.
                    if (vp_topnews_story.getCurrentItem() == stories.size() - 1) {
                        Logger.logPairWarning("MYTAG", "继续向左滑...");
                        goToMain();
                    }

                }

                return false;
            }
        });

        vp_topnews_story.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touching = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
                // Every event goes to the detector, and its result, kept false by the callbacks
                // above, is returned to the pager.
                return gestureDetector.onTouchEvent(event);
            }
        });

        List<TopNewsStoryBean> mList = new ArrayList<>();
        // Stories come from the cache key "topstory". The list built on the line above is replaced
        // by this result.
        mList = CacheHelper.getList("topstory", TopNewsStoryBean.class);

        stories.addAll(mList);
        // Stories of any type other than "1" (image page) or "2" (video page) are removed, and i--
        // makes the loop look at index i again, which now holds the next story. Example: types [1,
        // 9, 2] remove the middle story, i goes back to 0 and then 1 finds type 2, leaving two
        // pages aligned with two stories.
        for (int i = 0; i < stories.size(); i++) {
            if ("1".equals(stories.get(i).getStory_type())) {
                fragments.add(TopNewsStoryWithImageFragment.newInstance(stories.get(i)));
            } else if ("2".equals(stories.get(i).getStory_type())) {
                fragments.add(TopNewsStoryWithVideoFragment.newInstance(stories.get(i)));
            } else {
                stories.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();

        // HotLoadingActivity opens only on the first visit. The flag is cleared before the launch,
        // so the screen appears just once.
        if (CacheHelper.getBoolean("isFirstTopStroy", true)) {
            CacheHelper.putBoolean("isFirstTopStroy", false);
            startActivity(HotLoadingActivity.class);
        }

        vp_topnews_story.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only image pages start the timer. On a video page nothing here advances the
                // pager.
                if (isImageFragmentAt(position)) {
                    startProgressTimer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        replacePageScroller();
        // onPageSelected does not fire for the first page, so its timer starts here. With no
        // stories, isImageFragmentAt(0) is true and the timer runs; onProgressFinished then sees 0
        // + 1 >= 0 and opens MainActivity.
        if (isImageFragmentAt(0)) {
            startProgressTimer();
        }


    }

    /**
     * Positions past the end count as image pages, which lets an empty list reach the timer in
     * initData.
     */
    private boolean isImageFragmentAt(int position) {
        if (fragments == null || position >= fragments.size()) {
            return true;
        }
        return fragments.get(position) instanceof TopNewsStoryWithImageFragment ? true : false;
    }


    /**
     * Identity map used in the timer chain; values pass through unchanged.
     */
    static Long passThrough(Long v) throws Exception {
        return v;
    }

    /**
     * Shows the bar and queues the values for progressHandler, which applies them only while no
     * timer owns the bar.
     */
    public void updateProgress(int progress, int maxProgress) {
        if (progressBarHorizontal.getVisibility() == View.GONE) {
            progressBarHorizontal.setVisibility(View.VISIBLE);
        }
        this.progress = progress;
        this.maxProgress = maxProgress;
        progressHandler.sendEmptyMessage(0);
    }

    private void handleStoryPoint(TopNewsStoryBean TNSB) {
        // The click is logged before the type check. It is sent even when no branch matches or the
        // data is empty.
        logClick(TNSB.getStory_uuid());
        Bundle bundle = new Bundle();
        //	1=新闻 2=专题 3=外部H5网址
        if ("1".equals(TNSB.getStory_point_type())) {
            // Each branch needs at least one entry in story_point_data and uses only the first
            // one. A null or empty list shows a toast and keeps this screen open.
            if (TNSB.getStory_point_data() == null || TNSB.getStory_point_data().size() == 0) {
                showToast(R.string.s_jump_data_empty_error);
            } else {
                // MainActivity starts before the detail screen, so it sits under that screen in
                // the back stack. This screen then finishes.
                startActivity(MainActivity.class);
                bundle.putString("uuid", TNSB.getStory_point_data().get(0));
                startActivity(NewsDetailActivity.class, bundle);
                finish();
            }
        } else if ("2".equals(TNSB.getStory_point_type())) {
            if (TNSB.getStory_point_data() == null || TNSB.getStory_point_data().size() == 0) {
                showToast(R.string.s_jump_data_empty_error);
            } else {
                startActivity(MainActivity.class);
                // A c_type of "3" selects SpecialDetailThirdActivity. Any other value is passed on
                // as special_type to SpecialDetailActivity.
                if ("3".equals(TNSB.getC_type())) {
                    bundle.putString("uuid", TNSB.getStory_point_data().get(0));
                    startActivity(SpecialDetailThirdActivity.class, bundle);
                } else {
                    bundle.putString("uuid", TNSB.getStory_point_data().get(0));
                    bundle.putString("special_type", TNSB.getC_type());
                    startActivity(SpecialDetailActivity.class, bundle);
                }
                finish();
            }
        } else if ("3".equals(TNSB.getStory_point_type())) {
            if (TNSB.getStory_point_data() == null || TNSB.getStory_point_data().size() == 0) {
                showToast(R.string.s_jump_data_empty_error);
            } else {
                startActivity(MainActivity.class);
                ShareModel mShareModel = new ShareModel();
                // Concatenating with "" turns a null field into the text "null" rather than
                // handing null to the share model.
                mShareModel.setTitle(TNSB.getStory_title() + "");
                mShareModel.setDesc(TNSB.getStory_desc() + "");
                mShareModel.setUuid(TNSB.getStory_uuid() + "");
                mShareModel.setUrl(TNSB.getStory_point_data().get(0) + "");
                bundle.putBoolean("ShareAble", true);
                bundle.putSerializable("mShareModel", mShareModel);
                bundle.putString("url", TNSB.getStory_point_data().get(0));
                startActivity(WebShowActivity.class, bundle);
                finish();
            }

        }
    }
}
