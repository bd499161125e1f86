/*
 * A final FrameLayout used as a media container; when it is attached it logs that event and logs
 * an error if hardware acceleration is off, and it measures exactly as FrameLayout does.
 */
package com.qq.e.ads.nativ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    @Override
    protected final void onAttachedToWindow() {
        com.qq.e.comm.util.Logger.d("onAttachedToWindow");
        super.onAttachedToWindow();
        // isHardwareAccelerated() exists only from HONEYCOMB on, which is why the version guard
        // and the NewApi suppression are needed; on older devices the acceleration warning is
        // never logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !isHardwareAccelerated()) {
            com.qq.e.comm.util.Logger.e("Hardware acceleration is off");
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
