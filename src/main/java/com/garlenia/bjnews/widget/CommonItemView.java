/*
 * Binds one news list entry (a NewsListInfoBean) into the inflated item layout. bindData is the
 * entry point and works in this order: title color, the xjh header block, the video badge and
 * first cover image, the title (with a leading tag for special items), the pinned labels, and then
 * the channel list, publish time and bottom bar visibility. The bound bean is kept in the newsInfo
 * field and shared with the follow click handler. That handler toggles the xjh subscription over
 * the network and, on success, rewrites the bean's is_subscribe flag and the button look before
 * notifying an optional SubscribeListener. Every constructor calls initView, which looks up the
 * child views once.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.NetworkUtils;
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
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.LoginUtils;
import com.google.gson.JsonArray;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

public class CommonItemView extends LinearLayout {
    Context context;
    View rootView;
    View xjhRootLayout;
    TextView followButton;
    CardImageView headImage;
    BaseTextView titleView;
    ImageView videoLogo;
    View bottomView;
    BaseTextView topView;
    BaseTextView topDescView;
    RecyclerView channelList;
    BaseTextView zanNumView;
    BaseTextView pushTimeView;
    BaseTextView lookNumView;
    private RelativeLayout addLayout;
    private View addIcon;
    /**
     * Bean from the last bindData call. The follow click handler and requestSubscribe dereference
     * it, so bindData must run before the follow area can be clicked.
     */
    NewsListInfoBean newsInfo;

    /**
     * Optional callback. requestSubscribe calls it only after a successful subscribe or
     * unsubscribe response.
     */
    private SubscribeListener subscribeListener;
    /**
     * Derives the follow button look from the first xjh_info entry. Only an is_subscribe of
     * exactly "1" shows the followed text, hides the add icon and uses the tag color. Anything
     * else shows the follow prompt with the icon, including a null or empty list, "0" or a null
     * flag.
     */
    private void updateFollowState(NewsListInfoBean newsInfo) {
        if (newsInfo.getRow().getXjh_info()!=null&&newsInfo.getRow().getXjh_info().size()!=0
                && "1".equals(newsInfo.getRow().getXjh_info().get(0).getIs_subscribe())) {
            newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("1"); //已订阅
            followButton.setText(BaseApp.getInstance().getString(R.string.added_follow));
            addIcon.setVisibility(View.GONE);
            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_search_tag));
        } else {
            followButton.setText(BaseApp.getInstance().getString(R.string.add_follow_2));
            addIcon.setVisibility(View.VISIBLE);
            // Normalizes any non-"1" flag, e.g. null or "2", to "0", so the click handler and this
            // method agree on the unsubscribed state. The guard skips beans that have no xjh_info
            // entries.
            if (newsInfo.getRow().getXjh_info()!=null&&newsInfo.getRow().getXjh_info().size()!=0) {
                newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("0");
            }
            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_333333));
        }
    }

    /**
     * Shows the zan count text of the bean held in the newsInfo field, or hides the view when that
     * text is null or empty. bindData sets the field before calling this.
     */
    private void updateZanNum(NewsListInfoBean newsInfo){
        setTextOrHide(zanNumView, this.newsInfo.getRow().getCom_zan_num());
    }

    public CommonItemView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The early return covers the case where the bottom view has not been found. Otherwise the
        // bottom view is measured again after super.onMeasure, which replaces the size the parent
        // pass gave it. Example: measured width 1080 with 30 px padding on each side gives 1020 x
        // 80. The container's own measured size stays as super computed it.
        if (bottomView == null) return;
        // 底部View宽度固定为父布局去掉内边距后的宽度，高度固定为80px
        bottomView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY));
    }
    /**
     * Replaces any earlier listener. Passing null turns the callback off, because requestSubscribe
     * checks for null before calling it.
     */
    public void setOnSubscribeSuccess(   SubscribeListener f){
        subscribeListener=f;
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    };

    /**
     * Inflates the item layout with this view as parent, so its children are attached directly to
     * this LinearLayout. It then caches the child views. The video badge and the zan count start
     * hidden until bindData decides.
     */
    private void initView(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.item_newslist_normal_new, this);
        /*xjh信息root*/
        xjhRootLayout = rootView.findViewById(R.id.ly_xjhroot);
        // The follow button is looked up inside the xjh block, so it is shown and hidden together
        // with that block by bindXjhInfo and bindData.
        followButton = xjhRootLayout.findViewById(R.id.tv_right_scribe);

        headImage = rootView.findViewById(R.id.iv_newheadimage);
        titleView = rootView.findViewById(R.id.tv_newstitle);
        videoLogo = rootView.findViewById(R.id.iv_video_logo);
        videoLogo.setVisibility(GONE);
        bottomView = rootView.findViewById(R.id.include_newslist_bottomview2);
        topView = bottomView.findViewById(R.id.tv_top);
        topDescView = bottomView.findViewById(R.id.tv_top_desc);
        channelList = rootView.findViewById(R.id.rv_channel);
        zanNumView = rootView.findViewById(R.id.tv_zan_num);//点赞数量
        zanNumView.setVisibility(GONE);
        pushTimeView = rootView.findViewById(R.id.tv_push_time);
        lookNumView = rootView.findViewById(R.id.tv_looknum);
        addLayout = rootView.findViewById(R.id.add_ll);
        addIcon = rootView.findViewById(R.id.add_ic);
        // The follow click passes three gates in order. First comes the rapid-click guard. Next is
        // the login check, which sends a logged-out user to LoginActivity and stops. Last, the
        // current is_subscribe flag picks the request type: "2" when it is "1", otherwise "1".
        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                if(!LoginUtils.isLoggedIn()){
                    ToastUtils.showLongToastRes(R.string.s_please_login_tip);
                    startActivity(LoginActivity.class);
                    return;
                }

                // Uses the same test as updateFollowState, so the action taken matches the text
                // the button shows.
                if ((newsInfo.getRow().getXjh_info()!=null&&newsInfo.getRow().getXjh_info().size()!=0) && "1".equals(newsInfo.getRow().getXjh_info().get(0).getIs_subscribe())){  //已订阅，请求取消订阅
                    requestSubscribe("2");
                }else{ //请求订阅
                    requestSubscribe("1");
                }

            }
        });

    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sends the subscribe call for the first xjh_info entry. Its id is parsed to an int and
     * wrapped in a one-element JSON array, so id "42" becomes the string "[42]". type is "1" to
     * subscribe or "2" to unsubscribe. Offline, only a toast is shown. An id that is not a decimal
     * integer makes Integer.parseInt throw NumberFormatException before any request is made.
     */
    private void requestSubscribe(final String type){
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showLongToast("网络连接失败");
            return;
        }
        JsonArray array= new JsonArray();
        array.add(Integer.parseInt(newsInfo.getRow().getXjh_info().get(0).getId()));
        String idstr = array.toString();
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(idstr, type + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response responseData, String flag) {
                        // The new state is decided by the type that was sent, not by the response
                        // body. Views and the bean change only on success.
                        if("1".equals(type)){
                            newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("1"); //已订阅
                            followButton.setText(BaseApp.getInstance().getString(R.string.added_follow));
                            addIcon.setVisibility(View.GONE);
                            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_search_tag));
                        }else{
                            followButton.setText(BaseApp.getInstance().getString(R.string.add_follow_2));
                            addIcon.setVisibility(View.VISIBLE);
                            newsInfo.getRow().getXjh_info().get(0).setIs_subscribe("0");
                            followButton.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_333333));

                        }

                        // The listener receives the same bean instance, with its is_subscribe
                        // already set to "1" or "0".
                        if(subscribeListener!=null){
                            subscribeListener.onSubscribed(newsInfo);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure the stack trace is printed and nothing else happens: the
                        // button and the bean keep their previous state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 资讯（有头图）
     *
     * @param newsInfo
     * @param isXjh
     */
    public void bindData(final NewsListInfoBean newsInfo, boolean isXjh, String currentTime) {
        // The field is set first because updateZanNum and the follow click read it. Title color,
        // the xjh block and prepareBinding run before the row null check. A bean without a row
        // therefore still gets its title color and has the xjh block hidden.
        this.newsInfo = newsInfo;
        updateTitleColor(newsInfo, titleView);
        bindXjhInfo(context, newsInfo, isXjh);
        prepareBinding(newsInfo);
        // Everything below needs the row. Returning here leaves the remaining views as the
        // previous bindData call set them.
        if (newsInfo.getRow() == null) return;
        // Only has_video equal to "1" shows the badge. Both branches set visibility, so a second
        // bind cannot keep the badge from the first.
        if ("1".equals(newsInfo.getRow().getHas_video())) {
            videoLogo.setVisibility(VISIBLE);
        } else {
            videoLogo.setVisibility(GONE);
        }
        // Only the first cover is loaded. With no cover, the default picture shows.
        if (newsInfo.getRow().getCover_list() != null && newsInfo.getRow().getCover_list().size() != 0) {
            ImageLoader.load(context, ImageUrlUtils.getSmallImageUrl(newsInfo.getRow().getCover_list().get(0).getUrl()), headImage.getImageView(), true);
        } else {
            ImageLoader.load(context, "", headImage.getImageView(), true);
        }


        // Special items are those of type "3" whose special_type is not "4". They get the
        // s_special string as leading icon text in the theme color. Both branches run the title
        // through HtmlUtils.parseHighlightHtml.
        if (isSpecialType(newsInfo)) {
            String text = BaseApp.getInstance().getString(R.string.s_special);
            titleView.setIconTextWithAlign(text, true, HtmlUtils.parseHighlightHtml(newsInfo.getRow().getTitle()), R.color.color_themecolor);
        } else {
            titleView.setText(HtmlUtils.parseHighlightHtml(newsInfo.getRow().getTitle()));
        }


        // Pinned entries (is_top "1") hide the xjh block and the channel list and show the set_top
        // label. The top description is shown only when it is non-empty. This runs after
        // bindXjhInfo, so a pinned entry hides the xjh block even when bindXjhInfo showed it.
        if ("1".equals(newsInfo.getIs_top())) {
            xjhRootLayout.setVisibility(View.GONE);
            String desc = newsInfo.getTop_desc();
            channelList.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(desc)) {
                topDescView.setVisibility(VISIBLE);
                topDescView.setText(desc);
            } else {
                topDescView.setVisibility(GONE);
            }

            topView.setText(BaseApp.getInstance().getString(R.string.set_top));

            if(newsInfo.getRow()!=null){
                if(!TextUtils.isEmpty(newsInfo.getRow().getSpecial_type())&&!newsInfo.getRow().getSpecial_type().equals("0")){
                    channelList.setVisibility(View.GONE);
                    pushTimeView.setText("");
                }
            }


        } else {
            // Non-pinned entries only hide the two top labels. The xjh block and channel list keep
            // what bindXjhInfo and bindChannels decide.
            topView.setVisibility(View.GONE);
            topDescView.setVisibility(View.GONE);
        }

        // The publish time is formatted relative to currentTime. bindChannels writes the result
        // into pushTimeView and also uses it to decide whether the bottom bar shows.
        bindChannels(context, newsInfo, channelList, bottomView, DateTimeUtils.formatRelativeIfValid(newsInfo.getRow().getPublish_time(),currentTime));

        // Runs after bindChannels, so the zan view visibility set here is the final one for this
        // bind.
        updateZanNum(newsInfo);
    }
    /**
     * Clicked items (isOnclieked) get the grey color_7f7f7f, and all others get color_3535. Both
     * branches set a color, so each call overwrites the previous one.
     */
    public void updateTitleColor(NewsListInfoBean bean, TextView titleView) {
        if (bean.isOnclieked()) {
            titleView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_7f7f7f));
        } else {
            titleView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }

    }

    /**
     * The block shows only when isXjh is true, the row exists, is_xjh is "1" and xjh_info has at
     * least one entry; otherwise ly_xjhroot is hidden. The logo, institution name and score come
     * from the first entry. The logo load uses the not-logged-in icon as placeholder.
     */
    private void bindXjhInfo(Context context, final NewsListInfoBean bean, boolean isXjh) {
        // xjh信息
        if (isXjh && bean != null && bean.getRow() != null && "1".equals(bean.getRow().getIs_xjh())) {
            CircleImageView headIv = rootView.findViewById(R.id.circle_image_header);
            TextView xjhName = rootView.findViewById(R.id.tv_xjhname);
            final TextView xjhScore = rootView.findViewById(R.id.tv_xjhscore);
            if (bean.getRow().getXjh_info() != null && bean.getRow().getXjh_info().size() != 0) {
                ImageLoader.load(context, bean.getRow().getXjh_info().get(0).getLogo(), headIv, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                xjhName.setText(bean.getRow().getXjh_info().get(0).getInstitution_name() + "");
                // An empty score clears the text instead of leaving the previous item's score. A
                // non-empty score is shown after the fixed label and a space.
                if (!TextUtils.isEmpty(bean.getRow().getXjh_info().get(0).getScore())) {
                    xjhScore.setText("衡水指数" + " " + bean.getRow().getXjh_info().get(0).getScore());
                } else {
                    xjhScore.setText("");
                }

                rootView.findViewById(R.id.ly_xjhroot).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.ly_xjhroot).setVisibility(View.GONE);
            }
            // Both the avatar and the name open XjhUserinfoActivity with the first xjh_info entry
            // under the key "mXjhBean". setOnClickListener replaces the listener from any earlier
            // bind, so each click uses the bean bound last.
            rootView.findViewById(R.id.circle_image_header).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mXjhBean", bean.getRow().getXjh_info().get(0));

                    ActivityNavigator.startForwardActivity(context, XjhUserinfoActivity.class, bundle);
                }
            });
            ((TextView) rootView.findViewById(R.id.tv_xjhname)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mXjhBean", bean.getRow().getXjh_info().get(0));

                    ActivityNavigator.startForwardActivity(context, XjhUserinfoActivity.class, bundle);
                }
            });

            // 初始化关注状态
            updateFollowState(bean);

        } else {
            rootView.findViewById(R.id.ly_xjhroot).setVisibility(View.GONE);
        }
    }

    /**
     * True only for a bean with a row whose type is "3" and whose special_type is not "4". When a
     * row exists, getType() must be non-null, because equals is called on it.
     */
    public boolean isSpecialType(NewsListInfoBean bean) {
        if (bean != null && bean.getRow() != null) {
            NewsListInfoRowBean rowBean = bean.getRow();
            return bean.getType().equals("3") && !"4".equals(rowBean.getSpecial_type());
        }
        return false;
    }

    /**
     * Sets the text and shows the view when content is non-null and non-empty. Otherwise it hides
     * the view and leaves the old text in place.
     */
    private void setTextOrHide(TextView lookNumView, String content) {
        if (!TextUtils.isEmpty(content)) {
            lookNumView.setText(content);
            lookNumView.setVisibility(VISIBLE);
        } else {
            lookNumView.setVisibility(GONE);
        }
    }

    /**
     * Each bind builds a fresh horizontal LinearLayoutManager and a HotColumnAdapter2 over the
     * row's column_info. The local channelsHasContent records whether the list ends up shown and
     * is passed on to updateBottomVisibility.
     */
    private void bindChannels(Context context, NewsListInfoBean newsInfo, RecyclerView channelList, View bottomView, String newsTime) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        channelList.setLayoutManager(layoutManager);
        HotColumnAdapter2 mHotColumAdapter = new HotColumnAdapter2(R.layout.item_newsitem_channle, newsInfo.getRow().getColumn_info());
        channelList.setAdapter(mHotColumAdapter);
        boolean channelsHasContent = false;
        // With no columns the list is hidden. Otherwise it is hidden as soon as any column name is
        // longer than 9 characters. Example: names of length 4 and 10 show after the first pass
        // and then hide at the second, leaving the flag false.
        if (newsInfo.getRow() == null || newsInfo.getRow().getColumn_info() == null || newsInfo.getRow().getColumn_info().size() == 0) {
            channelList.setVisibility(GONE);
        } else {
            for (int i = 0; i < newsInfo.getRow().getColumn_info().size(); i++) {
                if (newsInfo.getRow().getColumn_info().get(i).getColumn_name().length() > 9) {
                    channelList.setVisibility(GONE);
                    channelsHasContent = false;
                    break;
                }
                channelList.setVisibility(View.VISIBLE);
                channelsHasContent = true;
            }
        }
        // xjh rows with at least one column always show the list, overriding the length rule
        // above.
        if ((TextUtils.equals("1", newsInfo.getRow().getIs_xjh())) && newsInfo.getRow() != null && newsInfo.getRow().getColumn_info() != null && newsInfo.getRow().getColumn_info().size() != 0) {
            channelList.setVisibility(View.VISIBLE);
            channelsHasContent = true;
        }
        pushTimeView.setText(newsTime);

        updateBottomVisibility(newsInfo, bottomView, channelsHasContent, newsTime);
    }

    /**
     * Without visible channels, the bottom bar shows if any one of these holds: the item is
     * pinned, the zan count is non-empty, the time string is non-empty, or the row is xjh.
     * Example: a non-pinned, non-xjh row with empty time and zan hides it. With visible channels
     * it always shows.
     */
    private void updateBottomVisibility(NewsListInfoBean newsInfo, View bottomView, boolean channelsHasContent, String newsTime) {
        boolean bottomViewVisible = false;

        if (!channelsHasContent) {//如果频道不存在则底部通过时间 评论 和 点赞 来判断是否显示
            bottomViewVisible = "1".equals(newsInfo.getIs_top());
            NewsListInfoRowBean rowBean = newsInfo.getRow();
            if (rowBean != null && !TextUtils.isEmpty(rowBean.getCom_zan_num())) {
                bottomViewVisible = true;
            }
            if (!TextUtils.isEmpty(newsTime)) {
                bottomViewVisible = true;
            }
            if (newsInfo.getRow() != null) {
                if (TextUtils.equals("1", newsInfo.getRow().getIs_xjh())) {//xjh资讯底部始终显示
                    bottomViewVisible = true;
                }
            }
        } else {//如果有频道,肯定有底部,置顶或者频道来判断底部是否显示
            bottomViewVisible = true;
        }
        if (bottomView != null) {

            if (bottomViewVisible) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

        }

        // 是否置顶重置look 和 locknum
        if ("1".equals(newsInfo.getIs_top())) {
            // lookNumView is changed nowhere else in this class, so pinned items are the only case
            // where it is hidden here.
            lookNumView.setVisibility(GONE);
            zanNumView.setVisibility(View.GONE);
        }

    }

    /**
     * Overload with no bundle. The login redirect in the follow click uses it.
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // A repeat tap for the same target class name, as judged by ClickGuard.isRepeatTap, is
        // dropped before navigation.
        if (ClickGuard.isRepeatTap(cls.getName())) return;
        ActivityNavigator.startForwardActivity(context, cls, bundle);
    }

    private void prepareBinding(NewsListInfoBean newsInfo) {
    }

    //订阅成功监听
    public interface SubscribeListener {
        /**
         * Receives the bean whose is_subscribe already reflects the completed request.
         */
        void onSubscribed(NewsListInfoBean newsInfo);
    }

}
