/*
 * Writes a 200x100 RGB GIF into the activity's cache directory and runs it through each of the two
 * engines' four load methods. Each load goes into a fresh ImageView. The test then advances the
 * Robolectric main looper until the view holds a drawable other than the placeholder, or until 10
 * seconds pass. It checks that drawable's intrinsic size, and finally checks which engine reports
 * animated-GIF support.
 */
package com.zhihu.matisse.engine.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageEngineTest {

    @Test
    public void engineLoadsLocalFileAtRequestedSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "photo.gif");
        // The 2:1 shape of this image is what gives the sized loads their 25-pixel height below.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "gif", file);
        Uri uri = Uri.fromFile(file);
        com.zhihu.matisse.engine.ImageEngine[] engines = {new GlideEngine(), new PicassoEngine()};
        for (com.zhihu.matisse.engine.ImageEngine engine : engines) {
            // Calls 0 and 1 are square thumbnail loads with a side of 40; calls 2 and 3 request a
            // 50x30 image.
            for (int call = 0; call < 4; call++) {
                ImageView view = new ImageView(activity);
                // Each load gets its own placeholder, so the wait loop and assertNotSame can tell
                // it apart from the loaded result.
                Drawable placeholder = new ColorDrawable(0);
                if (call == 0) engine.loadThumbnail(activity, 40, placeholder, view, uri);
                if (call == 1) engine.loadGifThumbnail(activity, 40, placeholder, view, uri);
                if (call == 2) engine.loadImage(activity, 50, 30, view, uri);
                if (call == 3) engine.loadGifImage(activity, 50, 30, view, uri);
                long deadline = System.currentTimeMillis() + 10000;
                // The main looper is idled in 300 ms steps, and the short sleep gives background
                // decoding time to finish; if the deadline passes, shown may still be null or the
                // placeholder and the asserts fail.
                while ((view.getDrawable() == null || view.getDrawable() == placeholder)
                        && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                    Thread.sleep(20);
                }
                Drawable shown = view.getDrawable();
                String what = engine.getClass().getSimpleName() + " call " + call;
                assertNotSame(what, placeholder, shown);
                // Square loads crop to 40x40; sized loads fit 200x100 into 50x30.
                assertEquals(what, call < 2 ? 40 : 50, shown.getIntrinsicWidth());
                // The scale is min(50/200, 30/100) = 0.25, so 200x100 becomes 50x25.
                assertEquals(what, call < 2 ? 40 : 25, shown.getIntrinsicHeight());
            }
        }
        // engines[0] is GlideEngine and engines[1] is PicassoEngine, by their order in the array.
        assertTrue(engines[0].supportAnimatedGif());
        assertFalse(engines[1].supportAnimatedGif());
    }
}
