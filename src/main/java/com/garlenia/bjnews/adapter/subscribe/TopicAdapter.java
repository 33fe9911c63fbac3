/*
 * Binds topic cards: a cover image, a "#"-prefixed title shortened to nine characters, an item
 * count ending in "条动态", and a hot badge. A right-hand spacer view is shown only on the last item,
 * found by comparing the layout position with the size of mData. Each visual state is set in both
 * branches, so recycled holders carry nothing over from earlier rows.
 */
package com.garlenia.bjnews.adapter.subscribe;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.XjhTopicBean;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<XjhTopicBean, BaseViewHolder> {
    public TopicAdapter(  int layoutResId,List<XjhTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XjhTopicBean item) {
        ImageView iv_topic_bg = helper.getView(R.id.iv_topic_bg);
        ImageView iv_is_hot = helper.getView(R.id.iv_is_hot);
        TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
        TextView tv_topic_num = helper.getView(R.id.tv_topic_num);
        View v_paddingright = helper.getView(R.id.v_paddingright);

        if(!TextUtils.isEmpty(item.getTitle())){
            // A title longer than nine characters keeps its first nine and gains "...": a
            // 12-character title becomes "#" plus 9 characters plus "...". A title of exactly 9
            // characters stays whole.
            if(item.getTitle().length()>9){
                tv_topic_name.setText("#"+item.getTitle().substring(0,9)+"...");
            }else{
                tv_topic_name.setText("#"+item.getTitle());
            }
        }else {
            tv_topic_name.setText("");
        }

        // setTypeface with BOLD builds a bold style on top of the current face. The null check
        // skips it when the view reports no typeface.
        if(tv_topic_name.getTypeface()!=null){
            tv_topic_name.setTypeface(tv_topic_name.getTypeface(), Typeface.BOLD);
        }

        // A null or empty count falls back to "0条动态", so the label never keeps the previous row's
        // text.
        if(!TextUtils.isEmpty(item.getArticle_num())){
            tv_topic_num.setText(item.getArticle_num()+"条动态");
        }else {
            tv_topic_num.setText("0条动态");
        }

        // v_paddingright is visible only when helper.getLayoutPosition() equals mData.size()-1.
        if(helper.getLayoutPosition()==mData.size()-1){
            v_paddingright.setVisibility(View.VISIBLE);
        }else{
            v_paddingright.setVisibility(View.GONE);
        }

        // The cover shows the small default image while it loads.
        lib.common.core.image.ImageLoader.load(mContext, item.getCover(), iv_topic_bg, new RequestOptions().placeholder(R.mipmap.defult_small));
        if("1".equals(item.getIs_hot())){
            iv_is_hot.setVisibility(View.VISIBLE);
        }else {
            iv_is_hot.setVisibility(View.GONE);
        }
    }
}
