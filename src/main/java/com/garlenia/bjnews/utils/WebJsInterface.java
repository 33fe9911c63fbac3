package com.garlenia.bjnews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garlenia.bjnews.ui.home.activity.PicturePreviewActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;

import java.util.ArrayList;

/**
 * Added to article WebViews as "imagelistener". Page scripts call openImage when an image is
 * tapped (see WebViewUtils.applyPageStyle) and jumpOther for links (HtmlFormatter.interceptLinks).
 */
public class WebJsInterface {
    private final Context context;

    private final ArrayList<String> imageUrls;

    /**
     * imageUrls are the article's images in page order; null when the caller has no list.
     */
    public WebJsInterface(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * Opens the image viewer on the tapped image, paging through all the article's images. When
     * the image is not in the list (or there is none), it is shown alone.
     */
    @JavascriptInterface
    public void openImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<String> urls = imageUrls;
        int position = urls == null ? -1 : urls.indexOf(url);
        if (position < 0) {
            urls = new ArrayList<>();
            urls.add(url);
            position = 0;
        }
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        start(intent);
    }

    /**
     * Opens a link of the article in the in-app browser.
     */
    @JavascriptInterface
    public void jumpOther(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebShowActivity.class);
        intent.putExtra("url", url);
        start(intent);
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
