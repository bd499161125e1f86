// Stand-in for the Umeng share SDK (not served): keeps the last share; no share app is installed here,
// so share() reports onStart then onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    public static volatile ShareAction lastShared;
    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) { this.activity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastShared = this;
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(platform + " is not installed on this device"));
    }
}
