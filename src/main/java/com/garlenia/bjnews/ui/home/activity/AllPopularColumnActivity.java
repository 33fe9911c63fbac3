/*
 * Shows the popular columns of one channel as a swipeable pager with a tab strip, and lets the
 * user subscribe to or unsubscribe from the column on screen. The column passed in the intent
 * supplies the channel id for the list request and the column id that picks the starting page.
 * Once the list arrives, one fragment is built per column, the tab strip is bound to the pager,
 * and a page listener keeps currentColumn and the right-hand button in step with the selected
 * page. The button's click handler sends the request for currentColumn and posts EventBus events
 * so other screens can refresh.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.HotcolumEvent;
import com.garlenia.bjnews.event.RefreshSubscribeColumnEvent;
import com.garlenia.bjnews.adapter.HotColumnAdapter;
import com.garlenia.bjnews.adapter.ColumnTabAdapter;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.fragment.PopularColumnFragment;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.EventBus;

public class AllPopularColumnActivity extends BaseActivity{
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_newsitem)
    ViewPager vpNewsitem;
    private HotColumnAdapter pagerAdapter;
    /**
     * Columns of the channel, filled by loadColumns; the same list backs the pager adapter and the
     * tab adapter, so an index into it matches a pager position.
     */
    List<HotcolumBean> columns=new ArrayList<>();
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Column whose page is shown and whose subscription the right button toggles; it starts as the
     * intent's column, or this empty bean when there are no extras.
     */
    private HotcolumBean currentColumn=new HotcolumBean();
    /**
     * 初始化栏目指示器并与 ViewPager 联动
     */
    private void initNavigator() {
        CommonNavigator commonNavigator =new CommonNavigator(context);
        ColumnTabAdapter navigatorAdapter = new ColumnTabAdapter(columns,vpNewsitem);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection callbacks to the indicator, so the tab
        // highlight follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, vpNewsitem);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // adjustAudioWindow from the base class runs on every focus change, gained or lost, before
        // the default handling.
        adjustAudioWindow(audioWindowY);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When extras exist but hold no "mHotcolumBean" entry, getSerializable yields null and
        // loadColumns then returns without loading anything.
        if(getIntent().getExtras()!= null){
            currentColumn = (HotcolumBean) getIntent().getExtras().getSerializable("mHotcolumBean");
        }
        loadColumns();
    }

    private void loadColumns() {
        if(currentColumn == null ){
            return;
        }
        // The dialog is closed by onComplete or onFailure, whichever ends the request.
        showProgressDialog();
        // ioToMainThread delivers the results on the main thread, so the callbacks below can touch
        // views and the columns list directly.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getAccordChannelIdColumnList(currentColumn.getChannel_id()+""
        ).compose(RxSchedulers.ioToMainThread()).subscribe(
                new ResultObserver<List<HotcolumBean>>() {
                    @Override
                    public void onSuccess(List<HotcolumBean> msg, String resultMsg) {
                        // Clearing first makes the response replace, not append to, earlier
                        // columns before initViewPager rebuilds the pager.
                        columns.clear();
                        columns.addAll(msg);
                        initViewPager();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is handed to the base class's addDisposable after the
                        // parent observer's own onSubscribe.
                        addDisposable(d);
                    }


                });
    }

    /**
     * Rebuilds the pager from columns and selects the page of currentColumn.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        int currentPosition =0;
        // Example: currentColumn has column id "7" and the ids are "3", "7", "9"; three fragments
        // are made and currentPosition ends at 1. With no match it stays 0.
        for (int i = 0; i < columns.size(); i++) {
            fragments.add(PopularColumnFragment.newInstance(columns.get(i)));
            if(currentColumn.getColumn_id().equals(columns.get(i).getColumn_id())){
                currentPosition = i;
            }
        }
        pagerAdapter = new HotColumnAdapter(getSupportFragmentManager(), fragments, columns);
        vpNewsitem.setAdapter(pagerAdapter);
        initNavigator();
        // The starting page's button state is set here because the page listener is only added
        // below and never sees this first selection. An is_subscribe of "1" shows the grey
        // subscribed label, anything else the theme-coloured one.
        if(columns != null && columns.size() != 0 && "1".equals(columns.get(currentPosition).getIs_subscribe())){
            tvRight.setText(getString(R.string.subscribed));
            tvRight.setTextColor(getResources().getColor(R.color.color_999999));
        }else{
            tvRight.setText(getString(R.string.unsubscribed));
            tvRight.setTextColor(getResources().getColor(R.color.color_themecolor));
        }
        if(columns != null && columns.size() != 0){
            // currentColumn becomes the list's own bean, so later subscription checks read the
            // is_subscribe value from the response, not from the intent.
            currentColumn = columns.get(currentPosition);
            vpNewsitem.setCurrentItem(currentPosition);
        }
        vpNewsitem.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentColumn = columns.get(position);
                if("1".equals(columns.get(position).getIs_subscribe())){
                    tvRight.setText(getString(R.string.subscribed));
                    tvRight.setTextColor(getResources().getColor(R.color.color_999999));
                }else{
                    tvRight.setText(getString(R.string.unsubscribed));
                    tvRight.setTextColor(getResources().getColor(R.color.color_themecolor));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_popular_column;
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Without the cached "islogined" flag the user is sent to the login screen and no
                // request is made.
                if (!CacheHelper.getBoolean("islogined", false/*未登陆*/)) {
                    showToast(R.string.s_please_login_tip);
                    startActivity(LoginActivity.class);
                    return;
                }
                // Anything but "1" in is_subscribe sends action "1"; "1" sends action "2".
                if (!"1".equals(currentColumn.getIs_subscribe())) {
                    showProgressDialog();
                    RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(currentColumn.getColumn_id()+"","1"
                    ).compose(RxSchedulers.ioToMainThread()).subscribe(
                            new ResultObserver<Response>() {
                                @Override
                                public void onSuccess(Response msg, String resultMsg) {
                                    showToast("" + resultMsg);
                                    // After initViewPager or a page change, the bean at the
                                    // pager's current item and currentColumn are the same object.
                                    // The two events carry this column id and its is_subscribe
                                    // value to other listeners.
                                    columns.get(vpNewsitem.getCurrentItem()).setChecked(true);
                                    currentColumn.setChecked(true);
                                    tvRight.setText(getString(R.string.subscribed));
                                    tvRight.setTextColor(getResources().getColor(R.color.color_999999));
                                    EventBus.getDefault().post(new HotcolumEvent());
                                    EventBus.getDefault().post(new RefreshSubscribeColumnEvent(currentColumn.getColumn_id(), currentColumn.getIs_subscribe()));
                                }

                                @Override
                                public void onComplete() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onFailure(ApiException e) {

                                    // When isAlreadySubscribed accepts the error, the UI and the
                                    // posted events are the same as on success. The dialog is
                                    // closed for every failure.
                                    if (NewsDetailActivity.isAlreadySubscribed(e)) {
                                        columns.get(vpNewsitem.getCurrentItem()).setChecked(true);
                                        currentColumn.setChecked(true);
                                        tvRight.setText(getString(R.string.subscribed));
                                        tvRight.setTextColor(getResources().getColor(R.color.color_999999));
                                        EventBus.getDefault().post(new HotcolumEvent());
                                        EventBus.getDefault().post(new RefreshSubscribeColumnEvent(currentColumn.getColumn_id(), currentColumn.getIs_subscribe()));
                                    }
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    addDisposable(d);
                                }
                            });

                }else{
                    //取消订阅
                    showProgressDialog();
                    RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(currentColumn.getColumn_id()+"","2"
                    ).compose(RxSchedulers.ioToMainThread()).subscribe(
                            new ResultObserver<Response>() {
                                @Override
                                public void onSuccess(Response msg, String resultMsg) {
                                    showToast("" + resultMsg);
                                    // Same steps as the subscribe success path, with the unchecked
                                    // state and the unsubscribed label.
                                    columns.get(vpNewsitem.getCurrentItem()).setChecked(false);
                                    currentColumn.setChecked(false);
                                    tvRight.setText(getString(R.string.unsubscribed));
                                    tvRight.setTextColor(getResources().getColor(R.color.color_themecolor));
                                    EventBus.getDefault().post(new HotcolumEvent());
                                    EventBus.getDefault().post(new RefreshSubscribeColumnEvent(currentColumn.getColumn_id(), currentColumn.getIs_subscribe()));
                                }

                                @Override
                                public void onComplete() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onFailure(ApiException e) {
                                    // A failed cancel leaves the label and beans unchanged and
                                    // posts no events.
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    addDisposable(d);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }
    @Override
    public boolean isSupportSwipeBack() {
        //返回为false取消滑动返回
        return false;
    }
}
