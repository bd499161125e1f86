/*
 * Runs the address list against the server from ApiTestBase. The steps are: load two addresses,
 * tick rows in manage mode, send a delete with nothing chosen that the server refuses, delete both
 * rows, then open a fresh screen on the empty list. server.addressIds() checks the server side
 * after each delete, and each await waits on what the screen shows.
 */
package com.alvomex.zzzjz.module.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.StartApp;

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

        // In manage mode, tv_del toggles a row's tick. The rebind then checks that the tick
        // survives the row being bound again.
        manage.performClick();
        StartApp.row(list, 0).findViewById(R.id.tv_del).performClick();
        list.getAdapter().notifyDataSetChanged(); // a row bound again keeps its tick
        assertTrue(StartApp.row(list, 0).findViewById(R.id.tv_del).isSelected());
        screen.findViewById(R.id.activity_address_button).performClick();
        // The page the button opened returns RESULT_CANCELED, and the reload awaited next still
        // follows.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        await("reloaded", () -> manage.getVisibility() == View.VISIBLE); // the reload ends manage mode and its ticks
        manage.performClick();
        // The ticks were cleared by the reload, so this delete sends no ids. The list and the
        // server both keep two addresses.
        screen.findViewById(R.id.tv_address_del).performClick(); // nothing chosen: the server refuses
        await("refusal toast", () -> "网络请求失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, server.addressIds().size());

        // Both rows are ticked again. A successful delete empties the list, shows the tip and
        // leaves the server with no addresses.
        StartApp.row(list, 0).findViewById(R.id.tv_del).performClick();
        StartApp.row(list, 1).findViewById(R.id.tv_del).performClick();
        screen.findViewById(R.id.tv_address_del).performClick();
        View tip = screen.findViewById(R.id.activity_address_tip);
        await("deleted", () -> tip.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(server.addressIds().isEmpty());

        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get(); // an empty list: the tip
        await("empty list", () -> again.findViewById(R.id.activity_address_tip).getVisibility() == View.VISIBLE);
        // With no addresses, the manage button is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.tv_address_manage).getVisibility());
    }
}
