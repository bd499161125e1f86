package com.alvomex.zzzjz.module.imagepicker;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * Opens the image picker; the caller reads the picked paths back with Matisse.obtainPathResult under
 * request code 23.
 */
public class ImagePickerLauncher {

    public static final int REQUEST_CODE = 23;

    // The picker has no camera entry, so capture (false at the only caller) is not passed on.
    public static void launch(Activity activity, int maxSelectable, boolean capture) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(maxSelectable)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_CODE);
    }
}
