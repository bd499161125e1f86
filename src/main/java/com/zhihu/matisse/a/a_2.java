package com.zhihu.matisse.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Use an image engine to load images.
 */
public interface a_2 {

    // 带占位图、按正方形尺寸加载
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * The Picasso engine just forwards this call to a with the same arguments.
     */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    // 按指定宽高加载
    void a(Context context, int resizeW,int resizeH, ImageView imageView, Uri uri);

    void b(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri);

    /**
     * The Glide engine returns true and the Picasso engine returns false.
     */
    boolean OL();
}
