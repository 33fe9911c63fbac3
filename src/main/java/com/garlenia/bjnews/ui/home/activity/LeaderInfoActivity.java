/*
 * Shows one leader's profile header and a paged list of that leader's articles, both fetched by
 * getLeaderInfo(leaderId, lastTimestamp). initData reads the id, sets up the list and adapter,
 * registers listeners, and then makes the first request. lastTimestamp is shared state: it is "0"
 * on the first load and on pull-to-refresh, and the list is replaced then. Load-more sets it to
 * the last article's timestamp, and the new page is added to the end. Tapping an article, or the
 * description when the leader has a uuid, opens NewsDetailActivity with a uuid and a channel_id.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.adapter.LeaderAdapter2;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.LeaderInfoBean;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class LeaderInfoActivity extends BaseActivity {
    @BindView(R.id.ivLeaderInfoBack)
    ImageView ivLeaderInfoBack; // 返回控件
    @BindView(R.id.circle_image_leader)
    CircleImageView circle_image_leader; // 领导人头像
    @BindView(R.id.tv_leader_name)
    BaseTextView tv_leader_name; // 领导人名字
    @BindView(R.id.tv_leader_job)
    BaseTextView tv_leader_job; // 领导人职务
    @BindView(R.id.tv_leader_desc)
    BaseTextView tv_leader_desc; // 领导人简介
    @BindView(R.id.rvLeaderList)
    RecyclerView rvLeaderList; // 领导人文章列表
    @BindView(R.id.srlLeaderList)
    SmartRefreshLayout srlLeaderList; // 领导人列表刷新
    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout; // 状态布局控件

    private LeaderAdapter2 adapter; // 领导人文章列表适配器
    /**
     * Stays empty until a response brings a non-empty uuid. The description click handler does
     * nothing while it is empty.
     */
    private String leaderUuid = ""; // 领导人 UUID
    private String channelId = "";
    private LinearLayoutManager layoutManager; // 列表管理布局
    private List<MultiItemEntity> relList = new ArrayList<>(); // 领导人文章列表数据集
    private String leaderId = ""; // 领导人ID
    /**
     * "0" means a first page: the response replaces relList. Any other value is the publish
     * timestamp of the last article already shown, and the response is added to the end.
     */
    private String lastTimestamp = "0"; // 上一条时间戳

    /**
     * 列表请求刷新接口
     */
    private void loadLeaderInfo() {
        // Each call builds the service and sends one request; the caller sets lastTimestamp first
        // to choose which page comes back.
        ApiStore apiService = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiService.getLeaderInfo(leaderId, lastTimestamp)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<LeaderInfoBean>() {
                    @Override
                    public void onSuccess(LeaderInfoBean bean, String message) {
                        // Replaces any error or empty state view as soon as a successful response
                        // arrives, even one with a null bean.
                        mWkhStateLayout.showContentView();
                        if (bean != null) {
                            LeaderInfoBean.LeaderDTO leaderDTO = bean.getLeader();
                            ImageLoader.load(context, leaderDTO.getLeaderImg(), circle_image_leader, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                            tv_leader_name.setText(leaderDTO.getLeaderName()); // 设置领导人名字
                            tv_leader_job.setText(leaderDTO.getLeaderPosition()); // 设置领导人职务
                            // Only non-empty values overwrite leaderUuid and channelId, so a later
                            // page without them keeps the earlier values.
                            if (!TextUtils.isEmpty(leaderDTO.getLeaderUuid()))
                                leaderUuid = leaderDTO.getLeaderUuid();
                            if (!TextUtils.isEmpty(leaderDTO.getChannel_id()))
                                channelId = leaderDTO.getChannel_id();
                            if (!TextUtils.isEmpty(leaderDTO.getLeaderDesc())) {
                                tv_leader_desc.setVisibility(View.VISIBLE); // 显示领导人简介
                                if (!TextUtils.isEmpty(leaderDTO.getLeaderUuid())) {
                                    SpannableString str = new SpannableString(leaderDTO.getLeaderDesc() + "详情");
                                    // Colors only the two characters of the appended "详情". For
                                    // example, a description "abc" becomes "abc详情" with length 5,
                                    // and the span covers positions 3 to 5. This suffix only
                                    // appears when the leader has a uuid, which is also when the
                                    // description click handler does something.
                                    str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d12d2b)), str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tv_leader_desc.setText(str);
                                } else {
                                    tv_leader_desc.setText(leaderDTO.getLeaderDesc()); // 设置领导人简介
                                }
                            } else {
                                tv_leader_desc.setVisibility(View.GONE); // 隐藏领导人简介
                            }
                            List<LeaderInfoBean.RelDTO> relDTOList = bean.getRel();
                            // Deduplicates only within this response's page, not against articles
                            // already in relList.
                            removeDuplicates(relDTOList); // 去重
                            // A non-empty page either replaces the list (first page) or is added
                            // after the items already shown.
                            if (relDTOList != null && relDTOList.size() > 0) {
                                // 回调的数据大于0时
                                if ("0".equals(lastTimestamp)) {
                                    // 清空当前数据集
                                    relList.clear();
                                }
                                relList.addAll(relDTOList); // 添加本次获取到的数据集
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page clears the list and shows the empty view. An
                                // empty page of either kind marks that there is no more data to
                                // load.
                                if ("0".equals(lastTimestamp)) {
                                    // 清空当前数据集
                                    relList.clear();
                                    showEmptyView(adapter, R.mipmap.leader_empty_view, "还没有该领导的相关文章");
                                    adapter.notifyDataSetChanged(); // 刷新列表
                                }
                                if (srlLeaderList != null) {
                                    srlLeaderList.setNoMoreData(true);
                                    srlLeaderList.finishRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (srlLeaderList != null) {
                            srlLeaderList.finishLoadMore();
                            srlLeaderList.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure relList is left unchanged; only the indicators are stopped.
                        e.printStackTrace();
                        if (srlLeaderList != null) {
                            srlLeaderList.finishLoadMore();
                            srlLeaderList.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the base activity's disposable
                        // collection.
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leader_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras, leaderId stays "" and the request is still sent with it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            leaderId = bundle.getString("leader_id"); // 获取领导人ID
        }
        // 判断是否已连接网络
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            //oops 无网络
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            //设置网络点击事件
            mWkhStateLayout.setErrorClickListener(v -> srlLeaderList.autoRefresh());
            // The error view is shown when there is no network, but the first request below is
            // still sent. A success would replace the error view with the content view.
            mWkhStateLayout.showErrorView();
        }
        // The adapter must exist before initListeners attaches to it and before loadLeaderInfo's
        // response fills it.
        adapter = new LeaderAdapter2(relList);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvLeaderList.setLayoutManager(layoutManager);
        //分割线配置
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration itemDecoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                .colorResId(R.color.dividing_line_color_new)
                .size(1)
                .build();
        rvLeaderList.addItemDecoration(itemDecoration);
        rvLeaderList.setAdapter(adapter);
        // Listeners are attached after the adapter and layout manager exist and before the first
        // load, so the first response finds everything ready.
        initListeners();
        loadLeaderInfo();
    }

    /**
     * 刷新控件监听适配器初始化
     */
    private void initListeners() {
        // 返回按钮监听
        ivLeaderInfoBack.setOnClickListener(v -> {
            finish();
        });
        // 下拉刷新
        srlLeaderList.setOnRefreshListener(refreshLayout -> {
            if (refreshLayout != null)
                refreshLayout.setNoMoreData(false);
            loadLeaderInfo();
        });
        // 适配器列表监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped item from relList by the adapter position, which relies on relList
            // matching the rows the adapter shows.
            LeaderInfoBean.RelDTO relDTO = (LeaderInfoBean.RelDTO) relList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("uuid", relDTO.getUuid());
            bundle.putString("channel_id", relDTO.getChannel_id());
            startActivity(NewsDetailActivity.class, bundle);
        });
        tv_leader_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a response has supplied a leader uuid.
                if (!TextUtils.isEmpty(leaderUuid)) {
                    // 领导人详情
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", leaderUuid);
                    bundle.putString("channel_id", channelId);
                    startActivity(NewsDetailActivity.class, bundle);
                }
            }
        });
        // 设置下拉进行刷新
        srlLeaderList.setOnRefreshListener(refreshlayout -> {
            if (refreshlayout != null)
                refreshlayout.setNoMoreData(false);
            lastTimestamp = "0";
            loadLeaderInfo();
        });
        // 设置上拉进行加载更多
        srlLeaderList.setOnLoadMoreListener(refreshlayout -> {
            // Loads older articles using the last item's publish timestamp. With an empty relList
            // the first page is requested instead.
            lastTimestamp = relList.isEmpty() ? "0" : ((LeaderInfoBean.RelDTO) relList.get(relList.size() - 1)).getArticle_publish_timestamp();
            // For example, if the last shown article has timestamp T, this requests the page after
            // T, and onSuccess adds it to the end because T is not "0".
            loadLeaderInfo();
        });
        // 空布局界面点击
        // 空数据布局点击刷新操作
        mWkhStateLayout.setEmptyClickListener(view -> {
            // Tapping the empty or error view retries with whatever lastTimestamp is currently
            // set.
            loadLeaderInfo();
        });
        //错误点击
        mWkhStateLayout.setErrorClickListener(view -> {
            loadLeaderInfo();
        });
    }

    /**
     * List去重
     */
    public static void removeDuplicates(List<LeaderInfoBean.RelDTO> list) {
        // A null list is left alone; the caller checks for null separately.
        if (list == null) return;
        // Keeps the first occurrence of each item in its original order, using RelDTO's equals and
        // hashCode. For example, [A, B, A] becomes [A, B]. The list is changed in place, so the
        // caller's reference sees the result.
        LinkedHashSet<LeaderInfoBean.RelDTO> set = new LinkedHashSet<>(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * 填充空列表信息布局
     */
    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int image, String imgText) {
        // The empty view is inflated without a parent; the adapter decides where it is shown.
        View emptyView = View.inflate(context, R.layout.layout_leader_empty_no_data, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(image);
        tvEmptyText.setText(imgText);
        // The adapter shows this view when it has no items, which is why the caller clears relList
        // and notifies the adapter right after.
        adapter.setEmptyView(emptyView);
    }
}
