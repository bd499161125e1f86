package com.alvomex.zzzjz.module.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.module.pay.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PreviewApiTest extends ApiTestBase {

    @Test
    public void payOrdersThePhotoPrepaysItAndAsksTheServerForTheResult() throws Exception {
        PreviewPhotoBean photo = new PreviewPhotoBean();
        photo.setPhotoNumber(104);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("previewphotobean", photo)).setup().get();
        PayTask.lastOrderInfo = null;
        PayTask.answerNextPayPaidForTest();
        screen.findViewById(R.id.preview_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_type_alipay).performClick();

        await("Alipay given the server's order string", () -> PayTask.lastOrderInfo != null);
        String number = server.orders().get(0).getString("orderNumber"); // the order photo/submit/v2 made for 104
        assertEquals("out_trade_no=" + number, PayTask.lastOrderInfo.split("&")[0]);
        server.markPaid(number); // what Alipay's notice would tell the server
        await("status asked 200 ms on", () -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(number, ((Order) next.getSerializableExtra("order")).getOrderNumber());
    }
}
