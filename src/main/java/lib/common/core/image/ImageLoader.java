package lib.common.core.image;

import android.content.Context;
import android.widget.ImageView;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * With withDefault the default picture stands in while the image loads and where it is
     * missing (an empty url shows just the default); without it the view stays empty until the
     * image arrives.
     */
    public static void load(Context context, String url, ImageView imageView, boolean withDefault) {
        RequestOptions options = new RequestOptions();
        if (withDefault) {
            options = options.placeholder(R.mipmap.defult_big).error(R.mipmap.defult_big);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
