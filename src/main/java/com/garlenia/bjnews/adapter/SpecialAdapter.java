/*
 * Renders special-topic cards from NewsListInfoRowBean. Each card gets a title whose color depends
 * on the bean's clicked flag. The image comes from the first cover URL, passed through
 * ImageUrlUtils. The bean's keywords feed a BarrageView as messages. Tapping the barrage or the
 * image routes by special_type to one of two detail screens. Each tap also sends a click-log
 * request whose result is ignored. startActivity adds "source"=true to every launch from this
 * adapter.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;
import app.net.RetrofitManager;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.NewsListInfoRowBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.utils.HtmlUtils;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.widget.BarrageView;
import com.garlenia.bjnews.widget.BaseTextView;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<NewsListInfoRowBean, BaseViewHolder>{

    public SpecialAdapter(int layoutResId, List<NewsListInfoRowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoRowBean item) {
        ImageView iv_special = helper.getView(R.id.iv_special);
        BaseTextView tv_title = helper.getView(R.id.tv_special_title);
        BarrageView danmakuView = helper.getView(R.id.danmakuView);

        // The gray color is used when the bean's clicked flag is set, and the darker one
        // otherwise.
        if (item.isOnclieked()) {
            tv_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_7f7f7f));
        } else {
            tv_title.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
        }

        // A null or empty title skips the HtmlUtils parse and shows a fixed fallback text.
        if(!TextUtils.isEmpty(item.getTitle())){
            tv_title.setText(HtmlUtils.parseHighlightHtml(item.getTitle()));
        }else {
            tv_title.setText("暂无标题");
        }
        // Only the first cover is used. With no covers, the loader is still called with the empty
        // URL for this row's image view.
        String imgUrl = "";
        if (item.getCover_list() != null && item.getCover_list().size() != 0) {
            imgUrl = ImageUrlUtils.getBannerImageUrl(item.getCover_list().get(0).getUrl());
            ImageLoader.load(mContext, imgUrl, iv_special, true);
        } else {
            ImageLoader.load(mContext, imgUrl, iv_special, true);
        }

        // The barrage is shown only when the bean has ext data with at least one keyword;
        // otherwise it is hidden.
        if (item.getExt_data() != null && item.getExt_data().getKeyword() != null && item.getExt_data().getKeyword().size() > 0) {
            if (item.getExt_data() == null || item.getExt_data().getKeyword() == null || item.getExt_data().getKeyword().size() == 0) {
                danmakuView.setVisibility(View.GONE);
            } else {
                // Clearing first keeps a recycled barrage from keeping the previous row's keywords
                // alongside this row's.
                danmakuView.clearMessages();
                danmakuView.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.getExt_data().getKeyword().size(); i++) {
                    danmakuView.addMessage("" + item.getExt_data().getKeyword().get(i));
                }
            }
        } else {
            danmakuView.setVisibility(View.GONE);
        }

        // The barrage and the image share the same routing. Calling equals on the literal "3"
        // means a null special_type goes to the else branch instead of throwing.
        danmakuView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Type "3" sends only the uuid to SpecialDetailThirdActivity. Every other type also
            // sends special_type to SpecialDetailActivity.
            if ("3".equals(item.getSpecial_type())) {
                bundle.putString("uuid", item.getUuid());
                startActivity(SpecialDetailThirdActivity.class, bundle);
            } else {
                bundle.putString("uuid", item.getUuid());
                bundle.putString("special_type", item.getSpecial_type());
                startActivity(SpecialDetailActivity.class, bundle);
            }
            logClick(item.getUuid());
        });

        iv_special.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if ("3".equals(item.getSpecial_type())) {
                bundle.putString("uuid", item.getUuid());
                startActivity(SpecialDetailThirdActivity.class, bundle);
            } else {
                bundle.putString("uuid", item.getUuid());
                bundle.putString("special_type", item.getSpecial_type());
                startActivity(SpecialDetailActivity.class, bundle);
            }
            logClick(item.getUuid());
        });
    }

    /**
     * extras must be non-null, because the flag is put before the null check. Both callers pass a
     * new Bundle.
     */
    protected void startActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(mContext, clazz);
        extras.putBoolean("source",true);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
    }

    /**
     * The request runs on an IO thread and is observed on the IO thread too, since nothing touches
     * views. A null uuid is sent as the text "null" because of the string concatenation.
     */
    private void logClick(String uuid) {
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .clickLog("app", uuid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String message) {

                    }
                });
    }

}
