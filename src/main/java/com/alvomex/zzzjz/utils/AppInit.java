package com.alvomex.zzzjz.utils;

import android.app.Application;

import com.alvomex.zzzjz.module.audio.SoundPlayer;

/**
 * The app's own start-up work, run before the outside SDKs start.
 */
public class AppInit {
    public static void init(Application application) {
        // SoundPlayer needs init before any of its other statics is used.
        SoundPlayer.init(application);
    }
}
