package com.garlenia.bjnews.utils;

import android.webkit.WebView;

public class WebViewUtils {

    private static final String IMAGE_SCRIPT = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';"
            + "imgs[i].onclick=function(){if(window.imagelistener){window.imagelistener.openImage(this.src);}};"
            + "}})()";

    /**
     * Run when a page has finished loading. Fits every image to the page width and makes a tap on
     * an image call window.imagelistener.openImage with its address (WebJsInterface).
     */
    public static void applyPageStyle(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(IMAGE_SCRIPT);
    }
}
