// Stand-in for the Tencent ad SDK's event listener (not served): the ad service reports through it.
package com.qq.e.comm.listener;

import com.qq.e.comm.event.AdEvent;

public interface ADListener {
    void onEvent(AdEvent event);
}
