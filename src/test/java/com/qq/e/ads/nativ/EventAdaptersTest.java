/*
 * Tests how the native ad event adapters turn numbered AdEvent objects into calls on the right
 * listener interface, using recording proxies from Calls. The wrapper test builds a proxy
 * NativeUnifiedADData that also implements ADEventSource, captures the ADListener the wrapper
 * registers through setAdListener, and feeds it event types 1 to 13. The other two tests call the
 * adapters directly. Payloads of the wrong type must produce no listener call, only a line under
 * Logger.TAG.
 */
package com.qq.e.ads.nativ;

import static com.qq.e.ads.nativ.NativeExpressAD.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Application;

import com.qq.e.Calls;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADEventSource;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.util.Logger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventAdaptersTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void wrapperSendsEvents1To4ToAdListenerAndTheRestToVideoListener() {
        // A one-element array lets the proxy's lambda store the listener it receives, which the
        // loop below calls.
        final ADListener[] dispatcher = new ADListener[1];
        NativeUnifiedADData ad = (NativeUnifiedADData) Proxy.newProxyInstance(NativeUnifiedADData.class.getClassLoader(), new Class<?>[] {NativeUnifiedADData.class, ADEventSource.class},
                (p, m, a) -> {
                    if (m.getName().equals("setAdListener")) {
                        dispatcher[0] = (ADListener) a[0];
                    }
                    return null;
                });
        NativeUnifiedADDataAdapter wrapper = new NativeUnifiedADDataAdapter(ad);
        wrapper.setAdEventListener(Calls.record(NativeAdEventListener.class, calls));
        wrapper.bindMediaView(null, null, Calls.record(NativeVideoListener.class, calls));
        // Type 2 carries a URL and every other type the number 5004; the expected list shows types
        // 1 to 4 reaching the ad listener and 5 to 13 the video listener, with only types 3, 8 and
        // 13 passing the number on.
        for (int type = 1; type <= 13; type++) {
            dispatcher[0].onEvent(new AdEvent(type, type == 2 ? "http://click" : (Object) 5004));
        }
        assertEquals(asList("onADExposed", "onADClicked", "onADError[5004]", "onADClosed", "onVideoInit",
                "onVideoLoading", "onVideoReady", "onVideoProgress[5004]", "onVideoStart", "onVideoPause",
                "onVideoEnd", "onVideoStop", "onVideoError[5004]"), calls);
        // clickParams is static on NativeUnifiedADData, so the type 2 URL stays there after the
        // event.
        assertEquals("http://click", NativeUnifiedADData.clickParams.get("clickUrl"));
    }

    @Test
    public void mediaAdapterMapsTypes1To8AndLogsABadPayload() {
        ADListener adapter = new NativeMediaEventAdapter(Calls.record(NativeMediaListener.class, calls));
        // Indexed by type minus one: type 1 gets 7, type 5 gets 5004, type 8 gets true, and the
        // rest get null.
        Object[] payloads = {7, null, null, null, 5004, null, null, true};
        for (int type = 1; type <= 8; type++) {
            adapter.onEvent(new AdEvent(type, payloads[type - 1]));
        }
        // A string where type 1 needs a number adds no call, which is why the expected list has
        // only eight entries.
        adapter.onEvent(new AdEvent(1, "not a number"));
        assertEquals(asList("onVideoProgress[7]", "onVideoStart", "onVideoPause", "onVideoResume",
                "onVideoError[5004]", "onVideoComplete", "onVideoStop", "onMuteChanged[true]"), calls);
        // get(0) takes the first log under the tag, so no earlier log may come first in this test.
        assertEquals("NativeMedia ADEvent Paras error!", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
    }

    @Test
    public void expressAdapterRoutesAdEventsAndVideoEventsToTheirListener() {
        NativeExpressADView view = new NativeExpressADView(RuntimeEnvironment.getApplication());
        // One adapter per listener type: each is expected to drop events its listener has no
        // method for, such as a video start sent to the ad listener or a click sent to the video
        // listener.
        ADListener ads = new NativeExpressEventAdapter(Calls.record(NativeExpressADListener.class, calls));
        ADListener videos = new NativeExpressEventAdapter(Calls.record(NativeExpressMediaListener.class, calls));
        ads.onEvent(new AdEvent(EVENT_AD_CLICKED, view));
        ads.onEvent(new AdEvent(EVENT_ERROR, 5004));
        ads.onEvent(new AdEvent(EVENT_VIDEO_START, view));
        videos.onEvent(new AdEvent(EVENT_VIDEO_READY, view, 30));
        videos.onEvent(new AdEvent(EVENT_VIDEO_ERROR, view, 5004));
        videos.onEvent(new AdEvent(EVENT_AD_CLICKED, view));
        ads.onEvent(new AdEvent(EVENT_AD_EXPOSURE, view));
        assertEquals(asList("onADClicked[view]", "onFailed[5004]", "onVideoReady[view, 30]",
                "onVideoError[view, 5004]"), calls);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        // Exposure with only a view adds no call; the newest log line must be a params error.
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("ADEvent.Params error for NativeExpressAD(AdEvent(type=6"));
    }
}
