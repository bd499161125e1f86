/*
 * Tests MainActivity's other rules: its permission request and rationale dialog, routing from a
 * pay notification, the once-a-day update check, exit on two back presses, and the permission
 * re-check when the screen is recreated. start seeds the stored check date with today, so those
 * starts skip the update check. opened skips intents that name no component. rationale returns the
 * text view of the latest dialog and requires that dialog to be showing.
 */
package com.alvomex.zzzjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.module.mine.MineActivity;
import com.alvomex.zzzjz.module.splash.SplashActivity;
import com.alvomex.zzzjz.utils.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's rules besides its three entries (MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {
    /**
     * Same yyyy-MM-dd pattern as the date the screen stores, so equality with the stored value
     * shows a check ran today.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * The request is compared as a list, so this order must match the order in which the screen
     * asks.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** Starts the screen with today's update check already done, so no start here asks the server. */
    private static MainActivity start(Intent intent, Bundle saved) {
        AppPrefs.getInstance().setLastCheckDate(TODAY);
        // setup(saved) passes the bundle as saved instance state, as when the system recreates the
        // screen.
        return (saved == null ? Robolectric.buildActivity(MainActivity.class, intent).setup()
                : Robolectric.buildActivity(MainActivity.class, intent).setup(saved)).get();
    }

    /** The next screen it opened, past the system's permission request. */
    private static Intent opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component, such as the permission request, is skipped by recursing;
        // the search stops at null or at the first intent that names a class.
        return next == null || next.getComponent() != null ? next : opened(activity);
    }

    private static TextView rationale() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog has been shown, so this line would then
        // throw rather than fail the assertion.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.content);
    }

    @Test
    public void aDenialShowsTheRationaleWhoseCancelClosesTheScreen() {
        MainActivity main = start(null, null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Code 13 must match the code that onRequestPermissionsResult is called with below.
        assertEquals(13, request.requestCode);
        assertEquals(Arrays.asList(ASKED), Arrays.asList(request.requestedPermissions));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Denying all four permissions must show the rationale dialog with the
        // need_permission_splash text.
        main.onRequestPermissionsResult(13, ASKED, denied);
        assertEquals(main.getString(R.string.need_permission_splash), rationale().getText().toString());

        // To the settings and back without the permissions: asked again; with them: left alone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The screen returns RESULT_CANCELED both times; what differs is only whether the
        // permissions are granted, so the screen decides by the permissions themselves.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_confirm).performClick();
        // Granted before the second return from settings, so no new dialog may appear: the latest
        // dialog stays the same object and the screen stays open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());

        // A further denial shows the rationale again, and this time its cancel button finishes the
        // screen.
        main.onRequestPermissionsResult(13, ASKED, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPayNotificationGoesOnToTheOrderPage() {
        Order order = new Order();
        order.setOrderNumber("N7");
        // The target extra plus an order must route on to OrderDetailActivity and carry both
        // extras through.
        MainActivity main = start(new Intent().putExtra("key_intent_target", "target_payactivity").putExtra("order", order), null);
        Intent next = opened(main);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("target_payactivity", next.getStringExtra("key_intent_target"));
        assertEquals("N7", ((Order) next.getSerializableExtra("order")).getOrderNumber());

        // Any other target must open nothing.
        assertNull(opened(start(new Intent().putExtra("key_intent_target", "other"), null)));
    }

    @Test
    public void theUpdateCheckRunsOnceADay() {
        AppPrefs prefs = AppPrefs.getInstance();
        // No seeded date here, so this first start runs the check and stores TODAY.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(TODAY, prefs.getLastCheckDate());
        // A check rewrites the stored date, so a stored value it does not rewrite tells none ran.
        prefs.setLastCheckDate(TODAY + " checked");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(TODAY + " checked", prefs.getLastCheckDate());
        // A stale stored date makes the next start check again and store TODAY.
        prefs.setLastCheckDate("2020-01-31");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(TODAY, prefs.getLastCheckDate());

        // A screen recreated after it checked does not check again.
        Bundle saved = new Bundle();
        // isCheck set to true in saved state skips the check even though the stored date is stale.
        saved.putBoolean("isCheck", true);
        prefs.setLastCheckDate("2020-01-31");
        Robolectric.buildActivity(MainActivity.class).setup(saved);
        assertEquals("2020-01-31", prefs.getLastCheckDate());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheTrackedScreens() throws Exception {
        // Starts another screen first, so the test can show that exiting also closes screens other
        // than main.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        MainActivity main = start(null, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出证件照相机", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing() || mine.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and shows a second toast.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing() || mine.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press falls within two seconds of the one before, so it finishes both screens.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aPermissionRevokedWhileAwayGoesBackToTheSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bundle saved = new Bundle();
        // The "permission" list names permissions held before recreation; on recreation each one
        // is checked again.
        saved.putStringArrayList("permission", new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA)));
        MainActivity kept = start(null, saved);
        assertFalse(kept.isFinishing());
        // CAMERA is still granted, so the screen stays and opens nothing.
        assertNull(opened(kept));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(null, saved);
        assertTrue(main.isFinishing());
        Intent splash = opened(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Equality with getFlags requires exactly these two flags, so the splash starts in a fresh
        // task that replaces the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }
}
