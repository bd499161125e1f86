/*
 * Starts the main screen against the server that ApiTestBase runs and waits for a dialog that has
 * a content view. It then checks that the dialog is showing, that it carries the server's version
 * and note text, and that AppPrefs now holds a last-check date.
 */
package com.alvomex.zzzjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainUpdateApiTest extends ApiTestBase {

    @Test
    public void theDaysFirstStartOffersTheServersNewerVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are needed because getLatestDialog is null until some dialog exists, and
        // the content view must be present before its text can be read.
        await("update offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本 1.3.2\n修复已知问题", ((TextView) offer.findViewById(R.id.content)).getText().toString());
        // Any non-empty date passes; the exact value is not checked.
        assertTrue(AppPrefs.getInstance().getLastCheckDate().length() > 0);
    }
}
