package com.qq.e.ads.nativ;

/**
 * Dispatches native media events to a {@link NativeMediaListener}
 */
public class NativeMediaEventAdapter implements com.qq.e.comm.a.c {
  private NativeMediaListener listener;

  /**
   * Must not be null, since every event type below calls the listener without a check.
   */
  public NativeMediaEventAdapter(NativeMediaListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(com.qq.e.comm.a.a_2 adEvent) {
    // Types other than 1 to 8 match no case, so no callback is made and nothing is reported.
    switch (adEvent.getType()) {
      case 1: // progress
        // Progress needs exactly one Integer. A null, Long or extra element fails the check, and
        // the listener is not called.
        if ((adEvent.Hq()).length == 1
            && adEvent.Hq()[0] instanceof Integer) {
          listener.onVideoProgress((Integer) adEvent.Hq()[0]);
        } else {
          com.qq.e.comm.c.c.e("NativeMedia ADEvent Paras error!");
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
        if ((adEvent.Hq()).length == 1
            && adEvent.Hq()[0] instanceof Integer) {
          listener.onVideoError(com.qq.e.comm.a_2.jW((Integer) adEvent.Hq()[0]));
        } else {
          com.qq.e.comm.c.c.e("NativeMedia ADEvent Paras error!");
        }
        break;
      case 6: // complete
        listener.onVideoComplete();
        break;
      case 7: // stop
        listener.onVideoStop();
        break;
      case 8: // mute change
        if ((adEvent.Hq()).length == 1
            && adEvent.Hq()[0] instanceof Boolean) {
          listener.onMuteChanged((boolean) adEvent.Hq()[0]);
        } else {
          com.qq.e.comm.c.c.e("NativeMedia ADEvent Paras error!");
        }
        break;
    }
  }
}
