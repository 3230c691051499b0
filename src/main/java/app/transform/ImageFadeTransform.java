/*
 * A Glide transformation that rounds the corners of a bitmap with a 12-pixel radius, whatever size
 * is requested. Every instance is equal to every other one and writes the same fixed key into
 * Glide's disk cache key. Glide can then reuse results cached for any instance.
 */
package app.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounded corners of the video rows' thumbnails. */
public final class ImageFadeTransform extends BitmapTransformation {
    /**
     * A change to the drawing in transform needs a new ID, or images cached with the old shape
     * keep being served.
     */
    private static final byte[] ID = "app.transform.ImageFadeTransform".getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is 12 pixels, not dp, so it looks smaller on denser screens.
        return TransformationUtils.roundedCorners(pool, toTransform, 12);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal. hashCode below matches this, as Glide's memory cache needs.
        return o instanceof ImageFadeTransform;
    }

    @Override
    public int hashCode() {
        return ImageFadeTransform.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
