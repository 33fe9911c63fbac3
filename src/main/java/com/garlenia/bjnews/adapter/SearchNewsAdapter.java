/*
 * Binds search results of several kinds (plain articles, short videos, big special topics, audio,
 * no-image articles and live items) into a RecyclerView using the multi-type quick adapter base
 * class. registerItemTypes maps each numeric item type to a layout, and convert switches on the
 * same number to fill that layout from a NewsListInfoBean. The branches share helpers:
 * bindXjhHeader fills the optional xjh header, setupChannelList builds the tag row and calls
 * updateBottomVisibility, setTextOrHide toggles optional labels, and applyTitleColor marks read
 * items. Because holders are recycled, each branch resets the views it may have changed for an
 * earlier item.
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
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseFragment;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.widget.BarrageView;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CardImageView;
import com.garlenia.bjnews.widget.SearchCommonItemView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each entity's item type selects both the layout registered in registerItemTypes and the branch
 * taken in convert. Every branch that binds anything casts the entity to NewsListInfoBean, so
 * entities carrying those types must be NewsListInfoBean instances or binding throws
 * ClassCastException.
 */
public class SearchNewsAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    /**
     * Pattern handed to DateTimeUtils.formatRelativeShortIfValid for every publish time, and to
     * SearchCommonItemView for the common layouts; it is fixed for the adapter's lifetime once the
     * constructor stores it.
     */
    private String dateFormat;
    /**
     * Read only by getItemCount. Its initial value of true makes the count include every element
     * of mData instead of stopping at six.
     */
    private boolean isTruncated = true;
    /**
     * Gates the xjh header in bindXjhHeader and is also passed to SearchCommonItemView.bindData.
     * When it is false, every header row is hidden before any of the item's xjh data is read.
     */
    private boolean isXjhEnabled = true;
    /**
     * Resolved once, when the class is first loaded, through the application instance. BaseApp
     * must therefore be initialised before this adapter class is touched. The no-image big special
     * branch uses it as the icon text in front of the title.
     */
    private static final String SPECIAL_LABEL = BaseApp.getInstance().getString(R.string.s_special);
    /**
     * Decides whether the bars above and below a type 3 big special card are shown. It is private,
     * starts false and is only read through the getter below.
     */
    private boolean isBigSpecialTopVisible = false;

    /**
     * Read by the type 3 branch of convert on every bind, so a change takes effect only for cards
     * bound afterwards.
     */
    public boolean isBigSpecialTopVisible() {
        return isBigSpecialTopVisible;
    }

    /**
     * Several types share one layout: 1, 6, 9 and 10 use the common layout that
     * SearchCommonItemView fills; 2 and 12 share the small video layout; 7 and 8 share the ad
     * layout; 24 and 25 share the audio layout. The number passed here is the value convert later
     * reads from getItemViewType, so adding a type needs both an entry here and a case in convert.
     * Registration must happen before the first view holder is created.
     */
    public void registerItemTypes() {
        this.addItemType(1, R.layout.item_common_search);
        this.addItemType(2, R.layout.item_newslist_small_video_search);// 小视频列表
        this.addItemType(3, R.layout.item_newslist_bigspecial);// 大专题
        this.addItemType(6, R.layout.item_common_search);// 直播
        this.addItemType(7, R.layout.item_newslist_adsmall_search);
        this.addItemType(8, R.layout.item_newslist_adsmall_search);
        this.addItemType(9, R.layout.item_common_search);
        this.addItemType(10, R.layout.item_common_search);
        this.addItemType(11, R.layout.item_newslist_noimg_search);// 无图
        this.addItemType(12, R.layout.item_newslist_small_video_search);// 小视频列表
        this.addItemType(24, R.layout.item_newslist_small_audio_search);//音频列表
        this.addItemType(25, R.layout.item_newslist_small_audio_search);
    }

    /**
     * Hands the list to the base adapter, registers the type-to-layout map, and stores the date
     * pattern used when binding publish times.
     */
    public SearchNewsAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data,
                             String keyWords,
                             String dateFormat,
                             BaseFragment baseFragment) {
        super(data);
        // Called here so that the layouts exist before the RecyclerView first asks for a view
        // holder; a type without a registered layout cannot be inflated.
        registerItemTypes();
        this.dateFormat = dateFormat;
        new WeakReference<>(baseFragment);
    }

    /**
     * Returns true only when the item's type string is "3" and the row's special type is anything
     * other than "4". A null special type counts as "not 4", because "4".equals(null) is false.
     * Examples: type "3" with special type "2" gives true, type "3" with "4" gives false, and type
     * "11" gives false. A null item or a null row gives false before the type is read. Callers
     * must supply a non-null type whenever the row is present. The no-image branch of convert uses
     * this check.
     */
    public boolean isBigSpecial(NewsListInfoBean result) {

        if (result == null || result.getRow() == null) {
            return false;
        }
        NewsListInfoRowBean row = result.getRow();

        if (result.getType().equals("3") && !"4".equals(row.getSpecial_type())) {
            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the count is 3 with both a header and a footer, 1 with
        // neither, and 2 with only one of them.
        if (getEmptyViewCount() == 1) {
            // The empty view takes the place of all data rows, so mData.size() is not counted in
            // this branch; only the header and footer slots are added around the single empty row.
            if (getHeaderLayoutCount() != 0 && getFooterLayoutCount() != 0) {
                return 3;
            } else {
                if (getHeaderLayoutCount() == 0 && getFooterLayoutCount() == 0) {
                    return 1;
                } else if (getHeaderLayoutCount() != 0 || getFooterLayoutCount() != 0) {
                    return 2;
                }
            }
        } else {
            // While isTruncated is true, the full size of mData is always counted. When it is
            // false, mData is capped at 6. With 10 items the count is headers + 6 + footers +
            // load-more row; with 4 it is headers + 4 + footers + load-more row.
            if (mData.size() < 6 || isTruncated) {
                return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
            } else {

                // Example with one header, no footer and one load-more row over 9 data items: 1 +
                // 6 + 0 + 1 = 8 rows, and items after the sixth are never bound.
                return getHeaderLayoutCount() + 6 + getFooterLayoutCount() + getLoadMoreViewCount();
            }

        }
        // The compiler requires this return. When the empty view count is 1, the three header and
        // footer branches above cover every combination, so this line is not reached from that
        // path.
        return 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // The view type is the number registered with addItemType. Each case below finds its views
        // by id inside the inflated layout and overwrites every property it touches, because the
        // holder may still show a previous item.
        switch (helper.getItemViewType()) {
            case 1:
            case 6:
            case 9:
            case 10:
                // The four common types delegate the whole binding to the custom item view. The
                // xjh flag and the date pattern go with the data, so those settings apply here as
                // they do in the other branches.
                NewsListInfoBean result = (NewsListInfoBean) item;
                SearchCommonItemView view = helper.getView(R.id.item_common);
                view.bindData(result, isXjhEnabled, dateFormat);
                break;
            // Small video card. Binding runs in this order: look up the views, colour the top
            // title, bind the xjh header, then fill counts, time, tags, cover, titles and duration
            // from the row, or use placeholders when there is no row. After that comes the live
            // status badge.
            case 2:
                NewsListInfoBean mSmallVideoResult = (NewsListInfoBean) item;
                final View item_newslist_small_video_item_ll =
                        helper.getView(R.id.newslist_bottom_view_layout);
                final CardImageView iv_newheadimage = helper.getView(R.id.iv_newheadimage);
                final ImageView iv_icon_play = helper.getView(R.id.iv_icon_play);
                final BaseTextView tv_newstitle_top = helper.getView(R.id.tv_newstitle_top);
                final BaseTextView tv_newstitle = helper.getView(R.id.tv_newstitle);
                final BaseTextView tv_video_time = helper.getView(R.id.tv_video_time);// 视频播放时长
                final BaseTextView tv_local = helper.getView(R.id.tv_looknum);
                final BaseTextView tv_push_time = helper.getView(R.id.tv_push_time);
                final BaseTextView tv_zan_num = helper.getView(R.id.tv_zan_num);
                // The like count is hidden first; setTextOrHide shows it again only when the row
                // has a non-empty count. With no row it stays hidden, so a recycled holder never
                // shows the previous item's count.
                tv_zan_num.setVisibility(View.GONE);
                final RecyclerView rv_channel = helper.getView(R.id.rv_channel);
                // The read or unread colour is applied to the top title line only. The title
                // branches further down may set the colour again.
                applyTitleColor(mSmallVideoResult, tv_newstitle_top);
                bindXjhHeader(mSmallVideoResult, helper);
                // This stays null when the row is missing, but in that case setupChannelList is
                // not called, so the null never reaches updateBottomVisibility from this branch.
                String push_time = null;

                bindBottomPlaceholder(mSmallVideoResult, helper);

                final BaseTextView tv_type = helper.getView(R.id.tv_live_type);
                // 直播
                final LinearLayout lin_live_type = helper.getView(R.id.lin_live_type);// 背景色
                final ImageView iv_live_type = helper.getView(R.id.iv_live_type);
                if (mSmallVideoResult.getRow() != null) {
                    iv_icon_play.setVisibility(View.VISIBLE);
                    // The views label is the raw pv_num followed by the fixed suffix; a pv_num of
                    // 1200 produces "1200观看".
                    tv_local.setText(mSmallVideoResult.getRow().getPv_num() + "观看");
                    // The formatted time is shown here and is also passed on to setupChannelList,
                    // where an empty time can hide the bottom bar when the item has no tags.
                    push_time = DateTimeUtils.formatRelativeShortIfValid(
                            mSmallVideoResult.getRow().getPublish_time(), dateFormat);// 日期
                    tv_push_time.setText(push_time);
                    setTextOrHide(tv_zan_num, mSmallVideoResult.getRow().getCom_zan_num());
                    setupChannelList(mSmallVideoResult, rv_channel, item_newslist_small_video_item_ll, push_time);
                    // Only the first cover is loaded. With a null or empty cover list the image
                    // view is left as it is.
                    if (mSmallVideoResult.getRow().getCover_list() == null ||
                            mSmallVideoResult.getRow().getCover_list().size() == 0) {
                    } else {
                        // This layout uses the detail-sized URL variant. The audio branch (25)
                        // does the same, the 24 and 12 branches use the small variant and the big
                        // special branch uses the banner variant.
                        ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(
                                mSmallVideoResult.getRow().getCover_list().get(0)
                                        .getUrl()),
                                iv_newheadimage.getImageView(), true);
                    }
                    // The bean's hasTopTitile flag picks the layout. When it is false, the title
                    // alone fills the main line at 18sp with up to 3 lines. When it is true, the
                    // title moves to the top line at 14sp with 2 lines and the content takes the
                    // main line. The setter stores the same value the branch already read, so the
                    // flag does not change.
                    if (!mSmallVideoResult.isHasTopTitile()) {
                        mSmallVideoResult.setHasTopTitile(false);
                        tv_newstitle_top.setVisibility(View.GONE);
                        tv_newstitle.setText(
                                HtmlUtils.parseHighlightHtml(mSmallVideoResult.getRow().getTitle()));
                        tv_newstitle
                                .setTextColor(mContext.getResources().getColor(
                                        R.color.color_333333));
                        tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tv_newstitle.setMaxLines(3);
                        tv_newstitle_top.setVisibility(View.GONE);
                    } else {
                        mSmallVideoResult.setHasTopTitile(true);
                        tv_newstitle_top.setVisibility(View.VISIBLE);
                        tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                mSmallVideoResult.getRow().getContent()));
                        tv_newstitle_top.setText(HtmlUtils.parseHighlightHtml(
                                mSmallVideoResult.getRow().getTitle()));
                        // In this branch the explicit colour replaces the one applyTitleColor gave
                        // the top line a few steps earlier.
                        tv_newstitle_top.setTextColor(
                                mContext.getResources().getColor(R.color.color_666666));
                        tv_newstitle_top.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv_newstitle_top.setMaxLines(2);
                    }
                    if (mSmallVideoResult.getRow().getExt_data() != null) {
                        String durationSmall =
                                "" + DateTimeUtils.formatDurationString(mSmallVideoResult.getRow()
                                        .getExt_data()
                                        .getDuration()); // 视频时长
                        // formatDurationString returning "--:--" means there is no usable duration, so the
                        // label is hidden instead of showing the dashes.
                        if (!"--:--".equals(durationSmall)) {
                            tv_video_time.setText("" + durationSmall);
                            tv_video_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_video_time.setText("--:--");
                            tv_video_time.setVisibility(View.GONE);
                        }
                    } else {
                        tv_video_time.setText("--:--");
                        tv_video_time.setVisibility(View.GONE);
                    }
                } else {
                    // With no row, loading an empty URL resets the cover, and the top title shows
                    // the fixed "暂无标题" placeholder. The duration label is hidden.
                    ImageLoader.load(mContext, "", iv_newheadimage.getImageView(),
                            true);
                    tv_newstitle_top.setText("暂无标题");
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);
                }
                NewsListInfoRowBean rowBean = mSmallVideoResult.getRow();
                // This block must stay after the duration binding above. A type "6" item always
                // hides the duration label, whatever formatDurationString returned.
                if (mSmallVideoResult.getType().equals("6") && rowBean != null) {
                    iv_icon_play.setVisibility(View.VISIBLE);
                    tv_video_time.setText("--:--");
                    tv_video_time.setVisibility(View.GONE);
                    // The status is concatenated onto "", so it is compared as text whether the
                    // getter yields a number or a string. A null status becomes the text "null".
                    // That text is not empty and matches none of "1", "2" or "3", so it reaches
                    // the final else, which hides the badge.
                    if (TextUtils.isEmpty("" + rowBean.getLive_status())) {
                        tv_type.setVisibility(View.GONE);
                        lin_live_type.setVisibility(View.GONE);
                    } else {
                        tv_type.setVisibility(View.VISIBLE);
                        lin_live_type.setVisibility(View.VISIBLE);
                        // Status "1" shows the "直播" label with the animated drawable started. The
                        // badge container's background is cast to GradientDrawable to recolour it,
                        // so the layout must give lin_live_type a shape drawable or the cast
                        // throws.
                        if ("1".equals("" + rowBean.getLive_status())) {
                            tv_type.setText("直播");
                            AnimationDrawable animationDrawable =
                                    (AnimationDrawable) mContext.getResources()
                                            .getDrawable(R.drawable.live_animator);
                            iv_live_type.setImageDrawable(animationDrawable);// 图片
                            animationDrawable.start();  // 开始 播放
                            ((GradientDrawable) lin_live_type.getBackground())
                                    .setColor(Color.parseColor("#E6D12D2B"));
                        } else if ("2".equals("" + rowBean.getLive_status())) {
                            // Status "2" shows "回看". Any animation left on a recycled image view
                            // is stopped before its image is replaced, so a live animation does
                            // not keep running behind the static icon.
                            tv_type.setText("回看");
                            if (iv_live_type.getDrawable() != null &&
                                    iv_live_type.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) iv_live_type.getDrawable()).stop();
                            }
                            iv_live_type.setImageResource(R.mipmap.live_reset);// 图片
                            ((GradientDrawable) lin_live_type.getBackground())
                                    .setColor(Color.parseColor("#E65D73FF"));
                        } else if ("3".equals("" + rowBean.getLive_status())) {
                            // Status "3" hides the play icon and shows "预告". When the extra data
                            // has a live start time, a relative day computed from that time is
                            // appended after an en quad space (U+2000).
                            iv_icon_play.setVisibility(View.GONE);
                            tv_type.setText("预告");
                            if (iv_live_type.getDrawable() != null &&
                                    iv_live_type.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) iv_live_type.getDrawable()).stop();
                            }
                            iv_live_type.setImageResource(R.mipmap.live_advance);// 图片
                            if (rowBean.getExt_data() != null
                                    && !TextUtils.isEmpty(rowBean.getExt_data().getLive_start_time())) {
                                tv_type.setText("预告\u2000" + DateTimeUtils.formatRelativeDay(
                                        rowBean.getExt_data().getLive_start_time()));
                            }
                            ((GradientDrawable) lin_live_type.getBackground())
                                    .setColor(Color.parseColor("#FFF5AB2B"));
                        } else {
                            lin_live_type.setVisibility(View.GONE);
                            tv_type.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Items that are not live still reset the play icon and hide the badge. A
                    // recycled holder may have shown a live item, or a preview with the icon
                    // hidden.
                    iv_icon_play.setVisibility(View.VISIBLE);
                    lin_live_type.setVisibility(View.GONE);
                    tv_type.setVisibility(View.GONE);
                }
                break;
            case 3: // 大专题
                // Big special topic card with a banner image, a title carrying the special label,
                // and a barrage of keywords.
                NewsListInfoBean mBigSpecialDataResult = (NewsListInfoBean) item;
                View bigspecial_top = helper.getView(R.id.bigspecial_top);
                View bigspecial_bottom = helper.getView(R.id.bigspecial_bottom);

                TextView bigspecial_type_tv = helper.getView(R.id.bigspecial_type_tv);
                // This modifies the TextView's own paint. FILL_AND_STROKE with a 1.5 px stroke
                // thickens the glyphs, and setting it again on each bind leaves the same result.
                TextPaint paint = bigspecial_type_tv.getPaint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(1.5f);  // 设置边框粗细


                // Both bars follow the adapter-wide flag, so every big special card in the list
                // shows or hides them together.
                if (isBigSpecialTopVisible()) {
                    bigspecial_top.setVisibility(View.VISIBLE);
                    bigspecial_bottom.setVisibility(View.VISIBLE);
                } else {
                    bigspecial_top.setVisibility(View.GONE);
                    bigspecial_bottom.setVisibility(View.GONE);
                }
                ImageView iv_special = helper.getView(R.id.iv_special);
                BaseTextView bigspecial_title = helper.getView(R.id.tv_special_title);
                applyTitleColor(mBigSpecialDataResult, bigspecial_title);
                BarrageView danmakuView = helper.getView(R.id.danmakuView);
                bindXjhHeader(mBigSpecialDataResult, helper);
                if (mBigSpecialDataResult.getRow() != null) {
                    if (mBigSpecialDataResult.getRow().getCover_list() == null ||
                            mBigSpecialDataResult.getRow().getCover_list().size() == 0) {
                    } else {
                        ImageLoader.load(
                                mContext, ImageUrlUtils.getBannerImageUrl(
                                        mBigSpecialDataResult.getRow().getCover_list().get(0).getUrl()),
                                iv_special, true);
                    }
                    // The special label is passed as icon text ahead of the highlighted title. The
                    // false flag is forwarded to BaseTextView.setIconText unchanged.
                    bigspecial_title.setIconText(BaseApp.getInstance().getString(R.string.s_special), false,
                            HtmlUtils.parseHighlightHtml(
                            mBigSpecialDataResult.getRow().getTitle()));
                    // The barrage is shown only for a non-empty keyword list. clearMessages runs
                    // first so that a recycled view does not keep the keywords of the item it
                    // showed before. Each keyword goes through "" + so non-string entries are
                    // added as text.
                    if (mBigSpecialDataResult.getRow().getExt_data() != null &&
                            mBigSpecialDataResult.getRow().getExt_data().getKeyword() != null &&
                            mBigSpecialDataResult.getRow().getExt_data().getKeyword().size() != 0) {
                        danmakuView.clearMessages();
                        danmakuView.setVisibility(View.VISIBLE);
                        for (int i = 0; i <
                                mBigSpecialDataResult.getRow().getExt_data().getKeyword().size(); i++) {

                            danmakuView.addMessage("" + mBigSpecialDataResult.getRow()
                                    .getExt_data()
                                    .getKeyword()
                                    .get(i));
                        }
                    } else {
                        danmakuView.setVisibility(View.GONE);
                    }
                } else {
                    // With no row, the barrage is hidden, the banner is reset with an empty URL
                    // and the title gets the placeholder text.
                    danmakuView.setVisibility(View.GONE);
                    ImageLoader.load(mContext, "", iv_special, true);
                    bigspecial_title.setText("暂无标题");
                }
                break;
            case 24:
                // Audio-list card bound from the same row fields as the video cards, with the
                // small cover variant. The order differs from case 2: the duration is bound first,
                // and setupChannelList runs last.
                NewsListInfoBean mDemandResult = (NewsListInfoBean) item;
                final View item_newslist_small_video_item_ll1 =
                        helper.getView(R.id.newslist_bottom_view_layout);
                bindXjhHeader(mDemandResult, helper);
                bindBottomPlaceholder(mDemandResult, helper);

                final CardImageView iv_newheadimage_demand = helper.getView(R.id.iv_newheadimage);
                final BaseTextView ll_tv_newstitle_top_demand = helper.getView(R.id.tv_newstitle_top);
                final BaseTextView ll_tv_newstitle_demand = helper.getView(R.id.tv_newstitle);
                final BaseTextView ll_tv_local_demand = helper.getView(R.id.tv_looknum);
                final BaseTextView tv_push_time_demand = helper.getView(R.id.tv_push_time);
                final BaseTextView tv_zan_num1 = helper.getView(R.id.tv_zan_num);
                // The like count is hidden first and shown only by setTextOrHide further down,
                // which runs only when a row exists.
                tv_zan_num1.setVisibility(View.GONE);

                final RecyclerView rv_channel1 = helper.getView(R.id.rv_channel);
                final BaseTextView tv_video_time_Demand =
                        helper.getView(R.id.tv_video_time);// 视频播放时长
                // Here the read or unread colour goes to the main title line, but both title
                // branches below set that line's colour again.
                applyTitleColor(mDemandResult, ll_tv_newstitle_demand);
                if (mDemandResult.getRow() != null) {
                    if (mDemandResult.getRow().getExt_data() != null) {
                        String durationDemand =
                                "" + DateTimeUtils.formatDurationString(mDemandResult.getRow()
                                        .getExt_data()
                                        .getDuration()); // 视频时长
                        if (!"--:--".equals(durationDemand)) {
                            tv_video_time_Demand.setText("" + durationDemand);
                            tv_video_time_Demand.setVisibility(View.VISIBLE);
                        } else {
                            tv_video_time_Demand.setText("--:--");
                            tv_video_time_Demand.setVisibility(View.GONE);
                        }
                    } else {
                        tv_video_time_Demand.setText("--:---");
                        tv_video_time_Demand.setVisibility(View.GONE);
                    }
                    if (mDemandResult.getRow().getCover_list() == null ||
                            mDemandResult.getRow().getCover_list().size() == 0) {
                    } else {
                        ImageLoader.load(mContext,
                                ImageUrlUtils.getSmallImageUrl(
                                        mDemandResult.getRow().getCover_list().get(0).getUrl()),
                                iv_newheadimage_demand.getImageView(),
                                true);
                    }
                    // Same hasTopTitile split as the small video card. When the flag is false, the
                    // main line takes the title at 18sp and 3 lines and the top line is hidden.
                    // When it is true, the top line takes the title and the main line takes the
                    // content at 14sp and 2 lines.
                    if (!mDemandResult.isHasTopTitile()) {
                        mDemandResult.setHasTopTitile(false);
                        ll_tv_newstitle_demand
                                .setText(HtmlUtils.parseHighlightHtml(
                                        mDemandResult.getRow().getTitle()));
                        ll_tv_newstitle_demand.setTextColor(
                                mContext.getResources().getColor(R.color.color_333333));
                        ll_tv_newstitle_demand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        ll_tv_newstitle_demand.setMaxLines(3);
                        ll_tv_newstitle_top_demand.setVisibility(View.GONE);
                    } else {
                        mDemandResult.setHasTopTitile(true);
                        ll_tv_newstitle_top_demand
                                .setText(HtmlUtils.parseHighlightHtml(
                                        mDemandResult.getRow().getTitle()));
                        ll_tv_newstitle_top_demand.setVisibility(View.VISIBLE);
                        ll_tv_newstitle_demand.setText(HtmlUtils.parseHighlightHtml(
                                mDemandResult.getRow().getContent()));
                        ll_tv_newstitle_demand.setTextColor(
                                mContext.getResources().getColor(R.color.color_666666));
                        ll_tv_newstitle_demand.setMaxLines(2);
                        ll_tv_newstitle_demand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                    // This branch also skips the bottom bar logic when the row is null, so a
                    // recycled holder keeps its previous tag row and bottom bar.
                    ll_tv_local_demand.setText(mDemandResult.getRow().getPv_num() + "观看");
                    String synchronouspush_date = DateTimeUtils.formatRelativeShortIfValid(
                            mDemandResult.getRow().getPublish_time(), dateFormat);
                    tv_push_time_demand.setText(synchronouspush_date);

                    setTextOrHide(tv_zan_num1, mDemandResult.getRow().getCom_zan_num());

                    setupChannelList(mDemandResult, rv_channel1, item_newslist_small_video_item_ll1,
                            synchronouspush_date);
                }
                break;
            case 11:
                // Text-only card. Its title layout depends on whether the item is an unpinned big
                // special, and a pinned item gets a pinned label that overrides the tag row.
                NewsListInfoBean mNoImgLiveResult = (NewsListInfoBean) item;
                final View item_newslist_noimageTXT_item_ll =
                        helper.getView(R.id.newslist_bottom_view_layout);
                bindXjhHeader(mNoImgLiveResult, helper);
                bindBottomPlaceholder(mNoImgLiveResult, helper);
                final BaseTextView noimg_tv_newstitle_top = helper.getView(R.id.tv_newstitle_top);
                final BaseTextView noimg_tv_newstitle = helper.getView(R.id.tv_newstitle);
                final BaseTextView noimg_tv_local = helper.getView(R.id.tv_looknum);
                final BaseTextView noimg_tv_push_time = helper.getView(R.id.tv_push_time);
                final BaseTextView noimg_tv_zan_num = helper.getView(R.id.tv_zan_num);
                // The like count starts hidden and is shown again only when both the publish time
                // and the count are non-empty.
                noimg_tv_zan_num.setVisibility(View.GONE);
                String noimg_push_time = null;
                final BaseTextView tv_noimg_top = helper.getView(R.id.tv_top);
                final BaseTextView tv_noimg_top_desc = helper.getView(R.id.tv_top_desc);

                applyTitleColor(mNoImgLiveResult, noimg_tv_newstitle);
                final RecyclerView rv_channel3 = helper.getView(R.id.rv_channel);
                if (mNoImgLiveResult.getRow() != null) {
                    /**
                     * 大专题（特殊类型不为 4）且未置顶时的显示逻辑
                     */
                    if (isBigSpecial(mNoImgLiveResult) && !"1".equals(mNoImgLiveResult.getIs_top())) {
                        if (!mNoImgLiveResult.isHasTopTitile()) {
                            mNoImgLiveResult.setHasTopTitile(false);
                            noimg_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                    mNoImgLiveResult.getRow().getTitle()));
                            // 设置颜色
                            noimg_tv_newstitle.setTextColor(
                                    mContext.getResources().getColor(R.color.color_333333));
                            noimg_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            noimg_tv_newstitle.setMaxLines(3);
                            noimg_tv_newstitle.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle_top.setVisibility(View.GONE);
                        } else {
                            // setIconTextWithAlign takes the label, an alignment flag, the
                            // highlighted title and the colour resource for the label.
                            noimg_tv_newstitle_top.setIconTextWithAlign(SPECIAL_LABEL, true, HtmlUtils.parseHighlightHtml(
                                            mNoImgLiveResult.getRow().getTitle()),
                                    R.color.color_themecolor);

                            if (TextUtils.isEmpty(mNoImgLiveResult.getRow().getContent())) {
                                noimg_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(mNoImgLiveResult.getRow().getContent()));
                                noimg_tv_newstitle.setVisibility(View.VISIBLE);
                            }
                            mNoImgLiveResult.setHasTopTitile(true);
                            noimg_tv_newstitle_top.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle.setText(
                                    HtmlUtils.parseHighlightHtml(mNoImgLiveResult.getRow().getContent()));
                            noimg_tv_newstitle.setTextColor(
                                    mContext.getResources().getColor(R.color.color_666666));
                            noimg_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            noimg_tv_newstitle.setMaxLines(2);
                        }
                    } else {
                        /** isHasTopTitile 为 true 时标题显示在上，内容显示在下 */
                        if (!mNoImgLiveResult.isHasTopTitile()) {
                            mNoImgLiveResult.setHasTopTitile(false);
                            noimg_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                    mNoImgLiveResult.getRow().getTitle()));
                            // 设置颜色
                            noimg_tv_newstitle.setTextColor(
                                    mContext.getResources().getColor(R.color.color_333333));
                            noimg_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            noimg_tv_newstitle.setMaxLines(3);
                            noimg_tv_newstitle.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle_top.setVisibility(View.GONE);
                        } else {
                            //无图新闻 标题和内容都显示，内容为摘要，有标题
                            noimg_tv_newstitle_top.setText(
                                    HtmlUtils.parseHighlightHtml(mNoImgLiveResult.getRow().getTitle()));
                            noimg_tv_newstitle_top.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle_top.setTextColor(
                                    mContext.getResources().getColor(R.color.color_333333));
                            noimg_tv_newstitle_top.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                            if (!TextUtils.isEmpty(mNoImgLiveResult.getRow().getContent())) {
                                noimg_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(mNoImgLiveResult.getRow().getContent()));
                                noimg_tv_newstitle.setVisibility(View.VISIBLE);
                            }

                            noimg_tv_newstitle.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle_top.setVisibility(View.VISIBLE);
                            noimg_tv_newstitle.setTextColor(
                                    mContext.getResources().getColor(R.color.color_666666));
                            noimg_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            noimg_tv_newstitle.setMaxLines(2);
                        }
                    }

                    noimg_tv_local.setText(mNoImgLiveResult.getRow().getPv_num() + "观看");
                    // The time is formatted only for a non-empty publish time. Otherwise
                    // noimg_push_time stays null, and updateBottomVisibility treats that the same
                    // as an empty time.
                    if (!TextUtils.isEmpty(mNoImgLiveResult.getRow().getPublish_time())) {
                        noimg_push_time = DateTimeUtils.formatRelativeShortIfValid(
                                mNoImgLiveResult.getRow().getPublish_time(), dateFormat);
                        noimg_tv_push_time.setText(noimg_push_time);
                        noimg_tv_push_time.setVisibility(View.VISIBLE);
                        setTextOrHide(noimg_tv_zan_num, mNoImgLiveResult.getRow().getCom_zan_num());
                    } else {
                        noimg_tv_push_time.setVisibility(View.GONE);
                    }
                    // This runs before the pinned check below, so for pinned items the tag row
                    // visibility set here is overridden afterwards.
                    setupChannelList(mNoImgLiveResult, rv_channel3, item_newslist_noimageTXT_item_ll, noimg_push_time);
                }
                // Pinned items ("1") hide the tag row and show the set_top label, plus a
                // description only when top_desc is non-empty. This block runs even without a row,
                // so a pinned item keeps its label when the row is missing.
                if ("1".equals(mNoImgLiveResult.getIs_top())) {
                    String top_desc = mNoImgLiveResult.getTop_desc();
                    rv_channel3.setVisibility(View.GONE);
                    tv_noimg_top.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(top_desc)) {
                        tv_noimg_top_desc.setVisibility(View.VISIBLE);
                        tv_noimg_top_desc.setText(top_desc);
                    } else {
                        tv_noimg_top_desc.setVisibility(View.GONE);
                    }
                    tv_noimg_top.setText(BaseApp.getInstance().getString(R.string.set_top));
                    // When the row has a special type that is neither empty nor "0", the time text
                    // is also cleared, leaving the pinned label without a date.
                    if (mNoImgLiveResult.getRow() != null &&
                            !TextUtils.isEmpty(mNoImgLiveResult.getRow().getSpecial_type()) &&
                            !mNoImgLiveResult.getRow().getSpecial_type().equals("0")) {
                        rv_channel3.setVisibility(View.GONE);
                        noimg_tv_push_time.setText("");
                    }
                } else {
                    tv_noimg_top.setVisibility(View.GONE);
                    tv_noimg_top_desc.setVisibility(View.GONE);
                }
                break;
            case 12:
                // Short video news card. Its title handling matches cases 2 and 24; its live badge
                // is bound only when the row exists, and status "3" shows no start-time suffix.
                NewsListInfoBean mDemandNewsResult = (NewsListInfoBean) item;
                final View item_newslist_small_video_item_ll2 =
                        helper.getView(R.id.newslist_bottom_view_layout);
                bindXjhHeader(mDemandNewsResult, helper);
                bindBottomPlaceholder(mDemandNewsResult, helper);
                final ImageView iv_playicon = helper.getView(R.id.iv_icon_play);
                final CardImageView iv_newheadimage2 = helper.getView(R.id.iv_newheadimage);
                final BaseTextView mll_tv_newstitle = helper.getView(R.id.tv_newstitle);
                final BaseTextView ll_tv_newstitle_top1 = helper.getView(R.id.tv_newstitle_top);
                final BaseTextView ll_tv_local = helper.getView(R.id.tv_looknum);
                final BaseTextView tv_push_time1 = helper.getView(R.id.tv_push_time);
                final BaseTextView tv_zan_num2 = helper.getView(R.id.tv_zan_num);
                tv_zan_num2.setVisibility(View.GONE);
                final RecyclerView rv_channel4 = helper.getView(R.id.rv_channel);
                final BaseTextView tv_video_time2 = helper.getView(R.id.tv_video_time);
                applyTitleColor(mDemandNewsResult, mll_tv_newstitle);

                String push_time1 = null;
                if (mDemandNewsResult.getRow() != null) {

                    if (mDemandNewsResult.getRow().getExt_data() != null) {
                        String duration =
                                "" + DateTimeUtils.formatDurationString(mDemandNewsResult.getRow()
                                        .getExt_data()
                                        .getDuration()); // 视频时长
                        if (!"--:--".equals(duration)) {
                            tv_video_time2.setText("" + duration);
                            tv_video_time2.setVisibility(View.VISIBLE);
                        } else {
                            tv_video_time2.setText("--:--");
                            tv_video_time2.setVisibility(View.GONE);
                        }
                    } else {
                        tv_video_time2.setText("--:---");
                        tv_video_time2.setVisibility(View.GONE);
                    }
                    if (mDemandNewsResult.getRow().getCover_list() == null ||
                            mDemandNewsResult.getRow().getCover_list().size() == 0) {
                    } else {
                        ImageLoader.load(mContext, ImageUrlUtils.getSmallImageUrl(
                                mDemandNewsResult.getRow().getCover_list().get(0).getUrl()),
                                iv_newheadimage2.getImageView(),
                                true);
                    }

                    // Both title lines get the title first; the hasTopTitile branch below then
                    // overwrites whichever line needs other text.
                    mll_tv_newstitle.setText(
                            HtmlUtils.parseHighlightHtml(mDemandNewsResult.getRow().getTitle()));//正文标题
                    ll_tv_newstitle_top1.setText(
                            HtmlUtils.parseHighlightHtml(mDemandNewsResult.getRow().getTitle()));

                    if (!mDemandNewsResult.isHasTopTitile()) {
                        mDemandNewsResult.setHasTopTitile(false);
                        mll_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                mDemandNewsResult.getRow().getTitle()));
                        mll_tv_newstitle.setTextColor(
                                mContext.getResources().getColor(R.color.color_333333));
                        mll_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        mll_tv_newstitle.setMaxLines(3);
                        ll_tv_newstitle_top1.setVisibility(View.GONE);
                    } else {
                        mDemandNewsResult.setHasTopTitile(true);
                        ll_tv_newstitle_top1.setVisibility(View.VISIBLE);
                        mll_tv_newstitle.setText(
                                HtmlUtils.parseHighlightHtml(mDemandNewsResult.getRow().getContent()));
                        ll_tv_newstitle_top1.setText(HtmlUtils.parseHighlightHtml(
                                mDemandNewsResult.getRow().getTitle()));
                        mll_tv_newstitle.setTextColor(
                                mContext.getResources().getColor(R.color.color_666666));
                        mll_tv_newstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        mll_tv_newstitle.setMaxLines(2);
                    }


                    ll_tv_local.setText(mDemandNewsResult.getRow().getPv_num() + "观看");
                    push_time1 = DateTimeUtils.formatRelativeShortIfValid(
                            mDemandNewsResult.getRow().getPublish_time(), dateFormat);
                    // Unlike case 2, the time label is hidden when the formatted time is empty,
                    // instead of being set to empty text.
                    if (!TextUtils.isEmpty(push_time1)) {
                        tv_push_time1.setText(push_time1);
                        tv_push_time1.setVisibility(View.VISIBLE);
                    } else {
                        tv_push_time1.setVisibility(View.GONE);
                    }
                    setTextOrHide(tv_zan_num2, mDemandNewsResult.getRow().getCom_zan_num());

                    setupChannelList(mDemandNewsResult, rv_channel4, item_newslist_small_video_item_ll2, push_time1);

                    final BaseTextView tv_live_type1 = helper.getView(R.id.tv_live_type);
                    final LinearLayout lin_live_type1 = helper.getView(R.id.lin_live_type);
                    final ImageView iv_live_type1 = helper.getView(R.id.iv_live_type);

                    // This is inside the non-null row check, so rowBean1 can be dereferenced
                    // without another test.
                    NewsListInfoRowBean rowBean1 = mDemandNewsResult.getRow();
                    // Type "6" items hide the duration whatever was bound above, and show a status
                    // badge that follows the same rules as case 2.
                    if (mDemandNewsResult.getType().equals("6")) {
                        iv_playicon.setVisibility(View.VISIBLE);
                        tv_video_time2.setText("--:--");
                        tv_video_time2.setVisibility(View.GONE);
                        if (TextUtils.isEmpty("" + rowBean1.getLive_status())) {
                            tv_live_type1.setVisibility(View.GONE);
                            lin_live_type1.setVisibility(View.GONE);
                        } else {
                            tv_live_type1.setVisibility(View.VISIBLE);
                            lin_live_type1.setVisibility(View.VISIBLE);
                            // The statuses match case 2: "1" starts the live animation, "2" and
                            // "3" stop any leftover animation before setting a static icon, and
                            // each recolours the GradientDrawable background.
                            if ("1".equals("" + rowBean1.getLive_status())) {
                                tv_live_type1.setText("直播");
                                AnimationDrawable animationDrawable =
                                        (AnimationDrawable) mContext.getResources()
                                                .getDrawable(R.drawable.live_animator);
                                iv_live_type1.setImageDrawable(animationDrawable);// 图片
                                animationDrawable.start();  // 开始 播放
                                ((GradientDrawable) lin_live_type1.getBackground()).setColor(
                                        Color.parseColor("#E6D12D2B"));
                            } else if ("2".equals("" + rowBean1.getLive_status())) {
                                tv_live_type1.setText("回看");
                                if (iv_live_type1.getDrawable() != null &&
                                        iv_live_type1.getDrawable() instanceof AnimationDrawable) {
                                    ((AnimationDrawable) iv_live_type1.getDrawable()).stop();
                                }
                                iv_live_type1.setImageResource(R.mipmap.live_reset);// 图片
                                ((GradientDrawable) lin_live_type1.getBackground()).setColor(
                                        Color.parseColor("#E65D73FF"));
                            } else if ("3".equals("" + rowBean1.getLive_status())) {
                                iv_playicon.setVisibility(View.GONE);
                                tv_live_type1.setText("预告");
                                if (iv_live_type1.getDrawable() != null &&
                                        iv_live_type1.getDrawable() instanceof AnimationDrawable) {
                                    ((AnimationDrawable) iv_live_type1.getDrawable()).stop();
                                }
                                iv_live_type1.setImageResource(R.mipmap.live_advance);// 图片
                                ((GradientDrawable) lin_live_type1.getBackground()).setColor(
                                        Color.parseColor("#FFF5AB2B"));
                            } else {
                                lin_live_type1.setVisibility(View.GONE);
                                tv_live_type1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Items that are not live reset the play icon and the badge, because this
                        // layout is recycled across live and non-live items.
                        iv_playicon.setVisibility(View.VISIBLE);
                        lin_live_type1.setVisibility(View.GONE);
                        tv_live_type1.setVisibility(View.GONE);
                    }
                }
                break;
            case 25:
                // Audio card that uses the detail-sized cover. Its title colouring is applied to
                // the top line, and its title branches are ordered the other way round from the
                // other cards.
                NewsListInfoBean ll_audio_result = (NewsListInfoBean) item;
                final View item_newslist_small_audio_item_ll =
                        helper.getView(R.id.newslist_bottom_view_layout);
                final CardImageView mll_iv_newheadimage = helper.getView(R.id.iv_newheadimage);
                final BaseTextView mll_audio_tv_newstitle_top =
                        helper.getView(R.id.tv_newstitle_top);
                final BaseTextView mll_audio_tv_newstitle = helper.getView(R.id.tv_newstitle);
                final BaseTextView mll_tv_video_time = helper.getView(R.id.tv_video_time);
                final BaseTextView mll_audio_tv_local = helper.getView(R.id.tv_looknum);
                final BaseTextView mll_audio_tv_push_time = helper.getView(R.id.tv_push_time);
                final BaseTextView mll_audio_tv_zan_num = helper.getView(R.id.tv_zan_num);
                mll_audio_tv_zan_num.setVisibility(View.GONE);
                final RecyclerView mll_rv_channel = helper.getView(R.id.rv_channel);
                // The read or unread colour lands on the top line. The true branch below then sets
                // that line to color_666666, replacing it.
                applyTitleColor(ll_audio_result, mll_audio_tv_newstitle_top);
                String audio_push_time = null;
                bindXjhHeader(ll_audio_result, helper);
                bindBottomPlaceholder(ll_audio_result, helper);
                if (ll_audio_result.getRow() != null) {
                    mll_audio_tv_local.setText(ll_audio_result.getRow().getPv_num() + "观看");
                    audio_push_time = DateTimeUtils.formatRelativeShortIfValid(
                            ll_audio_result.getRow().getPublish_time(), dateFormat);
                    mll_audio_tv_push_time.setText(audio_push_time);
                    setTextOrHide(mll_audio_tv_zan_num, ll_audio_result.getRow().getCom_zan_num());
                    setupChannelList(ll_audio_result, mll_rv_channel, item_newslist_small_audio_item_ll, audio_push_time);
                    // Besides an empty cover list, the load is also skipped when the image view or
                    // its inner ImageView is missing from the layout.
                    if (ll_audio_result.getRow().getCover_list() == null ||
                            ll_audio_result.getRow().getCover_list().size() == 0 ||
                            mll_iv_newheadimage == null ||
                            mll_iv_newheadimage.getImageView() == null) {
                    } else {
                        ImageLoader.load(mContext, ImageUrlUtils.getDetailImageUrl(
                                ll_audio_result.getRow().getCover_list().get(0).getUrl()),
                                mll_iv_newheadimage.getImageView(),
                                true);
                    }

                    // When the flag is true, the top line takes the title at 14sp and 2 lines and
                    // the main line takes the content. When it is false, the main line takes the
                    // title and the top line is hidden; the colour, size and line calls in that
                    // branch act on the hidden top line.
                    if (ll_audio_result.isHasTopTitile()) {
                        ll_audio_result.setHasTopTitile(true);
                        mll_audio_tv_newstitle_top.setText(HtmlUtils.parseHighlightHtml(
                                ll_audio_result.getRow().getTitle()));
                        mll_audio_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                ll_audio_result.getRow().getContent()));
                        mll_audio_tv_newstitle_top.setVisibility(View.VISIBLE);
                        mll_audio_tv_newstitle_top.setTextColor(
                                mContext.getResources().getColor(R.color.color_666666));
                        mll_audio_tv_newstitle_top.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                14);
                        mll_audio_tv_newstitle_top.setMaxLines(2);
                    } else {
                        ll_audio_result.setHasTopTitile(false);
                        mll_audio_tv_newstitle_top.setVisibility(View.GONE);
                        mll_audio_tv_newstitle.setText(HtmlUtils.parseHighlightHtml(
                                ll_audio_result.getRow().getTitle()));
                        mll_audio_tv_newstitle_top.setTextColor(
                                mContext.getResources().getColor(R.color.color_333333));
                        mll_audio_tv_newstitle_top.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                18);
                        mll_audio_tv_newstitle_top.setMaxLines(3);
                    }
                    if (ll_audio_result.getRow().getExt_data() != null) {
                        String durationSmall =
                                "" + DateTimeUtils.formatDurationString(ll_audio_result.getRow()
                                        .getExt_data()
                                        .getDuration()); // 视频时长
                        if (!"--:--".equals(durationSmall)) {
                            mll_tv_video_time.setText("" + durationSmall);
                            mll_tv_video_time.setVisibility(View.VISIBLE);
                        } else {
                            mll_tv_video_time.setText("--:--");
                            mll_tv_video_time.setVisibility(View.GONE);
                        }
                    } else {
                        mll_tv_video_time.setText("--:--");
                        mll_tv_video_time.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the cover load above, this reset calls getImageView without null
                    // checks, so the layout must contain the image view for the no-row case.
                    ImageLoader.load(mContext, "", mll_iv_newheadimage.getImageView(), true);
                    mll_audio_tv_newstitle_top.setText("暂无标题");
                    mll_tv_video_time.setText("--:--");
                    mll_tv_video_time.setVisibility(View.GONE);
                }
                break;
            // Types 7 and 8, registered with the ad layout, and any unregistered type reach this
            // branch, which binds nothing.
            default:

                break;
        }
    }

    /**
     * 绑定 xjh 头部信息
     */
    private void bindXjhHeader(NewsListInfoBean data, BaseViewHolder helper) {
        // The header is hidden when the feature flag is off or there is no row to read. This must
        // run on every bind, because a recycled holder may still show another item's header.
        if (!isXjhEnabled || data == null || data.getRow() == null) {
            helper.getView(R.id.ly_xjhroot).setVisibility(View.GONE);
            return;
        }

        // Only an is_xjh value of exactly "1" shows the header; null, "0" or any other text hides
        // it.
        if (!"1".equals(data.getRow().getIs_xjh())) {
            helper.getView(R.id.ly_xjhroot).setVisibility(View.GONE);
            return;
        }
        CircleImageView iv_xjhheader = helper.getView(R.id.circle_image_header);
        TextView tv_xjhname = helper.getView(R.id.tv_xjhname);
        TextView tv_xjhscore = helper.getView(R.id.tv_xjhscore);
        // The score label is hidden here, and nothing later in this method makes it visible again.
        // The score text set below therefore stays off screen.
        tv_xjhscore.setVisibility(View.GONE);
        if (data.getRow().getXjh_info() == null || data.getRow().getXjh_info().size() == 0) {
            helper.getView(R.id.ly_xjhroot).setVisibility(View.GONE);
        } else {
            // 头像
            ImageLoader.load(mContext,
                    data.getRow().getXjh_info().get(0).getLogo(),
                    iv_xjhheader,
                    new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
            // 名称
            tv_xjhname.setText(
                    "" + data.getRow().getXjh_info().get(0).getInstitution_name());
            if (!TextUtils.isEmpty(data.getRow().getXjh_info().get(0).getScore())) {
                // 分数
                tv_xjhscore.setText("衡水指数 " + data.getRow().getXjh_info().get(0).getScore());
            } else {
                tv_xjhscore.setText("");
            }
            helper.getView(R.id.ly_xjhroot).setVisibility(View.VISIBLE);
        }
        // The listener reads the first xjh entry when the click happens, not when the item is
        // bound. A GONE view receives no clicks, so a click is only possible after the branch
        // above has made the root visible, which requires a non-empty list.
        helper.getView(R.id.ly_xjhroot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry is cast to Serializable to go into the bundle under the key
                // "mXjhBean". If the entry class does not implement Serializable, the cast throws
                // when the user taps.
                bundle.putSerializable("mXjhBean", (Serializable) data.getRow().getXjh_info().get(0));
                startActivity(XjhUserinfoActivity.class, bundle);
            }
        });
    }

    private void bindBottomPlaceholder(final NewsListInfoBean data, BaseViewHolder helper) {
    }

    /**
     * Adds a "source" flag of true to a non-null bundle; with a null bundle the intent carries no
     * extras. The activity is started from the top activity reported by ActivityManager rather
     * than from mContext, followed by the forward transition. If there is no top activity, nothing
     * is launched, but the log line still runs.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            bundle.putBoolean("source", true);
            intent.putExtras(bundle);
        }

        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        if (topActivity != null) {
            topActivity.startActivity(intent);
            topActivity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
        Logger.logPair("getClass", "" + mContext.getClass());
    }

    /**
     * Null and empty text both hide the view. Text is written only when it is shown, so a hidden
     * view keeps its old text until the next non-empty value arrives.
     */
    private void setTextOrHide(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 TAG 的 RecyclerView
     */
    private void setupChannelList(NewsListInfoBean result, RecyclerView rvChannel, View bottomView,
                                  String timeText) {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(mContext);
        mlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChannel.setLayoutManager(mlayoutManager);
        HotColumnAdapter2 newsTagAdapter =
                new HotColumnAdapter2(R.layout.item_newsitem_channle, result.getRow().getColumn_info());
        rvChannel.setAdapter(newsTagAdapter);
        // True only for a non-empty column list; updateBottomVisibility uses it to decide whether
        // the other signals need checking.
        boolean hasChannels = false;
        if (result.getRow() != null && result.getRow().getColumn_info() != null &&
                result.getRow().getColumn_info().size() != 0) {
            rvChannel.setVisibility(View.VISIBLE);
            hasChannels = true;
        } else {
            rvChannel.setVisibility(View.GONE);
        }
        updateBottomVisibility(result, bottomView, hasChannels, timeText);
    }

    private void updateBottomVisibility(NewsListInfoBean result, View bottomView,
                                        boolean hasChannels, String timeText) {
        // With tags, the bar is always shown. Without tags, it is shown if the item is pinned, has
        // a non-empty like count or has a non-empty time. Example: no tags, is_top "0",
        // com_zan_num "12" and an empty time. Pinning gives false, the like count turns it true,
        // and the bar is visible. The same item with an empty like count is hidden.
        boolean showBottom = true;
        if (!hasChannels) {
            showBottom = "1".equals(result.getIs_top());
            NewsListInfoRowBean rowBean = result.getRow();
            if (rowBean != null && !TextUtils.isEmpty(rowBean.getCom_zan_num())) {
                showBottom = true;
            }
            if (!TextUtils.isEmpty(timeText)) {
                showBottom = true;
            }
        }
        // A null bottom view is skipped, so a layout without the bottom bar does not fail here.
        if (bottomView != null) {
            if (showBottom) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read items, flagged by isOnclieked, get color_7f7f7f and unread ones get color_3535. The
     * colour comes from the application context, so it does not depend on mContext. The item must
     * be non-null, because its flag is read without a check.
     */
    public void applyTitleColor(NewsListInfoBean item, TextView titleTextView) {
        if (item.isOnclieked()) {
            titleTextView.setTextColor(
                    ContextCompat.getColor(BaseApp.getInstance(), R.color.color_7f7f7f));
        } else {
            titleTextView.setTextColor(
                    ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }
    }


}
