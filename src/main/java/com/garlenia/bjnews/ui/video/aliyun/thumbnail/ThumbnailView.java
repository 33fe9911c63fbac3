package com.garlenia.bjnews.ui.video.aliyun.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 拖动进度时的缩略图预览: the frame at the dragged position with its time below.
 */
public class ThumbnailView extends LinearLayout {

    private final ImageView thumbnailImage;
    private final TextView timeText;
    private Bitmap picture;

    public ThumbnailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        thumbnailImage = new ImageView(context);
        thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(thumbnailImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        addView(timeText);
    }

    public void setThumbnailPicture(Bitmap bitmap) {
        this.picture = bitmap;
        thumbnailImage.setImageBitmap(bitmap);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImage;
    }

    /**
     * Lays the image out again after its size was changed from outside.
     */
    public void adjustLayout() {
        thumbnailImage.requestLayout();
    }

    /**
     * Shown while there is a picture to preview.
     */
    public void refresh() {
        setVisibility(picture != null ? VISIBLE : GONE);
    }
}
