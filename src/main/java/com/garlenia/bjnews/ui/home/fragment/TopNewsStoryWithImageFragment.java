/*
 * Shows one story as a block of title lines in one of six fixed layout slots, chosen by the
 * story's position, plus an auto-playing image banner. newInstance stores the bean in the
 * arguments under "mTopNewsStoryBean". On first visibility, lazyLoad reads the bean back and
 * passes it to showStory. onVisible and onInvisible start and stop banner auto play. onDestroy
 * releases the banner and nulls its field, which is why the visibility callbacks check for null.
 * The jump text view hands control back to the hosting TopNewsStoryActivity.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.garlenia.bjnews.banner.ImageViewBannerHolder;
import com.garlenia.bjnews.banner.KenBurnsBannerHolder;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.ui.home.activity.TopNewsStoryActivity;
import com.youth.banner.Banner;

import lib.common.core.image.ImageLoader;

public class TopNewsStoryWithImageFragment extends LazyFragment {

    @BindView(R.id.convenient_banner)
    Banner bannerTopnewsStory;
    @BindView(R.id.tv_titleshow1)
    TextView tvTitleshow1;
    @BindView(R.id.ly_postion1)
    LinearLayout lyPostion1;
    @BindView(R.id.tv_titleshow2)
    TextView tvTitleshow2;
    @BindView(R.id.ly_postion2)
    LinearLayout lyPostion2;
    @BindView(R.id.tv_titleshow3)
    TextView tvTitleshow3;
    @BindView(R.id.ly_postion3)
    LinearLayout lyPostion3;
    @BindView(R.id.tv_titleshow4)
    TextView tvTitleshow4;
    @BindView(R.id.ly_postion4)
    LinearLayout lyPostion4;
    @BindView(R.id.tv_titleshow5)
    TextView tvTitleshow5;
    @BindView(R.id.ly_postion5)
    LinearLayout lyPostion5;
    @BindView(R.id.tv_titleshow6)
    TextView tvTitleshow6;
    @BindView(R.id.ly_postion6)
    LinearLayout lyPostion6;


    /**
     * Starts as an empty bean so the field is never null before lazyLoad replaces it with the one
     * from the arguments.
     */
    private TopNewsStoryBean storyBean = new TopNewsStoryBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_top_news_story_with_image;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Joins every title line with a trailing newline, so ["A", "B"] becomes "A\nB\n". That text
     * goes into the slot named by the story position, and only that slot is made visible. A
     * position outside "1" to "6" matches no case and leaves every slot as the layout defines it.
     * A null position throws NullPointerException from the string switch.
     */
    private void showStory(TopNewsStoryBean bean) {

        if (bean.getStory_title() == null || bean.getStory_title().size() == 0) {

        } else {
            StringBuffer showTitle = new StringBuffer();
            for (int i = 0; i < bean.getStory_title().size(); i++) {
                showTitle.append(bean.getStory_title().get(i));
                showTitle.append("\n");
            }
            switch (bean.getStory_position()) {
                case "1":
                    lyPostion1.setVisibility(View.VISIBLE);
                    tvTitleshow1.setText("" + showTitle.toString());
                    break;
                case "2":
                    lyPostion2.setVisibility(View.VISIBLE);
                    tvTitleshow2.setText("" + showTitle.toString());
                    break;
                case "3":
                    lyPostion3.setVisibility(View.VISIBLE);
                    tvTitleshow3.setText("" + showTitle.toString());
                    break;
                case "4":
                    lyPostion4.setVisibility(View.VISIBLE);
                    tvTitleshow4.setText("" + showTitle.toString());
                    break;
                case "5":
                    lyPostion5.setVisibility(View.VISIBLE);
                    tvTitleshow5.setText("" + showTitle.toString());
                    break;
                case "6":
                    lyPostion6.setVisibility(View.VISIBLE);
                    tvTitleshow6.setText("" + showTitle.toString());
                    break;
            }
        }


        // With a null or empty image list the banner is never given images or started, so nothing
        // on it plays.
        if (bean.getStory_image() == null || bean.getStory_image().size() == 0) {


        } else {


            // All banner settings are applied before start(), because start() builds the pages
            // from the images and the loader given here.
            bannerTopnewsStory.isAutoPlay(true);
            bannerTopnewsStory.setImages(bean.getStory_image());
            //单张图片静态显示，多张图片使用KenBurns效果
            if(bean.getStory_image().size()==1){
                bannerTopnewsStory.setImageLoader(new ImageViewBannerHolder() {
                    @Override
                    public void displayImage(Context context, Object data, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.with(context).load(data).into(imageView);
                    }
                });
            }else {


                bannerTopnewsStory.setImageLoader(new KenBurnsBannerHolder() {
                    @Override
                    public void displayImage(Context context, Object data, KenBurnsView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.with(context).load(data).into(imageView);
                    }
                });
            }
            // Style 0, the page transformer shared through the activity's static field, and a 2500
            // ms delay between pages, all set before start().
            bannerTopnewsStory.setBannerStyle(0);
            bannerTopnewsStory.setBannerAnimation(TopNewsStoryActivity.pageTransformerClass);
            bannerTopnewsStory.setDelayTime(2500);
            bannerTopnewsStory.start();
            bannerTopnewsStory.startAutoPlay();
        }

    }

    /**
     * The key must match the one lazyLoad reads. The bean must be Serializable to go into the
     * Bundle.
     */
    public static TopNewsStoryWithImageFragment newInstance(TopNewsStoryBean topNewsStoryBean) {
        TopNewsStoryWithImageFragment fragment = new TopNewsStoryWithImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("mTopNewsStoryBean", topNewsStoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Turns off scrolling of the banner's pager by touch before the story is shown, so pages
        // move only under auto play.
        bannerTopnewsStory.setViewPagerIsScroll(false);
        // Without arguments no story is shown, and storyBean keeps its empty default.
        if (getArguments() != null) {
            storyBean = (TopNewsStoryBean) getArguments().getSerializable("mTopNewsStoryBean");
            showStory(storyBean);
        }
    }

    @Override
    protected void onInvisible() {
        // onDestroy sets the banner to null, so a visibility change after that must skip it.
        if (bannerTopnewsStory != null)
            bannerTopnewsStory.stopAutoPlay();
    }

    @Override
    protected void onVisible() {

        if (bannerTopnewsStory != null)
            bannerTopnewsStory.startAutoPlay();
    }

    /**
     * The cast assumes the host is TopNewsStoryActivity. Any other host throws ClassCastException.
     */
    @OnClick(R.id.tv_jumpforthis)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jumpforthis:
                ((TopNewsStoryActivity) getActivity()).goToMain();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Auto play is stopped before the banner is released. The field is then nulled so the
        // visibility callbacks skip it.
        if (bannerTopnewsStory != null) {
            bannerTopnewsStory.stopAutoPlay();
            bannerTopnewsStory.releaseBanner();
            bannerTopnewsStory = null;
        }

        super.onDestroy();
    }
}
