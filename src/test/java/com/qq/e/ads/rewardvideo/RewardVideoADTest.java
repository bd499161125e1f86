/*
 * Tests RewardVideoAD before its core exists. showAD only logs a hint and leaves the ad unshown
 * with a zero expiry, while loadAD is held until init completes and then replayed. The service has
 * no ad, so onError receives 5004.
 */
package com.qq.e.ads.rewardvideo;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Application;

import com.qq.e.Calls;
import com.qq.e.comm.util.Logger;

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
public class RewardVideoADTest {
    @Test
    public void loadBeforeCoreIsReplayedAndGetsNoAd() throws Exception {
        List<String> calls = new ArrayList<>();
        RewardVideoAD ad = new RewardVideoAD(RuntimeEnvironment.getApplication(), "app", "pos",
                Calls.record(RewardVideoADListener.class, calls));
        // No core yet: show only logs, nothing shown, no expiry.
        ad.showAD();
        assertFalse(ad.hasShown());
        assertEquals(0, ad.getExpireTimestamp());
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).get(0).msg.startsWith("please invoke showAD"));

        ad.loadAD();
        // Nothing is reported synchronously; the held load runs only after settle drains the
        // executor and the main looper.
        assertEquals(0, calls.size());
        Calls.settle();
        assertEquals(asList("onError[5004]"), calls);
    }
}
