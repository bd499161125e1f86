/*
 * Drives the confirm, system, privacy, outside-touch and loading dialogs on a plain Robolectric
 * activity under a bare Application, so no app startup runs. Each test either takes the dialog a
 * DialogUtils or PrivacyDialog call just showed from ShadowDialog, or builds one directly. It then
 * clicks buttons and checks visibility, the dialog's state and a shared calls log. Recorder
 * appends to that log in click order, so the expected strings spell out the sequence of buttons
 * pressed.
 */
package com.alvomex.zzzjz.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvomex.photo.R;
import com.alvomex.zzzjz.module.about.H5Activity;
import com.alvomex.zzzjz.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs as their callers build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity and an empty
     * calls log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * One listener type serves both dialog kinds; every button press appends its name to calls.
     */
    private class Recorder implements TextConfirmDialog.TextDialogListener, SystemDialog.SystemDialogListener {
        @Override public void confirm() { calls.add("confirm"); }
        @Override public void cancel() { calls.add("cancel"); }
    }

    /**
     * Besides clicking, it asserts that the click closed the dialog, so every use checks both the
     * callback and the dismissal.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Used to tell whether a builder showed or hid the cancel button.
     */
    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void confirmDialogsReportTheButtonAndClose() {
        // Trace: the delete dialog shows a cancel button, and pressing it logs "cancel". The
        // pay-failed and receipt dialogs each log "confirm", giving the three-entry log.
        DialogUtils.showDeleteDialog(activity, new Recorder());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除这张照片吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, visibility(dialog, R.id.btn_cancel));
        click(dialog, R.id.btn_cancel);
        DialogUtils.showPayFailedDialog(activity, new Recorder());
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        DialogUtils.showConfirmReceiptDialog(activity, new Recorder());
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        assertEquals("[cancel, confirm, confirm]", calls.toString());

        // create() builds without showing, so only the layout is checked: with no cancel text set,
        // btn_cancel stays GONE.
        dialog = new TextConfirmDialog.TextDialogBuilder(activity).setContent("已保存")
                .setConfirmText("好").setListener(new Recorder()).create();
        assertEquals(View.GONE, visibility(dialog, R.id.btn_cancel));

        dialog = new SystemDialog.SystemDialogBuilder(activity).setTitle("提示").setContent("内容")
                .setConfirmText("好").setListener(new Recorder()).create();
        assertEquals(View.GONE, visibility(dialog, R.id.btn_cancel));
        // Once a cancel text is set, btn_cancel is VISIBLE. The dialog is shown before the click
        // so click() can assert it closed, and the fourth log entry is "cancel".
        dialog = new SystemDialog.SystemDialogBuilder(activity).setTitle("提示").setContent("内容")
                .setConfirmText("好").setCancelText("取消").setListener(new Recorder()).createCancelable(false);
        assertEquals(View.VISIBLE, visibility(dialog, R.id.btn_cancel));
        dialog.show();
        click(dialog, R.id.btn_cancel);
        assertEquals("[cancel, confirm, confirm, cancel]", calls.toString());
    }

    @Test
    public void privacyDialogStaysUpAndItsLinksOpenThePolicies() {
        // Back press must leave it showing, and a touch outside must not cancel it.
        PrivacyDialog.showPrivacyPolicy(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        List<String> opened = new ArrayList<>();
        // Each clickable span is clicked in text order. The activity it starts must be H5Activity,
        // and each log entry joins the span's text with the title and url extras.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " "
                    + intent.getStringExtra("h5_activity_title") + " " + intent.getStringExtra("h5_activity_url"));
        }
        // The list order is the order the links appear in the text.
        assertEquals("[《隐私政策》 隐私政策 http://www.app-vendor.example/policy/privacy-policy.html, "
                + "《用户协议》 用户协议 https://app-vendor.example/agreement/user_agreement_android.html]", opened.toString());
    }

    @Test
    public void outsideTouchCancelsOnlyWhenEnabled() {
        OutsideTouchDialog dialog = new OutsideTouchDialog(activity);
        dialog.setup(activity.getWindowManager(), activity.getWindow(), null, null);
        dialog.show();
        // A down event at (-500, -500), far outside the dialog's window.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -500, -500, 0);
        // By default an outside touch is not consumed and the dialog stays up.
        assertFalse(dialog.onTouchEvent(outside));
        assertTrue(dialog.isShowing());
        // The order matters: on Android, setCanceledOnTouchOutside(true) also makes the dialog
        // cancelable, so the outside touch cancels it even after setCancelable(false).
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        assertTrue(dialog.onTouchEvent(outside));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogIsModal() {
        // Back press is ignored; only dismiss closes it.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
