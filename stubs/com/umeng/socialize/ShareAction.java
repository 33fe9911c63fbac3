/*
 * Stands in for the Umeng share SDK's com.umeng.socialize.ShareAction. share() hands the content
 * to the platform's app as the SDK does: an ACTION_SEND intent for the app's package carrying the
 * web page (title, description, address, thumbnail) or the image; for SMS an ACTION_SENDTO
 * "smsto:" intent with the title and address as the message body. The listener hears onStart,
 * then onResult once the app has been given the content, or onError when the app isn't installed
 * or can't take it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;
    private UMImage image;
    private UMImage extra;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withExtra(UMImage image) {
        this.extra = image;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (callback != null) {
                callback.onError(platform, new Throwable("the " + platform + " app is not installed"));
            }
            return;
        }
        boolean sms = platform.getAppPackage() == null;
        Intent intent = sms ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                : new Intent(Intent.ACTION_SEND).setPackage(platform.getAppPackage());
        if (web != null) {
            if (sms) {
                intent.putExtra("sms_body", (web.getTitle() == null ? "" : web.getTitle() + "\n") + web.toUrl());
            } else {
                intent.setType("text/plain");
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, (web.getDescription() == null ? "" : web.getDescription() + "\n") + web.toUrl());
            if (web.getThumbImage() != null) {
                intent.putExtra(Intent.EXTRA_STREAM, web.getThumbImage().toUri());
            }
        } else {
            UMImage shared = image != null ? image : extra;
            if (!sms) {
                intent.setType("image/*");
            }
            intent.putExtra(Intent.EXTRA_STREAM, shared == null ? null : shared.toUri());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
