/*
 * Tests BaseAd's init flow through NativeExpressAD, with a recording listener that turns each call
 * into a string such as "onFailed[2001]". Init work runs on AdManager.executor, and the ad's core
 * is made afterwards on the main thread, so a test drains the executor and then idles the looper
 * (Calls.settle) before checking. A load requested before the core exists is expected to be kept
 * and run once the core is made.
 */
package com.qq.e.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.qq.e.Calls;
import com.qq.e.ads.nativ.AdSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.DownloadService;
import com.qq.e.comm.managers.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** BaseAd's init flow, driven through NativeExpressAD. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdTest {
    private final List<String> calls = new ArrayList<>();
    private final NativeExpressAD.NativeExpressADListener listener =
            Calls.record(NativeExpressAD.NativeExpressADListener.class, calls);
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AdSize size = new AdSize(AdSize.SIZE_MATCH_PARENT, AdSize.SIZE_WRAP_CONTENT);

    @Test
    public void nativeExpressAdInitsQueuesLoadsAndGetsNoAd() throws Exception {
        // An empty app id, then a null context, each make the constructor report 2001 straight
        // away with no settling.
        new NativeExpressAD(ctx, size, "", "pos", listener);
        new NativeExpressAD(null, size, "app", "pos", listener);
        assertEquals(asList("onFailed[2001]", "onFailed[2001]"), calls);
        calls.clear();

        NativeExpressAD ad = new NativeExpressAD(ctx, size, "app", "pos", listener);
        // The load comes before any core exists and must be kept until init finishes.
        ad.loadAdForPosition(2);
        assertTrue(ad.isInitStarted());
        // Init runs on the SDK executor; the core is only made on the main thread afterwards.
        AdManager.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // Once only the executor has drained, AdManager reports itself initialized while the ad
        // has no core and init is unfinished, because the main-thread step has not run yet.
        assertTrue(AdManager.getInstance().isInitialized());
        assertNull(ad.getCore());
        assertFalse(ad.isInitFinished());
        Calls.settle();

        assertTrue(ad.isInitFinished());
        assertNotNull(ad.getCore());
        // The queued position was loaded once; the service had no ad.
        assertEquals(asList("onFailed[5004]"), calls);
        // With the core present, a new load goes straight through and gives a second 5004 without
        // settling.
        ad.loadAdForPosition(3);
        assertEquals(asList("onFailed[5004]", "onFailed[5004]"), calls);
    }

    @Test
    public void missingManifestComponentGives4002AndNoInit() throws Exception {
        // Without DownloadService in the shadow package manager, the ad is expected to report 4002
        // and never start init.
        shadowOf(ctx.getPackageManager()).removeService(new ComponentName(ctx, DownloadService.class));
        NativeExpressAD ad = new NativeExpressAD(ctx, size, "app", "pos", listener);
        ad.loadAdForPosition(1);
        Calls.settle();
        assertFalse(ad.isInitStarted());
        assertNull(ad.getCore());
        assertEquals(asList("onFailed[4002]"), calls);
    }
}
