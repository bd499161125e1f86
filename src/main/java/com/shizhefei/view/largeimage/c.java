package com.shizhefei.view.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * Contract for a view that shows a large image from a stream decoder, a resource, a bitmap or a
 * drawable, with scale and load listener.
 */
public interface c {
    boolean IP();

    float getScale();

    int getImageWidth();

    int getImageHeight();

    void setImage(com.shizhefei.view.largeimage.a.a_2 streamImageDecoder);

    void setImage(com.shizhefei.view.largeimage.a.a_2 streamImageDecoder, Drawable cacheDrawable);

    void setImage(@DrawableRes int resId);

    void setImage(Bitmap bitmap);

    void setImage(Drawable drawable);

    void setImageDrawable(Drawable drawable);

    a_2.g getOnImageLoadListener();

    void setOnImageLoadListener(a_2.g onImageLoadListener);

    void setScale(float scale);
}
