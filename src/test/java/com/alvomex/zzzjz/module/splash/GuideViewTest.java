/*
 * Tests the three-page guide carousel that GuideView builds inside SplashActivity's splash_guide
 * container: its timed advance, its indicator dots, and the click on its last page that leaves the
 * splash. The field initialiser and constructor build a fresh splash and guide for each test
 * instance, then idle the main looper so the pager has its pages. Time moves only through waitMs,
 * which advances Robolectric's main-looper clock, so the four-second advance can be checked within
 * a 200 ms window without real sleeping. dots reads each dot's colour, and page finds a pager
 * child by the position stored in its tag.
 */
package com.alvomex.zzzjz.module.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide carousel as SplashActivity.showGuide puts it up. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {
    private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    private final ViewPager pager;

    public GuideViewTest() {
        ViewGroup container = splash.findViewById(R.id.splash_guide);
        container.addView(new GuideView(splash).createView());
        container.setVisibility(View.VISIBLE);
        pager = container.findViewById(R.id.vp_guide);
        // Runs the posted layout and adapter work, so the pager has children before any test reads
        // them.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything that falls due, including
     * the carousel's delayed advance.
     */
    private void waitMs(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The lit dot: the selected one is white. */
    private String dots() {
        // Builds three characters, "o" for a white dot and "." for any other colour, so "o.."
        // means the first page is marked; the cast fails if a dot's background is not a
        // GradientDrawable.
        StringBuilder lit = new StringBuilder();
        for (int id : new int[] {R.id.guide_point1, R.id.guide_point2, R.id.guide_point3}) {
            int color = ((GradientDrawable) splash.findViewById(id).getBackground()).getColor().getDefaultColor();
            lit.append(color == 0xFFFFFFFF ? 'o' : '.');
        }
        return lit.toString();
    }

    private View page(int position) {
        // Only nearby pages exist as children, and not in position order, so the child is matched
        // by its tag; an AssertionError follows if that page is not attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ((int) pager.getChildAt(i).getTag(R.id.lunbo_postion) == position) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void advancesEveryFourSecondsToTheLastPageWhoseClickEndsTheGuide() {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("0 o..", pager.getCurrentItem() + " " + dots());
        // At 3900 ms the pager is still on page 0 and at 4100 ms on page 1, so the advance happens
        // after four seconds; 8000 ms more on page 2 shows it stops at the last page and does not
        // wrap.
        waitMs(3900);
        assertEquals(0, pager.getCurrentItem());
        waitMs(200);
        assertEquals("1 .o.", pager.getCurrentItem() + " " + dots());
        waitMs(4000);
        assertEquals("2 ..o", pager.getCurrentItem() + " " + dots());
        waitMs(8000);
        assertEquals(2, pager.getCurrentItem());

        // Clicking a middle page must do nothing; only the last page finishes the splash and opens
        // SelectSizeActivity.
        page(1).performClick();
        assertFalse(splash.isFinishing());
        page(2).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(SelectSizeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTouchStopsTheAdvanceAndTheDotsFollowASwipe() {
        // A finger held on a page that has started to drag it (the page itself takes the plain taps).
        long down = SystemClock.uptimeMillis();
        // A down at x 200, then moves left in 10-pixel steps to 150, 50 ms apart, form a drag;
        // holding it for 4100 ms, longer than one period, must not let the page advance.
        for (int x = 200; x >= 150; x -= 10) {
            int action = x == 200 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 100, 0));
            waitMs(50);
        }
        waitMs(4100);
        assertEquals("0 o..", pager.getCurrentItem() + " " + dots());
        // The 50-pixel drag is lifted without reaching another page, so the pager stays on page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 150, 100, 0));
        waitMs(500);
        assertEquals(0, pager.getCurrentItem());

        // Going 1, 2, then back to 1 checks that the dots follow backward moves as well as forward
        // ones.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        assertEquals(".o.", dots());
        pager.setCurrentItem(0);
        assertEquals("o..", dots());
        // Page 0 is not the last, so its click must start nothing.
        page(0).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
