package com.alvomex.zzzjz.module.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddressApiTest extends ApiTestBase {

    @Test
    public void listFillsAndManageDeletesTheSelectedOnesUntilTheTipShows() throws Exception {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        View manage = screen.findViewById(R.id.tv_address_manage);
        await("addresses", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, manage.getVisibility());

        manage.performClick();
        screen.findViewById(R.id.tv_address_del).performClick(); // nothing chosen: the server refuses
        await("refusal toast", () -> "网络请求失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        screen.findViewById(R.id.tv_address_del).performClick();
        View tip = screen.findViewById(R.id.activity_address_tip);
        await("deleted", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(server.addressIds().isEmpty());

        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get(); // an empty list: the tip
        await("empty list", () -> again.findViewById(R.id.activity_address_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tv_address_manage).getVisibility());
    }
}
