/*
 * transform centre-crops the bitmap, then paints the crop through a bitmap shader onto a pooled
 * ARGB_8888 bitmap, filling only a rounded-rectangle path. equals, hashCode and updateDiskCacheKey
 * are all built from the radius and the four corner flags, so Glide keeps differently shaped
 * results apart. Because the flags are part of that identity, setCorners belongs before the
 * transformation is given to a request.
 */
package common.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image and rounds the corners chosen with
 * setCorners by radius pixels; the other corners stay square. All four are rounded by default.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * This prefix in the hash and the disk key keeps these keys apart from those of other
     * transformation types.
     */
    private static final String ID = "common.library.core.image.RoundedCornersTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop is scaled and cut to outWidth by outHeight, so width and height below match the
        // requested size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pixels outside the path are never drawn, so the bitmap needs alpha for the cut corners
        // to come out transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path starts at 0,0 with the crop's size, so the shader maps each source pixel onto
        // the same spot.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        // The array holds an x and y radius per corner, clockwise from top-left. For example,
        // radius 8 with setCorners(true, true, false, false) gives {8,8,8,8,0,0,0,0}, which rounds
        // only the top.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // The fields are joined as text, for example ID followed by "8.0truetruefalsefalse", so
        // equal transforms get equal hashes.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same text as hashCode is sent as UTF-8 bytes, so the disk key changes exactly when
        // equals would.
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom)
                .getBytes(Charset.forName("UTF-8")));
    }
}
