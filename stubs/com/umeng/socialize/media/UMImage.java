/*
 * Stands in for the Umeng share SDK's com.umeng.socialize.media.UMImage: an image to share, given
 * by address, drawable resource or bitmap, with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class UMImage {

    private final Context context;
    private final String url;
    private final int resId;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this(context, url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(context, null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, null, 0, bitmap);
    }

    private UMImage(Context context, String url, int resId, Bitmap bitmap) {
        this.context = context;
        this.url = url;
        this.resId = resId;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Where the platform app reads the image: its address, the resource, or the bitmap saved as PNG. */
    public Uri toUri() {
        if (url != null) {
            return Uri.parse(url);
        }
        if (bitmap != null) {
            File dir = new File(context.getCacheDir(), "umeng_share");
            File file = new File(dir, "image_" + System.identityHashCode(bitmap) + ".png");
            try {
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return Uri.fromFile(file);
            } catch (Exception e) {
                return null;
            }
        }
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
