/*
 * Tests the order list against the server: paging by pull-to-load-more, confirming receipt on a
 * row, the empty view, and the network error toast. The pull helper gives the swipe layout a fixed
 * large size and then drags upward. How far the list moved shows whether load-more is still
 * enabled.
 */
package com.alvomex.zzzjz.module.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alvomex.photo.R;
import com.alvomex.server.ApiServerStandIn;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.bean.order.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListApiTest extends ApiTestBase {

    /** Lays the list out tall enough never to scroll, then drags it up as a finger would; returns how far it moved. */
    private static float pull(View swipe) {
        swipe.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 480, 4000);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 3000, then moves up by 100 and then by 900 pixels. The
        // translation of swipe_target is read before ACTION_UP is sent, while the drag is still
        // held.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 3000}, {MotionEvent.ACTION_MOVE, 2900}, {MotionEvent.ACTION_MOVE, 2000}};
        for (int[] m : moves) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        float moved = swipe.findViewById(R.id.swipe_target).getTranslationY();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 2000, 0));
        return moved;
    }

    @Test
    public void pagesLoadMoreUntilTheLastAndConfirmReceiptRefreshesTheRow() throws Exception {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        View swipe = screen.findViewById(R.id.swipeToLoadLayout);
        // The first page holds 3 orders and the second adds 2. At 5 rows the last page is loaded,
        // so the second pull must not move the list.
        await("first page", () -> list.getAdapter().getItemCount() == 3);
        assertNotEquals(0f, pull(swipe), 0f);
        await("second page", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("the last page ends load-more", 0f, pull(swipe), 0f);

        Order first = (Order) screen.getAdapter().getList().get(0);
        // Row 0 starts in status 20. Confirming receipt through the row button and the dialog must
        // change it to 40, both in the adapter and on the server.
        assertEquals(20, first.getStatus());
        list.getChildAt(0).findViewById(R.id.template_orderlist_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("row refreshed", () -> ((Order) screen.getAdapter().getList().get(0)).getStatus() == 40);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(40, server.order(first.getOrderNumber()).getIntValue("status"));
    }

    @Test
    public void noOrdersShowTheEmptyViewAndNoServerTheToast() throws Exception {
        // With the server's data cleared, the list gets no orders and shows its empty view.
        server.clear();
        View empty = Robolectric.buildActivity(OrderListActivity.class).setup().get().findViewById(R.id.order_detail_empty);
        await("empty view", () -> empty.getVisibility() == View.VISIBLE);

        // Stopping the server makes the next load fail with the network toast. The finally block
        // restarts it on the same port, so the server is running again whatever the outcome.
        server.stop();
        try {
            Robolectric.buildActivity(OrderListActivity.class).setup();
            await("network toast", () -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiServerStandIn.start(port());
        }
    }
}
