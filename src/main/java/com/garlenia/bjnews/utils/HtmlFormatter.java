/*
 * Turns raw article HTML into full pages for the in-app web view. buildArticleHtml and
 * buildPageHtml rescale pixel sizes, wrap the body in a document with an embedded font and
 * stylesheet, and then rewrite video and anchor tags. Video posters come either from a
 * caller-given list (addVideoPosters) or from the video URL itself (setVideoCovers). The resize
 * query chosen depends on a cached storage type held in a static flag. interceptLinks sends anchor
 * clicks to a JavaScript bridge, with targets escaped by escapeJsString.
 */
package com.garlenia.bjnews.utils;

import android.text.TextUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;

/**
 * @Description: html 处理
 */
public class HtmlFormatter {
    /**
     * Shared across calls and threads. Each poster method reassigns it from the cache before
     * reading it, so it only ever reflects the most recent call.
     */
    private static boolean useAmzStorage;

    /**
     *  处理html样式 设置video封面
     */
    public static String addVideoPosters(String htmlInfo, List<String> photos,String videoSource) {
        // One cached storage type switches the poster query between its two forms. Any other
        // value, or none at all, picks the default form.
        String storeType = CacheHelper.getString("");
        if(!TextUtils.isEmpty(storeType) && storeType.equals("ctyun")){
            useAmzStorage = true;
        }else {
            useAmzStorage = false;
        }
        Document doc = Jsoup.parseBodyFragment(htmlInfo);
        Elements videos = doc.getElementsByTag("video");
        // Photos are matched to videos by document order. The list must hold at least as many
        // entries as there are video tags, or photos.get(i) throws.
        for (int i = 0; i < videos.size(); i++) {
            String photo = "";
            // An empty entry means no frame is known, so the bundled placeholder image is used
            // without any resize query.
            if (!TextUtils.isEmpty(photos.get(i))) {
                // The two queries differ in more than their prefix: this one limits width to 300,
                // while the default limits height to 300.
                if(useAmzStorage){
                    photo = photos.get(i)+"?x-amz-process=image/resize,w_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else {
                    photo = photos.get(i)+"?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
            } else
                photo = "file:///android_asset/images/novideo.png";
            // Fixes every video to full width and a height of 4.2rem. It sets the extra player
            // attributes, and removing controls leaves the poster showing until playback starts.
            videos.get(i).attr("width", "100%").attr("height", "4.2rem").attr("style", "width: 100%; height:4.2rem").attr("x5-video-player-type", "h5").attr("x5-video-player-fullscreen", "false");
            videos.get(i).attr("poster", photo);
            videos.get(i).removeAttr("controls");
        }
        // Logs the whole rewritten document, so log size grows with the article.
        Logger.logPair("--html--",""+doc.toString());
        return doc.toString();
    }

    /**
     * 处理版面详情
     */
    public static String buildArticleHtml(String mContent, List<String> firstFrames,String videoSource) {
        // Null or empty content returns an empty string, and no wrapper page is built.
        if (!TextUtils.isEmpty(mContent)) {
            // Rescales three pixel sizes to rem at 50px per rem: 12px becomes 0.24rem, 17px
            // becomes 0.34rem and 19px becomes 0.38rem. replaceAll acts on every occurrence,
            // including ones inside longer numbers or text.
            mContent = mContent.replaceAll("12px", "0.24rem");
            mContent = mContent.replaceAll("17px", "0.34rem");
            mContent = mContent.replaceAll("19px", "0.38rem");
            // A cached "fontstyle" equal to the Source Han Sans path selects that bundled font.
            // Any other value, including none, falls back to the second bundled font.
            String style = CacheHelper.getString("fontstyle");
            String fontUrl = "";
            if(FontPaths.sourceHanSansPath.equals(style)){
                fontUrl = "file:///android_asset/font/SourceHanSansCN-Regular.ttf";
            }else {
                fontUrl = "file:///android_asset/font/FZBIAOYSJW.TTF";
            }
            // The content sits inside div.main-text, and the style block is placed after the body.
            // Its rem units depend on the root font size that the bundled screeninit.js is
            // expected to set.
            mContent = "<!DOCTYPE html>" + "\n" + "<html lang=\"en\">" + "\n" + "<head>" + "\n" +
                    "<meta charset=\"utf-8\">" + "\n" + "<meta name=\"viewport\"" + "content=\"width=device-width, " +
                    "initial-scale=1, shrink-to-fit=no, user-scalable=no\"" + ">\n" +
                     "<script src=\"file:///android_asset/js/screeninit.js\"></script>" + "\n" +
                    "<title>每日新闻</title>" +"\n" + "</head>" + "\n" + "<body>" + "\n"
                    + "<div class=\"main-text\">"
                    + mContent + "</div>" + "\n" + "</body>" + "\n" +
                    "<style>" + "\n" +
                    "@font-face{\n" +
                    "        font-family:Impact;\n" +
                    "        src:url("+fontUrl+");\n" +
                    "        }\n" +
                    "        .main-text{\n" +
                    "        font-family:Impact;\n" +
                    "        font-size:.34rem;\n" +
                    "        color:rgba(53,53,53,1);\n" +
                    "        line-height:.61rem;\n" +
                    "        margin-top:.15rem;\n" +
                    "        padding:0 .15rem;\n" +
                    "        box-sizing:border-box;\n" +
                    "        }\n\n" +
                    "        .main-text img{\n" +
                    "        width:100%;\n" +
                    "        height:auto;\n" +
                    "        }\n" +
                    "        .main-text video{\n" +
                    "        width:100%;\n" +
                    "        height:4.2rem;\n" +
                    "        }\n" +
                    "        .main-text blockquote{\n" +
                    "        position:relative;\n" +
                    "        margin:0 0 0 0.3rem;\n" +
                    "        }\n\n" +
                    "        .main-text blockquote p::before{\n" +
                    "        content:'';\n" +
                    "        width:.08rem;\n" +
                    "        background-color: #E7E7E7;\n" +
                    "        position:absolute;\n" +
                    "        top:0;\n" +
                    "        bottom:0;\n" +
                    "        left:-.3rem;\n" +
                    "        }\n" +
                    "        ol,ul{\n" +
                    "        padding-left:.55rem;\n" +
                    "        }\n" +
                    "        li p{\n" +
                    "        overflow: visible;\n" +
                    "        }\n" +
                    "        p{\n" +
                    "         margin:0;\n" +
                    "        text-align:justify;\n"+
                    "letter-spacing: 0;" +
                    "        width:100%;\n" +
                    "        height:auto;\n" +
                    "        word-wrap:break-word;\n" +
                    "        overflow:hidden;\n" +
                    "        }\n" +
                    "span strong {\n" +
                    "  \n" +
                    " padding-bottom:.3rem;\n" +
                    "}</style>" + "\n" + "</html>";
                // Video tags are processed only after wrapping. firstFrames is passed on, so its
                // order must follow the order of the video tags.
                if(mContent.contains("<video")){
                    mContent = addVideoPosters(mContent,firstFrames,videoSource);
                }
                // Anchors are rewritten last, after the video pass has already parsed and
                // serialised the document again.
                if(mContent.contains("<a")){
                    mContent = interceptLinks(mContent);
                }
            return mContent;
        }
        // Returned for empty input, so callers always get a non-null string.
        return "";
    }

    /**
     * 详情页html处理
     */
    public static String buildPageHtml(String mContent) {
        if (!TextUtils.isEmpty(mContent)) {
            // Every ".m3u8" is renamed to ".special" before wrapping. setVideoCovers then sees
            // ".special" and can cut the URL there to derive a first-frame image path.
            if(mContent.contains(".m3u8")) {
                mContent = mContent.replace(".m3u8", ".special");
            }
            mContent = mContent.replaceAll("12px", "0.24rem");
            mContent = mContent.replaceAll("17px", "0.34rem");
            mContent = mContent.replaceAll("19px", "0.38rem");
            String style = CacheHelper.getString("fontstyle");
            String fontUrl = "";
            if(FontPaths.sourceHanSansPath.equals(style)){
                fontUrl = "file:///android_asset/font/SourceHanSansCN-Regular.ttf";
            }else {
                fontUrl = "file:///android_asset/font/FZBIAOYSJW.TTF";
            }
            mContent = "<!DOCTYPE html>" + "\n" + "<html lang=\"en\">" + "\n" + "<head>" + "\n" + "" +
                    "<meta charset=\"utf-8\">" + "\n" + "<meta name=\"viewport\"" + "" +
                    "content=\"width=device-width, " +
                    "initial-scale=1, shrink-to-fit=no, user-scalable=no\"" + ">\n" +
                    "<script src=\"file:///android_asset/js/screeninit.js\"></script>" + "\n" +
                    "<title>每日新闻</title>" +"\n" + "</head>" + "\n" + "<body>" + "\n"
                    + "<div class=\"main-text\">"
                    + mContent + "</div>" + "\n" + "</body>" + "\n" +
                    "<style>" + "\n" +
                    "@font-face{\n" +
                    "        font-family:Impact;\n" +
                    "        src:url("+fontUrl+");\n" +
                    "        }\n" +
                    "        .main-text{\n" +
                    "        font-family:Impact;\n" +
                    "        font-size:.34rem;\n" +
                    "        color:rgba(53,53,53,1);\n" +
                    "        line-height:.61rem;\n" +
                    "        margin-top:.15rem;\n" +
                    "        padding:0 .15rem;\n" +
                    "        box-sizing:border-box;\n" +
                    "        }\n\n" +
                    "        .main-text img{\n" +
                    "        width:100%;\n" +
                    "        height:auto;\n" +
                    "        }\n" +
                    "        .main-text video{\n" +
                    "        width:100%;\n" +
                    "        height:4.2rem;\n" +
                    "        }\n" +
                    "        .main-text blockquote{\n" +
                    "        position:relative;\n" +
                    "        margin:0 0 0 0.3rem;\n" +
                    "        }\n\n" +
                    "        .main-text blockquote p::before{\n" +
                    "        content:'';\n" +
                    "        width:.08rem;\n" +
                    "        background-color: #E7E7E7;\n" +
                    "        position:absolute;\n" +
                    "        top:0;\n" +
                    "        bottom:0;\n" +
                    "        left:-.3rem;\n" +
                    "        }\n" +
                    "        ol,ul{\n" +
                    "        padding-left:.55rem;\n" +
                    "        }\n" +
                    "        li p{\n" +
                    "        overflow: visible;\n" +
                    "        }\n" +
                    "        p{\n" +
                    "         margin:0;\n" +
                    "        text-align:justify;\n"+
                    "letter-spacing: 0;" +
                    "        width:100%;\n" +
                    "        height:auto;\n" +
                    "        word-wrap:break-word;\n" +
                    "        overflow:hidden;\n" +
                    "        }\n" +
                    "span strong {\n" +
                    "  \n" +
                    " padding-bottom:.3rem;\n" +
                    "}</style>" + "\n" + "</html>";
            if(mContent.contains("<video")){
                // Unlike buildArticleHtml, no frame list is given; posters come from each video's
                // own URL.
                mContent = setVideoCovers(mContent);
            }
            if(mContent.contains("<a")){
                mContent = interceptLinks(mContent);
            }
            return mContent;
        }
        return "";
    }

    /**
     * Derives each video's poster from its URL. The path runs from the first "http" to the
     * extension, with the video directory swapped for first_frame and ".jpg" plus a resize query
     * added.
     */
    public static String setVideoCovers(String content) {
        String storeType = CacheHelper.getString("");
        if(!TextUtils.isEmpty(storeType) && storeType.equals("ctyun")){
            useAmzStorage = true;
        }else {
            useAmzStorage = false;
        }
        Document doc = Jsoup.parseBodyFragment(content);
        Elements videos = doc.getElementsByTag("video");
        for(Element video:videos){
            String firstFrame = "";
            String videoStr = video.outerHtml();
            // The branch order matters. ".mp4.special" is tested before ".special" and ".mp4", so
            // the cut drops the whole suffix. For example, ".../video/out/a.mp4.special" gives
            // ".../first_frame/a.jpg?...", not a name that still ends in ".mp4".
            if(videoStr.contains(".mp4.special") && videoStr.contains("http")){
                firstFrame = videoStr.substring(videoStr.indexOf("http"),videoStr.indexOf(".mp4.special"));
                // "video/out" is tried first so both segments collapse into one first_frame
                // directory. Otherwise every "video" in the string, host included, is replaced.
                if(firstFrame.contains("video/out")){
                    firstFrame = firstFrame.replace("video/out", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else if(firstFrame.contains("video")){
                    firstFrame = firstFrame.replace("video", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
                // Staging-host URLs are pointed at the CDN host instead.
                if(firstFrame.contains("staging-bucket.example")){
                    firstFrame = firstFrame.replace("staging-bucket.example","video-cdn.example");
                }
            }else if(videoStr.contains(".special") && videoStr.contains("http")){
                firstFrame = videoStr.substring(videoStr.indexOf("http"),videoStr.indexOf(".special"));
                if(firstFrame.contains("video/out")){
                    firstFrame = firstFrame.replace("video/out", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else if(firstFrame.contains("video")){
                    firstFrame = firstFrame.replace("video", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
                if(firstFrame.contains("staging-bucket.example")){
                    firstFrame = firstFrame.replace("staging-bucket.example","video-cdn.example");
                }
            }else if(videoStr.contains(".mp4") && videoStr.contains("http")){
                firstFrame = videoStr.substring(videoStr.indexOf("http"),videoStr.indexOf(".mp4"));
                if(firstFrame.contains("video/out")){
                    firstFrame = firstFrame.replace("video/out", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else if(firstFrame.contains("video")){
                    firstFrame = firstFrame.replace("video", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
                if(firstFrame.contains("staging-bucket.example")){
                    firstFrame = firstFrame.replace("staging-bucket.example","video-cdn.example");
                }
            }else if (videoStr.contains(".mov") && videoStr.contains("http")) {
                firstFrame = videoStr.substring(videoStr.indexOf("http"),videoStr.indexOf(".mov"));
                if(firstFrame.contains("video/out")){
                    firstFrame = firstFrame.replace("video/out", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else if(firstFrame.contains("video")){
                    firstFrame = firstFrame.replace("video", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
                if(firstFrame.contains("staging-bucket.example")){
                    firstFrame = firstFrame.replace("staging-bucket.example","video-cdn.example");
                }
            }else if(videoStr.contains(".flv") && videoStr.contains("http")){
                firstFrame = videoStr.substring(videoStr.indexOf("http"),videoStr.indexOf(".flv"));
                if(firstFrame.contains("video/out")){
                    firstFrame = firstFrame.replace("video/out", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }else if(firstFrame.contains("video")){
                    firstFrame = firstFrame.replace("video", "first_frame") + ".jpg?x-oss-process=image/resize,h_300,m_lfit/watermark,image_cGxheS5wbmc%3D,g_center";
                }
                if(firstFrame.contains("staging-bucket.example")){
                    firstFrame = firstFrame.replace("staging-bucket.example","video-cdn.example");
                }
            } else
                firstFrame="file:///android_asset/images/novideo.png";

            // Replacing every "oss" turns the query prefix into the other storage's form. It
            // leaves the width-versus-height choice as it is.
            if(useAmzStorage){
                firstFrame = firstFrame.replace("oss","amz");
            }
            // Applies the same sizing, player attributes and poster handling as addVideoPosters.
            video.attr("width","100%").attr("height","4.2rem").attr("style","width: 100%; height:4.2rem ")
                    .attr("x5-video-player-type","h5").attr("poster",firstFrame)
                    .attr("x5-video-player-fullscreen", "false");
            video.removeAttr("controls");
        }
        Logger.logPair("--html--",""+doc.toString());
        return doc.toString();
    }

    /**
     * 截取内容中的a标签 做处理
     */
    public static String interceptLinks(String htmlInfo) {
        // Every anchor keeps its text but loses normal navigation.
        Document doc = Jsoup.parseBodyFragment(htmlInfo);
        Elements links = doc.getElementsByTag("a");
        for(Element link:links){
            link.attr("onclick","window.imagelistener.jumpOther('"+escapeJsString(link.attr("href"))+"')");
            // A no-op href stops the web view from following the link itself, so only the onclick
            // bridge call acts.
            link.attr("href","javascript:void(0);");
        }
        Logger.logPair("--html--",""+doc.toString());
        return doc.toString();
    }

    // 转义后才能放进单引号包裹的js字符串
    private static String escapeJsString(String value) {
        // Output is the same length as the input for ordinary characters and six characters for
        // each escaped one.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Escapes backslash, both quotes, control characters below 0x20, and the two Unicode
            // line and paragraph separators. Any of these could end or break a JS string literal
            // or the attribute that holds it.
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
