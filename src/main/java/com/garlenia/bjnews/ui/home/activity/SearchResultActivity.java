/*
 * Shows search results for one keyword in a single pager tab and keeps a recent-search history.
 * initData reads the keyword and a show type from the extras, builds one column (video or all),
 * puts one SreachColumnFragment for it in the pager under a title indicator, and loads the cached
 * history newest-first. Pressing Enter with non-blank text saves the word to the history and asks
 * that fragment to reload with it. The history is newest-first in memory but oldest-first in the
 * cache, so saveSearchWord reverses the list around each write.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.adapter.SearchPagerAdapter;
import com.garlenia.bjnews.adapter.SearchTitleAdapter;
import com.garlenia.bjnews.model.bean.SearchHistoryBean;
import com.garlenia.bjnews.model.bean.SearchcolumBean;
import com.garlenia.bjnews.ui.home.fragment.SreachColumnFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchResultActivity extends BaseActivity{
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_newsitem)
    ViewPager vpNewsitem;
    @BindView(R.id.et_sreach_keyword)
    EditText et_sreach_keyword;
    /**
     * Set from the extras and overwritten by readKeyword with the trimmed text of the input box.
     */
    private String keyword = "";
    private SearchPagerAdapter pagerAdapter;
    private List<SearchcolumBean> columns = new ArrayList<>();
    private List<SearchHistoryBean> searchHistory = new ArrayList<>();
    private SreachColumnFragment columnFragment;
    /**
     * Chooses the single column; SHOWTYPE_VIDEO gives the video column and SHOWTYPE_ALL the "0"
     * column.
     */
    private String showType = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }
    @Override
    protected void initData(Bundle bundle) {
        // Default used when the screen is started without extras or the SHOWTYPE extra is missing.
        this.showType = "SHOWTYPE_ALL";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyword = extras.getString("keyword");
            et_sreach_keyword.setText(keyword);
            // Puts the cursor after the prefilled keyword so typing continues at the end.
            et_sreach_keyword.setSelection(et_sreach_keyword.getText().toString().length());
            this.showType = extras.getString("SHOWTYPE", "SHOWTYPE_ALL");
        }
        // Only these two values add a column, and the columns.get(0) below needs one, so showType
        // must be one of them.
        switch (showType) {
            case "SHOWTYPE_VIDEO":
                columns.add(new SearchcolumBean("视频","2"));
                break;
            case "SHOWTYPE_ALL":
                columns.add(new SearchcolumBean("ALL","0"));
                break;
        }
        // Exactly one fragment is created; the search box reloads it with new keywords rather than
        // adding pages.
        List<Fragment> fragments = new ArrayList<>();
        //默认给默认频道
        columnFragment = SreachColumnFragment.newInstance(columns.get(0));
        fragments.add(columnFragment);

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(),fragments,columns);
        vpNewsitem.setAdapter(pagerAdapter);
        vpNewsitem.setOffscreenPageLimit(4);

        searchHistory.clear();
        // Uses the same "searchword" cache key that saveSearchWord writes.
        searchHistory.addAll(CacheHelper.getList("searchword", SearchHistoryBean.class));
        // The cache holds entries oldest-first; reversing puts the newest search at index 0.
        Collections.reverse(searchHistory);
        et_sreach_keyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Matching only ACTION_UP runs one search per Enter press instead of once on key
                // down and again on key up.
                if (i == KeyEvent.KEYCODE_ENTER &&
                        keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    Logger.logPair("搜索中", "搜索中------");
                    // Text that is empty or only whitespace shows a toast and sends no search.
                    if (TextUtils.isEmpty(et_sreach_keyword.getText().toString().trim())){
                        showToast(R.string.s_search_cant_empty);
                    }else {
                        String kword = et_sreach_keyword.getText().toString().trim();
                        saveSearchWord(kword);
                        columnFragment.setKeywordAndReload(kword);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        initIndicator();
    }

    /**
     * Tab titles come from the same columns list as the pager, and ViewPagerHelper keeps the
     * indicator and pager selection in step.
     */
    private void initIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new SearchTitleAdapter(columns,vpNewsitem));
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, vpNewsitem);
    }

    /**
     * Returns the current input trimmed and stores it in keyword, so it reflects edits made after
     * the screen opened.
     */
    public String readKeyword() {
        keyword = et_sreach_keyword.getText().toString().trim();
        return keyword;
    }

    //添加搜索记录
    public void saveSearchWord(String key){
        // Compares exact keywords over the whole list; if a word appears more than once, index
        // ends on the last match.
        int index = 0;
        boolean hasKey = false;
        for (int i = 0; i < searchHistory.size(); i++) {
            if (key.equals(searchHistory.get(i).getKeyword())){
                hasKey = true;
                index = i;
            }
        }
        // A new word is appended as newest in oldest-first order, saved, then flipped back; e.g.
        // memory [c,b,a] becomes [a,b,c], then [a,b,c,d] is cached and memory is [d,c,b,a].
        if (!hasKey){
            Collections.reverse(searchHistory);
            searchHistory.add(new SearchHistoryBean(key));
            CacheHelper.putList("searchword", searchHistory);
            Collections.reverse(searchHistory);
        }else {
            //有这个词的搜索
            searchHistory.remove(index);
            // A repeated word moves to the front instead of being duplicated; e.g. [c,b,a] with
            // key b removes index 1 giving [c,a], caches [a,c,b] and leaves memory [b,c,a].
            Collections.reverse(searchHistory);
            searchHistory.add(new SearchHistoryBean(key));
            CacheHelper.putList("searchword", searchHistory);
            Collections.reverse(searchHistory);
        }
    }

    /**
     * The cancel text closes the search screen without saving anything.
     */
    @OnClick(R.id.tv_cancle)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            default:
                break;
        }
    }
}
