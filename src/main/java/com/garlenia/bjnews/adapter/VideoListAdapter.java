/*
 * Shows a list of videos, each row with its cover, title, view count, publish time, duration and a
 * horizontal strip of column tags. Tapping the cover or the title marks the row as clicked and
 * greys the title. It then opens VideoDetailActivity from the top activity with the item's uuid
 * and first cover URL, and sends a click log to the server in the background. The clicked flag
 * lives on the row's data object, so the grey title survives scrolling and rebinding. dateFormat
 * is given once in the constructor and used for every row's publish time.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.widget.BaseTextView;

import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;
import app.net.RetrofitManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<NewsListInfoRowBean, BaseViewHolder> {

    /**
     * Format argument passed to formatRelativeIfValid for every row's publish time.
     */
    private  String dateFormat;

    public VideoListAdapter(int layoutResId, List<NewsListInfoRowBean> data, String format) {
        super(layoutResId, data);
        dateFormat = format;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoRowBean item) {
        ImageView cardImageView = helper.getView(R.id.iv_video);
        TextView tv_looknum = helper.getView(R.id.tv_looknum);
        TextView tv_push_time = helper.getView(R.id.tv_push_time);
        RecyclerView rv_channle = helper.getView(R.id.rv_channel);
        // pv_num is followed by 观看, so 120 gives "120观看".
        tv_looknum.setText(item.getPv_num() + "观看");
        tv_push_time.setText(DateTimeUtils.formatRelativeIfValid(item.getPublish_time(), dateFormat));
        // A new layout manager and HotColumnAdapter2 are made on every bind. A RecyclerView layout
        // manager cannot be attached to two lists at once, and rows are reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_channle.setLayoutManager(linearLayoutManager);
        HotColumnAdapter2 mAdapter = new HotColumnAdapter2(R.layout.item_newsitem_channle, item.getColumn_info());
        rv_channle.setAdapter(mAdapter);
        // The tag strip is hidden when the column list is null or empty, though an adapter is
        // still set on it.
        if (item.getColumn_info() != null && item.getColumn_info().size() != 0) {
            rv_channle.setVisibility(View.VISIBLE);
        } else {
            rv_channle.setVisibility(View.GONE);
        }
        if (item.getCover_list() != null && item.getCover_list().size() != 0) {
            // Only the first cover is shown, and it is routed through getDetailImageUrl.
            ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(item.getCover_list().get(0).getUrl()), cardImageView, true);

        }
        BaseTextView tv_video_title = helper.getView(R.id.tv_video_title);
        tv_video_title.setText(item.getTitle());
        BaseTextView tv_video_time = helper.getView(R.id.tv_video_time);
        if (item.getExt_data() != null) {
            // The output of formatDurationString is compared with "--:--". When it matches that
            // placeholder, or the row has no ext data at all, the duration label is hidden.
            String time = DateTimeUtils.formatDurationString(item.getExt_data().getDuration()) + "";
            if (!"--:--".equals(time)) {
                tv_video_time.setText(time + "");
                tv_video_time.setVisibility(View.VISIBLE);
            } else {
                tv_video_time.setText("--:--");
                tv_video_time.setVisibility(View.GONE);
            }
        } else {
            tv_video_time.setText("--:--");
            tv_video_time.setVisibility(View.GONE);
        }
        // The colour is set from the item's flag on each bind because views are reused across
        // rows.
        if (item.isOnclieked()) {
            tv_video_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
        } else {
            tv_video_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }
        cardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and colour change before the launch, so the title is already grey when
                // the user comes back.
                item.setOnclieked(true);
                tv_video_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
                Bundle bundle = new Bundle();
                bundle.putString("uuid", item.getUuid());
                if (item.getCover_list() != null && item.getCover_list().size() != 0) {
                    // The raw first cover URL is passed, not the getDetailImageUrl form used for
                    // the list image.
                    bundle.putString("COVER_URL", item.getCover_list().get(0).getUrl());
                }
                openActivity(VideoDetailActivity.class, bundle);
                reportClick(item.getUuid());
            }
        });
        // Performs the same action as tapping the cover.
        tv_video_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setOnclieked(true);
                tv_video_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));
                Bundle bundle = new Bundle();
                bundle.putString("uuid", item.getUuid());
                if (item.getCover_list() != null && item.getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", item.getCover_list().get(0).getUrl());
                }
                openActivity(VideoDetailActivity.class, bundle);
                reportClick(item.getUuid());
            }
        });
    }

    /**
     * 打开Activity
     *
     * @param clazz
     * @param bundle
     */
    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // Every launch from this adapter carries source = true in its extras.
        bundle.putBoolean("source", true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starts from the top activity of ActivityManager so the forward transition applies to it;
        // with no top activity, nothing opens.
        Activity currentActivity = ActivityManager.getInstance().getTopActivity();
        if (null != currentActivity) {
            currentActivity.startActivity(intent);
            currentActivity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }

    }

    /**
     * Fire-and-forget click log: it is subscribed and observed on the io scheduler, and the
     * response is ignored. A null uuid is sent as "null".
     */
    private void reportClick(String uuid) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .clickLog("app", uuid + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response object, String message) {
                    }
                });
    }
}
