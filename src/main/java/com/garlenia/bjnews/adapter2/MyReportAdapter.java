/*
 * Binds each of the user's reports to a list row: the cover, the reply line, the status label and
 * action button, upload progress and speed, the publish time, and the image and video counts. The
 * status string picks the row's look. Statuses 3, 4 and 5 show the first local file as the cover
 * and show local file counts, while the other statuses show the counts from the server material
 * data. Rows are recycled, so each branch sets the visibility of the views it uses, and later
 * steps override earlier ones; the order of the blocks in convert therefore matters.
 */
package com.garlenia.bjnews.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.MaterialDataBean;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.utils.FileUtils;

import lib.common.core.image.ImageLoader;

import java.util.List;

/**
 * 我的报道 适配器
 *
 */
public class MyReportAdapter extends BaseQuickAdapter<MyreportBean, BaseViewHolder> {
    public MyReportAdapter(List<MyreportBean> dataList) {
        super(R.layout.item_myreport, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyreportBean item) {
        ImageView imageView = helper.getView(R.id.iv_newheadimage);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvImgNum = helper.getView(R.id.tv_img_num);
        TextView tvVideoNum = helper.getView(R.id.tv_video_num);
        TextView tvPushTime = helper.getView(R.id.tv_push_time);
        TextView tvSubmit = helper.getView(R.id.tv_submit);
        ImageView centerImage = helper.getView(R.id.iv_center_img);
        TextView speed = helper.getView(R.id.tv_upload_speed);
        TextView progress = helper.getView(R.id.tv_video_time);
        TextView tv_replay = helper.getView(R.id.tv_replay);
        ProgressBar progressBar = helper.getView(R.id.pb_progressbar);
        // The overlay and the progress bar are hidden before the status switch. Statuses -1 to 2
        // turn the overlay back on, and statuses 3 and 4 turn the bar back on.
        View transShow = helper.getView(R.id.iv_trans_show);

        //如果有回复的话就设置
        if(item.getReply() != null && item.getReply().size() != 0){
            //只取第一条展示即可
            tv_replay.setText("晨光时报回复：" + item.getReply().get(0).getReply());
            tv_replay.setVisibility(View.VISIBLE);
        }else {
            // A null or empty reply list hides the line, so a recycled row does not keep an old
            // reply.
            tv_replay.setVisibility(View.GONE);
        }

        // The server cover is loaded first. Statuses 3, 4 and 5 then load their first local path
        // into the same view when one exists.
        ImageLoader.load(mContext, item.getCover(), imageView,
                new RequestOptions().placeholder(R.mipmap.defult_small));


        // 提交按钮
        helper.addOnClickListener(R.id.tv_submit);
        // 关闭按钮
        helper.addOnClickListener(R.id.iv_report_close);
        // 开始或暂停上传
        helper.addOnClickListener(R.id.iv_center_img);
        // 隐藏上传进度条
        progressBar.setVisibility(View.GONE);
        // 隐藏遮罩
        transShow.setVisibility(View.GONE);
        // 设置上传百分比
        progressBar.setProgress(item.getProgress());
        // 设置上传速度
        speed.setText(FileUtils.formatFileSize(item.getSpeed()) + "/s");

        // getStatus() must not be null, because switching on a null String throws
        // NullPointerException. Each branch sets the visibility of the speed text, the submit
        // button and the centre icon explicitly, so none of them carries over from a recycled row.
        switch (item.getStatus()) {
            case "-1":
                // 未采纳
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_themecolor));
                tvState.setText("未采纳");
                // Rejected rows offer re-editing through the submit button, whose taps reach the
                // host through the child click listener.
                tvSubmit.setText("重新编辑");
                tvSubmit.setVisibility(View.VISIBLE);
                hideUploadStats(item.getMaterial_data(), centerImage, speed, progress);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
                centerImage.setVisibility(View.VISIBLE);
                transShow.setVisibility(View.VISIBLE);
                break;

            case "0":
                // 待提交
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("待提交");
                tvSubmit.setText("提交");
                tvSubmit.setVisibility(View.VISIBLE);
                hideUploadStats(item.getMaterial_data(), centerImage, speed, progress);
                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
                transShow.setVisibility(View.VISIBLE);
                break;

            case "1":
                // 已提交
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("已提交");
                tvSubmit.setText("");
                // Submitted rows clear the button text and hide the button, so no action is
                // offered.
                tvSubmit.setVisibility(View.GONE);
                hideUploadStats(item.getMaterial_data(), centerImage, speed, progress);
                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
                transShow.setVisibility(View.VISIBLE);
                break;

            case "2":
                // 已采纳
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("已采纳");
                tvSubmit.setText("");
                tvSubmit.setVisibility(View.GONE);
                hideUploadStats(item.getMaterial_data(), centerImage, speed, progress);
                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_upload_success);
                transShow.setVisibility(View.VISIBLE);
                break;

