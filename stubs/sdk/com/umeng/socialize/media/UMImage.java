// Stand-in for the Umeng share SDK (not served): an image to share, by URL, with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;
    public UMImage thumb;

    public UMImage(Context context, String url) { this.url = url; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
