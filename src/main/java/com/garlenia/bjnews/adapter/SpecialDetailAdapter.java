/*
 * Lays out the modules of a special-topic page as rows, picking a layout from each item's type: 2
 * is a location map, 3 a list of people, 5 an article list, 6 a video grid and 7 an event list.
 * Each module row builds a fresh nested RecyclerView adapter on bind and wires its clicks to open
 * a web page, the news detail screen or the map screen. The extData field carries the skin
 * settings. When they ask for a skin, title icons and load-more backgrounds are fetched with Glide
 * from their xxhdpi image URLs. New screens are started from the activity manager's top activity.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.ExtDataBean;
import com.garlenia.bjnews.model.bean.SpecialListBean;
import com.garlenia.bjnews.ui.home.activity.MapActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailAdapter extends BaseMultiItemQuickAdapter<SpecialListBean, BaseViewHolder> {

    /**
     * Skin settings read by every module row while it is bound; it may be null, and then every row
     * uses the plain look. It is read only inside convert, so a new value affects rows as they are
     * bound again.
     */
    private ExtDataBean extData;

    /**
     * Only types 2, 3, 5, 6 and 7 are registered, each with its own module layout. The ext data
     * passed in may be null.
     */
    public SpecialDetailAdapter(List<SpecialListBean> data,ExtDataBean bean) {
        super(data);
        addItemType(2, R.layout.layout_special_incidentlocation);//图

        addItemType(3, R.layout.layout_special_eventfigures);//图文列表

        addItemType(5, R.layout.layout_special_hotfocus);//图文列表

        addItemType(6, R.layout.layout_special_videocoverage);//视频内容

        addItemType(7, R.layout.layout_special_eventcontext);
        extData = bean;
    }
    /**
     * Only swaps the stored settings; rows already on screen keep their old look until rebound.
     */
    public void setExtData(ExtDataBean bean){
        extData=bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialListBean item) {
        // Each case first sets up the same module header: the module name, plus a title icon that
        // is shown only when skin is on. Appending "" turns a null module name into the text
        // "null".
        switch (helper.getItemViewType()) {
            case 2://图
                TextView tv_titlename=helper.getView(R.id.tv_titlename);
                ImageView iv_title_right=helper.getView(R.id.iv_title_right);
                // The icon view is made visible whenever skin is on, but loadTitleSkin can still
                // leave it without a new image if the config has no title image URL.
                if (extData!=null&&extData.isShowSkin()){
                    iv_title_right.setVisibility(View.VISIBLE);
                    loadTitleSkin(iv_title_right,extData);
                }else{
                    iv_title_right.setVisibility(View.GONE);
                }

                tv_titlename.setText(""+item.getModule_name());
                ImageView mapView=helper.getView(R.id.map_view);
                loadMapView(mapView,item);
                // The click opens the map screen only when module data exists. Latitude, longitude
                // and location are passed as strings, so a null field arrives as "null".
                mapView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log("-----ddd-----");
                        if (item.getModule_data()!=null){
                            Bundle bundle = new Bundle();
                            bundle.putString("latitude", "" +item.getModule_data().getLatitude());
                            bundle.putString("longitude", "" +item.getModule_data().getLongitude());
                            bundle.putString("location", "" +item.getModule_data().getLocation());
                            startPage(MapActivity.class, bundle);
                        }
                    }
                });


                break;
            case 3://图文列表

                TextView tv_v=helper.getView(R.id.tv_titlename);
                ImageView iv_v=helper.getView(R.id.iv_title_right);
                if (extData!=null&&extData.isShowSkin()){
                    iv_v.setVisibility(View.VISIBLE);
                    loadTitleSkin(iv_v,extData);
                }else{
                    iv_v.setVisibility(View.GONE);
                }

                tv_v.setText(""+item.getModule_name());
                RecyclerView rv_special_person=helper.getView(R.id.rv_special_persons);
                // A new SpecialPersonAdapter is created on every bind and replaces whatever
                // adapter the recycled RecyclerView held before.
                SpecialPersonAdapter specialPersonAdapter=new SpecialPersonAdapter(item.getPerson_list());
                rv_special_person.setLayoutManager(new LinearLayoutManager(mContext));
                rv_special_person.setAdapter(specialPersonAdapter);
                // Focus and nested scrolling are turned off so the inner list doesn't take focus
                // or scroll on its own inside the outer list; the outer list does the scrolling.
                rv_special_person.setFocusable(false);
                rv_special_person.setNestedScrollingEnabled(false);
                // The tapped person is read back from the module's list by position. Only a
                // non-empty related URL opens the web screen.
                specialPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //点击条目

                    if (!TextUtils.isEmpty(item.getPerson_list().get(position).getRelate_url())){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getPerson_list().get(position).getRelate_url());
                        startPage(WebShowActivity.class,bundle);
                    }

                });

                break;
            case 5://图文列表

                TextView tv_article_title=helper.getView(R.id.tv_titlename);
                ImageView iv_article=helper.getView(R.id.iv_title_right);
                if (extData!=null&&extData.isShowSkin()){
                    iv_article.setVisibility(View.VISIBLE);
                    loadTitleSkin(iv_article,extData);
                }else{
                    iv_article.setVisibility(View.GONE);
                }

                tv_article_title.setText(""+item.getModule_name());
                RecyclerView rv_special_article=helper.getView(R.id.rv_special_article);

                // The manuscripts are copied into a MultiItemEntity list because NewsListAdapter
                // takes that type. A null manuscript list gives an empty list instead of null.
                List<MultiItemEntity> data= new ArrayList<>();
                if (item.getManuscript_list()!=null){
                    data.addAll(item.getManuscript_list());
                }
                NewsListAdapter specialArticleAdapter=new NewsListAdapter(data);
                specialArticleAdapter.setShowAdTitle(false);
                LinearLayoutManager article_layoutManager = new LinearLayoutManager(mContext);

                // The divider is built on every bind but added only when the RecyclerView has no
                // decoration yet. A recycled view already carries one, and adding it again would
                // stack the dividers.
                com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration build = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                        .colorResId(R.color.dividing_line_color_new)//颜色资源
                        .marginResId(R.dimen.dp_15, R.dimen.dp_15)
                        .size(1)
                        .build();

                if(rv_special_article.getItemDecorationCount() == 0){
                    //这段代码只执行一次
                    rv_special_article.addItemDecoration(build);
                }
                rv_special_article.setLayoutManager(article_layoutManager);
                rv_special_article.setAdapter(specialArticleAdapter);
                rv_special_article.setFocusable(false);
                rv_special_article.setNestedScrollingEnabled(false);

                LinearLayout ly_loadmore_article= helper.getView(R.id.ly_loadmore);

                // More than 6 articles turns the adapter's limit off and shows the load-more row;
                // 8 articles, for example, leaves the row visible. 6 or fewer turns the limit on
                // and hides the row. A null or empty list touches neither.
                if (item.getManuscript_list()!=null&&item.getManuscript_list().size()!=0){
                    if (item.getManuscript_list().size()>6){
                        specialArticleAdapter.setLimitEnabled(false);
                        ly_loadmore_article.setVisibility(View.VISIBLE);
                    }else{
                        specialArticleAdapter.setLimitEnabled(true);
                        ly_loadmore_article.setVisibility(View.GONE);
                    }
                }

                // Without skin, the load-more row gets a plain white background. With skin,
                // loadMoreSkin may replace the background with an image when the config provides
                // one.
                if (extData!=null&&extData.isShowSkin()){
                    loadMoreSkin(ly_loadmore_article,extData);
                }else{
                    ly_loadmore_article.setBackgroundColor(Color.WHITE);
                }

                // Tapping load more turns the limit on, refreshes the inner list and hides the row
                // for the rest of this bind.
                ly_loadmore_article.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        specialArticleAdapter.setLimitEnabled(true);
                        specialArticleAdapter.notifyDataSetChanged();
                        ly_loadmore_article.setVisibility(View.GONE);
                    }
                });

                // The article comes from the same list that was handed to the adapter, so
                // positions line up. handleItemClick runs before the detail screen opens.
                specialArticleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //点击条目

                    MultiItemEntity article=data.get(position);
                    NewsDetailActivity.handleItemClick(article,position,specialArticleAdapter);

                    openNewsDetail(article);
                });

                break;
            case 6://视频内容

                TextView tv_v_titlename=helper.getView(R.id.tv_titlename);
                ImageView iv_v_title_right=helper.getView(R.id.iv_title_right);
                if (extData!=null&&extData.isShowSkin()){
                    iv_v_title_right.setVisibility(View.VISIBLE);
                    loadTitleSkin(iv_v_title_right,extData);
                }else{
                    iv_v_title_right.setVisibility(View.GONE);
                }

                tv_v_titlename.setText(""+item.getModule_name());
                RecyclerView rv_special_video=helper.getView(R.id.rv_special_video);
                LinearLayout ly_loadmore= helper.getView(R.id.ly_loadmore);
                SpecialVideoAdapter specialvideoAdapter=new SpecialVideoAdapter(item.getManuscript_list());

                // With more than 12 videos, setLimited(false) makes SpecialVideoAdapter report
                // only 12 cells and the load-more row appears; 15 videos, for example, give 12
                // cells. With 12 or fewer, every video shows and the row is hidden.
                if (item.getManuscript_list()!=null&&item.getManuscript_list().size()!=0){
                    if (item.getManuscript_list().size()>12){

                        specialvideoAdapter.setLimited(false);
                        ly_loadmore.setVisibility(View.VISIBLE);
                    }else{
                        specialvideoAdapter.setLimited(true);
                        ly_loadmore.setVisibility(View.GONE);
                    }
                }

                if (extData!=null&&extData.isShowSkin()){
                    loadMoreSkin(ly_loadmore,extData);
                }else{
                    ly_loadmore.setBackgroundColor(Color.WHITE);
                }

                // Load more sets the flag back to true, so getItemCount returns the full size (15
                // in that example), and then the row is hidden.
                ly_loadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        specialvideoAdapter.setLimited(true);
                        specialvideoAdapter.notifyDataSetChanged();
                        ly_loadmore.setVisibility(View.GONE);
                    }
                });

                // Two-column grid. The 2dp spacing decoration is added only once per RecyclerView,
                // for the same reason as the article divider.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                if(rv_special_video.getItemDecorationCount() == 0){
                    //这段代码只执行一次
                    rv_special_video.addItemDecoration(new GridSpacingItemDecoration(2,
                            DensityUtils.dp2px(BaseApp.getInstance(), 2), false));
                }

                rv_special_video.setLayoutManager(gridLayoutManager);
                rv_special_video.setAdapter(specialvideoAdapter);
                rv_special_video.setFocusable(false);
                rv_special_video.setNestedScrollingEnabled(false);


                // The video is read from the module's manuscript list by position, the same list
                // the video adapter was built from.
                specialvideoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //点击条目
                    openNewsDetail(item.getManuscript_list().get(position));
                });

                break;
            case 7:

                TextView tv_context_name=helper.getView(R.id.tv_titlename);
                ImageView iv_context_right=helper.getView(R.id.iv_title_right);
                if (extData!=null&&extData.isShowSkin()){
                    iv_context_right.setVisibility(View.VISIBLE);
                    loadTitleSkin(iv_context_right,extData);
                }else{
                    iv_context_right.setVisibility(View.GONE);
                }

                tv_context_name.setText(""+item.getModule_name());
                RecyclerView rv_hot_context=helper.getView(R.id.rv_special_evevtcontext);
                // Event rows get no click handling here.
                SpecialEventAdapter specialEventAdapter=new SpecialEventAdapter(item.getEvent_list());

                rv_hot_context.setLayoutManager(new LinearLayoutManager(mContext));
                rv_hot_context.setAdapter(specialEventAdapter);
                rv_hot_context.setFocusable(false);
                rv_hot_context.setNestedScrollingEnabled(false);



                break;
            default:
                break;
        }


    }

    /**
     * Every guard returns early and leaves the view's current drawable in place. When the title
     * skin is marked to show and has a non-empty xxhdpi URL, Glide loads it under the application
     * context and sets the drawable once it is ready.
     */
    public void loadTitleSkin(ImageView iv_title_right,ExtDataBean extData){
        if (iv_title_right==null){
            return;
        }
        if (extData==null){
            return;
        }

        if (extData.getSkin_config()==null){
            return;
        }

        if (extData.getSkin_config().getSpecial_module_title()==null){
            return;
        }

        if (extData.getSkin_config().getSpecial_module_title().isShow()){
            if (!TextUtils.isEmpty(extData.getSkin_config().getSpecial_module_title().getAndroid_xxhdpi())){
                Glide.with(BaseApp.getInstance())
                        .load(extData.getSkin_config().getSpecial_module_title().getAndroid_xxhdpi())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                iv_title_right.setImageDrawable(resource);
                            }
                        });
            }
        }


    }

    /**
     * Same guard chain as loadTitleSkin, but it reads the special_more config and sets the loaded
     * drawable as the row's background instead of as an image.
     */
    public void loadMoreSkin(LinearLayout ly_loadmore,ExtDataBean extData){
        if (ly_loadmore==null){
            return;
        }
        if (extData==null){
            return;
        }

        if (extData.getSkin_config()==null){
            return;
        }

        if (extData.getSkin_config().getSpecial_more()==null){
            return;
        }

        if (extData.getSkin_config().getSpecial_more().isShow()){
            if (!TextUtils.isEmpty(extData.getSkin_config().getSpecial_more().getAndroid_xxhdpi())){
                Glide.with(BaseApp.getInstance())
                        .load(extData.getSkin_config().getSpecial_more().getAndroid_xxhdpi())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ly_loadmore.setBackground(resource);
                            }
                        });
            }
        }
    }


    /**
     * 加载地图
     */
    private void loadMapView(ImageView mapView, SpecialListBean item) {
        // Falls back to a fixed default coordinate when module data is missing or its coordinates
        // fail to parse. A null string throws NullPointerException and text such as "abc" throws
        // NumberFormatException; both are caught.
        LatLng sourceLatLng = null;

        if (item.getModule_data()==null){
            sourceLatLng= new LatLng(30.5702, 104.06476);
        }else{
            try {
                sourceLatLng = new LatLng(Double.parseDouble(item.getModule_data().getLatitude()), Double.parseDouble(item.getModule_data().getLongitude()));
            }catch (Exception ex){
                ex.printStackTrace();
                sourceLatLng= new LatLng(30.5702, 104.06476);
            }
        }


        // The string puts longitude first, then latitude. The same point serves as both marker and
        // map center, at zoom 12 and a 690*228 image size.
        String latlong = sourceLatLng.longitude + "," + sourceLatLng.latitude;
        String mapUrl = "https://restapi.amap.com/v3/staticmap?markers=mid,0x5CACEE,:" +
                latlong + "&location=" + latlong + "&zoom=12&size=690*228&key=YOUR_AMAP_KEY";
        ImageLoader.load(mContext, mapUrl, mapView, true);
    }

    /**
     * Opens the detail screen only when the adapter's context is a BaseActivity; otherwise the
     * click does nothing.
     */
    private void openNewsDetail(MultiItemEntity articleinfo) {
        if (mContext instanceof BaseActivity){
            NewsDetailActivity.start((BaseActivity) mContext,articleinfo,true);
        }
    }

    /**
     * The intent is built from mContext but started from the activity manager's top activity,
     * followed by the forward transition. When there is no top activity, nothing opens. A null
     * bundle just means no extras.
     */
    protected void startPage(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext,targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Activity act = ActivityManager.getInstance().getTopActivity();
        if (act != null){
            act.startActivity(intent);
            act.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
    }

}