            case "3":
                // 正在上传
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("正在上传");
                tvSubmit.setText("");
                tvSubmit.setVisibility(View.GONE);
                speed.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                centerImage.setVisibility(View.VISIBLE);
                // 显示上传进度条
                progressBar.setVisibility(View.VISIBLE);
                // The stop icon is used only here; status 4 shows the upload icon in its place.
                centerImage.setImageResource(R.mipmap.ic_video_stop);
                // 用第一个本地文件作为封面
                if (item.getPathList() != null && item.getPathList().size() != 0) {
                    ImageLoader.load(mContext, item.getPathList().get(0), imageView,
                            new RequestOptions().placeholder(R.mipmap.defult_small));
                }
                break;

            case "4":
                // 暂停上传
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("暂停上传");
                tvSubmit.setText("");
                tvSubmit.setVisibility(View.GONE);
                // Paused rows keep the progress bar but hide the speed text.
                speed.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                centerImage.setVisibility(View.VISIBLE);
                // 显示上传进度条
                progressBar.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_video_upload);
                // 用第一个本地文件作为封面
                if (item.getPathList() != null && item.getPathList().size() != 0) {
                    ImageLoader.load(mContext, item.getPathList().get(0), imageView,
                            new RequestOptions().placeholder(R.mipmap.defult_small));
                }
                break;

            case "5":
                // 上传失败
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                tvState.setText("上传失败");
                // Failed rows offer a retry through the submit button. The progress bar and the
                // overlay stay hidden from the resets above.
                tvSubmit.setText("重新上传");
                tvSubmit.setVisibility(View.VISIBLE);
                hideUploadStats(item.getMaterial_data(), centerImage, speed, progress);
                // 用第一个本地文件作为封面
                if (item.getPathList() != null && item.getPathList().size() != 0) {
                    ImageLoader.load(mContext, item.getPathList().get(0), imageView,
                            new RequestOptions().placeholder(R.mipmap.defult_small));
                }

                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageResource(R.mipmap.ic_video_upload);
                break;

            default:
                // 默认状态
                tvState.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_353535));
                // An unknown status shows its raw value; for example, status "7" reads 状态：7, with
                // no button and no centre icon.
                tvState.setText("状态：" + item.getStatus());
                tvSubmit.setText("");
                tvSubmit.setVisibility(View.GONE);
                speed.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                centerImage.setVisibility(View.GONE);
                break;
        }

        // 发布时间
        tvPushTime.setText(DateTimeUtils.formatMinuteFromString(item.getAdd_time()));

        // Counts come from the server material data, and a null material object or a null list
        // counts as 0. For example, 3 images and no video list show as 3 and 0.
        if (item.getMaterial_data() != null) {
            // 更新视频数量
            if (item.getMaterial_data().getVideos() != null) {
                // Appending "" turns the count into text; setText with a bare int would be read as
                // a string resource id.
                tvVideoNum.setText(item.getMaterial_data().getVideos().size() + "");
            } else {
                tvVideoNum.setText("0");
            }
            // 更新图片数量
            if (item.getMaterial_data().getImages() != null) {
                tvImgNum.setText(item.getMaterial_data().getImages().size() + "");
            } else {
                tvImgNum.setText("0");
            }
        } else {
            tvVideoNum.setText("0");
            tvImgNum.setText("0");
        }

        // 上传中、上传失败、暂停上传时显示本地文件数量
        if ("3".equals(item.getStatus())
                || "5".equals(item.getStatus())
                || "4".equals(item.getStatus())) {
            // This runs after the server counts, so for statuses 3, 4 and 5 it overrides them.
            tvImgNum.setText(item.getLocalImageNum() + "");
            tvVideoNum.setText(item.getLocalVideoNum() + "");
        }
    }

    /**
     * Hides the speed and time text views for the rejected, pending, submitted, adopted and failed
     * statuses.
     */
    private void hideUploadStats(MaterialDataBean material_data, ImageView centerImage, TextView speed, TextView progress) {
        speed.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }
}
