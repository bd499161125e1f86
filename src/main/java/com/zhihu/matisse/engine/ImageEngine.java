package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Use an image engine to load images.
 */
public interface ImageEngine {

    // 带占位图、按正方形尺寸加载
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * The Picasso engine just forwards this call to loadThumbnail with the same arguments.
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    // 按指定宽高加载
    void loadImage(Context context, int resizeW,int resizeH, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri);

    /**
     * The Glide engine returns true and the Picasso engine returns false.
     */
    boolean supportAnimatedGif();
}
