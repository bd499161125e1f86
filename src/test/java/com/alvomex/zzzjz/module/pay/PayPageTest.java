/*
 * Covers the pay page reached from the photo editor and from an order's detail page, and the
 * detail page's confirm-receipt step back to the list. payWithWeChat taps the page action and
 * picks WeChat. If given an order, it marks that order paid on the server before WeChat's answer
 * is played. status reads the order status text of either page. In the first test an unpaid answer
 * keeps the order at status 10 but still closes the editor, and a primed paid answer reaches the
 * success page with status 20. The second test follows a paid order through confirming receipt and
 * checks that the list row follows the returned result.
 */
package com.alvomex.zzzjz.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvomex.photo.R;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.StartApp;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.module.editphoto.EditPhotoActivity;
import com.alvomex.zzzjz.module.orderlist.OrderListActivity;
import com.alvomex.zzzjz.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay page and the order page. */
public class PayPageTest extends ApiTestBase {

    /** Taps the page's button, WeChat in the pay type dialog, then plays WeChat's answer (after the server's payment, if paid). */
    private void payWithWeChat(PayActivity pay, String paidOrder) throws Exception {
        pay.findViewById(R.id.order_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_wechat).performClick();
        await("WeChat asked", () -> shadowOf(pay).peekNextStartedActivity() != null);
        if (paidOrder != null) server.markPaid(paidOrder);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
    }

    private static String status(Activity page) {
        return ((TextView) page.findViewById(R.id.order_status)).getText().toString();
    }

    @Test
    public void theEditorsOrderIsPaidOnThePayPageAndTheWeChatAnswerClosesTheEditor() throws Exception {
        PreviewPhotoBean photo = new PreviewPhotoBean();
        // Clicking next opens the pay page for photo 101. The order that appears on the server is
        // then read back as the first entry of server.orders().
        photo.setPhotoNumber(101);
        photo.setColorTone("#FFFFFF");
        PreviewPhotoListBean photos = new PreviewPhotoListBean();
        photos.setPhotoList(Collections.singletonList(photo));
        photos.setSpec(new PreviewPhotoListBean.Spec());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, new Intent().putExtra("previewphotolist", photos)).setup().get();
        editor.findViewById(R.id.editphoto_next).performClick();
        await("pay page", () -> shadowOf(editor).peekNextStartedActivity() != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("待支付", status(pay));
        String number = server.orders().get(0).getString("orderNumber");

        payWithWeChat(pay, null);
        await("unpaid", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.order(number).getIntValue("status"));
        // The WeChat answer closes the editor even though the payment failed.
        assertTrue(editor.isFinishing());

        // After answerNextPayPaidForTest and the server-side mark, the next WeChat answer leads to
        // the paid path, and the pay page closes onto the success page.
        WXAPIFactory.answerNextPayPaidForTest();
        payWithWeChat(pay, number);
        await("paid", pay::isFinishing);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(20, ((Order) success.getSerializableExtra("order")).getStatus());
    }

    @Test
    public void theOrderPagePaysAnUnpaidOrderAndConfirmsReceiptBackToTheList() throws Exception {
        // ZJ100001 is the unpaid seed order. Its server JSON is converted into an Order to launch
        // the detail page.
        Order unpaid = JSON.toJavaObject(server.order("ZJ100001"), Order.class);
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order", unpaid)).setup().get();
        page.findViewById(R.id.order_action).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WXAPIFactory.answerNextPayPaidForTest();
        payWithWeChat(pay, "ZJ100001");
        // The detail page, which is still open, shows the paid text after the payment without
        // being rebuilt.
        await("the pay page's word", () -> "已支付".equals(status(page)));

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await("orders", () -> rows.getAdapter().getItemCount() == 3);
        StartApp.row(rows, 0).performClick(); // ZJ100005, paid
        Intent opened = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        // For a paid order, the action button asks for confirmation in a dialog. After receipt is
        // confirmed, the button is hidden.
        paid.findViewById(R.id.order_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await("received", () -> "已收货".equals(status(paid)));
        assertEquals(View.GONE, paid.findViewById(R.id.order_action).getVisibility());
        paid.finish();
        // The page's result code and intent are handed to the list with receiveResult. The row
        // must then show the received status and hide its button.
        shadowOf(list).receiveResult(opened, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        View row = StartApp.row(rows, 0);
        assertEquals("已收货", ((TextView) row.findViewById(R.id.template_orderlist_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.template_orderlist_button).getVisibility());
    }
}
