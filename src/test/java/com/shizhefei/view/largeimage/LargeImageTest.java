/*
 * Tests three parts of the large-image view. InputStreamBitmapDecoderFactory must read an image's
 * size and then make a region decoder from the same stream. ScaleHelper must move the scale from
 * start to end over its duration on Robolectric's clock. TaskQueue must run its tasks one at a
 * time in order, skipping a task that is cancelled while still waiting.
 */
package com.shizhefei.view.largeimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapRegionDecoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.shizhefei.view.largeimage.factory.InputStreamBitmapDecoderFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LargeImageTest {

    @Test
    public void streamDecoderGivesSizeAndRegionDecoder() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 300 by 120 PNG is made with javax ImageIO on the JVM, so no Android resource is
        // needed.
        ImageIO.write(new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        InputStreamBitmapDecoderFactory source = new InputStreamBitmapDecoderFactory(new ByteArrayInputStream(png.toByteArray()));
        assertArrayEquals(new int[]{300, 120}, source.getImageInfo());
        BitmapRegionDecoder decoder = source.made(); // the same stream, after its size was read
        assertEquals(300, decoder.getWidth());
        assertEquals(120, decoder.getHeight());
    }

    @Test
    public void scaleHelperRunsFromStartToEndOverItsDuration() {
        ScaleHelper helper = new ScaleHelper();
        // With a linear interpolator the scale at time t is 1 plus t divided by the duration.
        helper.startScale(1f, 2f, 10, 20, new LinearInterpolator());
        assertTrue(helper.computeScrollOffset());
        assertEquals(1f, helper.getCurScale(), 0f);
        SystemClock.sleep(150); // of 220 + 60 * sqrt(2) = 304 ms
        assertTrue(helper.computeScrollOffset());
        // At 150 ms the linear scale is about 1 + 150 / 304 = 1.49; the bounds 1.3 to 1.7 allow
        // for timing slack.
        assertTrue(helper.getCurScale() > 1.3f && helper.getCurScale() < 1.7f);
        SystemClock.sleep(200);
        // After 350 ms the duration has passed: this call still returns true and sets exactly 2,
        // and only the next call returns false.
        assertTrue(helper.computeScrollOffset());
        assertEquals(2f, helper.getCurScale(), 0f);
        assertFalse(helper.computeScrollOffset());
    }

    @Test
    public void taskQueueRunsTasksInOrderAndSkipsCancelledPostExecute() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<>();
        final List<String> posted = new CopyOnWriteArrayList<>();
        // The latch holds task0 in its background work, so task1 is still waiting in the queue
        // when it is cancelled.
        final CountDownLatch release = new CountDownLatch(1);
        TaskQueue queue = new TaskQueue();
        TaskQueue.Task[] tasks = new TaskQueue.Task[3];
        for (int i = 0; i < 3; i++) {
            final String name = "task" + i;
            final boolean first = i == 0;
            tasks[i] = new TaskQueue.Task() {
                @Override
                protected void doInBackground() {
                    try {
                        if (first) release.await(); // a parallel queue would run task2 meanwhile
                    } catch (InterruptedException ignored) {
                    }
                    ran.add(name);
                }

                @Override
                protected void onPostExecute() {
                    posted.add(name);
                }
            };
            queue.addTask(tasks[i]);
        }
        queue.cancelTask(tasks[1]);
        release.countDown();
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds and idles the main looper on each pass, since the assertions
        // expect onPostExecute to run only through that looper.
        while (posted.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // task1 appears in neither list: cancelling it skipped its background work as well as its
        // post-execute.
        assertEquals("[task0, task2]", ran.toString());
        assertEquals("[task0, task2]", posted.toString());
    }
}
