/*
 * Callbacks for native video playback states; errors arrive as AdError and progress as an int
 * position.
 */
package com.qq.e.ads.nativ;

public interface NativeVideoListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoEnd();

    void onVideoStop();

    void onVideoStart();

    void onVideoPause();

    void onVideoError(com.qq.e.comm.util.AdError e);

    void onVideoProgress(int position);
}
