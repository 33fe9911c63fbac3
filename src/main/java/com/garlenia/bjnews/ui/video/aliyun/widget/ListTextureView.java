/*
 * Holds a TextureView that keeps an int list position, so callers can tell which list item the
 * view currently belongs to.
 */
package com.garlenia.bjnews.ui.video.aliyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ListTextureView extends TextureView {


    /**
     * -1 until setPosition is called; release later sets -99, so a caller can tell a view that
     * never got a position from one that was released.
     */
    private int position = -1;

    /**
     * 用来释放 ListTextureView 可能存在的相关内存信息
     */
    public void release() {
        // Detaching the surface listener means this view stops delivering surface callbacks to
        // whatever listener was set before.
        setSurfaceTextureListener(null);
        position = -99;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ListTextureView(Context context) {
        this(context, null);
    }

    public ListTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlaying(boolean playing) {

    }

}
