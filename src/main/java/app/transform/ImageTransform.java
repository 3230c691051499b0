package app.transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Thumbnail crop of the video rows: fills the image view, cropping the overflow. */
public final class ImageTransform extends CenterCrop {
}
