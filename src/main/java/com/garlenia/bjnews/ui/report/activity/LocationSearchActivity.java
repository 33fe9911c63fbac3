/*
 * Lets the user pick an address by searching points of interest, by taking the current location,
 * or by typing free text, and returns it to the caller as the "address" extra with RESULT_OK.
 * initData wires the list, pull-to-refresh, load-more, the search box and the buttons, then starts
 * locating. Typing or refreshing resets pageIndex to 1 and calls searchPoi, while load-more
 * advances it. The search callback and the location callback both write to searchResults through
 * poiAdapter, and both depend on myLocationBean, so the location entry can appear at the top of
 * any page-1 result.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.adapter2.LocationSearchAdapter;
import com.garlenia.bjnews.model.bean.LocationSearchBean;
import com.garlenia.bjnews.utils.LocationHelper;
import com.garlenia.bjnews.utils.PoiSearchHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity {

  /**
   * These fields are package-visible because the binding class assigns and clears them directly.
   */
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.rv_mysearch)
  RecyclerView rv_mysearch;
  @BindView(R.id.et_edit_search)
  EditText et_edit_search;
  @BindView(R.id.iv_edit_content_clear)
  ImageView iv_edit_content_clear;
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_use_mylocation)
  TextView tv_use_mylocation;

  private LocationSearchAdapter poiAdapter;

  /**
   * Kept so onDestroy can stop and release the client once it has been set.
   */
  private AMapLocationClient locationClient;

  private LinearLayoutManager layoutManager;
  /**
   * Page number sent with each POI query, starting at 1: refresh and new keywords reset it to 1,
   * load-more increments it, and a failed later page steps it back.
   */
  private int pageIndex = 1;
  /**
   * List handed to the adapter; the item click handler indexes into it by row position.
   */
  private List<LocationSearchBean> searchResults = new ArrayList<>();
  /**
   * Latest text from the search box, updated on every edit, including when the box is emptied.
   */
  private String keyword;

  /**
   * Filled by the first successful location fix; beanType 1 marks it as filled, which the search
   * callback checks before re-adding it at the top of a fresh page.
   */
  private LocationSearchBean myLocationBean = new LocationSearchBean();
  @Override
  protected int getLayoutId() {
    return R.layout.activity_location_search;
  }

  /**
   * Starts a location request. On a fix with error code 0 it fills myLocationBean, inserts it at
   * position 0 unless the list already contains it, and stops updates; other codes are only
   * logged, and a null location is ignored.
   */
  private void startLocating(){

    locationClient = new LocationHelper(this).startLocation((aMapLocation) -> {
      if (aMapLocation != null) {
        if (aMapLocation.getErrorCode() == 0) {
          Logger.logPair("amapLocation--", aMapLocation.toString() + "");
          myLocationBean.setName(aMapLocation.getPoiName());
          myLocationBean.setAddr(aMapLocation.getAddress());
          myLocationBean.setBeanType(1);
          // List.contains uses LocationSearchBean's equals, and the same instance is always the
          // one added.
          if(!searchResults.contains(myLocationBean)){
            poiAdapter.addData(0,myLocationBean);
          }
          // One good fix is enough, so updates stop here.
          locationClient.stopLocation();

        } else {
          //记录错误信息，ErrCode是错误码，errInfo是错误信息
          Logger.logPair(
              "--AmapError--", "location Error, ErrCode:"
                  + aMapLocation.getErrorCode() + ", errInfo:"
                  + aMapLocation.getErrorInfo());

        }
      }
    });
  }
  /**
   * Queries POIs for keyword and pageIndex, passing an empty string as the helper's third
   * argument. The callback first ends both spinners, then appends results on success, or on
   * failure shows the no-result state for page 1 or rolls back a later page.
   */
  private void searchPoi() {
    new PoiSearchHelper(this).searchPoi(keyword, pageIndex, "", new PoiSearch.OnPoiSearchListener() {
      @Override
      public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The field can be null once the binding has cleared it.
        if (mSmartRefreshLayout != null) {
          mSmartRefreshLayout.finishRefresh();
          mSmartRefreshLayout.finishLoadMore();
        }
        // Only code 1000 with a non-empty POI list counts as a hit; an empty page falls to the
        // failure branch.
        if(rCode == 1000 && poiResult != null && poiResult.getPois()!= null && poiResult.getPois().size()!=0){
          // Page 1 replaces the list: clear it, then re-add the location entry so it stays first.
          if(pageIndex == 1){//刷新
            searchResults.clear();
            poiAdapter.notifyDataSetChanged();
            if(myLocationBean != null && myLocationBean.getBeanType()==1){
              poiAdapter.addData(myLocationBean);
            }
          }
          List<PoiItem> poiItems = poiResult.getPois();
          List<LocationSearchBean> addAll = new ArrayList<>();
          // Each PoiItem becomes a bean whose name is the POI title and whose addr is its snippet.
          for (PoiItem poiItem: poiItems){
            LocationSearchBean bean = new LocationSearchBean();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            double longitude = latLonPoint.getLongitude();
            double latitude = latLonPoint.getLatitude();
            String title = poiItem.getTitle();
            String snippet = poiItem.getSnippet();

            bean.setName(title);
            bean.setAddr(snippet);

            addAll.add(bean);
          }

          // Appends after the existing rows, so page 2 follows page 1.
          poiAdapter.addData(addAll);

        }
        else{//获取失败
          Logger.logPair("--AmapError--", "错误码" + rCode);
          // For example, an empty page 1 leaves only the location entry, if one exists, and shows
          // a toast; a failed page 3 moves pageIndex from 3 back to 2, so the next load-more asks
          // for page 3 again.
          if(pageIndex == 1){//刷新
            searchResults.clear();
            if(myLocationBean != null && myLocationBean.getBeanType()==1){
              poiAdapter.addData(myLocationBean);
            }
            poiAdapter.notifyDataSetChanged();
            showToast(R.string.s_have_no_search_result);
          }else{
            pageIndex--;
          }
          // Every failure flags that there is no more data, which stops load-more until a refresh
          // or new keyword clears the flag.
          if(mSmartRefreshLayout != null){
            mSmartRefreshLayout.setNoMoreData(true);
          }
        }
      }

      @Override
      public void onPoiItemSearched(PoiItem poiItem, int rCode) {

      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops any pending updates before destroying the client.
    if (null != locationClient) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
  }


  @Override
  protected void initData(Bundle savedInstanceState) {
    layoutManager = new LinearLayoutManager(context);
    rv_mysearch.setLayoutManager(layoutManager);
    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder dividerBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
    dividerBuilder.colorResId(R.color.dividing_line_color);
    // Dividers are inset 15dp on the left and 0 on the right, and are 1 pixel thick.
    dividerBuilder.margin(DensityUtils.dp2px(context, 15.0F), 0);
    dividerBuilder.size(1);
    com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = dividerBuilder.build();
    rv_mysearch.addItemDecoration(divider);
    poiAdapter = new LocationSearchAdapter(searchResults);
    rv_mysearch.setAdapter(poiAdapter);
    // Tapping a row returns that row's addr and closes the screen.
    poiAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent();
      intent.putExtra("address",""+searchResults.get(position).getAddr());
      setResult(RESULT_OK,intent);
      finish();
    });
    // Pull-to-refresh restarts from page 1 and re-enables load-more before searching.
    mSmartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
      pageIndex = 1;
      if (null != refreshLayout) {
        refreshLayout.setNoMoreData(false);
      }
      searchPoi();

    });
    // Requests the next page; searchPoi steps pageIndex back if that page fails.
    mSmartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
      pageIndex++;
      searchPoi();

    });
    et_edit_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each non-empty edit starts a new page-1 search. Emptying the box only hides the two
        // buttons and leaves the list as it is.
        keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)){
          pageIndex = 1;
          mSmartRefreshLayout.setNoMoreData(false);
          searchPoi();
          tv_use_mylocation.setVisibility(View.VISIBLE);
          iv_edit_content_clear.setVisibility(View.VISIBLE);
        }else {
          tv_use_mylocation.setVisibility(View.GONE);
          iv_edit_content_clear.setVisibility(View.GONE);
        }

      }
    });
    tv_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    iv_edit_content_clear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting empty text runs afterTextChanged, which hides both buttons.
        et_edit_search.setText("");
      }
    });
    tv_use_mylocation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Returns the typed text itself, trimmed, as the address; text that is empty or only
        // spaces shows a prompt instead.
        String keywordlcation = et_edit_search.getText().toString().trim();
        if(!TextUtils.isEmpty(keywordlcation)){
          Intent intent = new Intent();
          intent.putExtra("address",""+keywordlcation);
          setResult(RESULT_OK,intent);
          finish();
        }else{
          showToast(R.string.s_please_input_custom_location);
        }

      }
    });

    // Runs last because the location callback calls poiAdapter, which is created above.
    startLocating();
  }
}
