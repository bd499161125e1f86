/*
 * Pays the unpaid seed order from the order list with WeChat and with Alipay. The pay helper loads
 * page 2, binds a view holder for row 4 by hand instead of searching the laid-out children, and
 * then taps the row button and the pay type. An unpaid answer must show the failure toast. A paid
 * answer, once the server marks the order paid, must close the list and open the success page with
 * the order at status 20.
 */
package com.alvomex.zzzjz.module.orderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.module.pay.PaySuccessActivity;
import com.alvomex.zzzjz.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListPayTest extends ApiTestBase {
    private static final String UNPAID = "ZJ100001"; // the oldest seed order, the last row of page 2

    /** Opens the list, loads page 2 and taps the unpaid order's button, then the pay type's button. */
    private OrderListActivity pay(int typeButton) throws Exception {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await("page 1", () -> rows.getAdapter().getItemCount() == 3);
        // Calling onLoadMore directly loads page 2 without the drag gesture.
        list.onLoadMore();
        await("page 2", () -> rows.getAdapter().getItemCount() == 5);
        // Index 4 is the fifth and last row, which holds UNPAID.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(4));
        rows.getAdapter().bindViewHolder(row, 4);
        row.itemView.findViewById(R.id.template_orderlist_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(typeButton).performClick();
        return list;
    }

    @Test
    public void anUnpaidOrderPaysUnpaidWithEitherTypeAndAPaidAnswerReachesSuccess() throws Exception {
        OrderListActivity list = pay(R.id.pay_type_wechat);
        await("WeChat asked", () -> shadowOf(list).peekNextStartedActivity() != null);
        // The intent started by the SDK is replayed into the result activity; with no paid answer
        // primed, the page reports failure.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        await("unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts makes the next wait see only the toast from the Alipay attempt.
        ShadowToast.reset();
        pay(R.id.pay_type_alipay);
        await("unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing lastOrderInfo first lets the later wait tell this Alipay request apart from the
        // earlier one.
        PayTask.lastOrderInfo = null;
        PayTask.answerNextPayPaidForTest();
        OrderListActivity paid = pay(R.id.pay_type_alipay);
        await("Alipay asked", () -> PayTask.lastOrderInfo != null);
        // The server reports the order as paid only after this call. The wait therefore keeps
        // advancing the main looper 200 ms at a time until the list finishes.
        server.markPaid(UNPAID);
        await("paid", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return paid.isFinishing();
        });
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UNPAID, ((Order) next.getSerializableExtra("order")).getOrderNumber());
        assertEquals(20, ((Order) next.getSerializableExtra("order")).getStatus());
    }
}
