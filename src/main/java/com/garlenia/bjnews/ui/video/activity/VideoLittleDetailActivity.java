/*
 * Shows a vertical, page-snapping list of short videos that plays whichever item is snapped into
 * view. The intent extras supply the starting index and the list, and getLayoutId reads them
 * before initData builds the adapter. A one-time layout callback starts the first video. After
 * that, every scroll that comes to rest starts the snapped item if it is not already playing. When
 * a video finishes, its completion listener smooth-scrolls to the next item when Wi-Fi is
 * connected, and that scroll's idle state then starts the next video.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.IPlayer;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.adapter3.LittleVideoAdapter;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.utils.NotchUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class VideoLittleDetailActivity extends BaseActivity {
    LittleVideoAdapter adapter;
    List<NewsListInfoBean> newsList;
    /**
     * Starting index from the intent. initData scrolls to it. The scroll and layout callbacks use
     * their own local position instead.
     */
    private int position;

    @Override
    protected void initStatusBar() {
        // On a notched screen, the bars are black and content fits the system windows. Otherwise,
        // the status bar gets dark font and content is laid out under it. The navigation bar is
        // black in both cases.
        if (NotchUtils.hasNotch(this)) {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarColor(R.color.black);
            bar.navigationBarColor(R.color.black);
            bar.fitsSystemWindows(true);
            bar.init();
        } else {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(true);
            bar.navigationBarColor(R.color.black);
            bar.fitsSystemWindows(false);
            bar.init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Input to the adapter is turned off while the screen is paused and turned back on in
        // onResume. Both calls assume initData has already created the adapter.
        adapter.setInputEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setInputEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
        // Stopping the shared audio player manager on onStop keeps playback from continuing after
        // the screen is no longer visible.
        AudioPlayerManager.getInstance().stop();
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        // getLayoutId runs before initData, so position and newsList are set in time for the
        // adapter and scrollToPosition to use them.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position", 0);
        // The list arrives as a serializable extra and is cast without a check. Its element type
        // must be NewsListInfoBean.
        newsList = (List<NewsListInfoBean>) bundle.getSerializable("list");
        return R.layout.activity_little_video_detail;
    }

    private LinearLayoutManager layoutManager;
    PagerSnapHelper snapHelper;

    @Override
    protected void initData(Bundle savedInstanceState) {
        //防锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止左划关闭
        setSwipeBackEnable(false);
        AudioPlayerManager.getInstance().setPlayerType(3);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LittleVideoAdapter(newsList, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        //设置item 一个页面只展示一页
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        //滚动到指定位置
        mRecyclerView.scrollToPosition(position);
        //设置recyclerview的监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback is considered only when scrolling has fully stopped, so the snapped
                // view is the one that has settled on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止时获取当前的View
                    View view = snapHelper.findSnapView(layoutManager);
                    //获取当前的position
                    final int position = layoutManager.getPosition(view);
                    AudioPlayerManager.getInstance().setTrackIndex(position);
                    //初始化播放器或播放数据
                    ListTextureView word = view.findViewById(R.id.video_texture_view);
                    AliyunVodPlayerView studyView = view.findViewById(R.id.video_player_view);
                    // Skips restarting a video that is already playing, for example when a scroll
                    // settles back on the same item.
                    if (!studyView.isPlaying()) {
                        //播放视频
                        studyView.playWithTextureView(word, position);
                        // Rebinding on every new start gives the completion listener the index of
                        // the item now playing.
                        bindPlayerCompletion(studyView, position, recyclerView);

                    }

                }
            }

        });
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once makes this run only for the first layout pass,
                // which is when the item at the scrolled-to position first has a view.
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stopping first and setting the player type again clears any earlier playback
                // before the first video starts.
                AudioPlayerManager.getInstance().stop();
                AudioPlayerManager.getInstance().setPlayerType(3);
                View findSnapView = snapHelper.findSnapView(layoutManager);
                AliyunVodPlayerView myPlayer = findSnapView.findViewById(R.id.video_player_view);
                ListTextureView surfaceView = findSnapView.findViewById(R.id.video_texture_view);
                final int position = layoutManager.getPosition(findSnapView);
                if (!myPlayer.isPlaying()) {
                    myPlayer.playWithTextureView(surfaceView, position);
                    bindPlayerCompletion(myPlayer, position, mRecyclerView);
                }
            }
        });
    }

    public void bindPlayerCompletion(final AliyunVodPlayerView studyView, final int position, final RecyclerView recyclerView) {
        // A null player or list, or a negative index, leaves the player without a completion
        // listener, so no auto-advance happens.
        if (studyView == null || position < 0 || recyclerView == null) {
            return;
        }
        studyView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playNext(position, recyclerView);
            }
        });
    }

    public void playNext(int position, RecyclerView recyclerView) {
        // Auto-advance happens only on Wi-Fi. On other networks, the list stays on the finished
        // video.
        if (!NetworkUtils.isWifiConnected(BaseApp.getInstance())) {
            return;
        }
        // The pre-increment scrolls to the next index: after the item at 2 completes, it scrolls
        // to 3. The scroll listener then starts that item once scrolling goes idle.
        recyclerView.smoothScrollToPosition(++position);
    }

}
