/*
 * MultiProcessConfig keeps the first value passed to setMultiProcess: after true then false it
 * still reports true.
 */
package com.qq.e.ads.cfg;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigTest {
    @Test
    public void multiProcessIsSetOnce() {
        MultiProcessConfig.setMultiProcess(true);
        MultiProcessConfig.setMultiProcess(false);
        assertTrue(MultiProcessConfig.isMultiProcess());
    }
}
