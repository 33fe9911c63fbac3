/*
 * Binds a mixed news feed into a RecyclerView: registerItemTypes maps integer item types to
 * layouts, and convert switches on the same integers, casts the item to the bean that type carries
 * and fills the row, with many rows holding nested lists that have their own adapters. Clicks open
 * screens through startActivity, or through the host fragment in startActivityForResult when a
 * result is wanted. xjh follow state is shared between feed rows and the type 20 header, whose
 * bean and adapter convert keeps in fields so the subscribe callbacks and refreshXjhSubscribe can
 * copy is_subscribe to both and notify changed positions. The horizontal lists of types 4 and 26
 * are recorded so scrollVideoLists can scroll them together.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.BannerListBean;
import com.garlenia.bjnews.model.bean.HomeSearchColumnListBean;
import com.garlenia.bjnews.model.bean.HomeSearchXjhListBean;
import com.garlenia.bjnews.model.bean.HomeXjhTopicBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.NpcBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.XjhBean;
import com.garlenia.bjnews.adapter.subscribe.FollowListAdapter;
import com.garlenia.bjnews.adapter.subscribe.TopicAdapter;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.NewsflashActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhRankingListActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhTopicDetailActivity;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.utils.LoginUtils;
import com.garlenia.bjnews.widget.BarrageView;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CardImageView;
import com.garlenia.bjnews.widget.CommonItemView;
import com.garlenia.bjnews.widget.ScaleLayout;
import com.garlenia.bjnews.widget.homebanner.BannerLayout;
import com.garlenia.bjnews.widget.textbannerview.OnItemClickListener;
import com.garlenia.bjnews.widget.textbannerview.TextBannerView;
import com.google.gson.JsonArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页新闻列表adpter
 */

