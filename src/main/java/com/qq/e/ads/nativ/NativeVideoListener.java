package com.qq.e.ads.nativ;

public interface NativeVideoListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoEnd();

    void onVideoStop();

    void onVideoStart();

    void onVideoPause();

    void onVideoError(com.qq.e.comm.c.a_2 e);

    /**
     * Position is an int here, while NativeMediaListener reports progress as a long.
     */
    void onVideoProgress(int position);
}
