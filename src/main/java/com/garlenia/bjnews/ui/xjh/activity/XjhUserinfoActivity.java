/*
 * Shows one account's profile with a follow button and a paged news list that supports pull to
 * refresh and load more. initData takes the account bean from the intent extras, starts
 * loadXjhInfo to learn the follow state, wires the list, and calls autoRefresh so that the refresh
 * listener loads page 1 through loadNewsList. The follow button checks login first, then
 * setSubscribe toggles the state on the server. It records the change in hasChanged so that
 * leaving by back, the left button or swipe back returns RESULT_OK. Returning from login with
 * request code 10001 fetches the follow state again. The shared page counter is raised before each
 * load more and lowered again when that page is empty or fails.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.XjhScribeEvent;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.widget.BjnewsNestedScrollView;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.net.RxSchedulers;
import app.net.RetrofitManager;
import app.net.exception.ApiException;
import lib.common.core.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class XjhUserinfoActivity extends BaseActivity {

    @BindView(R.id.mBjnewsNestedScrollView)
    BjnewsNestedScrollView mBjnewsNestedScrollView;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ly_xjhinfo)
    LinearLayout ly_xjhinfo;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.line)
    View v_line;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.circle_image_header)
    CircleImageView circle_image_header;
    @BindView(R.id.rv_newslist)
    RecyclerView rvNewslist;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    /**
     * Built over newsList, so direct changes to newsList need a notifyDataSetChanged call to reach
     * the screen.
     */
    private NewsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number sent with each list request and shared by the refresh and load-more
     * paths.
     */
    private int page = 1;
    /**
     * Backing list of the adapter; item clicks read it by the adapter position.
     */
    private List<MultiItemEntity> newsList = new ArrayList<>();
    /**
     * Replaced in initData by the "mXjhBean" extra; its id keys every request and its is_subscribe
     * value drives the follow toggle.
     */
    private XjhBean xjhBean = new XjhBean();
    /**
     * Set after any successful follow or unfollow, so each exit path reports RESULT_OK to the
     * caller.
     */
    private boolean hasChanged = false;

    /**
     * Requests page `page` for this account's id; page 1 replaces the list and later pages are
     * appended.
     */
    private void loadNewsList() {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getXjhNewsList(page, xjhBean.getId()+"")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<NewsListInfoBean>>() {
                    @Override
                    public void onSuccess(List<NewsListInfoBean> data, String desc) {
                        if (data == null || data.size() == 0){
                            // An empty first page clears the list and shows the empty view. An
                            // empty later page undoes the increment: page 3 empty sets page back
                            // to 2, so the next load more asks for 3 again.
                            if (page == 1) {
                                newsList.clear();
                                showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无数据");
                                adapter.notifyDataSetChanged();
                            }else {
                                page--;
                            }
                            if (mSrlRefresh != null) {
                                // Marks the list exhausted so load more stops; a pull to refresh
                                // clears this flag.
                                mSrlRefresh.setNoMoreData(true);
                                mSrlRefresh.finishRefresh();
                            }
                            return;
                        }
                        if (page == 1) {
                            newsList.clear();
                            // Duplicates inside the fetched page are removed before it replaces
                            // the list.
                            NewsColumFragment.removeDuplicates(data);
                            newsList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            NewsColumFragment.removeDuplicates(data);
                            // Entries equal to ones already shown are dropped, so a page whose
                            // items overlap earlier pages does not repeat them.
                            data.removeAll(newsList);
                            adapter.addData(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends both indicators because this observer serves refresh and load more
                        // alike.
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                        // A failed load more gives the page number back so the same page is
                        // retried; a failed refresh keeps page 1.
                        if (page > 1) {
                            page--;
                        }
                        if (mSrlRefresh != null) {
                            mSrlRefresh.finishLoadMore();
                            mSrlRefresh.finishRefresh();
                        }
                        showEmptyView(adapter, R.mipmap.video_icon_nocomment, "暂无数据");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Fetches the account's current data but copies only is_subscribe into xjhBean. Name,
     * description and logo stay as they came from the intent.
     */
    private void loadXjhInfo(){
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .getXjhInfo(xjhBean.getId()+"")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<XjhBean>() {
                    @Override
                    public void onSuccess(XjhBean data, String desc) {
                        if (data != null){
                            //同步关注状态
                            if (xjhBean != null){
                                xjhBean.setIs_subscribe(data.getIs_subscribe());
                            }
                            // The follow button is made visible here, once the server state is
                            // known.
                            tv_right.setVisibility(View.VISIBLE);
                            // "1" means followed; any other value gets the "+关注" style, including
                            // the "0" that setSubscribe stores locally.
                            if ("1".equals(data.getIs_subscribe())){
                                tv_right.setText("已关注");
                                tv_right.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_right.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
                            }else{
                                tv_right.setText("+关注");
                                tv_right.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_right.setBackgroundResource(R.drawable.bg_theme_round_small);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void refreshXjhInfo(){
        loadXjhInfo();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when the follow button opens LoginActivity. The follow
        // state is fetched again whatever resultCode is, so the button reflects the user now
        // logged in.
        if(requestCode == 10001){
            refreshXjhInfo();
        }
        // Forwarded so UMShareAPI receives results of share flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK only if the follow state changed, as in the left button and swipe-back paths.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xjh_userinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            xjhBean = (XjhBean) bundle.getSerializable("mXjhBean");
            if (xjhBean != null){
                // Header texts and logo come straight from the passed bean; only the follow state
                // is requested from the server.
                loadXjhInfo();
                tv_title.setText(xjhBean.getInstitution_name());
                tv_name.setText(xjhBean.getInstitution_name());
                tv_desc.setText(xjhBean.getDescribe());
                ImageLoader.load(context, xjhBean.getLogo(), circle_image_header, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
            }
        }

        adapter = new NewsListAdapter(newsList);
        layoutManager = new LinearLayoutManager(context);
        // One-pixel divider inset 15dp on each side between list rows.
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .size(1)
                .build();
        rvNewslist.addItemDecoration(divider);
        rvNewslist.setLayoutManager(layoutManager);
        rvNewslist.setAdapter(adapter);
        // A pull to refresh clears the exhausted flag left by an earlier empty page and restarts
        // from page 1.
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            if(refreshLayout != null){
                refreshLayout.setNoMoreData(false);
            }
            page = 1;
            loadNewsList();
        });
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; loadNewsList undoes it if that page comes back empty
            // or fails.
            page++;
            loadNewsList();
        });
        // Triggers the refresh listener above, which makes the first list request.
        mSrlRefresh.autoRefresh();

        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            // The click position is used directly as an index into newsList, the adapter's backing
            // list.
            MultiItemEntity newsBean = newsList.get(position);
            NewsDetailActivity.handleItemClick(newsBean, position, adapter);
            NewsDetailActivity.start(XjhUserinfoActivity.this, newsBean);
        });

        mBjnewsNestedScrollView.setCallbacks(new BjnewsNestedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //判断滑动距离是否大于内容高度-标题栏内容高度
                Logger.log("-Scroll-"+t);
                // Fade distance is the info block height minus the header height. With 600 and 150
                // it is 450: scroll t=225 gives alpha 127, a half-transparent white header, and
                // t=450 or more gives 255, which also shows the title and line.
                int recHeight = ly_xjhinfo.getHeight()-rl_header.getHeight();
                // Both heights are 0 before layout, and returning here avoids dividing by zero.
                if(recHeight == 0){
                    return;
                }
                int mAlpha = (t*255/recHeight);
                Logger.log("-mAlpha-"+mAlpha);
                if(mAlpha<255){
                    rl_header.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    tv_title.setVisibility(View.GONE);
                    v_line.setVisibility(View.GONE);
                }else{
                    rl_header.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_title.setVisibility(View.VISIBLE);
                    v_line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles the left arrow and the follow button, both wired by the view binding.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                if (hasChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_right:
                // ClickGuard.isRapidClick decides whether a click comes too soon after the
                // previous one; such a click does nothing.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // Without the "islogined" flag the user is sent to log in with request code 10001,
                // which onActivityResult uses to refresh the follow state.
                if(!CacheHelper.getBoolean("islogined", false)){
                    showToast(R.string.s_please_login_tip);
                    startActivityForResult(LoginActivity.class, 10001);
                }else{
                    // Toggles the state: a followed account sends "2" to unfollow, and anything
                    // else sends "1" to follow.
                    if("1".equals(xjhBean.getIs_subscribe())){
                        setSubscribe("2");
                    }else{
                        setSubscribe("1");
                    }
                }
                break;
        }
    }

    /**
     * Sends the account id as a one-element JSON array, for example id "42" becomes "[42]", with
     * status "1" to follow or "2" to unfollow. A non-numeric id makes Integer.parseInt throw
     * before the request is built.
     */
    private void setSubscribe(final String status){
        showProgressDialog();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(Integer.parseInt(xjhBean.getId()));
        String s = jsonArray.toString();
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .xjhSubscribe(s, ""+status)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response data, String desc) {
                        // Local state is updated only after the server accepts the change;
                        // unfollow stores "0" here rather than the "2" that was sent.
                        hasChanged = true;
                        if ("1".equals(status)){
                            xjhBean.setIs_subscribe("1");
                            tv_right.setText("已关注");
                            tv_right.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_right.setBackgroundResource(R.drawable.bg_f4f4f4_round_small);
                        }else{
                            tv_right.setText("+关注");
                            xjhBean.setIs_subscribe("0");
                            tv_right.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_right.setBackgroundResource(R.drawable.bg_theme_round_small);
                        }
                        // Posts the updated bean on the default EventBus so other screens showing
                        // this account can update.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new XjhScribeEvent(xjhBean));
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.onSwipeBackLayoutExecuted();
    }
    /**
     * Inflates a fresh empty layout with the given icon and text and installs it as the adapter's
     * empty view, replacing any view set before.
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int icon, String text){
            View view = View.inflate(context, R.layout.layout_empty_no_data, null);
            ImageView iv = view.findViewById(R.id.iv_empty_image);
            TextView tv = view.findViewById(R.id.tv_empty_text);
            iv.setImageResource(icon);
            tv.setText(text);
            adapter.setEmptyView(view);
    }
}
