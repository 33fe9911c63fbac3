/*
 * Shows one search-result row and binds it from a NewsListInfoBean. initView inflates the row
 * layout into this view, caches its child views and wires the follow button. bindData stores the
 * bean in newsInfo, then fills the account header, cover, video badge, highlighted title or title
 * plus summary, time, like count and channel chips. It decides last whether the bottom bar shows.
 * The follow listener reads newsInfo, so it relies on bindData having run. subscribe sends the
 * follow or unfollow request and, on success, updates both the bean's first xjh_info entry and the
 * button.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.adapter.HotColumnAdapter2;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.ActivityNavigator;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.utils.LoginUtils;
import com.google.gson.JsonArray;

import com.bumptech.glide.request.RequestOptions;
import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import app.net.exception.ApiException;

/**
 * 搜索结果的显示
 */
public class SearchCommonItemView extends LinearLayout {
    Context context;
    View rootView;

    TextView followButton;

    CardImageView headImage;
    BaseTextView titleTop;
    BaseTextView title;
    BaseTextView pushTime;
    BaseTextView zanNum;
    ImageView videoLogo;
    RecyclerView channelList;
    /**
     * Bean from the latest bindData; read by the follow listener and by subscribe's success
     * callback.
     */
    NewsListInfoBean newsInfo;

    View bottomView;

    public SearchCommonItemView(Context context) {
        super(context);
        initView(context);
    }

