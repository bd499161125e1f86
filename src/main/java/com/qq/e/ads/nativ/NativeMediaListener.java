package com.qq.e.ads.nativ;

/**
 * NativeMediaEventAdapter drives this interface. The progress value it passes is an Integer
 * widened to long, and the error is built from an integer code.
 */
public interface NativeMediaListener {

  /**
   * The video player indicates that the video has stopped.
   */
  void onVideoStop();

  /**
   * The video player indicates that the video has started.
   */
  void onVideoStart();

  /**
   * The video player indicates that the video has paused.
   */
  void onVideoPause();

  /**
   * The video player indicates that the video has been resumed.
   */
  void onVideoResume();

  /**
   * The video player has been played through
   */
  void onVideoComplete();

  /**
   * This callback provides the progress to play the video
   * 
   * @param currentTime current playing position
   */
  void onVideoProgress(long currentTime);

  /**
   * The video player returns an error
   * 
   * @param e AdError
   */
  void onVideoError(com.qq.e.comm.util.AdError e);

  /**
   * When the ad mute policy changed,this method will be called
   * 
   * @param isSilent true means now,mute,false means now unmute
   */
  void onMuteChanged(boolean isSilent);

}
