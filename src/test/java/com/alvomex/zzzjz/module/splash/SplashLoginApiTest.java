/*
 * Starting SplashActivity against the test server must log in as a guest and store a token in
 * AppPrefs. After server.reset the stored token is no longer known to the server, and the next
 * start must end logged in with a different, non-null token.
 */
package com.alvomex.zzzjz.module.splash;

import static org.junit.Assert.assertNotEquals;

import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashLoginApiTest extends ApiTestBase {

    @Test
    public void startLogsInAsGuestAndReplacesALoginTheServerNoLongerKnows() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await("guest login", () -> AppPrefs.getInstance().isLoggedIn());
        String first = AppPrefs.getInstance().getToken();

        server.reset(); // the server forgets the token: the next start's refreshLogin drops it for a new guest login
        Robolectric.buildActivity(SplashActivity.class).setup();
        await("new guest login", () -> AppPrefs.getInstance().isLoggedIn() && !first.equals(AppPrefs.getInstance().getToken()));
        assertNotEquals(null, AppPrefs.getInstance().getToken());
    }
}
