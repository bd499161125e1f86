/*
 * Checks the profile page's title and that each of its three links starts the expected activity.
 * Links and target pages are parallel arrays matched by index. Each click's started intent is
 * consumed before the next click, so the two arrays must list the pages in the same order.
 */
package com.alvomex.zzzjz.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;
import com.alvomex.zzzjz.module.login.LoginActivity;
import com.alvomex.zzzjz.module.orderlist.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void theThreeLinksOpenLoginOrdersAndAddresses() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("我的", ((TextView) mine.findViewById(R.id.page_title)).getText().toString());
        int[] links = {R.id.mine_login, R.id.mine_orders, R.id.mine_address};
        Class<?>[] pages = {LoginActivity.class, OrderListActivity.class, AddressActivity.class};
        for (int i = 0; i < links.length; i++) {
            mine.findViewById(links[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
