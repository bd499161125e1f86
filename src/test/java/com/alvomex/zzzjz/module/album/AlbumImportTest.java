/*
 * Checks the album's import button with no server. It starts an image picker for result and sends
 * a picked image on to the confirm page. The first round returns RESULT_CANCELED and expects
 * nothing to start. The second returns a file URI and expects PictrueConfirmActivity with that
 * path and type 1.
 */
package com.alvomex.zzzjz.module.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.camera.PictrueConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumImportTest {

    @Test
    public void importPicksImageAndOpensConfirmPage() {
        // The camera permission is granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.album_import_photo).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Clearing the queue means getNextStartedActivity later sees only what the result handler
        // starts.
        shadow.clearNextStartedActivities();
        // The result must come back under request code 23 for the album to handle it.
        assertEquals(23, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.album_import_photo).performClick();
        pick = shadow.getNextStartedActivityForResult();
        shadow.clearNextStartedActivities();
        // The URI's path without its scheme, "/sdcard/DCIM/a.jpg", is what arrives as imagepath.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        Intent confirm = shadow.getNextStartedActivity();
        assertEquals(PictrueConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", confirm.getStringExtra("imagepath"));
        assertEquals(1, confirm.getIntExtra("type", 0));
    }
}
