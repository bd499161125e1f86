/*
 * Holds one shared instance that builds a Fresco pipeline config with downsampling turned on, and
 * points a SimpleDraweeView at an image given either as a URL string or as a resource id.
 */
package com.alvomex.zzzjz.utils.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco's set-up and the app's two ways of filling a SimpleDraweeView.
 */
public class FrescoLoader {
    private static final FrescoLoader INSTANCE = new FrescoLoader();

    public static FrescoLoader getInstance() {
        return INSTANCE;
    }

    public ImagePipelineConfig createConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).setDownsampleEnabled(true).build();
    }

    public void loadImage(SimpleDraweeView view, String url) {
        // A null url is passed on as a null Uri instead of being parsed.
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    public void loadImage(SimpleDraweeView view, int resId) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }
}
