/*
 * A bottom popup for editing home channels. It shows a four-column channel grid that can be
 * reordered by drag and a four-column hot column grid. setData must be called before the popup is
 * created, because initViews hands the current lists to the adapters at that point. Later setData
 * calls only replace the fields. The base class inflates getImplLayoutId, and onCreate then runs
 * initViews to find the views and wire clicks. Clicks, show and dismiss are passed to
 * BottomPopupListener. onDismiss drops adapters, views and lists, then clears the listener.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.widget2.DragVibrateCallback;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.adapter.ChannelEditAdapter;
import com.garlenia.bjnews.adapter.HotColumAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道设置
 */
public class ChannelSettingPopup extends BottomPopupView implements View.OnClickListener {

    private View leftMenuTop;
    private View closeView;
    private RecyclerView channelRecycler;
    private RecyclerView hotRecycler;
    private BaseTextView topStoryView;
    private BaseTextView lookAllView;

    /**
     * May be null, or cleared in onDismiss, so every call to it is null-checked.
     */
    private BottomPopupListener bottomPopupListener;

    private ChannelEditAdapter channelAdapter;
    private HotColumAdapter hotColumAdapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Package-private, unlike channelList. Both lists are replaced by setData and set to null in
     * onDismiss.
     */
    List<HotcolumBean> hotColumList = new ArrayList<>();
    private List<NewscolumBean> channelList = new ArrayList<>();

    public ChannelSettingPopup(@NonNull Context context) {
        super(context);
    }

    public void setData(List<NewscolumBean> newscolums, List<HotcolumBean> hotcolums) {
        // Stores the caller's list references as given.
        this.channelList = newscolums;
        this.hotColumList = hotcolums;
    }

    public BottomPopupListener getBottomPopupListener() {
        return bottomPopupListener;
    }

    @Override
    protected int getMaxHeight() {
        // Allows the popup to grow to the full screen height.
        return ScreenUtils.getScreenHeight(BaseApp.getInstance());
    }

    // 弹窗创建后初始化视图
    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    // 弹窗关闭时释放引用并通知监听
    @Override
    protected void onDismiss() {
        channelAdapter = null;
        hotColumAdapter = null;
        itemTouchHelper = null;
        hotRecycler = null;
        channelRecycler = null;
        this.hotColumList = null;
        this.channelList = null;
        // The listener is notified before it is cleared, so it receives this dismiss but no later
        // click or show events.
        if (bottomPopupListener != null) {
            bottomPopupListener.onPopupDismiss();
        }
        setBottomPopupListener(null);
    }

    @Override
    public void onClick(View view) {
        // Each click is routed by view id, and unknown ids do nothing. Close dismisses the popup,
        // while the other two buttons only notify the listener.
        switch (view.getId()) {
            case R.id.iv_close_drawerlayout:
                // 关闭弹窗
                dismiss();
                break;
            case R.id.tv_topnews_stroy:
                if (bottomPopupListener != null) {
                    bottomPopupListener.onTopStoryClick();
                }
                break;
            case R.id.tv_lookallsub:
                if (bottomPopupListener != null) {
                    bottomPopupListener.onLookAllClick();
                }
                break;
        }
    }

    // 弹窗显示时通知监听
    @Override
    protected void onShow() {
        super.onShow();
        if (bottomPopupListener != null) {
            bottomPopupListener.onPopupShow();
        }
    }

    public void initViews() {
        leftMenuTop = findViewById(R.id.left_menu_top);
        int statusHeight = ScreenUtils.getStatusBarHeight(BaseApp.getInstance());
        // A spacer as tall as the status bar, so the popup's content starts below the status bar
        // when the popup reaches the top of the screen.
        leftMenuTop.getLayoutParams().height = statusHeight;
        closeView = findViewById(R.id.iv_close_drawerlayout);
        closeView.setOnClickListener(this);

        channelRecycler = findViewById(R.id.rv_channel);
        hotRecycler = findViewById(R.id.rv_hotcolum);
        topStoryView = findViewById(R.id.tv_topnews_stroy);
        topStoryView.setOnClickListener(this);
        lookAllView = findViewById(R.id.tv_lookallsub);
        lookAllView.setOnClickListener(this);

        // The adapter gets whatever channelList holds now. If setData was not called, that is the
        // initial empty list.
        channelAdapter = new ChannelEditAdapter(R.layout.item_homechannel, channelList);
        channelRecycler.setAdapter(channelAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApp.getInstance(), 4);
        channelRecycler.setLayoutManager(gridLayoutManager);
        DragVibrateCallback dragVibrateCallback = new DragVibrateCallback(channelAdapter);
        // Attaches touch handling driven by DragVibrateCallback, which wraps the channel adapter,
        // to the channel grid only. The hot column grid below gets no touch helper.
        itemTouchHelper = new ItemTouchHelper(dragVibrateCallback);
        itemTouchHelper.attachToRecyclerView(channelRecycler);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(BaseApp.getInstance(), 4);
        // The hot column adapter is built from hotColumList at this moment, in the same way as the
        // channel adapter.
        hotColumAdapter = new HotColumAdapter(R.layout.item_homehotcolum, hotColumList);
        hotRecycler.setAdapter(hotColumAdapter);
        hotRecycler.setLayoutManager(gridLayoutManager2);


    }

    public void setBottomPopupListener(BottomPopupListener bottomPopupListener) {
        this.bottomPopupListener = bottomPopupListener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout the base class inflates before onCreate. It must contain every id that
        // initViews looks up.
        return R.layout.layout_home_setting;
    }

    /**
     * Implemented by the host screen to respond to the two buttons and to the popup's show and
     * dismiss.
     */
    public interface BottomPopupListener {
        void onTopStoryClick();

        void onLookAllClick();

        void onPopupShow();

        void onPopupDismiss();
    }
}
