/*
 * Pays for photo 101 from its preview page and follows where the page goes next. An unpaid answer
 * with either pay type opens the order's detail page at status 10, a paid answer reaches the
 * success page at status 20, and a network error hides the loading dialog. For WeChat the steps
 * run as pay, weChatAnswers, then next. Alipay goes straight from pay to next.
 */
package com.alvomex.zzzjz.module.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alvomex.photo.R;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.server.ApiServerStandIn;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.module.pay.PaySuccessActivity;
import com.alvomex.zzzjz.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PreviewPayTest extends ApiTestBase {

    /**
     * Set by each pay call and used by next, so pause, stop and destroy run on the page that the
     * last pay call built.
     */
    private ActivityController<PreviewActivity> page;

    /** Opens the preview of photo 101 and pays it with the pay type's button. */
    private PreviewActivity pay(int typeButton) {
        PreviewPhotoBean photo = new PreviewPhotoBean();
        photo.setPhotoNumber(101);
        page = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("previewphotobean", photo)).setup();
        PreviewActivity preview = page.get();
        preview.findViewById(R.id.preview_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(typeButton).performClick();
        return preview;
    }

    /** WeChat's answer: the pay result activity it starts, run with the answer. */
    private static void weChatAnswers(PreviewActivity preview) throws Exception {
        await("WeChat asked", () -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent answer = shadowOf(preview).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    /** Waits for the page to close on the pay result, checks the page it opened with the order, and ends it. */
    private void next(PreviewActivity preview, Class<?> opened, int status) throws Exception {
        // next only waits for the page to close and checks the started intent; callers check any
        // toast afterwards.
        await("pay result", preview::isFinishing);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        assertEquals(status, ((Order) next.getSerializableExtra("order")).getStatus());
        page.pause().stop().destroy();
    }

    @Test
    public void unpaidWithEitherTypeOpensTheOrderAndAPaidAnswerReachesSuccess() throws Exception {
        PreviewActivity weChat = pay(R.id.pay_type_wechat);
        weChatAnswers(weChat);
        next(weChat, OrderDetailActivity.class, 10);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The Alipay attempt needs no answer step and also ends on the detail page with status 10.
        next(pay(R.id.pay_type_alipay), OrderDetailActivity.class, 10);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.answerNextPayPaidForTest();
        PreviewActivity paid = pay(R.id.pay_type_wechat);
        weChatAnswers(paid);
        // The order created by this attempt is the server's first. Marking it paid before the
        // clock is advanced lets the page's delayed server check see status 20.
        server.markPaid(server.orders().get(0).getString("orderNumber"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page asks the server 200 ms on
        next(paid, PaySuccessActivity.class, 20);
    }

    @Test
    public void aNetworkErrorOnTheOrderHidesTheLoading() throws Exception {
        server.stop();
        try {
            pay(R.id.pay_type_wechat);
            await("network toast", () -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog is the loading dialog, and it is no longer showing after the
            // failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restarts the server on the same port even if the wait fails.
            ApiServerStandIn.start(port());
        }
    }
}
