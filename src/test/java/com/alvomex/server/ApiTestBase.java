package com.alvomex.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvomex.photo.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Base of the tests that run the app against the server stand-in, on the port of the app's own api_base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected ApiServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = ApiServerStandIn.start(port());
        server.reset();
    }

    protected static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    /** Runs the main thread's posted work (the app's answers arrive there), 20 ms of its clock a step, until done holds; fails after 5 s. */
    protected static void await(String what, Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
