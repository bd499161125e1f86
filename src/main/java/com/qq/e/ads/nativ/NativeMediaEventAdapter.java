/*
 * Turns media AdEvents, whose type codes 1 to 8 are labelled in the switch, into
 * NativeMediaListener calls. Progress, error and mute events carry one typed param that is checked
 * first, while start, pause, resume, complete and stop read no params. Any other type is ignored
 * without a log.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.CommUtil;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.util.Logger;

/**
 * Dispatches native media events to a {@link NativeMediaListener}
 */
public class NativeMediaEventAdapter implements ADListener {
  private NativeMediaListener listener;

  /**
   * The listener must be non-null, because onEvent calls it for every handled type with no null
   * check.
   */
  public NativeMediaEventAdapter(NativeMediaListener listener) {
    this.listener = listener;
  }

  @Override
  public void onEvent(AdEvent adEvent) {
    switch (adEvent.getType()) {
      case 1: // progress
        if ((adEvent.getParams()).length == 1
            && adEvent.getParams()[0] instanceof Integer) {
          // The Integer is unboxed and widened to the long that onVideoProgress takes.
          listener.onVideoProgress((Integer) adEvent.getParams()[0]);
        } else {
          Logger.e("NativeMedia ADEvent Paras error!");
        }
        break;
      case 2: // start
        listener.onVideoStart();
        break;
      case 3: // pause
        listener.onVideoPause();
        break;
      case 4: // resume
        listener.onVideoResume();
        break;
      case 5: // error
        if ((adEvent.getParams()).length == 1
            && adEvent.getParams()[0] instanceof Integer) {
          // The Integer code goes through the same CommUtil.getAdError conversion that the express
          // adapter uses.
          listener.onVideoError(CommUtil.getAdError((Integer) adEvent.getParams()[0]));
        } else {
          Logger.e("NativeMedia ADEvent Paras error!");
        }
        break;
      case 6: // complete
        listener.onVideoComplete();
        break;
      case 7: // stop
        listener.onVideoStop();
        break;
      case 8: // mute change
        if ((adEvent.getParams()).length == 1
            && adEvent.getParams()[0] instanceof Boolean) {
          listener.onMuteChanged((boolean) adEvent.getParams()[0]);
        } else {
          Logger.e("NativeMedia ADEvent Paras error!");
        }
        break;
    }
  }
}