public class NewsListAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    /**
     * Held weakly so that the adapter does not keep the fragment alive. Only
     * startActivityForResult reads it, and it stays null with the one-argument constructor.
     */
    private WeakReference<BaseFragment> hostActivityRef;
    //为 false 时最多显示 6 条
    private boolean limitEnabled = true;

    /**
     * Nothing here notifies the adapter, so the new value only shows once RecyclerView asks
     * getItemCount again, for example after the caller calls notifyDataSetChanged. With false and
     * 9 data entries the list shows 6 of them; with true it shows all 9.
     */
    public void setLimitEnabled(boolean limitEnabled) {
        this.limitEnabled = limitEnabled;
    }

    /**
     * Counts the rows the list shows. While the empty view shows, data entries are not counted.
     * The result starts at 1, becomes 2 with a header, and gains one more with a footer, so it
     * is never above 3. Otherwise the count is headers + data size + footers + load-more row. The
     * one exception is limitEnabled set to false with six or more entries, where the data part is
     * fixed at 6. For example, 10 entries with a header and nothing else give 7 instead of 11. With
     * only 4 entries all 4 count, because the cap starts at 6.
     */
    @Override
   public int getItemCount() {
        // The empty-view branch ignores mData and the load-more row. A header adds exactly one row
        // here, because count is set to 2 rather than increased by getHeaderLayoutCount(), and a
        // footer also adds exactly one.
        if (getEmptyViewCount() == 1) {
            //空布局：空视图加上头部、尾部
            int count = 1;
            if (getHeaderLayoutCount() != 0) {
                count = 2;
            }
            if (getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        } else {
            // Only the count is capped; mData keeps all its entries, so data entries past the
            // sixth are not laid out while the cap holds. Worked through: 8 entries, one header,
            // no footer and one load-more row give 1 + 6 + 0 + 1 = 8, while with limitEnabled true
            // the same list gives 1 + 8 + 0 + 1 = 10.
            if(mData.size() >= 6 && !limitEnabled ){
                return getHeaderLayoutCount() + 6 + getFooterLayoutCount() + getLoadMoreViewCount();
            }else{
                return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
            }

        }
    }

    /**
     * Handed to DateTimeUtils.formatRelativeIfValid for the publish times shown here, and to
     * CommonItemView.bindData and VideoListAdapter. Only the four-argument constructor assigns it,
     * so an adapter made with the one-argument constructor passes null to all of these.
     */
    private String dateFormat;

    /**
     * Registers the view types but leaves dateFormat and hostActivityRef null, so results from
     * startActivityForResult have nowhere to go.
     */
    public NewsListAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
        // Types are registered straight after the base constructor so that a layout exists for
        // each known type before the RecyclerView asks this adapter to create any row.
        registerItemTypes();
    }

    /**
     * Stores dateFormat for the time labels and wraps the fragment in hostActivityRef; that
     * reference is what startActivityForResult launches through, so only adapters made with this
     * constructor can start screens for a result.
     */
    public NewsListAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data, String dateFormatCustom, String dateFormat, BaseFragment hasortActivityFragement) {
        super(data);
        registerItemTypes();
        this.dateFormat = dateFormat;
        this.hostActivityRef = new WeakReference<>(hasortActivityFragement);
    }


    /**
     * Each integer here is a value that an item's getItemType must return, and convert switches on
     * the same numbers, so adding a row type means adding an entry here and a case there. Types 6
     * and 10 share one layout, as do 13 and 15; only convert tells them apart. Type 27 has a
     * layout but no case in convert, so its row shows the layout exactly as inflated, with nothing
     * bound.
     */
    public void registerItemTypes() {
        //注册item的类型
        addItemType(0, R.layout.item_newslist_banner);//轮播图
        addItemType(1, R.layout.item_common);//通用样式
        //点播
        addItemType(2, R.layout.item_newslist_onevideo_new);
        //专题（大）
        addItemType(3, R.layout.item_newslist_bigspecial);
        //视频列表
        addItemType(4, R.layout.item_newslist_videolist);
        //快讯
        addItemType(5, R.layout.item_newslist_newsflash);
        //新闻
        addItemType(6, R.layout.item_newslist_big_image_new);
        //小图广告
        addItemType(7, R.layout.item_newslist_adsmall);
        //内页大图广告
        addItemType(8, R.layout.item_newslist_adbig_new);
        //文本
        addItemType(9, R.layout.item_newslist_normal);
        //（大图）
        addItemType(10, R.layout.item_newslist_big_image_new);
        //仅文本
        addItemType(11, R.layout.item_newslist_noimg_new);
        //点播（小）
        addItemType(12, R.layout.item_newslist_small_video_new);
        //新闻（三图）
        addItemType(13, R.layout.item_newslist_thirdimg);
        // Type 14 is the three-image advertisement row; it gets its own layout because convert's
        // case for it also looks up tv_banner_logo, which the plain three-image cases never ask
        // for.
        addItemType(14, R.layout.item_newslist_thirdimgad);
        //三图（带时长）
        addItemType(15, R.layout.item_newslist_thirdimg);

        //npc
        addItemType(16, R.layout.item_newslist_npc);
        //xjh
        addItemType(20, R.layout.item_newslist_xjhlist);
        // Types 21, 22 and 23 each hold one nested list: topics, popular columns and searched xjh
        // entries. For each of them convert sets its own layout manager, a divider and an inner
        // adapter on that list.
        addItemType(21, R.layout.item_newslist_topiclist);
        addItemType(22, R.layout.item_newslist_columnlist);
        addItemType(23, R.layout.item_newslist_searchxjh);
        // 音频 (小)
        addItemType(24, R.layout.item_newslist_small_audio);
        // 音频 (大)
        addItemType(25, R.layout.item_newslist_big_audio);
        //专题组
        addItemType(26, R.layout.item_newslist_special_group);

        //空数据
        addItemType(27, R.layout.layout_zq_empty_no_data);

    }


    //是否显示 xjh 头部信息
    private boolean showXjh = true;

    /**
     * Read by bindXjhHeader and passed to CommonItemView.bindData at bind time, so rows already on
     * screen keep their old header until they are bound again.
     */
    public void setShowXjh(boolean showXjh) {
        this.showXjh = showXjh;
    }

    /**
     * Controls the advertisement marking of types 7, 8 and 14. When true, types 7 and 14 put the
     * advertisement label in front of the title, and types 8 and 14 show tv_banner_logo. When
     * false, those titles are plain text and the logo is hidden.
     */
    private boolean showAdTitle = true;

    public void setShowAdTitle(boolean showAdTitle) {
        this.showAdTitle = showAdTitle;
    }

    /**
     * Logs a click on a banner entry, passing "app", the id as text and "3". The request runs and
     * is observed on the io scheduler, and the empty onSuccess drops the response, so the caller
     * goes on to navigate without waiting. A null id is sent as the text "null" because of the ""
     * + concatenation.
     */
    private void reportClickOther(String id) {
        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .clickLogOther("app", "" + id, "3")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {

                    }
                });
    }

    /**
     * Called by the base adapter for each data row it binds, with helper.getItemViewType() equal
     * to the type registered in registerItemTypes. Each case casts item to the bean class its type
     * carries, so an item whose type does not fit its class fails with ClassCastException. Holders
     * are reused across rows of the same type, which is why most cases set a view's text or
     * visibility in both branches of a test rather than in only one.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final com.chad.library.adapter.base.entity.MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // A new BannerAdapter is built on each bind and replaces the one the recycled
                // BannerLayout held, so clicks resolve against this bean's list.
                final BannerListBean banner = (BannerListBean) item;
                BannerLayout recyclerView = helper.getView(R.id.recyclerView);
                BannerAdapter bannerAdapter = new BannerAdapter(R.layout.item_newslist_banner_inner, banner.getBannerBeans());
                recyclerView.setAdapter(bannerAdapter);
                bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes banner.getBannerBeans(), the same list that was given
                        // to BannerAdapter. The click is logged before the type switch, so an
                        // entry whose focus_type has no case below is still logged even though
                        // nothing opens.
                        reportClickOther(banner.getBannerBeans().get(position).getFocus_uuid());
                        Bundle bundle = new Bundle();
                        // startActivity writes "source" = true into the bundle again before
                        // launching, so every banner target receives it either way.
                        bundle.putBoolean("source", true);
                        // focus_type picks the target: "1" NewsDetailActivity, "2"
                        // LiveDetailActivity, "3" one of the two special screens, "4"
                        // WebShowActivity, "5" VideoDetailActivity, "6"
                        // GraphArticleDetailActivity, "7" AudioDetailActivity. For "5" the bundle
                        // carries uuid, COVER_URL and type "2" before VideoDetailActivity opens.
                        switch (banner.getBannerBeans().get(position).getFocus_type()){
                            case "1"://文章
                                bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());
                                startActivity(NewsDetailActivity.class, bundle);
                                break;
                            case "2"://直播
                                // These type extras are the same strings convert compares
                                // getType() against: "6" in the live-badge checks, and "21", which
                                // the audio case below also sends, in the three-image media row.
                                bundle.putString("type", "6");
                                bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());
                                bundle.putString("COVER_URL", banner.getBannerBeans().get(position).getFocus_cover());

                                startActivity(LiveDetailActivity.class, bundle);
                                break;
                            case "3"://专题，special_type 为 3 时是第三方页面
                                if("3".equals(banner.getBannerBeans().get(position).getSpecial_type())){
                                    bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());

                                    startActivity(SpecialDetailThirdActivity.class,bundle);

                                }else{
                                    bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());
                                    bundle.putString("special_type", banner.getBannerBeans().get(position).getSpecial_type());

                                    startActivity(SpecialDetailActivity.class,bundle);

                                }
                                break;
                            case "4"://html5的话题
                                //分享Model。
                                ShareModel mShareModel = new ShareModel();
                                // The share model gets the banner's title, a fixed description,
                                // and the uuid and url with "" appended, so a null uuid or url is
                                // stored as the text "null". The page itself loads from focus_url,
                                // placed under "url", with ShareAble set to true.
                                mShareModel.setTitle(banner.getBannerBeans().get(position).getFocus_title());
                                mShareModel.setDesc("来自示例媒体");
                                mShareModel.setUuid(banner.getBannerBeans().get(position).getFocus_uuid()+"");
                                mShareModel.setUrl(banner.getBannerBeans().get(position).getFocus_url()+"");
                                bundle.putBoolean("ShareAble", true);
                                bundle.putSerializable("mShareModel", mShareModel);
                                bundle.putString("url", banner.getBannerBeans().get(position).getFocus_url());
                                startActivity(WebShowActivity.class, bundle);
                                break;
                            case "5"://点播
                                bundle.putString("type", "2");
                                bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());
                                bundle.putString("COVER_URL", banner.getBannerBeans().get(position).getFocus_cover());

                                startActivity(VideoDetailActivity.class, bundle);
                                break;
                                case "6"://图文
                                bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());

                                startActivity(GraphArticleDetailActivity.class,bundle);

                                break;
                                case "7"://音频
                                bundle.putString("type", "21");
                                bundle.putString("uuid", banner.getBannerBeans().get(position).getFocus_relate_uuid());

                                startActivity(AudioDetailActivity.class, bundle);
                                break;
                        }

                    }
                });
                break;
            case 3:
                final NewsListInfoBean newsListInfoBeanBigSpecial = (NewsListInfoBean) item;
                View bigspecial_top = helper.getView(R.id.bigspecial_top);
                View bigspecial_bottom = helper.getView(R.id.bigspecial_bottom);

                // Fill-and-stroke with a 1.5 stroke thickens the glyphs of the type label. The
                // paint belongs to the TextView, so the setting stays with the view when it is
                // rebound; types 4 and 26 do the same to their own label.
                TextPaint tp = ((TextView)helper.getView(R.id.bigspecial_type_tv)).getPaint();
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
                tp.setStrokeWidth(1.5f);


                // Both spacer views are hidden in this row whatever isShowTopBottom returns,
                // unlike types 4 and 26, which show them when it is true.
                bigspecial_top.setVisibility(View.GONE);
                bigspecial_bottom.setVisibility(View.GONE);
                //封面图片
                ImageView bigspecial_iv = helper.getView(R.id.iv_special);
                //专题标题
                BaseTextView bigspecial_tv = helper.getView(R.id.tv_special_title);
                setTitleColor(newsListInfoBeanBigSpecial, bigspecial_tv);
                //标签字段
                BarrageView danmakuView = helper.getView(R.id.danmakuView);



                // bindXjhHeader runs before the row null check because it tests getRow() itself
                // and hides ly_xjhroot when the row is missing, so it needs no check of its own
                // here.
                bindXjhHeader(newsListInfoBeanBigSpecial, helper);
                if (newsListInfoBeanBigSpecial.getRow()!= null) {

                    if (newsListInfoBeanBigSpecial.getRow().getCover_list() != null && newsListInfoBeanBigSpecial.getRow().getCover_list().size() != 0) {
                        // Only the first cover is shown, loaded through the banner-size URL from
                        // ImageUrlUtils; with no covers the image view is left as it was.
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getBannerImageUrl(newsListInfoBeanBigSpecial.getRow().getCover_list().get(0).getUrl()), bigspecial_iv, true);
                    }

                    // setIconText puts the special label in front of the highlighted title; it is
                    // the same string that specialLabel holds for type 11.
                    bigspecial_tv.setIconText(BaseApp.getInstance().getString(R.string.s_special), false, HtmlUtils.parseHighlightHtml(newsListInfoBeanBigSpecial.getRow().getTitle()));




                    if (newsListInfoBeanBigSpecial.getRow().getExt_data() != null
                            && newsListInfoBeanBigSpecial.getRow().getExt_data().getKeyword() != null
                            && newsListInfoBeanBigSpecial.getRow().getExt_data().getKeyword().size() != 0) {
                        //滚动文本的View
                        danmakuView.clearMessages();
                        danmakuView.setVisibility(View.VISIBLE);
                        // clearMessages above empties the view first, so keywords from a row that
                        // used this holder earlier do not remain. Each keyword is added as "" +
                        // value, so a null keyword shows as "null".
                        for (int i = 0; i < newsListInfoBeanBigSpecial.getRow().getExt_data().getKeyword().size(); i++) {
                            danmakuView.addMessage("" + newsListInfoBeanBigSpecial.getRow().getExt_data().getKeyword().get(i));
                        }


                    } else {
                        danmakuView.setVisibility(View.GONE);
                    }
                } else {
                    // With no row, the keyword view is hidden, an empty URL goes to the image
                    // loader in place of a cover, and a placeholder title replaces the old text.
                    danmakuView.setVisibility(View.GONE);
                    lib.common.core.image.ImageLoader.load(mContext, "", bigspecial_iv, true);
                    bigspecial_tv.setText("暂无标题");
                }

                break;
            // Text row with a small image. The publish time goes through formatRelativeIfValid
            // with dateFormat, and the view count has the view label appended. Channel tags are
            // bound only when the row exists.
            case 9:
                final NewsListInfoBean newsListInfoBeanNewsitemText = (NewsListInfoBean) item;
                //父频道
                bindXjhHeader(newsListInfoBeanNewsitemText, helper);
                bindBottomView(newsListInfoBeanNewsitemText, helper);
                //头像图片
                ImageView iv_newheadimage_newsitemText = helper.getView(R.id.iv_newheadimage);
                TextView tv_newstitle_newsitemText = (BaseTextView) helper.getView(R.id.tv_newstitle);
                TextView tv_looknum_newsitemText = (BaseTextView) helper.getView(R.id.tv_looknum);
                TextView tv_push_time_newsitemText = (BaseTextView) helper.getView(R.id.tv_push_time);
                setTitleColor(newsListInfoBeanNewsitemText, tv_newstitle_newsitemText);
                //栏目标签
                RecyclerView rv_channel_LinearLayout = helper.getView(R.id.rv_channel);
                if (newsListInfoBeanNewsitemText.getRow() != null) {
                    if (newsListInfoBeanNewsitemText.getRow().getCover_list() != null && newsListInfoBeanNewsitemText.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getSmallImageUrl(newsListInfoBeanNewsitemText.getRow().getCover_list().get(0).getUrl()), iv_newheadimage_newsitemText, true);
                    }
                    tv_newstitle_newsitemText.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanNewsitemText.getRow().getTitle()));
                    tv_looknum_newsitemText.setText(newsListInfoBeanNewsitemText.getRow().getPv_num() + "观看");
                    tv_push_time_newsitemText.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanNewsitemText.getRow().getPublish_time(),dateFormat));
                    // bindChannelList reads getRow().getColumn_info() before its own null test, so
                    // it is only called inside a non-null row branch, here and in the other row
                    // types.
                    bindChannelList(newsListInfoBeanNewsitemText, rv_channel_LinearLayout);
                }
                break;
            case 14:
//                图文列表里面的广告item，多图格式
                final NewsListInfoBean newsListInfoBeanText3AD = (NewsListInfoBean) item;
                //标题
                BaseTextView tv_newstitle_AD_newsitemText3 = helper.getView(R.id.tv_newstitle);
                // The advertisement grid has no xjh header or bindBottomView call, unlike the
                // plain three-image row. Its title is filled only when the row exists, so a null
                // row leaves the previous title text in place.
                setTitleColor(newsListInfoBeanText3AD, tv_newstitle_AD_newsitemText3);
                //图片
                RecyclerView recy_thirdimgAd;
                recy_thirdimgAd = helper.getView(R.id.rv_thirdimg);
                //浏览量
                TextView tv_looknum_AD_newsitemText3 = (BaseTextView) helper.getView(R.id.tv_looknum);
                //时间
                TextView tv_push_time_AD_newsitemText3 = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道 以及 标签字段
                RecyclerView rv_channel_LinearLayout2AD = helper.getView(R.id.rv_channel);

                if (newsListInfoBeanText3AD.getRow() != null) {
                    tv_looknum_AD_newsitemText3.setText(newsListInfoBeanText3AD.getRow().getPv_num() + "观看");
                    tv_push_time_AD_newsitemText3.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanText3AD.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanText3AD, rv_channel_LinearLayout2AD);

                    // With showAdTitle, the title gets the advertisement label in front; without
                    // it, the highlighted title is set as plain text.
                    if (showAdTitle) {
                        tv_newstitle_AD_newsitemText3.setIconText(BaseApp.getInstance().getString(R.string.s_advertisement), false, HtmlUtils.parseHighlightHtml(newsListInfoBeanText3AD.getRow().getTitle()));
                    } else {
                        tv_newstitle_AD_newsitemText3.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanText3AD.getRow().getTitle()));
                    }


                    //是否显示logo广告标识
                    View tv_banner_logo = helper.getView(R.id.tv_banner_logo);
                    if (showAdTitle) {
                        tv_banner_logo.setVisibility(View.VISIBLE);
                    } else {
                        tv_banner_logo.setVisibility(View.GONE);
                    }

                    //设置item处理
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    // Decorations stay attached to a recycled RecyclerView, so the 5 dp grid gap
                    // is added only while none is present; adding one on each bind would stack the
                    // gaps.
                    if (recy_thirdimgAd.getItemDecorationCount() == 0) {
                        recy_thirdimgAd.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3,
                                DensityUtils.dp2px(BaseApp.getInstance(), 5), false));
                    }
                    // A new three-column GridLayoutManager and a new ThirdImageAdapter over the
                    // row's cover_list are set on each bind, replacing what the recycled grid
                    // held.
                    recy_thirdimgAd.setLayoutManager(manager);
                    BaseQuickAdapter adapterAd = new ThirdImageAdapter(newsListInfoBeanText3AD.getRow().getCover_list());
                    recy_thirdimgAd.setAdapter(adapterAd);
                    // The grid is made non-focusable and has nested scrolling turned off, so it
                    // neither takes focus from the outer list nor scrolls separately inside it.
                    recy_thirdimgAd.setFocusable(false);
                    recy_thirdimgAd.setNestedScrollingEnabled(false);
                    // A tap on any thumbnail is handed to getOnItemClickListener() with this adapter,
                    // helper.itemView and helper.getLayoutPosition(). These are the same arguments
                    // whichever thumbnail was hit, so the thumbnail position is not passed on.
                    // Nothing happens when there is no listener.
                    adapterAd.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (getOnItemClickListener() != null) {
                                getOnItemClickListener().onItemClick(NewsListAdapter.this, helper.itemView, helper.getLayoutPosition());
                            }
                        }
                    });

                }
                break;
            // Three-image row: the same grid setup as the advertisement row, plus the xjh header
            // and the plain highlighted title without an advertisement label.
            case 13:
                final NewsListInfoBean newsListInfoBeanText3 = (NewsListInfoBean) item;
                //父频道
                bindXjhHeader(newsListInfoBeanText3, helper);
                bindBottomView(newsListInfoBeanText3, helper);
                //标题
                TextView tv_newstitle_newsitemText3 = (BaseTextView) helper.getView(R.id.tv_newstitle);
                setTitleColor(newsListInfoBeanText3, tv_newstitle_newsitemText3);
                //图片
                RecyclerView recy_thirdimg_newsitemText3;
                recy_thirdimg_newsitemText3 = helper.getView(R.id.rv_thirdimg);
                //浏览量
                TextView tv_looknum_newsitemText3 = (BaseTextView) helper.getView(R.id.tv_looknum);
                //时间
                TextView tv_push_time_newsitemText3 = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道 以及 标签字段
                RecyclerView rv_channel_LinearLayout2 = helper.getView(R.id.rv_channel);
                if (newsListInfoBeanText3.getRow() != null) {
                    tv_looknum_newsitemText3.setText(newsListInfoBeanText3.getRow().getPv_num() + "观看");
                    tv_push_time_newsitemText3.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanText3.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanText3, rv_channel_LinearLayout2);
                    tv_newstitle_newsitemText3.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanText3.getRow().getTitle()));

                    //设置item处理
                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    if (recy_thirdimg_newsitemText3.getItemDecorationCount() == 0) {
                        recy_thirdimg_newsitemText3.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3,
                                DensityUtils.dp2px(BaseApp.getInstance(), 5), false));
                    }
                    recy_thirdimg_newsitemText3.setLayoutManager(manager);
                    final BaseQuickAdapter adapter = new ThirdImageAdapter(newsListInfoBeanText3.getRow().getCover_list());
                    recy_thirdimg_newsitemText3.setAdapter(adapter);
                    recy_thirdimg_newsitemText3.setFocusable(false);
                    recy_thirdimg_newsitemText3.setNestedScrollingEnabled(false);
                    // A tap on any thumbnail is passed on as a tap on the whole outer row.
                    // helper.getLayoutPosition() is read when the tap happens, not when the row
                    // was bound, so it reflects moves made since then.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (getOnItemClickListener() != null) {
                                getOnItemClickListener().onItemClick(NewsListAdapter.this, helper.itemView, helper.getLayoutPosition());
                            }
                        }
                    });

                }
                break;
            case 15:
                //三图，带时长
                final NewsListInfoBean newsListInfoBeanMedia3 = (NewsListInfoBean) item;
                bindXjhHeader(newsListInfoBeanMedia3, helper);
                bindBottomView(newsListInfoBeanMedia3, helper);
                //标题
                TextView tv_newstitle_media3 = (BaseTextView) helper.getView(R.id.tv_newstitle);
                setTitleColor(newsListInfoBeanMedia3, tv_newstitle_media3);
                //图片
                RecyclerView recy_thirdimg_media3 = helper.getView(R.id.rv_thirdimg);
                //浏览量
                TextView tv_looknum_media3 = (BaseTextView) helper.getView(R.id.tv_looknum);
                //时间
                TextView tv_push_time_media3 = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道 以及 标签字段
                RecyclerView rv_channel_media3 = helper.getView(R.id.rv_channel);
                if (newsListInfoBeanMedia3.getRow() != null) {
                    tv_looknum_media3.setText(newsListInfoBeanMedia3.getRow().getPv_num() + "观看");
                    tv_push_time_media3.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanMedia3.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanMedia3, rv_channel_media3);
                    tv_newstitle_media3.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanMedia3.getRow().getTitle()));

                    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                    if (recy_thirdimg_media3.getItemDecorationCount() == 0) {
                        recy_thirdimg_media3.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3,
                                DensityUtils.dp2px(BaseApp.getInstance(), 5), false));
                    }
                    recy_thirdimg_media3.setLayoutManager(manager);
                    // ext_data decides the duration text: when it is present, the text is the
                    // formatted duration as a string; when it is missing, the text is "--:--".
                    String duration = newsListInfoBeanMedia3.getRow().getExt_data() != null
                            ? "" + DateTimeUtils.formatDurationString(newsListInfoBeanMedia3.getRow().getExt_data().getDuration())
                            : "--:--";
                    //音频为 3，其他为 2
                    int mediaType = newsListInfoBeanMedia3.getType().equals("21") ? 3 : 2;
                    // Only this three-image form passes a media type and a duration to
                    // ThirdImageAdapter; types 13 and 14 use the form that takes the cover list
                    // alone.
                    final BaseQuickAdapter adapter = new ThirdImageAdapter(newsListInfoBeanMedia3.getRow().getCover_list(), mediaType, duration);
                    recy_thirdimg_media3.setAdapter(adapter);
                    recy_thirdimg_media3.setFocusable(false);
                    recy_thirdimg_media3.setNestedScrollingEnabled(false);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (getOnItemClickListener() != null) {
                                getOnItemClickListener().onItemClick(NewsListAdapter.this, helper.itemView, helper.getLayoutPosition());
                            }
                        }
                    });
                }
                break;
            // Common rows leave all binding to CommonItemView.bindData, which is given showXjh and
            // dateFormat. This case only sets the callback that spreads a changed follow state to
            // other rows and to the header.
            case 1:
                final NewsListInfoBean bean_01 = ((NewsListInfoBean) item);
                final CommonItemView item_01 = helper.getView(R.id.item_common);
                item_01.bindData(bean_01, showXjh, dateFormat);
                // A new listener is set on each bind. It receives the bean whose state changed
                // rather than using bean_01, so it works for whichever row raised it.
                item_01.setOnSubscribeSuccess(new CommonItemView.SubscribeListener() {
                    @Override
                    public void onSubscribed(NewsListInfoBean bean) {
                        // 同步列表中同一 xjh 的关注状态以及头部列表中的状态。
                        int i = -1;
                        // i counts every entry of mData, not only the NewsListInfoBean ones, so it
                        // stays the index of xitem in mData for notifyItemChanged(i). Every row whose first
                        // xjh_info has the same id takes the new is_subscribe, including the row
                        // that raised the callback.
                        for (com.chad.library.adapter.base.entity.MultiItemEntity xitem : mData) {
                            i++;
                            if (xitem instanceof NewsListInfoBean) {
                                if (bean.getRow() != null
                                        && bean.getRow().getXjh_info() != null
                                        && bean.getRow().getXjh_info().size() > 0
                                        && ((NewsListInfoBean) xitem).getRow() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0) != null) {
                                    XjhBean x_bean = bean.getRow().getXjh_info().get(0);
                                    if (TextUtils.equals(x_bean.getId(), ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0).getId())) {
                                        ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0)
                                                .setIs_subscribe(x_bean.getIs_subscribe());
                                        NewsListAdapter.this.notifyItemChanged(i);
                                    }
                                }
                            }
                        }

                        // The header sync only runs after a type 20 row has been bound, since that
                        // bind is what sets headerBean and xjhAdapter. Ids are compared with
                        // TextUtils.equals, so two null ids count as equal.
                        if (headerBean != null
                                && headerBean.getXjh_list() != null
                                && headerBean.getXjh_list().size() > 0
                                && xjhAdapter != null
                                ) {
                            List<XjhBean> headerList = headerBean.getXjh_list();
                            int x = -1;
                            if (bean.getRow() != null
                                    && bean.getRow().getXjh_info() != null
                                    && bean.getRow().getXjh_info().size() > 0
                                    ) {
                                XjhBean xbean = bean.getRow().getXjh_info().get(0);

                                // Every header entry with a matching id is updated and notified,
                                // not just the first; x is that entry's index in headerList.
                                for (XjhBean headerXjh: headerList){

                                    x++;

                                    if(TextUtils.equals(xbean.getId(), headerXjh.getId())){
                                        headerXjh
                                                .setIs_subscribe( xbean.getIs_subscribe());
                                        xjhAdapter.notifyItemChanged(x);
                                    }

                                }
                            }
                        }
                    }
                });
                break;
            case 2:
//                点播item，没有标签字段
                final NewsListInfoBean newsListInfoBeanVideo = (NewsListInfoBean) item;
                //底部layout
                View bottomView = helper.getView(R.id.newslist_bottom_view_layout);
                //图片
                CardImageView iv_VideoImeg = helper.getView(R.id.iv_video);
                //播放图标
                ImageView iv_iconPlay = helper.getView(R.id.iv_icon_play);
                //标题
                TextView tv_titleVideo = (BaseTextView) helper.getView(R.id.tv_video_title);
                //video时间
                TextView tv_video_time = (BaseTextView) helper.getView(R.id.tv_video_time);
                //观看人数
                TextView tv_looknumVideo = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_timeVideo = (BaseTextView) helper.getView(R.id.tv_push_time);
                //点赞数
                TextView tv_zan_numVideo = (BaseTextView) helper.getView(R.id.tv_zan_num);
                // The count starts hidden, and setTextOrHide shows it only when com_zan_num is
                // non-empty, so a row without a value keeps it hidden even if the recycled holder
                // showed one before.
                tv_zan_numVideo.setVisibility(View.GONE);
                //底部父频道 以及 标签字段
                RecyclerView rv_channelVideo = helper.getView(R.id.rv_channel);
                setTitleColor(newsListInfoBeanVideo, tv_titleVideo);

                bindXjhHeader(newsListInfoBeanVideo, helper);
                bindBottomView(newsListInfoBeanVideo, helper);

                //视频直播
                TextView tv_live_type = (BaseTextView) helper.getView(R.id.tv_live_type);
                LinearLayout lin_live_type = helper.getView(R.id.lin_live_type);
                ImageView iv_live_type = helper.getView(R.id.iv_live_type);
                if (newsListInfoBeanVideo.getRow() != null) {
                    // The play icon is shown here and may be hidden again below, when a live row
                    // has status "3".
                    iv_iconPlay.setVisibility(View.VISIBLE);
                    // 显示阅读量
                    tv_looknumVideo.setText(newsListInfoBeanVideo.getRow().getPv_num() + "阅读");
                    // The read count text is filled and then hidden at once, so this row does not
                    // show it.
                    tv_looknumVideo.setVisibility(View.GONE);

                    // f_time is computed once and used both for the time label and by
                    // bindChannelAndDate. That method hides the bottom bar only when there is no
                    // time, no channel tag, no top flag and no com_zan_num.
                    String f_time = DateTimeUtils.formatRelativeIfValid(newsListInfoBeanVideo.getRow().getPublish_time(),dateFormat);
                    tv_push_timeVideo.setText(f_time);

                    setTextOrHide(tv_zan_numVideo, newsListInfoBeanVideo.getRow().getCom_zan_num());
                    bindChannelAndDate(newsListInfoBeanVideo, rv_channelVideo, bottomView, f_time);


                    if (newsListInfoBeanVideo.getRow().getCover_list() != null && newsListInfoBeanVideo.getRow().getCover_list().size() != 0) {

                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(newsListInfoBeanVideo.getRow().getCover_list().get(0).getUrl()), iv_VideoImeg.getImageView(), true);
                    }
                    tv_titleVideo.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanVideo.getRow().getTitle()));

                    // 视频时长字段
                    if (newsListInfoBeanVideo.getRow().getExt_data() != null) {
                        String t_duration = "" + DateTimeUtils.formatDurationString(newsListInfoBeanVideo.getRow().getExt_data().getDuration());
                        // The code treats "--:--" from formatDurationString as no duration: that
                        // value hides the label, and any other value is shown.
                        if(!"--:--".equals(t_duration)) {
                            tv_video_time.setText("" + t_duration);
                            tv_video_time.setVisibility(View.VISIBLE);
                        }else{
                            tv_video_time.setText("--:--");
                            tv_video_time.setVisibility(View.GONE);
                        }
                    }else {
                        tv_video_time.setText("--:--");
                        tv_video_time.setVisibility(View.GONE);

                    }
                    setTextOrHide(tv_zan_numVideo, newsListInfoBeanVideo.getRow().getCom_zan_num());


                } else {
                    lib.common.core.image.ImageLoader.load(mContext, "", iv_VideoImeg.getImageView(), true);
                    tv_titleVideo.setText("暂无标题");
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);

                }
                // rowBean is read again for the live styling. A live badge needs both type "6" and
                // a row, so a live item with no row takes the else branch and has its badge
                // hidden.
                NewsListInfoRowBean rowBean = newsListInfoBeanVideo.getRow();

                if (newsListInfoBeanVideo.getType().equals("6") && rowBean != null) {
                    // 直播
                    iv_iconPlay.setVisibility(View.VISIBLE);
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);
                    // 如果字段为空，直接不显示
                    if (TextUtils.isEmpty("" + rowBean.getLive_status())) {
                        tv_live_type.setVisibility(View.GONE);
                        lin_live_type.setVisibility(View.GONE);
                    } else {
                        tv_live_type.setVisibility(View.VISIBLE);
                        lin_live_type.setVisibility(View.VISIBLE);

                        // Status "1" loads the animated drawable and starts it. Statuses "2" and
                        // "3" first stop any animation the recycled ImageView may still be running
                        // from a live row, then set a static image.
                        if ("1".equals("" + rowBean.getLive_status())) {
                            // 直播
                            tv_live_type.setText("直播");
                            AnimationDrawable liveAnimationDrawable = (AnimationDrawable) mContext.getResources()
                                    .getDrawable(R.drawable.live_animator);
                            iv_live_type.setImageDrawable(liveAnimationDrawable);
                            liveAnimationDrawable.start();
                            // The badge background is cast to GradientDrawable and recoloured per
                            // status, so lin_live_type must have a shape background in its layout.
                            // Each status sets its own colour string.
                            GradientDrawable gradientDrawable = (GradientDrawable)lin_live_type.getBackground();
                            gradientDrawable.setColor(Color.parseColor("#E6D12D2B"));
                        } else if ("2".equals("" + rowBean.getLive_status())) {
                            // 回看
                            tv_live_type.setText("回看");
                            if (iv_live_type.getDrawable() != null
                                    && iv_live_type.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) iv_live_type.getDrawable()).stop();
                            }
                            iv_live_type.setImageResource(R.mipmap.live_reset);
                            GradientDrawable gradientDrawable = (GradientDrawable)lin_live_type.getBackground();
                            gradientDrawable.setColor(Color.parseColor("#E65D73FF"));
                        } else if ("3".equals("" + rowBean.getLive_status())) {
                            // 预告
                            iv_iconPlay.setVisibility(View.GONE);

                            tv_live_type.setText("预告");

                            if (iv_live_type.getDrawable() != null
                                    && iv_live_type.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) iv_live_type.getDrawable()).stop();
                            }
                            iv_live_type.setImageResource(R.mipmap.live_advance);

                            //显示预告的开始时间

                            if (rowBean.getExt_data() != null && !TextUtils.isEmpty(rowBean.getExt_data().getLive_start_time())) {
                                tv_live_type.setText("预告\u2000" + DateTimeUtils.formatRelativeDay(rowBean.getExt_data().getLive_start_time()));
                            }


                            GradientDrawable gradientDrawable = (GradientDrawable)lin_live_type.getBackground();
                            gradientDrawable.setColor(Color.parseColor("#FFF5AB2B"));
                        } else {
                            lin_live_type.setVisibility(View.GONE);
                            tv_live_type.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a row that is not live, the play icon is shown and the badge is hidden,
                    // which resets a holder that last showed a live item.
                    iv_iconPlay.setVisibility(View.VISIBLE);
                    lin_live_type.setVisibility(View.GONE);
                    tv_live_type.setVisibility(View.GONE);
                }

                break;
            case 16:
                // NpcBean type 1 or 2 picks the header background; any other type leaves whatever
                // background the recycled view already had.
                final NpcBean npcBean = (NpcBean) item;
                ImageView iv_topview = helper.getView(R.id.iv_topview);
                switch (npcBean.getType()) {
                    case 1:
                        iv_topview.setBackgroundResource(R.mipmap.channel_banner);
                        break;
                    case 2:
                        //电影
                        iv_topview.setBackgroundResource(R.mipmap.bg_movie_head);
                        break;
                }
                break;
            case 20:
                // Binding this row writes headerBean and rv_xjh_list into fields, and also
                // xjhAdapter when the list is non-null. The follow-state callbacks and
                // refreshXjhSubscribe read these fields to refresh the header, and a later bind of
                // another type 20 row replaces them.
                headerBean = (NewsListInfoBean) item;
                rv_xjh_list = helper.getView(R.id.rv_xjh_list);
                // A new horizontal LinearLayoutManager is set on each bind before the null check,
                // so the list has a manager even when it shows no entries.
                rv_xjh_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                if (headerBean.getXjh_list() != null) {
                    if (rv_xjh_list.getItemDecorationCount() == 0) {
                        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration xLnearLayout = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance())
                                .colorResId(R.color.trans)
                                .size(DensityUtils.dp2px(BaseApp.getInstance(), 6))
                                .build();
                        rv_xjh_list.addItemDecoration(xLnearLayout);
                    }


                    // The adapter is built over headerBean.getXjh_list() itself, with no copy made
                    // here. Removals and is_subscribe changes made on that list are therefore what
                    // the adapter shows after a notify.
                    xjhAdapter = new FollowListAdapter(R.layout.item_xjhlist_nochoice,
                            headerBean.getXjh_list());
                    //去除图片及文本更新动画
                    ((androidx.recyclerview.widget.SimpleItemAnimator) rv_xjh_list.getItemAnimator()).setSupportsChangeAnimations(false);
                    rv_xjh_list.setAdapter(xjhAdapter);
                    //adapter 设置足布局，设置点击事件，更多item点击事件，关注按钮点击事件
                    View xFootView =
                            View.inflate(mContext, R.layout.foot_xjhlist_canchoice_more, null);
                    // The footer is WRAP_CONTENT wide and MATCH_PARENT tall, so it sits as one
                    // more cell at the end of the horizontal list.
                    xFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView xLookMore = xFootView.findViewById(R.id.tv_lookmore);
                    // Index -1 appends the footer after any existing footer, and orientation 0 is
                    // the value of LinearLayout.HORIZONTAL, matching the list.
                    xjhAdapter.addFooterView(xFootView, -1, 0);
                    xLookMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看更多 xjh
                            Bundle bundle = new Bundle();
                            // Request code 888 is also used by the profile tap below, the ranking
                            // link of type 23 and the login launch from the follow button; all of
                            // them go through the host fragment.
                            startActivityForResult(XjhRankingListActivity.class, bundle, 888);
                        }
                    });

                    xjhAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.iv_remove:

                                    // The bean is removed from the backing list before the adapter
                                    // calls. With 5 entries and position 1, four remain, and the
                                    // item count passed on is 4 - 1 = 3, the number of entries
                                    // from the removed position to the end.
                                    headerBean.getXjh_list().remove(position);
                                    xjhAdapter.notifyItemRemoved(position);
                                    xjhAdapter.notifyItemRangeChanged(position,headerBean.getXjh_list().size() - position);

                                    break;
                                case R.id.tv_gotovote:
                                    // Without login, the user gets the login prompt and
                                    // LoginActivity opens as a plain launch, not for a result, and
                                    // no follow request is sent.
                                    if (!LoginUtils.isLoggedIn()) {
                                        ToastUtils.showLongToast(BaseApp.getInstance().getString(R.string.s_please_login_tip));
                                        startActivity(LoginActivity.class);
                                        return;
                                    }
                                    //切换关注状态
                                    toggleXjhSubscribe(position, headerBean.getXjh_list(), xjhAdapter);
                                    break;
                                case R.id.ly_xjhinfo:
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mXjhBean", (Serializable) headerBean.getXjh_list().get(position));
                                    // Opens the profile of the tapped header entry for a result
                                    // under 888, with its XjhBean passed as a Serializable.
                                    startActivityForResult(XjhUserinfoActivity.class, bundle, 888);
                            }

                        }
                    });
                }

                break;
            case 21:
                //xjh 话题列表
                final HomeXjhTopicBean topics = (HomeXjhTopicBean) item;
                RecyclerView rv_topic_list = helper.getView(R.id.rv_topic_list);
                rv_topic_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                // Decorations survive recycling, so the 6 dp transparent divider is added only
                // while the list has none.
                if (rv_topic_list.getItemDecorationCount() == 0) {
                    rv_topic_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance())
                            .colorResId(R.color.trans)
                            .size(DensityUtils.dp2px(BaseApp.getInstance(), 6))
                            .build());
                }
                // When the topic list is null or empty, no adapter is set, so the inner list keeps
                // whatever adapter it had from an earlier bind.
                if (topics.getXjhTopicBeanList() != null && topics.getXjhTopicBeanList().size() != 0) {
                    BaseQuickAdapter topicAdapter = new TopicAdapter(R.layout.item_xjhlist_topic, topics.getXjhTopicBeanList());
                    rv_topic_list.setAdapter(topicAdapter);
                    // A topic tap opens XjhTopicDetailActivity with the tapped bean, found by
                    // position in the same list the adapter shows.
                    topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mXjhTopicBean", (Serializable) topics.getXjhTopicBeanList().get(position));
                            startActivity(XjhTopicDetailActivity.class, bundle);

                        }
                    });
                }


                break;
            case 22:
                //热门栏目列表
                final HomeSearchColumnListBean columns = (HomeSearchColumnListBean) item;
                RecyclerView rv_column_list = helper.getView(R.id.rv_column_list);
                rv_column_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                // The 1 px divider with 15 dp margins on both sides is added only while none is
                // present, for the same recycling reason as the other nested lists.
                if (rv_column_list.getItemDecorationCount() == 0) {
                    rv_column_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                            .colorResId(R.color.dividing_line_color_new)
                            .margin(DensityUtils.dp2px(BaseApp.getInstance(), 15),
                                    DensityUtils.dp2px(BaseApp.getInstance(), 15))
                            .size(1)
                            .build());
                }
                if (columns.getNewsListInfoBeanList() != null && columns.getNewsListInfoBeanList().size() != 0) {
                    final PopularColumnAdapter columnAdapter = new PopularColumnAdapter(R.layout.item_goto_column_list, columns.getNewsListInfoBeanList());
                    rv_column_list.setAdapter(columnAdapter);
                    // Child clicks are split by view: tv_issub toggles the column's subscription
                    // through toggleColumnSubscribe, and tv_popular_column_name opens
                    // AllPopularColumnActivity with that entry's column_info. Other child views do
                    // nothing.
                    columnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            switch (view.getId()) {
                                case R.id.tv_issub:
//                                    首页栏目订阅
                                    toggleColumnSubscribe(position,columns.getNewsListInfoBeanList(),columnAdapter);
                                    break;
                                case R.id.tv_popular_column_name:
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mHotcolumBean", columns.getNewsListInfoBeanList().get(position).getColumn_info());
                                    startActivity(AllPopularColumnActivity.class, bundle);
                                    break;
                            }

                        }
                    });
                }


                break;
            case 23:
                //xjh 搜索结果列表
                final HomeSearchXjhListBean searchXjh = (HomeSearchXjhListBean) item;
                RecyclerView rv_xjhsearch_list = helper.getView(R.id.rv_xjhsearch_list);
                TextView tv_gotorank_list = helper.getView(R.id.tv_gotoranklist);
                // The ranking list opens for a result under 888, like the more footer of the type
                // 20 header, so it too needs the host fragment.
                tv_gotorank_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看更多 xjh
                        Bundle bundle = new Bundle();
                        startActivityForResult(XjhRankingListActivity.class, bundle, 888);
                    }
                });
                rv_xjhsearch_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                if (rv_xjhsearch_list.getItemDecorationCount() == 0) {
                    rv_xjhsearch_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                            .colorResId(R.color.dividing_line_color_new)
                            .margin(DensityUtils.dp2px(BaseApp.getInstance(), 15),
                                    DensityUtils.dp2px(BaseApp.getInstance(), 15))
                            .size(1)
                            .build());
                }
                // As with topics, the inner adapter is replaced only when there are entries; the
                // ranking link above is wired either way.
                if (searchXjh.getNewsListInfoBeanList() != null && searchXjh.getNewsListInfoBeanList().size() != 0) {
                    BaseQuickAdapter searchAdapter = new InstitutionAdapter(R.layout.item_xjhlist_searchitem, searchXjh.getNewsListInfoBeanList());
                    rv_xjhsearch_list.setAdapter(searchAdapter);
                    searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Bundle bundle = new Bundle();
                            // The tapped entry's getXjh_info() is passed under "mXjhBean" to the
                            // profile screen, which opens as a plain launch rather than for a
                            // result.
                            bundle.putSerializable("mXjhBean", (Serializable) searchXjh.getNewsListInfoBeanList().get(position).getXjh_info());
                            startActivity(XjhUserinfoActivity.class, bundle);

                        }
                    });
                }
                break;
            case 4:
                //视频列表
                final NewsListInfoBean newsListInfoBeanVideoList = (NewsListInfoBean) item;
                final RecyclerView rv_video_list = helper.getView(R.id.rv_video_list);
                View video_list_top = helper.getView(R.id.video_list_top);
                View video_list_bottom = helper.getView(R.id.video_list_bottom);

                TextPaint video_list_type_tp = ((TextView)helper.getView(R.id.video_list_type_tv)).getPaint();
                video_list_type_tp.setStyle(Paint.Style.FILL_AND_STROKE);
                video_list_type_tp.setStrokeWidth(1.5f);

                // isShowTopBottom decides both spacer views together; it stays false until
                // setShowTopBottom(true) is called.
                if(isShowTopBottom()){
                    video_list_top.setVisibility(View.VISIBLE);
                    video_list_bottom.setVisibility(View.VISIBLE);
                }else{
                    video_list_top.setVisibility(View.GONE);
                    video_list_bottom.setVisibility(View.GONE);
                }

                // A new horizontal LinearLayoutManager is set on each bind; scrollVideoLists later
                // moves this list by pixels through scrollBy.
                LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(mContext);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                //设置布局管理器
                rv_video_list.setLayoutManager(layoutManager);
                VideoListAdapter videoListAdapter = null;

                // A new VideoListAdapter over the row's group is built on each bind and given
                // dateFormat for its own time labels.
                videoListAdapter = new VideoListAdapter(R.layout.item_newslist_video, newsListInfoBeanVideoList.getGroup()
                        , dateFormat);
                //设置适配器
                rv_video_list.setAdapter(videoListAdapter);
                // Registering under helper.getLayoutPosition() replaces any list stored earlier under the same
                // key.
                recyclerViews.put(helper.getLayoutPosition(), rv_video_list);
                bindXjhHeader(newsListInfoBeanVideoList, helper);
                break;
            case 26:
                //专题小列表
                final NewsListInfoBean newsSpecialListInfoBean = (NewsListInfoBean) item;
                final RecyclerView rv_news_list = helper.getView(R.id.rv_video_list);
                View specialTop = helper.getView(R.id.video_list_top);
                View specialBottom = helper.getView(R.id.video_list_bottom);

                TextPaint special_list_tp = ((TextView)helper.getView(R.id.video_list_type_tv)).getPaint();
                special_list_tp.setStyle(Paint.Style.FILL_AND_STROKE);
                special_list_tp.setStrokeWidth(1.5f);

                // The special group uses the same view ids as the video list row, so its spacer
                // and label handling matches type 4.
                if(isShowTopBottom()){
                    specialTop.setVisibility(View.VISIBLE);
                    specialBottom.setVisibility(View.VISIBLE);
                }else{
                    specialTop.setVisibility(View.GONE);
                    specialBottom.setVisibility(View.GONE);
                }

                LinearLayoutManager sprcial_layoutManger = new androidx.recyclerview.widget.LinearLayoutManager(mContext);
                sprcial_layoutManger.setOrientation(RecyclerView.HORIZONTAL);
                //设置布局管理器
                rv_news_list.setLayoutManager(sprcial_layoutManger);
                SpecialAdapter specialAdapter = null;

                specialAdapter = new SpecialAdapter(R.layout.item_news_special_group,newsSpecialListInfoBean.getGroup());
                //设置适配器
                rv_news_list.setAdapter(specialAdapter);
                // The list is stored like the video list so that scrollVideoLists moves special
                // groups as well. The key is the layout position at bind time, so after rows are
                // inserted or removed a key can point at a list that now sits elsewhere.
                recyclerViews.put(helper.getLayoutPosition(), rv_news_list);
                bindXjhHeader(newsSpecialListInfoBean, helper);
                break;
            case 5:
//                快讯 TextBanner 显示
                final NewsListInfoBean newsListInfoBean = (NewsListInfoBean) item;
                TextBannerView tv_Banner = helper.getView(R.id.tv_banner);
                // Newsflash data is set only when the group has entries; with an empty group, the
                // TextBannerView keeps what it had before.
                if (newsListInfoBean != null && newsListInfoBean.getGroup() != null && newsListInfoBean.getGroup().size() != 0) {

                    tv_Banner.setDatas(newsListInfoBean.getGroup());
                    tv_Banner.setItemOnClickListener(new com.garlenia.bjnews.widget.textbannerview.OnItemClickListener() {
                        @Override
                        public void onItemClick(NewsListInfoRowBean bean, int position) {
                            // The click is logged through reportClick before any routing, so it is
                            // sent even for kx_type values that open nothing.
                            reportClick(bean.getUuid());
                            Bundle bundle = new Bundle();
                            // kx_type "1" opens NewsflashActivity with the whole row bean, "3"
                            // routes by relate_type, and any other kx_type opens nothing. No
                            // "source" flag is put here, but startActivity adds it.
                            if ("1".equals(bean.getKx_type())) {
                                bundle.putSerializable("mNewsflashListBean", bean);
                                startActivity(NewsflashActivity.class, bundle);
                            } else if ("3".equals(bean.getKx_type())) {
                                //包含文章（1）、视频（2）、专题(3)、直播(6)
                                switch (bean.getRelate_type()) {
                                    // A relate_type other than "1", "2", "3" or "6" matches no
                                    // case, so nothing opens.
                                    case "1":
                                        //文章
                                        bundle.putString("uuid", bean.getRelate_uuid());
                                        startActivity(NewsDetailActivity.class, bundle);
                                        break;
                                    case "2":
                                        //视频
                                        bundle.putString("uuid", bean.getRelate_uuid());
                                        bundle.putString("COVER_URL", bean.getCover());

                                        startActivity(VideoDetailActivity.class, bundle);
                                        break;
                                    case "3":
                                        //专题，special_type 为 3 时是第三方页面
                                        if ("3".equals(bean.getSpecial_type())) {
                                            bundle.putString("uuid", bean.getRelate_uuid());
                                            startActivity(SpecialDetailThirdActivity.class, bundle);
                                        } else {
                                            bundle.putString("uuid", bean.getRelate_uuid());
                                            bundle.putString("special_type", bean.getSpecial_type());
                                            startActivity(SpecialDetailActivity.class, bundle);
                                        }
                                        break;
                                    case "6":
                                        //直播间
                                        bundle.putString("type", "6");
                                        bundle.putString("uuid", bean.getRelate_uuid());
                                        bundle.putString("COVER_URL", bean.getCover());

                                        startActivity(LiveDetailActivity.class, bundle);

                                        break;

                                }
                            }
                        }
                    });
                }

                break;
            case 6:
                final NewsListInfoBean newsListInfoBeanImage = (NewsListInfoBean) item;
                //图片
                CardImageView coverImg = helper.getView(R.id.iv_img);
                //标题
                TextView tv_title = (BaseTextView) helper.getView(R.id.tv_title);
                //阅读量
                TextView tv_looknum = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_time = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道
                RecyclerView rv_channel = helper.getView(R.id.rv_channel);
                //视频logo
                final ImageView iv_video_logo = helper.getView(R.id.iv_video_logo);
                // Big image row: the xjh header and channel tags work as in the other news rows,
                // and the video logo depends on has_video.
                bindXjhHeader(newsListInfoBeanImage, helper);
                bindBottomView(newsListInfoBeanImage, helper);
                // The video logo is hidden first so that a recycled holder does not keep it; it is
                // shown again only when has_video is "1".
                iv_video_logo.setVisibility(View.GONE);
                if (newsListInfoBeanImage.getRow() != null) {
                    if ("1".equals(newsListInfoBeanImage.getRow().getHas_video())) {

                        iv_video_logo.setVisibility(View.VISIBLE);
                    } else {

                        iv_video_logo.setVisibility(View.GONE);
                    }

                    if (newsListInfoBeanImage.getRow().getCover_list() != null && newsListInfoBeanImage.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(newsListInfoBeanImage.getRow().getCover_list().get(0).getUrl()), coverImg.getImageView(), true);
                    }
                    tv_title.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanImage.getRow().getTitle()));
                    tv_looknum.setText(newsListInfoBeanImage.getRow().getPv_num() + "观看");
                    tv_push_time.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanImage.getRow().getPublish_time(),dateFormat));

                    bindChannelList(newsListInfoBeanImage, rv_channel);

                } else {
                    //图片回执
                    lib.common.core.image.ImageLoader.load(mContext, "", coverImg.getImageView(), true);
                    tv_title.setText("暂无标题");
                }

                break;
            case 7:
//                小图广告item
                final NewsListInfoBean newsListInfoBeanADText = (NewsListInfoBean) item;
                //图片
                ImageView iv_newheadimageADtext = helper.getView(R.id.iv_newheadimage);
                //标题
                BaseTextView tv_newstitleADtext = helper.getView(R.id.tv_newstitle);
                //阅读量
                TextView tv_looknumADtext = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_timeADtext = (BaseTextView) helper.getView(R.id.tv_push_time);
                //广告
                setTitleColor(newsListInfoBeanADText, tv_newstitleADtext);
                //底部父频道
                RecyclerView rv_channelADtext = helper.getView(R.id.rv_channel);

                // Small advertisement row: it has no xjh header, and with a null row every text
                // keeps what the recycled holder showed before.
                if (newsListInfoBeanADText.getRow() != null) {


                    if (newsListInfoBeanADText.getRow().getCover_list() != null && newsListInfoBeanADText.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getSmallImageUrl(newsListInfoBeanADText.getRow().getCover_list().get(0).getUrl()), iv_newheadimageADtext, true);
                    }

                    if (showAdTitle) {
                        tv_newstitleADtext.setIconText(BaseApp.getInstance().getString(R.string.s_advertisement), false, HtmlUtils.parseHighlightHtml(newsListInfoBeanADText.getRow().getTitle()));
                    } else {
                        tv_newstitleADtext.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanADText.getRow().getTitle()));
                    }
                    tv_looknumADtext.setText(newsListInfoBeanADText.getRow().getPv_num() + "观看");
                    tv_push_timeADtext.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanADText.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanADText, rv_channelADtext);
                }

                break;
            case 8:
//                大图，图片上面有标题
                final NewsListInfoBean newsListInfoBeanBigImageText = (NewsListInfoBean) item;
                // bottomView is the variable declared under case 2. All cases of a switch share
                // one scope, so later cases assign it instead of declaring their own.
                bottomView = helper.getView(R.id.newslist_bottom_view_layout);

                //图片
                CardImageView img_9big = helper.getView(R.id.iv_img);
                //阅读量
                TextView tv_looknumAdBig = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_timeAdBig = (BaseTextView) helper.getView(R.id.tv_push_time);
                //点赞数
                TextView tv_zan_numAdBig = (BaseTextView) helper.getView(R.id.tv_zan_num);
                tv_zan_numAdBig.setVisibility(View.GONE);




                TextView tv_bigbannerTitle = (BaseTextView) helper.getView(R.id.tv_bigbanner_title);
                TextView tv_banner_logo = (BaseTextView) helper.getView(R.id.tv_banner_logo);



                //底部父频道
                RecyclerView rv_channelAdBig = helper.getView(R.id.rv_channel);
                RelativeLayout logoLayout = helper.getView(R.id.logo_rl_8);
                // Channel tags, time and read count start hidden. bindChannelAndDate below shows
                // the channel list again when column_info has entries, while the time and read
                // count stay hidden in this row.
                rv_channelAdBig.setVisibility(View.GONE);
                tv_push_timeAdBig.setVisibility(View.GONE);
                tv_looknumAdBig.setVisibility(View.GONE);

                // is_show_marker 为 2 时不显示标识
                if (newsListInfoBeanBigImageText.getRow() != null
                     && newsListInfoBeanBigImageText.getRow().getExt_data() != null
                    && !TextUtils.isEmpty(newsListInfoBeanBigImageText.getRow().getExt_data().getIs_show_marker())
                    && "2".equals(newsListInfoBeanBigImageText.getRow().getExt_data().getIs_show_marker())                    ) {

                    // is_show_marker "2" hides the marker and the logo layout, sets padding 15, 0,
                    // 15, 14 from the dimens. Any other value shows the logo; the title is parsed the
                    // same way in both cases.
                    tv_banner_logo.setVisibility(View.INVISIBLE);
                    logoLayout.setVisibility(View.GONE);

                    ScaleLayout scaleLayout = helper.getView(R.id.scalelayout_layout);
                    // getDimension returns pixels as a float, and the cast drops the fraction; for
                    // example, 15.75 px becomes 15.
                    int dp_15 = (int) mContext.getResources().getDimension(R.dimen.dp_15);
                    int dp_14 = (int) mContext.getResources().getDimension(R.dimen.dp_14);

                    // The holder's own padding is saved in a tag only the first time this branch
                    // runs on it. The other branch uses it to restore the padding when the
                    // recycled view later binds a row that shows the marker.
                    if (scaleLayout.getTag(R.id.scalelayout_layout) == null) {
                        scaleLayout.setTag(R.id.scalelayout_layout, new int[]{scaleLayout.getPaddingLeft(), scaleLayout.getPaddingTop(), scaleLayout.getPaddingRight(), scaleLayout.getPaddingBottom()});
                    }
                    scaleLayout.setPadding(dp_15,0,dp_15,dp_14);

                    tv_bigbannerTitle.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanBigImageText.getRow().getTitle()));


                }else {
                    tv_banner_logo.setVisibility(View.VISIBLE);
                    logoLayout.setVisibility(View.VISIBLE);
                    ScaleLayout markerScaleLayout = helper.getView(R.id.scalelayout_layout);
                    // The saved padding is restored only if this holder went through the
                    // hidden-marker branch before; a holder that never did keeps its layout
                    // padding untouched.
                    if (markerScaleLayout.getTag(R.id.scalelayout_layout) instanceof int[]) {
                        int[] padding = (int[]) markerScaleLayout.getTag(R.id.scalelayout_layout);
                        markerScaleLayout.setPadding(padding[0], padding[1], padding[2], padding[3]);
                    }


                    if (newsListInfoBeanBigImageText.getRow() != null) {
                        tv_bigbannerTitle.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanBigImageText.getRow().getTitle()));
                    } else {
                        tv_bigbannerTitle.setText("暂无标题");
                    }


                }



                // Cover, counts and time are filled after the marker branch, and only when there
                // is a row. With no row, the cover is loaded from an empty URL through the
                // overload that lacks the final flag.
                if (newsListInfoBeanBigImageText.getRow() != null) {
                    if (newsListInfoBeanBigImageText.getRow().getCover_list() != null && newsListInfoBeanBigImageText.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(newsListInfoBeanBigImageText.getRow().getCover_list().get(0).getUrl())
                        , img_9big.getImageView(), true);
                    }
                    tv_looknumAdBig.setText(newsListInfoBeanBigImageText.getRow().getPv_num() + "阅读");
                    setTextOrHide(tv_zan_numAdBig, newsListInfoBeanBigImageText.getRow().getCom_zan_num());

                    String f_time = DateTimeUtils.formatRelativeIfValid(newsListInfoBeanBigImageText.getRow().getPublish_time(),dateFormat);
                    tv_push_timeAdBig.setText(f_time);
                    bindChannelAndDate(newsListInfoBeanBigImageText, rv_channelAdBig, bottomView, f_time);

                } else {
                    lib.common.core.image.ImageLoader.load(mContext, "", img_9big.getImageView());
                }

                //是否显示广告标识
                if (showAdTitle) {
                      tv_banner_logo.setVisibility(View.VISIBLE);
                } else {
                    tv_banner_logo.setVisibility(View.GONE);



                }

                break;
            case 11:
//                纯文本列表
                final NewsListInfoBean newsListInfoBeanText = (NewsListInfoBean) item;
                bottomView = helper.getView(R.id.newslist_bottom_view_layout);

                //父频道
                bindXjhHeader(newsListInfoBeanText, helper);
                bindBottomView(newsListInfoBeanText, helper);
                //标题
                BaseTextView tv_newstitletext = helper.getView(R.id.tv_newstitle);
                //阅读量
                TextView tv_looknumtext = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_timetext = (BaseTextView) helper.getView(R.id.tv_push_time);
                TextView tv_zan_num_11 = (BaseTextView) helper.getView(R.id.tv_zan_num);
                // tv_zan_num starts hidden and is shown again only by setTextOrHide, when
                // com_zan_num is non-empty.
                tv_zan_num_11.setVisibility(View.GONE);

                //推荐标签
                BaseTextView tv_TagView2 = helper.getView(R.id.tv_top);
                TextView tv_TagView2_desc = (BaseTextView)  helper.getView(R.id.tv_top_desc);

                setTitleColor(newsListInfoBeanText, tv_newstitletext);
                //底部父频道
                RecyclerView rv_channelADNews = helper.getView(R.id.rv_channel);

                if (newsListInfoBeanText.getRow() != null) {

                    // A special topic gets the special label as an icon before the title, in the
                    // theme colour, but not when the row is also marked top. isSpecialTopic
                    // decides which rows count as special.
                    if(isSpecialTopic(newsListInfoBeanText) && !"1".equals(newsListInfoBeanText.getIs_top())){
                        //专题图标
                        tv_newstitletext.setIconTextWithAlign(specialLabel, true, HtmlUtils.parseHighlightHtml(newsListInfoBeanText.getRow().getTitle()),R.color.color_themecolor);
                    }else{
                        tv_newstitletext.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanText.getRow().getTitle()));
                    }
                    tv_looknumtext.setText(newsListInfoBeanText.getRow().getPv_num() + "阅读");

                    tv_looknumtext.setVisibility(View.GONE);

                    // f_time stays "" and is set to null when publish_time is empty, and
                    // setBottomVisibility treats both as no time. Example: with no publish time,
                    // no channel tags, no top flag and no com_zan_num, the bottom bar is hidden;
                    // any one of these being present keeps it visible.
                    String f_time = "";

                    if(!TextUtils.isEmpty( newsListInfoBeanText.getRow().getPublish_time())){

                         f_time =DateTimeUtils.formatRelativeIfValid(newsListInfoBeanText.getRow().getPublish_time(),dateFormat);
                        tv_push_timetext.setText(f_time);

                        tv_push_timetext.setVisibility(View.VISIBLE);
                        setTextOrHide(tv_zan_num_11, newsListInfoBeanText.getRow().getCom_zan_num());

                    }else {
                        tv_push_timetext.setVisibility(View.GONE);
                        f_time = null;
                    }

                    bindChannelAndDate(newsListInfoBeanText, rv_channelADNews, bottomView , f_time);

                    // bindZanNum repeats the com_zan_num check outside the time branch, so the
                    // count shows even for a row with no publish time.
                    bindZanNum(newsListInfoBeanText, tv_zan_num_11);
                }
                //xjh 外框
                View wrap_view = helper.getView(R.id.ly_xjhroot);
                // Top rows hide ly_xjhroot and the channel tags and show the recommend tag, plus
                // top_desc when it is non-empty. Rows that are not top leave ly_xjhroot as
                // bindXjhHeader set it.
                if ("1".equals(newsListInfoBeanText.getIs_top())) {
                    //置顶：显示推荐标签和 top_desc
                    wrap_view.setVisibility(View.GONE);
                    String top_desc = newsListInfoBeanText.getTop_desc();

                    rv_channelADNews.setVisibility(View.GONE);
                    tv_TagView2.setVisibility(View.VISIBLE);



                    if(!TextUtils.isEmpty( top_desc)){
                        tv_TagView2_desc.setVisibility(View.VISIBLE);
                        tv_TagView2_desc.setText(top_desc);
                    }else {
                        tv_TagView2_desc.setVisibility(View.GONE);

                    }

                    tv_TagView2.setText(BaseApp.getInstance().getString(R.string.s_recommend));
                    tv_TagView2.setIconText(BaseApp.getInstance().getString(R.string.s_recommend), false, " ");

                    //专题/半专题时不在底部展示父频道
                    if(newsListInfoBeanText.getRow() != null && !TextUtils.isEmpty( newsListInfoBeanText.getRow().getSpecial_type()) && !newsListInfoBeanText.getRow().getSpecial_type().equals("0")){
                        rv_channelADNews.setVisibility(View.GONE);
                    }


                } else {
                    tv_TagView2.setVisibility(View.GONE);
                    tv_TagView2_desc.setVisibility(View.GONE);

                }

                break;
            case 10:
//                大图
                final NewsListInfoBean newsListInfoBeanBigImage = (NewsListInfoBean) item;
                bindXjhHeader(newsListInfoBeanBigImage, helper);
                bindBottomView(newsListInfoBeanBigImage, helper);
                //图片
                CardImageView iv_bigImage = helper.getView(R.id.iv_img);
                //发布时间
                TextView tv_push_time_bigImage = (BaseTextView) helper.getView(R.id.tv_push_time);
                //标题
                TextView tv_title_bigImage = (BaseTextView) helper.getView(R.id.tv_title);
                //底部父频道
                RecyclerView rv_channel_bigImage = helper.getView(R.id.rv_channel);
                if (newsListInfoBeanBigImage.getRow() != null) {
                    if (newsListInfoBeanBigImage.getRow().getCover_list() != null && newsListInfoBeanBigImage.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(newsListInfoBeanBigImage.getRow().getCover_list().get(0).getUrl()), iv_bigImage.getImageView(), true);
                    }
                    tv_title_bigImage.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanBigImage.getRow().getTitle()));
                    tv_push_time_bigImage.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanBigImage.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanBigImage, rv_channel_bigImage);
                } else {
                    // With no row, the time text is cleared along with the title and cover, so
                    // nothing of the row this holder showed earlier remains.
                    lib.common.core.image.ImageLoader.load(mContext, "", iv_bigImage.getImageView(), true);
                    tv_title_bigImage.setText("暂无标题");
                    tv_push_time_bigImage.setText("");
                }
                break;
            case 12:
//                点播（小）
                final NewsListInfoBean newsListInfoBeanSmallVideo = (NewsListInfoBean) item;
                bottomView = helper.getView(R.id.newslist_bottom_view_layout);
                bindXjhHeader(newsListInfoBeanSmallVideo, helper);
                bindBottomView(newsListInfoBeanSmallVideo, helper);
                //播放图标
                View iv_iconPlay_smallVideo = helper.getView(R.id.iv_icon_play);
                //图片
                CardImageView iv_smallVideo = helper.getView(R.id.iv_newheadimage);
                //标题
                TextView tv_title_smallVideo = (BaseTextView) helper.getView(R.id.tv_newstitle);
                //阅读量
                TextView tv_looknum_smallVideo = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_time_smallVideo = (BaseTextView) helper.getView(R.id.tv_push_time);
                //点赞数
                TextView tv_zan_num_smallVideo = (BaseTextView) helper.getView(R.id.tv_zan_num);
                tv_zan_num_smallVideo.setVisibility(View.GONE);
                //底部父频道
                RecyclerView rv_channel_smallVideo = helper.getView(R.id.rv_channel);
                //video时间
                TextView tv_video_time_smallVideo = (BaseTextView) helper.getView(R.id.tv_video_time);
                setTitleColor(newsListInfoBeanSmallVideo, tv_title_smallVideo);
                // Everything below, including the live badge, is set only when the row exists;
                // with a null row, the holder keeps the texts, image and badge of the row it
                // showed before.
                if (newsListInfoBeanSmallVideo.getRow() != null) {
                    if (newsListInfoBeanSmallVideo.getRow().getExt_data() != null) {
                        String t_duration = "" + DateTimeUtils.formatDurationString(newsListInfoBeanSmallVideo.getRow().getExt_data().getDuration());
                        if (!"--:--".equals(t_duration)) {
                            tv_video_time_smallVideo.setText("" + t_duration);
                            tv_video_time_smallVideo.setVisibility(View.VISIBLE);
                        } else {
                            tv_video_time_smallVideo.setText("--:--");
                            tv_video_time_smallVideo.setVisibility(View.GONE);
                        }
                    } else {
                        tv_video_time_smallVideo.setText("--:---");
                        tv_video_time_smallVideo.setVisibility(View.GONE);
                    }
                    if (newsListInfoBeanSmallVideo.getRow().getCover_list() != null && newsListInfoBeanSmallVideo.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getSmallImageUrl(newsListInfoBeanSmallVideo.getRow().getCover_list().get(0).getUrl()), iv_smallVideo.getImageView(), true);
                    }
                    tv_title_smallVideo.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanSmallVideo.getRow().getTitle()));
                    tv_looknum_smallVideo.setText(newsListInfoBeanSmallVideo.getRow().getPv_num() + "阅读");
                    tv_looknum_smallVideo.setVisibility(View.GONE);
                    String f_time = DateTimeUtils.formatRelativeIfValid(newsListInfoBeanSmallVideo.getRow().getPublish_time(),dateFormat);
                    tv_push_time_smallVideo.setText(f_time);
                    setTextOrHide(tv_zan_num_smallVideo, newsListInfoBeanSmallVideo.getRow().getCom_zan_num());
                    bindChannelAndDate(newsListInfoBeanSmallVideo, rv_channel_smallVideo, bottomView, f_time);

                    //视频直播
                    TextView tv_live_type_smallVideo = (BaseTextView) helper.getView(R.id.tv_live_type);
                    LinearLayout lin_live_type_smallVideo = helper.getView(R.id.lin_live_type);
                    ImageView iv_live_type_smallVideo = helper.getView(R.id.iv_live_type);
                    NewsListInfoRowBean rowBean_smallVideo = newsListInfoBeanSmallVideo.getRow();
                    // The live styling matches type 2, but here only type "6" is tested, since the
                    // row is already known to be non-null.
                    if (newsListInfoBeanSmallVideo.getType().equals("6")) {
                        // 直播
                        iv_iconPlay_smallVideo.setVisibility(View.VISIBLE);
                        tv_video_time_smallVideo.setText("--:--");
                        tv_video_time_smallVideo.setVisibility(View.GONE);
                        if (TextUtils.isEmpty("" + rowBean_smallVideo.getLive_status())) {
                            tv_live_type_smallVideo.setVisibility(View.GONE);
                            lin_live_type_smallVideo.setVisibility(View.GONE);
                        } else {
                            tv_live_type_smallVideo.setVisibility(View.VISIBLE);
                            lin_live_type_smallVideo.setVisibility(View.VISIBLE);
                            if ("1".equals("" + rowBean_smallVideo.getLive_status())) {
                                // 直播
                                tv_live_type_smallVideo.setText("直播");
                                AnimationDrawable liveAnimationDrawable = (AnimationDrawable) mContext.getResources()
                                        .getDrawable(R.drawable.live_animator);
                                iv_live_type_smallVideo.setImageDrawable(liveAnimationDrawable);
                                liveAnimationDrawable.start();
                                GradientDrawable gradientDrawable = (GradientDrawable) lin_live_type_smallVideo.getBackground();
                                gradientDrawable.setColor(Color.parseColor("#E6D12D2B"));
                            } else if ("2".equals("" + rowBean_smallVideo.getLive_status())) {
                                // 回看
                                tv_live_type_smallVideo.setText("回看");
                                if (iv_live_type_smallVideo.getDrawable() != null
                                        && iv_live_type_smallVideo.getDrawable() instanceof AnimationDrawable) {
                                    ((AnimationDrawable) iv_live_type_smallVideo.getDrawable()).stop();
                                }
                                iv_live_type_smallVideo.setImageResource(R.mipmap.live_reset);
                                GradientDrawable gradientDrawable = (GradientDrawable) lin_live_type_smallVideo.getBackground();
                                gradientDrawable.setColor(Color.parseColor("#E65D73FF"));
                            } else if ("3".equals("" + rowBean_smallVideo.getLive_status())) {
                                // 预告
                                iv_iconPlay_smallVideo.setVisibility(View.GONE);
                                tv_live_type_smallVideo.setText("预告");
                                if (iv_live_type_smallVideo.getDrawable() != null
                                        && iv_live_type_smallVideo.getDrawable() instanceof AnimationDrawable) {
                                    ((AnimationDrawable) iv_live_type_smallVideo.getDrawable()).stop();
                                }
                                iv_live_type_smallVideo.setImageResource(R.mipmap.live_advance);
                                GradientDrawable gradientDrawable = (GradientDrawable) lin_live_type_smallVideo.getBackground();
                                gradientDrawable.setColor(Color.parseColor("#FFF5AB2B"));
                            } else {
                                lin_live_type_smallVideo.setVisibility(View.GONE);
                                tv_live_type_smallVideo.setVisibility(View.GONE);
                            }
                        }
                        // com_zan_num is passed to bindZanNum only for live rows; other rows rely
                        // on the setTextOrHide call above, which checks the same value.
                        bindZanNum(newsListInfoBeanSmallVideo, tv_zan_num_smallVideo);
                    } else {
                        iv_iconPlay_smallVideo.setVisibility(View.VISIBLE);
                        lin_live_type_smallVideo.setVisibility(View.GONE);
                        tv_live_type_smallVideo.setVisibility(View.GONE);
                    }
                }
                break;
            case 24:
//                音频（小）
                final NewsListInfoBean newsListInfoBeanSmallAudio = (NewsListInfoBean) item;
                bindXjhHeader(newsListInfoBeanSmallAudio, helper);
                bindBottomView(newsListInfoBeanSmallAudio, helper);
                //图片
                ImageView iv_smallAudio = helper.getView(R.id.iv_newheadimage);
                //标题
                TextView tv_title_smallAudio = (BaseTextView) helper.getView(R.id.tv_newstitle);
                //浏览量
                TextView tv_looknum_smallAudio = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_time_smallAudio = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道
                RecyclerView rv_channel_smallAudio = helper.getView(R.id.rv_channel);
                //时长
                TextView tv_time_smallAudio = (BaseTextView) helper.getView(R.id.tv_video_time);
                setTitleColor(newsListInfoBeanSmallAudio, tv_title_smallAudio);
                // Small audio row: duration handling matches the small video row, and "--:--" from
                // formatDurationString hides the time label.
                if (newsListInfoBeanSmallAudio.getRow() != null) {
                    if (newsListInfoBeanSmallAudio.getRow().getExt_data() != null) {
                        String t_duration = "" + DateTimeUtils.formatDurationString(newsListInfoBeanSmallAudio.getRow().getExt_data().getDuration());
                        if (!"--:--".equals(t_duration)) {
                            tv_time_smallAudio.setText("" + t_duration);
                            tv_time_smallAudio.setVisibility(View.VISIBLE);
                        } else {
                            tv_time_smallAudio.setText("--:--");
                            tv_time_smallAudio.setVisibility(View.GONE);
                        }
                    } else {
                        tv_time_smallAudio.setText("--:---");
                        tv_time_smallAudio.setVisibility(View.GONE);
                    }
                    if (newsListInfoBeanSmallAudio.getRow().getCover_list() != null && newsListInfoBeanSmallAudio.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getSmallImageUrl(newsListInfoBeanSmallAudio.getRow().getCover_list().get(0).getUrl()), iv_smallAudio, true);
                    }
                    tv_title_smallAudio.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanSmallAudio.getRow().getTitle()));
                    tv_looknum_smallAudio.setText(newsListInfoBeanSmallAudio.getRow().getPv_num() + "观看");
                    tv_push_time_smallAudio.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanSmallAudio.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanSmallAudio, rv_channel_smallAudio);
                }
                break;
            case 25:
//                音频（大）
                final NewsListInfoBean newsListInfoBeanBigAudio = (NewsListInfoBean) item;
                //图片
                ImageView iv_bigAudio = helper.getView(R.id.iv_video);
                //标题
                TextView tv_title_bigAudio = (BaseTextView) helper.getView(R.id.tv_video_title);
                //时长
                TextView tv_time_bigAudio = (BaseTextView) helper.getView(R.id.tv_video_time);
                //浏览量
                TextView tv_looknum_bigAudio = (BaseTextView) helper.getView(R.id.tv_looknum);
                //发布时间
                TextView tv_push_time_bigAudio = (BaseTextView) helper.getView(R.id.tv_push_time);
                //底部父频道
                RecyclerView rv_channel_bigAudio = helper.getView(R.id.rv_channel);
                setTitleColor(newsListInfoBeanBigAudio, tv_title_bigAudio);
                bindXjhHeader(newsListInfoBeanBigAudio, helper);
                bindBottomView(newsListInfoBeanBigAudio, helper);
                // Big audio row: unlike the small one, a null row resets the cover, title and
                // duration, so the recycled holder shows nothing from its earlier row.
                if (newsListInfoBeanBigAudio.getRow() != null) {
                    tv_looknum_bigAudio.setText(newsListInfoBeanBigAudio.getRow().getPv_num() + "观看");
                    tv_push_time_bigAudio.setText(DateTimeUtils.formatRelativeIfValid(newsListInfoBeanBigAudio.getRow().getPublish_time(),dateFormat));
                    bindChannelList(newsListInfoBeanBigAudio, rv_channel_bigAudio);
                    if (newsListInfoBeanBigAudio.getRow().getCover_list() != null && newsListInfoBeanBigAudio.getRow().getCover_list().size() != 0) {
                        lib.common.core.image.ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(newsListInfoBeanBigAudio.getRow().getCover_list().get(0).getUrl()), iv_bigAudio, true);
                    }
                    tv_title_bigAudio.setText(HtmlUtils.parseHighlightHtml(newsListInfoBeanBigAudio.getRow().getTitle()));
                    if (newsListInfoBeanBigAudio.getRow().getExt_data() != null) {
                        String t_duration = "" + DateTimeUtils.formatDurationString(newsListInfoBeanBigAudio.getRow().getExt_data().getDuration());
                        if (!"--:--".equals(t_duration)) {
                            tv_time_bigAudio.setText("" + t_duration);
                            tv_time_bigAudio.setVisibility(View.VISIBLE);
                        } else {
                            tv_time_bigAudio.setText("--:--");
                            tv_time_bigAudio.setVisibility(View.GONE);
                        }
                    } else {
                        tv_time_bigAudio.setText("--:--");
                        tv_time_bigAudio.setVisibility(View.GONE);
                    }
                } else {
                    lib.common.core.image.ImageLoader.load(mContext, "", iv_bigAudio, true);
                    tv_title_bigAudio.setText("暂无标题");
                    tv_time_bigAudio.setText("--:--");
                    tv_time_bigAudio.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Login is read from the CacheHelper flag "islogined", while the xjh follow paths ask
     * LoginUtils.isLoggedIn(). The request state is "2" when the column's is_subscribe is "1" and
     * "1" otherwise. On success, is_subscribe becomes "1" after a "1" request and "0" after a "2"
     * request. Example: is_subscribe "0" sends "1" and stores "1", while is_subscribe "1" sends
     * "2" and stores "0".
     */
    private void toggleColumnSubscribe(final int position, final List<NewsListInfoBean> data, final PopularColumnAdapter adapter) {

        if(!CacheHelper.getBoolean("islogined", false)){
            //未登录状态
            ToastUtils.showLongToast(BaseApp.getInstance().getString(R.string.s_please_login_tip));
            startActivity(LoginActivity.class);
            return;
        }

        final String state;
        if ("1".equals(data.get(position).getColumn_info().getIs_subscribe())) {
            state = "2";
        } else {
            state = "1";
        }
        // position is the one captured when the child was tapped and is used again in onSuccess,
        // so the entry updated is the one at that index when the response arrives. The server
        // message is shown as a toast. onFailure is empty, so a failed request changes no state
        // and shows no message.
        RetrofitManager.getInstance().createApiService(ApiStore.class).subscribe(""+data.get(position).getColumn_info().getColumn_id(), state)
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        ToastUtils.showLongToast(""+msg);
                        if ("1".equals(state)) {
                            data.get(position).getColumn_info().setIs_subscribe("1");
                            adapter.notifyItemChanged(position);
                        } else {
                            data.get(position).getColumn_info().setIs_subscribe("0");
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Toggles the follow state of a header entry: the state is "2" when is_subscribe is "1", and
     * "1" otherwise. The id goes into a JSON array, so id "42" is sent as [42]. Integer.parseInt
     * throws NumberFormatException for an id that is not a decimal integer, before any request
     * starts. The caller checks login before calling this.
     */
    private void toggleXjhSubscribe(final int position, final List<XjhBean> data, final FollowListAdapter adapter) {
        XjhBean bean = data.get(position);
        final String state;//1订阅，2取消。
        if ("1".equals(bean.getIs_subscribe())) {
            state = "2";
        } else {
            state = "1";
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(Integer.parseInt(bean.getId()));
        String s = jsonArray.toString();

        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(s, "" + state)
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        // bean was read as data.get(position) before the request. If the list has
                        // not changed in between, it is the same object, so after this update
                        // bean.getIs_subscribe() already holds the new value that the loop below
                        // copies to the feed rows.
                        if ("1".equals(state)) {
                            data.get(position).setIs_subscribe("1");
                            adapter.notifyItemChanged(position);
                        } else {
                            data.get(position).setIs_subscribe("0");
                            adapter.notifyItemChanged(position);
                        }

                        //关注后，同步列表中同一 xjh 的关注状态。
                        int pos = -1;
                        // pos counts every entry of mData, so it is the index passed to
                        // notifyItemChanged. Only rows whose first xjh_info has the same id are
                        // changed; the header list itself was updated above.
                        for (com.chad.library.adapter.base.entity.MultiItemEntity xitem : mData) {
                            pos++;
                            if (xitem instanceof NewsListInfoBean) {
                                if (((NewsListInfoBean) xitem).getRow() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                                        && TextUtils.equals
                                        (bean.getId(), ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0).getId())) {

                                    if (((NewsListInfoBean) xitem).getRow() != null
                                            && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                                            && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                                            && ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0) != null) {
                                        ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0)
                                                .setIs_subscribe(bean.getIs_subscribe());

                                        NewsListAdapter.this.notifyItemChanged(pos);
                                    }

                                }
                            }

                        }


                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //xjh 头像、名字、分数等显示
    private void bindXjhHeader(final NewsListInfoBean newsListInfoBean, BaseViewHolder helper) {
        // The header shows only when showXjh is true and the row is marked is_xjh "1"; every other
        // case hides ly_xjhroot. Inside, ly_xjhroot is shown only when xjh_info has entries, while
        // the follow button and the avatar listener are set up either way.
        if (showXjh && newsListInfoBean != null && newsListInfoBean.getRow() != null && "1".equals(newsListInfoBean.getRow().getIs_xjh())) {
            //xjh 头像
            CircleImageView iv_image = helper.getView(R.id.circle_image_header);
            // tv_right_scribe is looked up with findViewById, so a layout without it yields null,
            // which updateFollowButton checks for before touching it.
            TextView tv_right_scribe = helper.itemView.findViewById(R.id.tv_right_scribe);
            TextView tv_name = helper.getView(R.id.tv_xjhname);
            TextView tv_xjhscore = helper.getView(R.id.tv_xjhscore);
            if (newsListInfoBean.getRow().getXjh_info() != null && newsListInfoBean.getRow().getXjh_info().size() != 0) {
                lib.common.core.image.ImageLoader.load(mContext, newsListInfoBean.getRow().getXjh_info().get(0).getLogo(), iv_image,
                        new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
                tv_name.setText("" + newsListInfoBean.getRow().getXjh_info().get(0).getInstitution_name());

                // An empty score clears the text instead of leaving the previous row's value on
                // the recycled view.
                if (!TextUtils.isEmpty(newsListInfoBean.getRow().getXjh_info().get(0).getScore())){

                    tv_xjhscore.setText("示例指数 " + newsListInfoBean.getRow().getXjh_info().get(0).getScore());
                }else {

                    tv_xjhscore.setText("");
                }

                helper.getView(R.id.ly_xjhroot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ly_xjhroot).setVisibility(View.GONE);
            }
            updateFollowButton(newsListInfoBean, tv_right_scribe, helper.getView(R.id.add_ic));
            // The avatar listener reads xjh_info when tapped, not at bind time, and passes its
            // first entry to the profile screen as a plain launch.
            helper.getView(R.id.circle_image_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mXjhBean", (Serializable) newsListInfoBean.getRow().getXjh_info().get(0));
                    startActivity(XjhUserinfoActivity.class, bundle);
                }
            });
            //关注点击
            if (helper.getView(R.id.tv_right_scribe) != null) {
                helper.getView(R.id.tv_right_scribe).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The method returns early when ClickGuard.isRapidClick() reports true,
                        // before any login check or request.
                        if (ClickGuard.isRapidClick()) {
                            return;
                        }
                        if (!LoginUtils.isLoggedIn()) {
                            //未登录，跳转
                            ToastUtils.showLongToastRes(R.string.s_please_login_tip);
                            // When not logged in, a prompt is shown and LoginActivity opens for a
                            // result under 888 through the host fragment, with no extras because
                            // the bundle is null.
                            startActivityForResult(LoginActivity.class, null, 888);
                            return;
                        }
                        // "1" is sent when xjh_info is missing, empty or not marked "1", and "2"
                        // only when the first entry's is_subscribe is "1". The views are fetched
                        // from this holder again here, so subscribeXjh updates the ones this row
                        // uses.
                        if (newsListInfoBean.getRow().getXjh_info() == null
                                || newsListInfoBean.getRow().getXjh_info().size() == 0
                                || !"1".equals(newsListInfoBean.getRow().getXjh_info().get(0).getIs_subscribe()))
                            subscribeXjh("1", newsListInfoBean, (TextView) helper.getView(R.id.tv_right_scribe)
                                    , helper.getView(R.id.add_ll), helper.getView(R.id.add_ic));
                        else subscribeXjh("2", newsListInfoBean, (TextView) helper.getView(R.id.tv_right_scribe)
                                , helper.getView(R.id.add_ll), helper.getView(R.id.add_ic));
                    }
                });
            }
        } else {
            //隐藏
            helper.getView(R.id.ly_xjhroot).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the follow button from the first xjh_info entry and writes that entry's is_subscribe
     * back in normalised form: any value other than "1", such as "2" or null, becomes "0", and "1"
     * stays "1". A missing or empty xjh_info shows the follow text without writing anything.
     * addImageView is visible only in the not-followed state.
     */
    private void updateFollowButton(NewsListInfoBean newsListInfoBean, TextView tv_right_scribe, View addImageView) {
        if (tv_right_scribe == null) return;
        if (newsListInfoBean.getRow().getXjh_info() == null
                || newsListInfoBean.getRow().getXjh_info().size() == 0
                || !"1".equals(newsListInfoBean.getRow().getXjh_info().get(0).getIs_subscribe())) {
            //未关注
            tv_right_scribe.setText(BaseApp.getInstance().getString(R.string.add_follow_2));
            if (newsListInfoBean != null
                    && newsListInfoBean.getRow() != null
                    && newsListInfoBean.getRow().getXjh_info() != null
                    && newsListInfoBean.getRow().getXjh_info().size() > 0
                    && newsListInfoBean.getRow().getXjh_info().get(0) != null
            ) {
                newsListInfoBean.getRow().getXjh_info().get(0).setIs_subscribe("0");
            }
            tv_right_scribe.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_333333));
            addImageView.setVisibility(View.VISIBLE);
        } else {
            newsListInfoBean.getRow().getXjh_info().get(0).setIs_subscribe("1");
            tv_right_scribe.setText(BaseApp.getInstance().getString(R.string.added_follow));
            tv_right_scribe.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_search_tag));
            addImageView.setVisibility(View.GONE);
        }
        tv_right_scribe.setVisibility(View.VISIBLE);
    }

    /**
     * Sends state s for the first xjh_info entry of bean, with its id in a JSON array as in
     * toggleXjhSubscribe. On success it updates the passed views directly rather than waiting for
     * a rebind, then copies the new state to matching feed rows and header entries. On failure
     * only a stack trace is printed, and the button keeps its old state.
     */
    private void subscribeXjh(String s, final NewsListInfoBean bean, TextView textView, View addview, View addImageView) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(Integer.parseInt((bean.getRow().getXjh_info().get(0).getId())));
        String json = jsonArray.toString();
        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(json, "" + s)
                .compose(app.net.RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        // s is read inside the callback; it is never reassigned, so it is
                        // effectively final, as Java requires for use in the anonymous class.
                        if ("1".equals(s)) {
                            bean.getRow().getXjh_info().get(0).setIs_subscribe("1");
                            textView.setText(BaseApp.getInstance().getString(R.string.added_follow));
                            addImageView.setVisibility(View.GONE);
                            textView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_search_tag));

                        } else {
                            addImageView.setVisibility(View.VISIBLE);
                            textView.setText(BaseApp.getInstance().getString(R.string.add_follow_2));
                            bean.getRow().getXjh_info().get(0).setIs_subscribe("0");
                            textView.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_333333));

                        }
                        // position counts every entry of mData, so it stays the index into mData whatever
                        // item types sit before the match.
                        int position = -1;
                        for (com.chad.library.adapter.base.entity.MultiItemEntity xitem : mData) {
                            position++;
                            if (xitem instanceof NewsListInfoBean) {
                                if (bean != null
                                        && bean.getRow() != null
                                        && bean.getRow().getXjh_info() != null
                                        && bean.getRow().getXjh_info().size() > 0
                                        && ((NewsListInfoBean) xitem).getRow() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0) != null) {
                                    XjhBean xbean = bean.getRow().getXjh_info().get(0);
                                    if (TextUtils.equals(xbean.getId(), ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0).getId())) {

                                        if (((NewsListInfoBean) xitem).getRow() != null
                                                && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                                                && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                                                && ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0) != null) {
                                            ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0)
                                                    .setIs_subscribe(xbean.getIs_subscribe());

                                            NewsListAdapter.this.notifyItemChanged(position);
                                        }


                                    }
                                }

                            }

                        }

                        //同步头部 xjh 列表中的状态
                        if (headerBean != null
                                && headerBean.getXjh_list() != null
                                && headerBean.getXjh_list().size() > 0
                                && xjhAdapter != null
                                ) {
                            List<XjhBean> headerList = headerBean.getXjh_list();
                            int x = -1;
                            if (bean != null
                                    && bean.getRow() != null
                                    && bean.getRow().getXjh_info() != null
                                    && bean.getRow().getXjh_info().size() > 0
                                    ) {
                                XjhBean xbean = bean.getRow().getXjh_info().get(0);

                                // This is the same header sync as in the common-row callback:
                                // every header entry with the matching id takes the new state, and
                                // x is its index in the header list.
                                for (XjhBean headerXjh : headerList) {

                                    x++;

                                    if (TextUtils.equals(xbean.getId(), headerXjh.getId())) {
                                        headerXjh
                                                .setIs_subscribe(xbean.getIs_subscribe());
                                        xjhAdapter.notifyItemChanged(x);
                                    }

                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //频道栏目的标签列表
    private void bindChannelList(NewsListInfoBean newsListInfoBean, RecyclerView rv_channel_LinearLayout) {

        // Sets a new horizontal layout manager and a new HotColumnAdapter2 over column_info on
        // each call, then shows the list only when column_info has entries. Example: an empty
        // column_info hides the list, although the adapter was still set.
        LinearLayoutManager layoutManagerChannel = new LinearLayoutManager(mContext);
        layoutManagerChannel.setOrientation(RecyclerView.HORIZONTAL);
        rv_channel_LinearLayout.setLayoutManager(layoutManagerChannel);
        BaseQuickAdapter adapterChannel = new HotColumnAdapter2(R.layout.item_newsitem_channle, newsListInfoBean.getRow().getColumn_info());
        rv_channel_LinearLayout.setAdapter(adapterChannel);
        if (newsListInfoBean.getRow() != null && newsListInfoBean.getRow().getColumn_info() != null && newsListInfoBean.getRow().getColumn_info().size() != 0) {
            rv_channel_LinearLayout.setVisibility(View.VISIBLE);
        } else {
            rv_channel_LinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a null bundle, so the intent carries no extras and no "source" flag.
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * When a bundle is given, "source" is always set to true, replacing any value the caller put
     * there. Without a bundle the intent carries no extras at all. The launch uses the activity
     * returned by ActivityManager.getInstance().getTopActivity(). If that is null nothing starts, but the log line below
     * still runs.
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {

            bundle.putBoolean("source", true);

            intent.putExtras(bundle);
        }

        // The top activity starts the screen rather than mContext, and the forward transition is
        // applied right after, on that same activity.
        Activity activity = lib.common.core.manager.ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);

        }
        Logger.logPair("getClass", "" + mContext.getClass());
    }

    /**
     * Launches through the host fragment, so the result is delivered to that fragment and not to
     * the activity. If the weak reference was cleared, or the one-argument constructor left it
     * null, nothing starts. The forward transition is still applied whenever mContext is an Activity.
     */
    protected void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {

            bundle.putBoolean("source", true);

            intent.putExtras(bundle);
        }
        if (hostActivityRef != null && hostActivityRef.get() != null) {
            hostActivityRef.get().startActivityForResult(intent, requestCode);


        }
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }

    }

    /**
     * Logs a newsflash click with "app" and the uuid as text, on the io scheduler with the
     * response dropped, so the navigation that follows does not wait for it. A null uuid is sent
     * as "null".
     */
    private void reportClick(String uuid) {

        RetrofitManager.getInstance()
                .createApiService(ApiStore.class)
                .clickLog("app", "" + uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {

                    }
                });
    }

    /**
     * Holds the horizontal lists of types 4 and 26, keyed by the value helper.getLayoutPosition() returned when
     * they were bound. A later bind with the same key replaces the earlier list. Nothing here
     * removes entries, so a list stays in the map after its row leaves the screen.
     */
    private Map<Integer, RecyclerView> recyclerViews = new HashMap<>();
    //横向滚动位置在 begin 到 end 之间的横向列表
    public void scrollVideoLists(int posi, int x, int begin, int end) {
        // Keys are compared inclusively: with begin 3 and end 5, the lists stored under 3, 4 and 5
        // scroll. scrollBy is relative, so x is added to each list's current offset; with x = 40
        // each list moves 40 px further, and a negative x moves it back. Lists whose rows have
        // left the screen are still in the map and are scrolled too.
        for (Map.Entry<Integer, RecyclerView> item : recyclerViews.entrySet()) {
            int key = item.getKey();
            RecyclerView value = item.getValue();
            if (value != null && begin <= key && key <= end) {
                value.scrollBy(x, 0);
            }
        }


    }

    /**
     * Resolved once, when the class is initialised, from BaseApp.getInstance(), so the application
     * object must exist before NewsListAdapter is first loaded; a later change of resources does
     * not update it.
     */
    private static final String specialLabel = BaseApp.getInstance().getString(R.string.s_special);
    /**
     * Null and the empty string both hide the view, and the old text is left in place while it is
     * hidden. Any non-empty message is shown as it is.
     */
    private void setTextOrHide(TextView textView, String message) {
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindChannelList, then hands the channel visibility and the time to
     * setBottomVisibility, which decides the bottom bar. getRow() is dereferenced before the null
     * test, so callers pass only rows that exist.
     */
    private void bindChannelAndDate(NewsListInfoBean newsListInfoBean, RecyclerView rv_channel_LinearLayout, View bottomView, String f_time) {
        LinearLayoutManager layoutManagerChannel = new LinearLayoutManager(mContext);
        layoutManagerChannel.setOrientation(RecyclerView.HORIZONTAL);
        rv_channel_LinearLayout.setLayoutManager(layoutManagerChannel);
        BaseQuickAdapter adapterChannel = new HotColumnAdapter2(R.layout.item_newsitem_channle, newsListInfoBean.getRow().getColumn_info());
        rv_channel_LinearLayout.setAdapter(adapterChannel);
        boolean channelVisible = false;
        if (newsListInfoBean.getRow() != null &&
                newsListInfoBean.getRow().getColumn_info() != null &&
                newsListInfoBean.getRow().getColumn_info().size() != 0) {
            rv_channel_LinearLayout.setVisibility(View.VISIBLE);
            channelVisible = true;
        } else {
            rv_channel_LinearLayout.setVisibility(View.GONE);
        }

        setBottomVisibility(newsListInfoBean,
                bottomView,
                channelVisible, f_time);
    }

    /**
     * Applies the setTextOrHide rule to com_zan_num; getRow() must not be null.
     */
    private void bindZanNum(NewsListInfoBean newsListInfoBeanText, TextView tv_zan_num_11) {
        setTextOrHide(tv_zan_num_11, newsListInfoBeanText.getRow().getCom_zan_num());

    }

    /**
     * Read through isShowTopBottom when rows of types 4 and 26 bind; the default of false hides
     * their spacer views.
     */
    private boolean showTopBottom = false;

    public boolean isShowTopBottom() {
        return showTopBottom;
    }

    private void bindBottomView(NewsListInfoBean newsListInfoBeanText, BaseViewHolder helper) {
    }

    /**
     * The bar stays visible whenever channel tags show or a time is present. Only with no channel
     * tags and an empty or null time does it depend on the row: it is shown when is_top is "1" or
     * com_zan_num is non-empty, and hidden otherwise. Example: no tags, time null, is_top "0" and
     * com_zan_num "12" give visible; the same with an empty com_zan_num gives GONE. A null
     * bottomView is skipped.
     */
    private void setBottomVisibility(NewsListInfoBean newsListInfoBeanText, View bottomView, boolean channelVisible, String time) {
        boolean visible = true;

        if (!channelVisible) {
            boolean hasTopOrZan = "1".equals(newsListInfoBeanText.getIs_top());//置顶
            NewsListInfoRowBean row = newsListInfoBeanText.getRow();
            if (row != null && !TextUtils.isEmpty(row.getCom_zan_num())) {
                //是否显示点赞数量
                hasTopOrZan = true;
            }

            if(TextUtils.isEmpty(time)){
                //没有时间时，仅在置顶或有点赞数时显示
                visible = hasTopOrZan;
            }

        }
        if (bottomView != null) {
            if (visible) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
    }



    //设置阅读后标题样式
    public void setTitleColor(NewsListInfoBean newsListInfoBean, TextView tv) {
        //已经点过，设置颜色
        if (newsListInfoBean.isOnclieked()) {
            // Rows whose bean reports isOnclieked() get the color_7f7f7f title, and others get
            // color_3535. Both branches set a colour, so a recycled title never keeps the previous
            // row's colour.
            tv.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_7f7f7f));
        } else {
            tv.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }
    }

    //xjh 头部列表
    private NewsListInfoBean headerBean;
    private RecyclerView rv_xjh_list;
    /**
     * Assigned when a type 20 row binds with a non-null list. The follow-state updates use it to
     * notify header positions, and they skip the header sync while it is null.
     */
    private FollowListAdapter xjhAdapter;

    /**
     * Applies an xjh's is_subscribe, received from outside the list, to every row whose first
     * xjh_info has the same id, calling notifyItemChanged for each such position. The matching header entry is
     * updated the same way. The header part does nothing until a type 20 row has been bound.
     */
    public void refreshXjhSubscribe(XjhBean xjhBean) {
        int position = -1;
        for (com.chad.library.adapter.base.entity.MultiItemEntity xitem : mData) {
            position++;
            if (xitem instanceof NewsListInfoBean) {
                // A row is changed only when its first xjh_info entry exists and TextUtils.equals
                // finds the same id. Rows of other bean types are still counted in position but
                // are never changed.
                if (((NewsListInfoBean) xitem).getRow() != null
                        && ((NewsListInfoBean) xitem).getRow().getXjh_info() != null
                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().size() > 0
                        && ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0) != null
                        && TextUtils.equals
                        (xjhBean.getId(), ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0).getId())) {

                    ((NewsListInfoBean) xitem).getRow().getXjh_info().get(0)
                            .setIs_subscribe(xjhBean.getIs_subscribe());

                    NewsListAdapter.this.notifyItemChanged(position);
                }
            }

        }

        if (headerBean != null && headerBean.getXjh_list() != null && headerBean.getXjh_list().size() > 0 && xjhAdapter != null) {
            List<XjhBean> headerBeanXjh_list = headerBean.getXjh_list();
            int headerPosition = -1;
            for (XjhBean bean : headerBeanXjh_list) {
                headerPosition++;
                if (TextUtils.equals(xjhBean.getId(), bean.getId())) {
                    bean.setIs_subscribe(xjhBean.getIs_subscribe());
                    xjhAdapter.notifyItemChanged(headerPosition);
                }
            }
        }
    }

    //判断是否是专题（special_type 为 4 的除外）
    public boolean isSpecialTopic(NewsListInfoBean newsListInfoBean) {
        // Returns true only for a non-null row whose item type is "3" and whose special_type is
        // not "4"; a null special_type counts as special. Example: type "3" with special_type "1"
        // is special, with "4" it is not, and type "9" is not special whatever its special_type.
        boolean isSpecial = false;
        if(newsListInfoBean != null && newsListInfoBean.getRow() != null){
            NewsListInfoRowBean row = newsListInfoBean.getRow();
            if(newsListInfoBean.getType().equals("3") && !"4".equals(row.getSpecial_type())){
                isSpecial = true;
            }
        }
        return isSpecial;
    }

    /**
     * Takes effect for rows of types 4 and 26 the next time they are bound; nothing here notifies
     * the adapter.
     */
    public void setShowTopBottom(boolean showTopBottom) {
        this.showTopBottom = showTopBottom;
    }


}
