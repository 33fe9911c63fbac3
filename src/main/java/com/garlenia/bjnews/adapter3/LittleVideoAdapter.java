/*
 * Binds each short video of a list. It configures the player view with the row's video URL and
 * cover, wires replay, share, back, comment, praise and send-comment actions, sends two logging
 * requests, and restores the playing state held by the AudioPlayerManager singleton. The context
 * must be a VideoLittleDetailActivity, because mContext is cast to it for permissions, finishing
 * and the praise progress dialog. The share model, share helper and permission dialog are fields
 * shared by all rows, so the latest share click owns them. Navigation goes through openActivity.
 */
package com.garlenia.bjnews.adapter3;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import lib.common.core.manager.ActivityManager;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.video.activity.VideoLittleDetailActivity;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CommentDialog;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LittleVideoAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {
    public void setInputEnabled(boolean enabled) {
    }

    public void setScrollEnabled(boolean enabled) {
    }

    /**
     * One instance is reused for every share, and each granted share overwrites its image,
     * description, URL and title before the popup shows.
     */
    private ShareModel shareModel;

    private SharePopupHelper shareHelper;

    // 存储权限申请框
    private PermissionDialog permissionDialog;

    /**
     * Both share helpers are created once here and live as long as the adapter.
     */
    public LittleVideoAdapter(List<NewsListInfoBean> mData,
                              RecyclerView rv_video) {
        super(R.layout.little_video_item, mData);
        shareModel = new ShareModel();
        shareHelper = new SharePopupHelper();
    }

    @Override
    protected void convert(final BaseViewHolder item, NewsListInfoBean mNewsListInfoBean) {
        // Captured once per bind. The replay listeners and the restore checks below compare
        // against this value, so a rebind refreshes it.
        final int position = item.getLayoutPosition();
        final AliyunVodPlayerView playerView = item.getView(R.id.video_player_view);
        playerView.setLittleVideoType(true);
        final ListTextureView textureView = item.getView(R.id.video_texture_view);
        BaseTextView title = item.getView(R.id.little_video_item_title);

        //出错页
        LinearLayout layout_playerror_notice = item.getView(R.id.my_ly_playerror_notice);
        ProgressBar mLoading = item.getView(R.id.my_loading);
        LinearLayout layout_complete_replay = item.getView(R.id.my_ly_complete_replay);
        LinearLayout mLittleVideoItemComment = item.getView(R.id.little_video_item_comment);
        LinearLayout mLinearLittleVideoItemZan = item.getView(R.id.lin_little_video_item_zan);
        LinearLayout mLittleVideoComment = item.getView(R.id.lin_little_video_item_comment);
        LinearLayout mLinearLittleVideoShare = item.getView(R.id.lin_little_video_item_share);
        final BaseTextView mBtvLittleVideoZan = item.getView(R.id.tv_little_video_item_zan);
        final ImageView mIvLittleVideoZan = item.getView(R.id.iv_little_video_item_zan);

        ImageView mIvBack = item.getView(R.id.iv_back);
        LinearLayout rightContainer = item.getView(R.id.ll_right_container);

        NewsListInfoRowBean row = mNewsListInfoBean.getRow();
        // The row is put into its start state with play tag 2 before the source is attached. The
        // play-tag check near the end of convert reads this tag back.
        playerView.showStartState();
        playerView.setPlayTag(2);
        // The source is packed into a VideoSourceInfo: the video URL becomes the HD source, the
        // ext_data size is stored as its token, and the cover URL as its vid.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(row.getExt_data()
                .getVideo_url());
        VideoSourceInfo video = new VideoSourceInfo();
        video.setHdSource(urlSource);
        video.setToken(row.getExt_data()
                .getSize());
        video.setVid(row.getCover());
        playerView.setVideoPlayBean(video);
        playerView.setCoverUrl(row.getCover());

        // Tapping the error notice hides it and restarts playback on this row's texture view at
        // the captured position. The completion-replay view below does the same.
        layout_playerror_notice.setOnClickListener(v -> {
            layout_playerror_notice.setVisibility(View.GONE);
            playerView.playWithTextureView(textureView, position);

        });

        layout_complete_replay.setOnClickListener(v -> {
            layout_complete_replay.setVisibility(View.GONE);
            playerView.playWithTextureView(textureView, position);
        });
        // Sharing first shows the explanation dialog when storage permission is currently denied,
        // then always requests the permission through RxPermissions on the host activity. A grant
        // fills the shared model from this row and opens the share popup. A denial shows a
        // reminder dialog, or a toast when the context is not an Activity.
        View.OnClickListener shareClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(),
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionDialog = new PermissionDialog(mContext,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionDialog.show();
                }
                RxPermissions rxPermissions = new RxPermissions(((VideoLittleDetailActivity) mContext));
                rxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .subscribe(granted -> {
                            if (granted) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                shareModel.setImage(row.getCover());
                                shareModel.setDesc(BaseApp.getInstance()
                                        .getString(R.string.s_desc));
                                shareModel.setUrl(row.getShare_url());
                                shareModel.setTitle(row.getTitle());
                                shareHelper.show(mContext, shareModel);
                            } else {
                                if (mContext instanceof Activity) {
                                    PermissionsDialog p = new PermissionsDialog(mContext);
                                    p.setTipsResId(R.string.permissions_remind_share);
                                    p.show();
                                    p.setChainedDialog(permissionDialog);
                                } else {
                                    ToastUtils.showLongToastRes(R.string.permissions_remind_share);
                                }
                            }
                        });
            }
        };

        // Both logging calls run and are observed on the io scheduler with empty success handlers,
        // so their results change nothing on screen. They are sent on every bind of the row,
        // including rebinds after scrolling.
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .pv("hsrb", "pv", "article_detail", "android", "" + row.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response pDate, String pTip) {
                    }
                });
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .clickLog("app", "" + row.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response pDate, String pTip) {
                    }
                });
        title.setText(row.getTitle());
        rightContainer.setOnClickListener(shareClick);
        mLinearLittleVideoShare.setOnClickListener(shareClick);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                ((VideoLittleDetailActivity) mContext).finish();
            }
        });
        mLittleVideoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // The dialog receives this adapter and the bean's uuid. setInputEnabled(false) is
                // called once it shows, and setInputEnabled(true) when it is dismissed by any
                // route.
                final Dialog dialog = new CommentDialog(mContext, LittleVideoAdapter.this,
                        mNewsListInfoBean.getUuid());
                dialog.show();
                setInputEnabled(false);

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setInputEnabled(true);
                    }
                });
            }
        });
        //设置点赞群数
        String is_clicked =
                mNewsListInfoBean.isZanClicked() ? "1" : "0";
        String bottom_show = mNewsListInfoBean.getRow()
                .getBottom_show();
        NewsDetailActivity.setPraiseState(mBtvLittleVideoZan, mIvLittleVideoZan,
                is_clicked, bottom_show);
        NewsDetailActivity.setPraiseText(mBtvLittleVideoZan, mNewsListInfoBean.getRow()
                .getBottom_show());
        //点赞
        mLinearLittleVideoItemZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unpraised item sends a request. A repeat tap shows the tip built from
                // bottom_show instead.
                if (!mNewsListInfoBean.isZanClicked()) {
                    praise(mNewsListInfoBean, mIvLittleVideoZan, mBtvLittleVideoZan);
                } else {
                    ToastUtils.showLongToast(NewsDetailActivity.praiseTip(mNewsListInfoBean.getRow()
                                    .getBottom_show()));
                }
            }
        });

        mLittleVideoItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the send-comment screen for the row's uuid with a fixed hint. It goes
                // through openActivity, so it starts from the top activity.
                Bundle bundle = new Bundle();
                bundle.putString("uuid", row.getUuid());
                bundle.putString("hint", "我来说两句...");
                openActivity(SendCommentActivity.class, bundle);
            }
        });
        // 恢复当前播放项的显示状态
        if (textureView == AudioPlayerManager.getInstance()
                .getTextureView()) {
            if (textureView.getPosition() == position) {
                textureView.setVisibility(View.VISIBLE);
                playerView.setCoverVisibility(false);
            } else {
                textureView.setVisibility(View.INVISIBLE);
                playerView.showStartState();
            }
        }
        if (playerView.getPlayTag() == 2) {
            // When the manager's getTrackIndex() equals this position, the page resumes in place.
            // The texture stays visible, the cover and controls are hidden, and the texture is
            // rebound to the manager at this position.
            if (position == AudioPlayerManager.getInstance()
                    .getTrackIndex()) {
                textureView.setVisibility(View.VISIBLE);
                playerView.setCoverVisibility(false);
                playerView.setShowPlayControl(false);
                AudioPlayerManager.getInstance()
                        .bindTextureView(textureView, position);
            } else {
            playerView.showStartState();
            }
        } else {
            playerView.showStartState();
        }
    }

    /**
     * Shows the host's progress dialog and posts a praise of type "2" for the bean's uuid, with
     * results delivered on the main thread. On success it marks the bean as praised and repaints
     * the icon and label captured at bind time. The dialog is dismissed in onFailure and
     * onComplete, so the success path relies on onComplete following it. Errors while repainting
     * are caught and printed rather than thrown.
     */
    private void praise(NewsListInfoBean mNewsListInfoBean, final ImageView mIvLittleVideoZan,
                        final TextView mBtvLittleVideoZan) {
        ((VideoLittleDetailActivity) mContext).showProgressDialog();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .detailPraise("2", mNewsListInfoBean.getUuid())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response pDate, String pTip) {
                        try {
                            mNewsListInfoBean.setZanClicked(true);
                            String is_clicked =
                                    mNewsListInfoBean.isZanClicked() ? "1" : "0";
                            String bottom_show =
                                    mNewsListInfoBean.getRow()
                                            .getBottom_show();
                            NewsDetailActivity.setPraiseState(mBtvLittleVideoZan, mIvLittleVideoZan,
                                    is_clicked, bottom_show);
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiException pE) {
                        ((VideoLittleDetailActivity) mContext).dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        ((VideoLittleDetailActivity) mContext).dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable pD) {
                        super.onSubscribe(pD);
                    }
                });
    }

    /**
     * 打开activity
     */
    public void openActivity(Class<?> pClass) {
        // Same as the two-argument form with no extras.
        openActivity(pClass, null);
    }

    /**
     * 打开activity
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(mContext, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bjnews_activity_forward_enter,
                    R.anim.bjnews_activity_forward_exit);
        }
    }
}
