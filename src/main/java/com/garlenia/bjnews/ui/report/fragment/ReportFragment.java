package com.garlenia.bjnews.ui.report.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ReportFragment extends BaseFragment {
    /**
     * These fields are filled by ReportFragment_ViewBinding and nulled by its unbind(), so they
     * stay non-private.
     */
    @BindView(R.id.banner_show)
    Banner banner_show;
    @BindView(R.id.custom_titlebar)
    CustomTitlebar custom_titlebar;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_myreport)
    RecyclerView rv_myreport;
    @BindView(R.id.tv_become_patter)
    TextView tv_become_patter;

    /**
     * All three ids route to this one handler through debouncing listeners in
     * ReportFragment_ViewBinding.
     */
    @OnClick({R.id.tv_gotopatting, R.id.tv_gotoreport, R.id.tv_become_patter})
    public void onClick(View view) {
        throw null;
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected void initViews() {
        throw new AbstractMethodError();
    }
}
