/*
 * Maps each image engine request onto a Glide request chain tied to the given context. Thumbnails
 * are decoded as still bitmaps cropped to a square. Full images are fitted within the requested
 * size at high priority. GIF images load as animated GIFs, which matches supportAnimatedGif
 * reporting true.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;

/**
 * Image engine implementation using Glide.
 */

public class GlideEngine implements com.zhihu.matisse.engine.ImageEngine {

    /**
     * loadThumbnail and loadGifThumbnail below run the same call chain, so the two square loaders behave the same.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // With resize 200, a 400x300 image scales to about 267x200 and centerCrop trims it to
        // 200x200; asBitmap shows only a still frame.
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeW,int resizeH, ImageView imageView, Uri uri) {
        // fitCenter keeps the aspect ratio, so a 4000x3000 image asked for at 1080x1920 becomes
        // 1080x810.
        Glide.with(context)
                .load(uri)
                .override(resizeW, resizeH)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    /**
     * This chain differs from loadImage's, so the two sized loaders are not interchangeable.
     */
    @Override
    public void loadGifImage(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .asGif()
                .override(resizeW, resizeH)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

}
