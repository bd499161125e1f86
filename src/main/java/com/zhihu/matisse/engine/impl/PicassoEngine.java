/*
 * Maps the image engine calls onto Picasso requests tied to the given context. Each GIF method
 * delegates to its still-image counterpart, so thumbnails and full images share one path each, and
 * supportAnimatedGif reports false.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image engine implementation using Picasso.
 */

public class PicassoEngine implements com.zhihu.matisse.engine.ImageEngine {

    @Override
    public void loadThumbnail(Context context,  int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // resize followed by centerCrop yields exactly resize by resize pixels; with 200, a
        // 400x300 image scales to 267x200 and is cropped to 200x200.
        Picasso.with(context)
                .load(uri)
                .placeholder(placeholder)
                .resize(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context,  int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        // centerInside fits the whole image within resizeW by resizeH, so a 4000x3000 image asked
        // for at 1080x1920 gives 1080x810.
        Picasso.with(context)
                .load(uri)
                .resize(resizeW, resizeH)
                .priority(Picasso.Priority.HIGH)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        loadImage(context, resizeW,resizeH, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        return false;
    }

}