    public SearchCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before initView has found the bar there is nothing extra to measure.
        if (bottomView == null) return;
        // Content width inside horizontal padding, e.g. 1080 measured with 30px each side gives
        // 1020.
        int padding_left = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Runs after the parent's pass so the bottom bar is forced to exactly the content width
        // and 80px tall.
        bottomView.measure(MeasureSpec.makeMeasureSpec(padding_left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY));
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated children directly to this layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_newslist_normal_new_search, this);
        View viewXjhRoot = rootView.findViewById(R.id.ly_xjhroot);
        followButton = viewXjhRoot.findViewById(R.id.tv_right_scribe);
        View newsbgLayout = rootView.findViewById(R.id.conttet_tttt);
        headImage = rootView.findViewById(R.id.iv_newheadimage);
        titleTop = rootView.findViewById(R.id.tv_newstitle_top);
        title = rootView.findViewById(R.id.tv_newstitle);
        videoLogo = rootView.findViewById(R.id.iv_video_logo);
        videoLogo.setVisibility(GONE);

        bottomView = rootView.findViewById(R.id.newslist_bottom_view_layout);
        //置顶
        BaseTextView tvTop = bottomView.findViewById(R.id.tv_top);
        BaseTextView tvTopDesc = bottomView.findViewById(R.id.tv_top_desc);

        channelList = rootView.findViewById(R.id.rv_channel);
        zanNum = rootView.findViewById(R.id.tv_zan_num);
        zanNum.setVisibility(GONE);
        pushTime = rootView.findViewById(R.id.tv_push_time);
        BaseTextView tvLookNum = rootView.findViewById(R.id.tv_looknum);


        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arriving too quickly after the previous one are dropped.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // Not logged in: show a hint and open the login screen instead of subscribing.
                if (!LoginUtils.isLoggedIn()) {
                    ToastUtils.showLongToastRes(R.string.s_please_login_tip);
                    startActivity(LoginActivity.class);
                    return;
                }
                // is_subscribe "1" on the first account entry means already followed, so "2" is
                // sent to unfollow; otherwise "1" follows.
                if (newsInfo.getRow().getXjh_info() != null && newsInfo.getRow().getXjh_info().size() != 0
                        && "1".equals(newsInfo.getRow().getXjh_info().get(0).getIs_subscribe())) {
                    subscribe("2");
                } else {
                    subscribe("1");
                }
            }
        });


    }

    /**
     * Title colour, account header and bindNothing run before the row check, so a bean without a
     * row only updates those.
     */
    public void bindData(NewsListInfoBean bean, boolean isShowSectionIndex, String preTopId) {
        getTag();
        newsInfo = bean;
        setTitleColor(bean, title);
        bindXjh(context, bean, isShowSectionIndex);
        bindNothing(bean);
        // With no row the remaining views keep whatever the previous bind put in them.
        if (bean.getRow() == null) {
            return;
        }
        if ("1".equals(bean.getRow().getHas_video())) {
            videoLogo.setVisibility(VISIBLE);
        } else {
            videoLogo.setVisibility(GONE);
        }
        //新闻图片
        if (bean.getRow().getCover_list() == null || bean.getRow().getCover_list().size() == 0) {
            // Without covers the loader still gets called, with an empty URL, so a previous row's
            // cover is not left in place.
            ImageLoader.load(context, "", headImage.getImageView(), true);
        } else {
            // Only the first cover is shown, via its small-image URL.
            ImageLoader.load(context, ImageUrlUtils.getSmallImageUrl(bean.getRow().getCover_list().get(0).getUrl()), headImage.getImageView(), true);
        }
        //新闻标题和摘要
        if (!bean.isHasTopTitile()) {
            bean.setHasTopTitile(false);
            title.setText(HtmlUtils.parseHighlightHtml(bean.getRow().getTitle()));
            // This colour replaces the one setTitleColor set earlier in bindData.
            title.setTextColor(getResources().getColor(R.color.color_333333));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setMaxLines(5);
            titleTop.setVisibility(GONE);
            // Special rows get the tag text placed before the title, on title here and on titleTop
            // in the other branch.
            if (isSpecial(bean)) {
                String tags = BaseApp.getInstance().getString(R.string.s_special);
                title.setIconTextWithAlign(tags, true, HtmlUtils.parseHighlightHtml(bean.getRow().getTitle()), R.color.color_themecolor);
            }
        } else {
            bean.setHasTopTitile(true);
            titleTop.setVisibility(VISIBLE);
            titleTop.setText(HtmlUtils.parseHighlightHtml(bean.getRow().getTitle()));
            title.setText(HtmlUtils.parseHighlightHtml(bean.getRow().getContent()));
            title.setMaxLines(5);
            title.setTextColor(getResources().getColor(R.color.color_666666));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (isSpecial(bean)) {
                String tags = BaseApp.getInstance().getString(R.string.s_special);
                titleTop.setIconTextWithAlign(tags, true, HtmlUtils.parseHighlightHtml(bean.getRow().getTitle()), R.color.color_themecolor);
            }
        }
        String timeString = "";
        // An empty publish_time clears and hides pushTime.
        // timeString stays "" and still feeds the bottom-bar decision.
        if (!TextUtils.isEmpty(bean.getRow().getPublish_time())) {
            timeString = DateTimeUtils.formatRelativeShortIfValid(bean.getRow().getPublish_time(), "1");
            Log.e("dev", timeString);
            pushTime.setText(timeString);
            pushTime.setVisibility(VISIBLE);
        } else {
            pushTime.setText("");
            pushTime.setVisibility(GONE);
        }

        // An empty like count hides the label.
        setTextOrHide(zanNum, bean.getRow().getCom_zan_num());
        // timeString lets the bottom bar stay visible for rows that only have a time.
        bindChannels(context, bean, channelList, bottomView, timeString);
    }

    /**
     * Sends the first account's id, parsed as an integer into a one-element JSON array, with the
     * state "1" or "2". Integer.parseInt throws for a non-numeric id before any request is made.
     * The reply arrives on the main thread. Success updates the bean and the button; failure only
     * prints the trace, so the button keeps its old state.
     */
    private void subscribe(final String subscribeState) {
        JsonArray xjhIds = new JsonArray();
        xjhIds.add(Integer.parseInt(newsInfo.getRow().getXjh_info().get(0).getId()));
        final String listj = xjhIds.toString();
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .xjhSubscribe(listj, subscribeState + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String message) {
                        // State "1" marks the account followed; any other sent state stores "0"
                        // and restores the follow label.
                        if ("1".equals(subscribeState)) {
                            newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("1");
                            followButton.setText(BaseApp.getInstance().getString(R.string.added_follow));
                            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_search_tag));

                        } else {
                            followButton.setText(BaseApp.getInstance().getString(R.string.add_follow_2));
                            newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("0");
                            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_333333));


                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    public void setTitleColor(NewsListInfoBean newsListInfoBean, TextView txt) {
        // Rows already opened get the grey colour.
        if (newsListInfoBean.isOnclieked()) {
            txt.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_7f7f7f));
        } else {
            txt.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }
    }

    /**
     * 绑定账号信息的view
     */
    private void bindXjh(final Context context, final NewsListInfoBean bean, boolean isSectionIndex) {
        // The header shows only in section-index mode, for rows whose is_xjh is "1" and whose
        // account list is non-empty.
        View viewXjh = rootView.findViewById(R.id.ly_xjhroot);
        if (!isSectionIndex || bean == null || bean.getRow() == null
                || !"1".equals(bean.getRow().getIs_xjh())) {
            viewXjh.setVisibility(GONE);
            return;
        }
        CircleImageView ivXjhHead = rootView.findViewById(R.id.circle_image_header);
        //机构名称
        TextView tvXjhName = rootView.findViewById(R.id.tv_xjhname);
        TextView tvXjhScore = rootView.findViewById(R.id.tv_xjhscore);
        if (bean.getRow().getXjh_info() == null || bean.getRow().getXjh_info().size() == 0) {
            viewXjh.setVisibility(GONE);
        } else {
            ImageLoader.load(context, bean.getRow().getXjh_info().get(0).getLogo(), ivXjhHead, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
            tvXjhName.setText("" + bean.getRow().getXjh_info().get(0).getInstitution_name());
            if (!TextUtils.isEmpty(bean.getRow().getXjh_info().get(0).getScore())) {
                // The score label stays blank rather than showing the prefix alone.
                tvXjhScore.setText("热度指数 " + bean.getRow().getXjh_info().get(0).getScore());
            } else {
                tvXjhScore.setText("");
            }
            viewXjh.setVisibility(VISIBLE);
        }
        // A tap opens the account profile with the first account entry passed as "mXjhBean".
        viewXjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getRow() != null && bean.getRow().getXjh_info() != null && bean.getRow().getXjh_info().get(0) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mXjhBean", bean.getRow().getXjh_info().get(0));
                    ActivityNavigator.startForwardActivity(context, XjhUserinfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * type 为 "3" 且 special_type 不为 "4" 时返回 true
     */
    public boolean isSpecial(NewsListInfoBean bean) {
        // A null bean or row counts as not special.
        if (bean == null || bean.getRow() == null) {
            return false;
        }
        NewsListInfoRowBean row = bean.getRow();
        boolean resutl = TextUtils.equals("3", row.getType());
        if (resutl && !"4".equals(row.getSpecial_type())) {
            return true;
        }
        return false;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // Repeat taps are tracked per activity class name, so a quick second launch of the same
        // screen is dropped.
        if (ClickGuard.isRepeatTap(clz.getName())) {
            return;
        }
        ActivityNavigator.startForwardActivity(context, clz, bundle);
    }


    /**
     * Hiding leaves the old text in place; only visibility changes.
     */
    private void setTextOrHide(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(GONE);
        }
    }

    /**
     * Each bind builds a new horizontal manager and adapter for the row's columns. The row is
     * non-null here because bindData returns earlier on a null row. Any column name longer than 9
     * characters hides the whole list and reports no channels.
     */
    private void bindChannels(final Context context, final NewsListInfoBean bean, RecyclerView channelList, View bottomView, String timeString) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelList.setLayoutManager(manager);
        HotColumnAdapter2 adapter = new HotColumnAdapter2(R.layout.item_newsitem_channle_search, bean.getRow().getColumn_info());
        channelList.setAdapter(adapter);

        boolean hasChannels = false;
        if (bean.getRow() != null && bean.getRow().getColumn_info() != null && bean.getRow().getColumn_info().size() != 0) {
            // E.g. names of 4 and 12 characters: the first makes the list visible, the second
            // hides it and ends with false.
            for (int i = 0; i < bean.getRow().getColumn_info().size(); i++) {
                if (bean.getRow().getColumn_info().get(i).getColumn_name().length() > 9) {
                    hasChannels = false;
                    channelList.setVisibility(GONE);
                    break;
                }
                channelList.setVisibility(VISIBLE);
                hasChannels = true;
            }
        } else {
            channelList.setVisibility(GONE);
        }
        // Account rows (is_xjh "1") always count as having channels, which keeps the bottom bar
        // visible.
        setBottomVisible(bean, bottomView, TextUtils.equals("1", bean.getRow().getIs_xjh()) ? true : hasChannels, timeString);
    }

    /**
     * 设置底部view的是否显示
     */
    private void setBottomVisible(NewsListInfoBean bean, View bottom, boolean hasChannels, String timeString) {
        // With channels the bar shows. Without them it shows if the row is pinned (is_top "1"),
        // has a like count or has a non-empty time. E.g. no channels, not pinned, no likes and an
        // empty time hide it.
        boolean show = true;

        if (!hasChannels) {
            //1=置顶
            show = "1".equals(bean.getIs_top()) ? true : false;
            if (bean.getRow() != null && !TextUtils.isEmpty(bean.getRow().getCom_zan_num())) {
                show = true;
            }
            if (!TextUtils.isEmpty(timeString)) {
                show = true;
            }
        }
        if (bottom != null) {
            if (show) {
                bottom.setVisibility(VISIBLE);
            } else {
                bottom.setVisibility(GONE);
            }
        }
    }

    private void bindNothing(NewsListInfoBean bean) {
    }
}
