/*
 * Holds the running Application object in a static field. When the class loads, it registers the
 * default pull-down header and pull-up footer that every SmartRefreshLayout builds when none is
 * set on it.
 */
package com.norrovan.library.base;

import android.app.Application;

import com.norrovan.library.utils.BjNewsRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 描述: Application基类
 */
public class BaseApp extends Application {
    /**
     * Null until onCreate runs. FrameAnimationLoader and DimensionCache read it through
     * getInstance to reach resources and context.
     */
    private static BaseApp instance;

    static {
        //下拉刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context,layout)->new BjNewsRefreshHeader(context));
        //上拉刷新底部
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context,layout)-> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setFinishDuration(0));
        ClassicsFooter.REFRESH_FOOTER_NOTHING="";
    }

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

}
