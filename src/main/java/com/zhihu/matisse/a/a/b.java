package com.zhihu.matisse.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image engine implementation using Picasso.
 */

public class b implements com.zhihu.matisse.a.a_2 {

    @Override
    public void a(Context context,  int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Picasso needs resize before centerCrop, which fills the square and trims any overflow.
        Picasso.with(context)
                .load(uri)
                .placeholder(placeholder)
                .resize(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void b(Context context,  int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The square loaders are identical in this engine.
        a(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void a(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        // centerInside keeps the whole image within resizeW by resizeH without cropping.
        Picasso.with(context)
                .load(uri)
                .resize(resizeW, resizeH)
                .priority(Picasso.Priority.HIGH)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void b(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        a(context, resizeW,resizeH, imageView, uri);
    }

    @Override
    public boolean OL() {
        // This engine always answers false, unlike the Glide engine.
        return false;
    }

}
