package com.alvomex.zzzjz.activity;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric (picked up by name): it has no native library folder, so Fresco's
 * SoLoader runs in test mode, and its media player knows no media, so every sound is a short clip.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(200, 0);
            }
        });
        super.onCreate();
    }
}
