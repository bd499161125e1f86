package com.zhihu.matisse.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.l;

/**
 * Image engine implementation using Glide.
 */

public class a_2 implements com.zhihu.matisse.a.a_2 {

    /**
     * a and b below run the same call chain, so the two square loaders behave the same.
     */
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        l.aA(context)
                .l(uri)
                .Bz()
                .F(placeholder)
                .cf(resize, resize)
                .Bh()
                .i(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        l.aA(context)
                .l(uri)
                .Bz()
                .F(placeholder)
                .cf(resize, resize)
                .Bh()
                .i(imageView);
    }

    /**
     * Width and height are passed separately, and the request is made with Priority.HIGH.
     */
    @Override
    public void a(Context context, int resizeW,int resizeH, ImageView imageView, Uri uri) {
        l.aA(context)
                .l(uri)
                .ck(resizeW, resizeH)
                .c(Priority.HIGH)
                .Bu()
                .i(imageView);
    }

    /**
     * This chain differs from a's, so the two sized loaders are not interchangeable.
     */
    @Override
    public void b(Context context, int resizeW, int resizeH, ImageView imageView, Uri uri) {
        l.aA(context)
                .l(uri)
                .BA()
                .co(resizeW, resizeH)
                .d(Priority.HIGH)
                .i(imageView);
    }

    /**
     * This engine always answers true.
     */
    @Override
    public boolean OL() {
        return true;
    }

}
