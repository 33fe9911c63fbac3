/*
 * Builds the search entry screen: getLayoutId reads which kind of search was asked for, and
 * initData creates both list adapters, loads the stored history, requests hot words and reports a
 * page view. History lives in historyList newest first, while the cache under "searchword" holds
 * it oldest first. Each write therefore reverses the list, stores it and reverses it back.
 * refreshHistory copies up to three entries into visibleHistoryList, the list the history adapter
 * was built on. Tapping a history row, tapping a hot word or pressing enter all end alike: the
 * keyword is saved, SearchResultActivity opens with keyword and SHOWTYPE, and this screen
 * finishes.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.adapter.HotSearchAdapter;
import com.garlenia.bjnews.adapter.SearchHistoryAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.callback.TabChangeListener;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.HotSearchBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.SearchHistoryBean;
import com.garlenia.bjnews.widget.DividerItemDecoration;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.rv_search_history)
    RecyclerView rv_search_history;
    @BindView(R.id.rv_hot_search)
    RecyclerView rv_hot_search;
    @BindView(R.id.et_sreach_keyword)
    EditText et_sreach_keyword;
    @BindView(R.id.tv_clear_all_sreach_history)
    TextView tv_clear_all_sreach_history;
    @BindView(R.id.ly_sreach_history)
    LinearLayout ly_sreach_history;
    @BindView(R.id.ly_exband_more)
    LinearLayout ly_exband_more;
    @BindView(R.id.ly_hot_search)
    LinearLayout ly_hot_search;

    private SearchHistoryAdapter historyAdapter;
    private HotSearchAdapter hotSearchAdapter;
    /**
     * Set in getLayoutId before any data loads and passed on unchanged as SHOWTYPE to the results
     * screen.
     */
    private String showType = "";
    /**
     * Every stored keyword, newest first; rows of visibleHistoryList keep its order, which lets a
     * delete use a visible position as an index here.
     */
    private List<SearchHistoryBean> historyList = new ArrayList<>();
    /**
     * Backing list handed to historyAdapter, so it is only cleared and refilled, never reassigned;
     * a new list object would not reach the adapter.
     */
    private List<SearchHistoryBean> visibleHistoryList = new ArrayList<>();
    /**
     * Backing list of hotSearchAdapter, filled by loadHotSearchWords.
     */
    private List<HotSearchBean> hotSearchList = new ArrayList<>();

    //获取热门搜索内容
    private void loadHotSearchWords() {
        // The default hint stays if the request fails or returns nothing; it is replaced by the
        // first hot word once data arrives.
        et_sreach_keyword.setHint(R.string.s_input_search_conteng);
        RetrofitManager
                .getInstance()
                .createApiService(ApiStore.class)
                .searchDefWord()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<HotSearchBean>>() {
                    @Override
                    public void onSuccess(List<HotSearchBean> data, String msg) {
                        // Null or empty data hides the hot-word RecyclerView and leaves the hint
                        // at its default.
                        if (data == null || data.size() == 0) {
                            rv_hot_search.setVisibility(View.GONE);
                        } else {
                            hotSearchList.addAll(data);
                            et_sreach_keyword.setHint("大家都在搜：" + hotSearchList.get(0).getKeyword());
                            hotSearchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    public void refreshHistory() {
        // Three cases by size: 0 hides the history block and the expand row; 1 to 3 shows every
        // entry; 4 or more shows the three newest and the expand row, so 5 entries give visible
        // indexes 0 to 2 plus the expand row.
        int len = historyList.size();
        visibleHistoryList.clear();
        if (len == 0) {//没有历史记录
            ly_sreach_history.setVisibility(View.GONE);
            rv_search_history.setVisibility(View.GONE);
            ly_exband_more.setVisibility(View.GONE);
        } else if (len > 0 && len < 4) {//3以下可见
            ly_sreach_history.setVisibility(View.VISIBLE);
            rv_search_history.setVisibility(View.VISIBLE);
            ly_exband_more.setVisibility(View.GONE);
            for (int i = 0; i < len; i++) {
                visibleHistoryList.add(historyList.get(i));
            }
        } else {//3条以上前3条
            ly_sreach_history.setVisibility(View.VISIBLE);
            rv_search_history.setVisibility(View.VISIBLE);
            ly_exband_more.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                visibleHistoryList.add(historyList.get(i));
            }
        }

        // Needed after every rebuild because the adapter reads visibleHistoryList directly.
        historyAdapter.notifyDataSetChanged();
    }

    //清空搜索历史
    public void clearSearchHistory() {
        // Both the cached copy and the in-memory list are emptied, and refreshHistory then hides
        // the history block.
        CacheHelper.remove("searchword");
        historyList.clear();
        refreshHistory();
    }

    @OnClick({R.id.tv_clear_all_sreach_history, R.id.tv_cancle, R.id.ly_exband_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_all_sreach_history:
                clearSearchHistory();
                break;
            case R.id.ly_exband_more:
                // Shows every entry. The list only collapses again when refreshHistory next runs,
                // after a save or delete.
                visibleHistoryList.clear();
                visibleHistoryList.addAll(historyList);
                historyAdapter.notifyDataSetChanged();
                ly_exband_more.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        //根据Intent判断显示哪一块的搜索
        showType = "SHOWTYPE_ALL";
        // With no extras, or no SHOWTYPE key, showType stays SHOWTYPE_ALL; getString with a
        // default also returns the default when the key maps to null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showType = bundle.getString("SHOWTYPE", "SHOWTYPE_ALL");
        }
        return R.layout.activity_search;
    }


    //缓存搜索记录
    public void saveSearchKeyword(String keyword) {
        boolean contain = false;
        int indexid = 0;
        // Finds where keyword already sits; keyword must not be null because equals is called on
        // it. Entries saved by this method are distinct, so among them the loop finds at most one
        // match.
        for (int i = 0; i < historyList.size(); i++) {
            if (keyword.equals(historyList.get(i).getKeyword())) {
                contain = true;
                indexid = i;
            }
        }
        if (!contain) {//不包含
            // Reversed to the stored oldest-first order so add puts the keyword last there and
            // first after the reverse below: [b, a] becomes [a, b], then [a, b, c], is stored, and
            // returns as [c, b, a].
            Collections.reverse(historyList);//反转
            SearchHistoryBean bean = new SearchHistoryBean(keyword);
            historyList.add(bean);
            CacheHelper.putList("searchword", historyList);
            Collections.reverse(historyList);
            refreshHistory();
        } else {//包含
            // A repeated keyword moves to the front instead of appearing twice: from [c, b, a],
            // saving a removes index 2, and the steps below give [b, c, a] stored and [a, c, b] in
            // memory.
            historyList.remove(indexid);
            Collections.reverse(historyList);
            SearchHistoryBean bean = new SearchHistoryBean(keyword);
            historyList.add(bean);
            CacheHelper.putList("searchword", historyList);
            Collections.reverse(historyList);
            refreshHistory();
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both adapters must exist before refreshHistory and loadHotSearchWords run below, as
        // those call notifyDataSetChanged on them.
        historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history,
                visibleHistoryList, new TabChangeListener() {
            @Override
            public void onTabSelected(int position) {
                // position indexes visibleHistoryList, the rows actually shown.
                et_sreach_keyword.setText(visibleHistoryList.get(position).getKeyword() + "");
                et_sreach_keyword.setSelection(et_sreach_keyword.getText().toString().length());//光标移动到最后
                // The text is read back from the field and trimmed, so the keyword saved and the
                // one sent on are the same string.
                saveSearchKeyword(et_sreach_keyword.getText().toString().trim());

                Bundle bundle = new Bundle();
                bundle.putString("keyword", et_sreach_keyword.getText().toString().trim());
                bundle.putString("SHOWTYPE", showType);
                startActivity(SearchResultActivity.class, bundle);
                finish();
            }

            @Override
            public void onTabReselected(int position) {//删除 重新保存一下
                // position comes from visibleHistoryList, and that list repeats the first entries
                // of historyList in the same order, so the index is valid here. The rest stores
                // the list oldest first, and refreshHistory collapses the view to three rows again
                // when four or more remain.
                historyList.remove(position);
                Collections.reverse(historyList);
                CacheHelper.putList("searchword", historyList);
                Collections.reverse(historyList);
                refreshHistory();
            }
        });
        // One decoration object is shared by both RecyclerViews.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context,
                1, 1, ContextCompat.getColor(context, R.color.dividing_line_color));
        rv_search_history.addItemDecoration(mDividerItemDecoration);
        rv_search_history.setLayoutManager(new LinearLayoutManager(this));
        rv_search_history.setAdapter(historyAdapter);

        //热门搜索
        hotSearchAdapter = new HotSearchAdapter(R.layout.item_hot_search, hotSearchList,
                new PositionListener() {
                    @Override
                    public void onPositionChanged(int position) {
                        et_sreach_keyword.setText(hotSearchList.get(position).getKeyword() + "");
                        et_sreach_keyword.setSelection(et_sreach_keyword.getText().toString().length());//光标移动到最后
                        saveSearchKeyword(et_sreach_keyword.getText().toString().trim());

                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", et_sreach_keyword.getText().toString().trim());
                        bundle.putString("SHOWTYPE", showType);
                        startActivity(SearchResultActivity.class, bundle);
                        finish();
                    }
                });
        rv_hot_search.addItemDecoration(mDividerItemDecoration);
        rv_hot_search.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_search.setAdapter(hotSearchAdapter);

        et_sreach_keyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press starts one search rather than one
                // for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_UP) {//回车键
                    if (TextUtils.isEmpty(et_sreach_keyword.getText().toString().trim())) {
                        showToast(R.string.s_search_cant_empty);
                    } else {
                        saveSearchKeyword(et_sreach_keyword.getText().toString().trim());

                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", et_sreach_keyword.getText().toString().trim());
                        bundle.putString("SHOWTYPE", showType);
                        startActivity(SearchResultActivity.class, bundle);
                        finish();
                    }

                }
                // Returning false leaves every key event, the enter release included, to the
                // EditText's own handling.
                return false;
            }
        });

        //缓存数据
        historyList.clear();
        historyList.addAll(CacheHelper.getList("searchword", SearchHistoryBean.class));
        // The cache is oldest first; reversing gives the newest-first order the rest of the class
        // expects.
        Collections.reverse(historyList);
        refreshHistory();

        loadHotSearchWords();
        // Records the page view; the response is ignored and, touching no views, is observed on
        // the io scheduler rather than the main thread.
        RetrofitManager
                .getInstance()
                .createApiService(ApiStore.class)
                .pv("hsrb","pv","search","android","")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response data, String msg) {

                    }
                });
    }
}
