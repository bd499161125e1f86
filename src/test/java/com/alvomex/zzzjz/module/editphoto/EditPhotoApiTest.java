/*
 * Drives the edit photo screen against the server from ApiTestBase. One test orders the selected
 * photos and goes on to the pay page. The other covers a server that refuses a photo, then one
 * that is stopped. open() passes white-toned photos by number in the intent extra, and 999 is a
 * number the server reports as missing.
 */
package com.alvomex.zzzjz.module.editphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvomex.server.ApiServerStandIn;
import com.alvomex.server.ApiTestBase;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.StartApp;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.module.pay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EditPhotoApiTest extends ApiTestBase {

    private static EditPhotoActivity open(int... photoNumbers) {
        List<PreviewPhotoBean> photos = new ArrayList<>();
        for (int n : photoNumbers) {
            PreviewPhotoBean photo = new PreviewPhotoBean();
            photo.setPhotoNumber(n);
            photo.setColorTone("#FFFFFF");
            photos.add(photo);
        }
        PreviewPhotoListBean bean = new PreviewPhotoListBean();
        bean.setPhotoList(photos);
        bean.setSpec(new PreviewPhotoListBean.Spec());
        // Select-all is enabled so the ordering test can press mTvSelectAll.
        bean.getSpec().setCanSelectColorMeal(true);
        return Robolectric.buildActivity(EditPhotoActivity.class, new Intent().putExtra("previewphotolist", bean)).setup().get();
    }

    @Test
    public void nextOrdersTheChosenPhotosAndOpensThePayPage() throws Exception {
        EditPhotoActivity screen = open(102, 103);
        // Waits until the server has logged the screen's picEditPage event before acting.
        await("page event", () -> server.events().contains("picEditPage"));
        screen.findViewById(R.id.mTvSelectAll).performClick();
        screen.findViewById(R.id.editphoto_next).performClick();
        await("pay page", () -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Order order = (Order) pay.getSerializableExtra("order");
        assertEquals("20.00", order.getAmount()); // all colours: the set price
        // The order number from the pay intent finds the same order on the server, which holds it
        // with status 10.
        assertEquals(10, server.order(order.getOrderNumber()).getIntValue("status"));
    }

    @Test
    public void aRefusedPrintPreviewOrOrderShowsTheServersMessage() throws Exception {
        EditPhotoActivity screen = open(999);
        // A tap on the photo row asks for a print preview, and the server's refusal message is
        // toasted as is. The order refusal that follows appends the photo number.
        StartApp.row(screen.findViewById(R.id.mRecyclePhoto), 0).performClick();
        await("message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("照片不存在 (no such photo)", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.editphoto_next).performClick();
        await("order refused", () -> "照片不存在 (no such photo): 999".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Stopping the server turns the next order into a network error. The finally restarts it
        // on port() even if an assert fails.
        server.stop();
        try {
            screen.findViewById(R.id.editphoto_next).performClick();
            await("network toast", () -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is gone
        } finally {
            ApiServerStandIn.start(port());
        }
    }
}
