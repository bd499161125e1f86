/*
 * Tests AdManager's one-time initialization and its JSON report. The singleton's initialized field
 * is reset by reflection first, because the instance outlives test classes. A null context or an
 * empty app id is refused. The first valid call succeeds, and later calls return true without
 * replacing state, so the StatusManager and the app id "app1" stay. toJson gives null before
 * initialization.
 */
package com.qq.e.comm.managers;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import com.qq.e.comm.managers.status.StatusManager;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    @Test
    public void initializesOnceThenReportsAsJson() throws Exception {
        AdManager manager = AdManager.getInstance();
        // The singleton outlives test classes; start this one from "not initialized".
        Field initialized = AdManager.class.getDeclaredField("initialized");
        // getDeclaredField returns the field whatever its access, and setAccessible lets the test
        // write it.
        initialized.setAccessible(true);
        initialized.set(manager, false);
        Context ctx = RuntimeEnvironment.getApplication();

        assertNull(manager.toJson());
        assertFalse(manager.initialize(null, "app1"));
        assertFalse(manager.initialize(ctx, ""));
        assertTrue(manager.initialize(ctx, "app1"));
        StatusManager status = manager.getStatusManager();
        // A second call with "app2" still returns true, but the JSON below keeps "app1".
        assertTrue(manager.initialize(ctx, "app2"));
        assertSame(status, manager.getStatusManager());

        JSONObject json = manager.toJson();
        assertEquals("app1", json.getJSONObject("app").getString("appid"));
        assertEquals(ctx.getPackageName(), json.getJSONObject("app").getString("pkg"));
        // Only the presence of the conn, c.model and sdk.plugin entries is checked, not their
        // values.
        assertTrue(json.has("conn") && json.getJSONObject("c").has("model") && json.getJSONObject("sdk").has("plugin"));
    }
}
