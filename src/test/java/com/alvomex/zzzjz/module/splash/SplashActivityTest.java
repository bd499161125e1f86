/*
 * Tests SplashActivity's privacy-consent gate. On a first run a dialog shows; agreeing stores the
 * consent in AppPrefs and goes straight to SelectSizeActivity, while declining shows a toast and
 * goes on after a delay. A stored consent skips the dialog and forwards the launch extras after
 * the same delay. Each delay is checked by idling the main looper 1900 ms and then 200 ms more, so
 * the start must fall between 1.9 and 2.1 seconds. The first two tests expect AppPrefs to hold no
 * consent when they begin.
 */
package com.alvomex.zzzjz.module.splash;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.alvomex.zzzjz.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Returns the latest dialog Robolectric recorded, after checking that it is showing and has
     * the privacy-policy title; the splash argument is not read.
     */
    private static Dialog privacyDialog(SplashActivity splash) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void firstRunAgreeStoresItAndGoesOnToTheSizePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = privacyDialog(splash);
        // Nothing may start while the dialog is open.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.btn_confirm).performClick();

        assertTrue(AppPrefs.getInstance().isPrivacyAgreed());
        assertFalse(dialog.isShowing());
        assertEquals(SelectSizeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Agreeing also finishes the splash, so back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineShowsTheToastAndGoesOnAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(splash).findViewById(R.id.btn_cancel).performClick();

        assertEquals("您不同意隐私协议，app无法注册登陆～～～", ShadowToast.getTextOfLatestToast());
        // Declining must leave the consent unset, so the dialog would show again on the next
        // start.
        assertFalse(AppPrefs.getInstance().isPrivacyAgreed());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SelectSizeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedAgreementWaitsTwoSecondsAndPassesThePayNotificationOn() {
        // Consent is stored before the activity is built, so its creation takes the path without a
        // dialog.
        AppPrefs.getInstance().setPrivacyAgreed(true);
        Order order = new Order();
        order.setOrderNumber("N1");
        Intent launch = new Intent().putExtra("key_intent_target", "target_payactivity").putExtra("order", order);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        // The back key is consumed (true) and the splash stays, so it cannot be left while the
        // delay runs.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectSizeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("target_payactivity", next.getStringExtra("key_intent_target"));
        // The Order arrives as a serializable extra, so the test compares its number rather than
        // the object.
        assertEquals("N1", ((Order) next.getSerializableExtra("order")).getOrderNumber());
    }
}
