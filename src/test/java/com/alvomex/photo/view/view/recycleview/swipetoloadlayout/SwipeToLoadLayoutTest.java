/*
 * Tests pull-up load-more on the order list's SwipeToLoadLayout by inflating its layout into a
 * plain activity, filling the RecyclerView with fixed-height rows and sending touch events to the
 * layout. setUp must run first, because it assigns layout and list and hooks the listener that
 * counts loads. idle advances the paused main looper so posted work and animations finish before
 * each check. The long test walks one sequence: disabled, pulling, loading, a repeated pull while
 * loading, the end of loading, and a short pull. The second test shows a list longer than the
 * screen scrolls instead.
 */
package com.alvomex.photo.view.view.recycleview.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvomex.photo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pull-up load-more of the order list's SwipeToLoadLayout with its Footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeToLoadLayoutTest {
    /**
     * Counts onLoadMore calls. JUnit builds a new instance for each test method, so it starts at 0
     * in each test.
     */
    private int loads;
    private SwipeToLoadLayout layout;
    private RecyclerView list;

    /**
     * rows decides whether the end of the list is on screen: 2 rows total 200 px, while 100 rows
     * total 10000 px, so the list has to scroll.
     */
    private void setUp(final int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_order_list);
        layout = activity.findViewById(R.id.swipeToLoadLayout);
        list = activity.findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // -1 is MATCH_PARENT for the width, and each row is 100 px high, so rows times 100
                // gives the content height.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return rows; }
        });
        layout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override public void onLoadMore() { loads++; }
        });
        // Runs the layout pass, so the footer has a measured height before the test reads it.
        idle();
    }

    private static void idle() {
        // Moves the main looper's clock forward 500 ms and runs everything due in that span; the
        // tests rely on this to cover the scroll-back and loading animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 100 and only y changes, so every gesture is purely vertical.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls up by the given distance and, if release is set, lets go. */
    private void pull(float distance, boolean release) {
        // Starts at y 400 and moves up in ten equal steps; for example, distance 200 gives y 380,
        // 360 and so on down to 200.
        touch(MotionEvent.ACTION_DOWN, 400);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, 400 - distance * step / 10);
        }
        // Without release the finger stays down, so the caller can inspect the footer in the
        // middle of the pull.
        if (release) touch(MotionEvent.ACTION_UP, 400 - distance);
    }

    @Test
    public void pullUpAtTheEndLoadsMoreUntilLoadingEnds() {
        // Two rows keep the end of the list on screen, so a pull-up reaches the footer.
        setUp(2);
        View text = layout.findViewById(R.id.tv_loadmore);
        View spinner = layout.findViewById(R.id.pb);
        // Read after setUp's idle has laid the views out; every pull below is a multiple of this
        // height.
        int footerHeight = layout.findViewById(R.id.swipe_load_more_footer).getHeight();

        // While load more is disabled, even a long pull must call no listener and must leave the
        // list untranslated.
        layout.setLoadMoreEnabled(false);
        pull(footerHeight * 4, true);
        idle();
        assertEquals(0, loads);
        assertEquals(0, list.getTranslationY(), 0);

        layout.setLoadMoreEnabled(true);
        pull(footerHeight * 4, false);
        // Before release, the footer shows its text and hides the spinner, and nothing has loaded
        // yet.
        assertEquals("加载更多", ((TextView) text).getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(0, loads);
        // Releases at the y of the last move, so the release adds no extra distance.
        touch(MotionEvent.ACTION_UP, 400 - footerHeight * 4);
        idle();
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        // While loading, the list stays shifted up by exactly one footer height, which keeps the
        // footer in view.
        assertEquals(-footerHeight, list.getTranslationY(), 0);

        // While loading a further pull asks for nothing more.
        pull(footerHeight * 4, true);
        assertEquals(1, loads);

        // Ends the loading state; once idle has run, the list must be back at offset 0.
        layout.setLoadingMore(false);
        idle();
        assertEquals(0, list.getTranslationY(), 0);

        // A short pull goes back without loading.
        pull(footerHeight, true);
        idle();
        assertEquals(1, loads);
        assertEquals(0, list.getTranslationY(), 0);
    }

    @Test
    public void pullUpInsideALongListScrollsTheListInstead() {
        // 100 rows put the end of the list off screen, so a 300 px pull scrolls the rows: it
        // triggers no load and leaves the translation at 0.
        setUp(100);
        pull(300, true);
        idle();
        assertEquals(0, loads);
        assertEquals(0, list.getTranslationY(), 0);
    }
}
