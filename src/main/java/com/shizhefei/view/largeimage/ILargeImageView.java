/*
 * Describes a view that shows an image fed from a BitmapDecoderFactory (optionally with a cached
 * Drawable), a resource id, a Bitmap or a Drawable. Callers can check whether it has loaded, read
 * and set the scale, read the image size and attach a BlockImageLoader load listener.
 */
package com.shizhefei.view.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

public interface ILargeImageView {
    boolean hasLoad();

    float getScale();

    int getImageWidth();

    int getImageHeight();

    void setImage(com.shizhefei.view.largeimage.factory.BitmapDecoderFactory streamImageDecoder);

    void setImage(com.shizhefei.view.largeimage.factory.BitmapDecoderFactory streamImageDecoder, Drawable cacheDrawable);

    void setImage(@DrawableRes int resId);

    void setImage(Bitmap bitmap);

    void setImage(Drawable drawable);

    void setImageDrawable(Drawable drawable);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    void setScale(float scale);
}
