/*
 * Runs one permission request at a time through static state. requestPermissions records the
 * permissions, request code and callback; when nothing is missing, onGranted runs at once without
 * asking. Otherwise the callback fires only when the hosting activity passes its results to
 * onRequestPermissionsResult and onActivityResult. showPermissionDialog can send the user to the
 * app's settings page, and the return from there rechecks the recorded permissions.
 */
package com.alvomex.zzzjz.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alvomex.zzzjz.dialog.TextConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A denial may lead to a rationale dialog that sends the user to the app's settings;
 * on return the permissions of the last request are checked again.
 */
public class PermissionUtils {
    /**
     * The set asked for as a whole: camera, storage write and read, and phone state.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Request code of the splash page's permission request.
     */
    public static final int PERMISSION_HINTS = 0x10;

    /**
     * State of the last request; a new request overwrites it, so only the latest callback is
     * answered.
     */
    private static String[] pendingPermissions;
    private static int pendingRequestCode;
    private static PermissionCallback pendingCallback;
    /**
     * -1 means no return from settings is expected; it is set when the user confirms the dialog.
     */
    private static int rationaleRequestCode = -1;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface RationaleCallback {
        void onConfirm();

        void onCancel();
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        pendingPermissions = permissions;
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        // Only missing permissions are asked for, so a partly granted set gets a shorter system
        // prompt.
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results that arrive before any request, are
        // ignored.
        if (pendingCallback == null || requestCode != pendingRequestCode) {
            return;
        }
        // One denial is enough: onDenied runs once, and onGranted does not run.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                pendingCallback.onDenied();
                return;
            }
        }
        pendingCallback.onGranted();
    }

    public static void showPermissionDialog(final Activity activity, String message, final RationaleCallback callback, final int requestCode) {
        new TextConfirmDialog.TextDialogBuilder(activity)
                .setContent(message)
                .setConfirmText("去设置")
                .setCancelText("取消")
                .setListener(new TextConfirmDialog.TextDialogListener() {
                    @Override
                    public void confirm() {
                        // Recorded before leaving, so onActivityResult can tell the return from
                        // settings apart from other results.
                        rationaleRequestCode = requestCode;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Uses the dialog's request code, so the result reaches the activity's
                        // onActivityResult, which has to forward it here.
                        activity.startActivityForResult(intent, requestCode);
                        callback.onConfirm();
                    }

                    @Override
                    public void cancel() {
                        callback.onCancel();
                    }
                })
                .createCancelable(false)
                .show();
    }

    public static void onActivityResult(int requestCode, Activity activity) {
        if (requestCode != rationaleRequestCode || pendingCallback == null) {
            return;
        }
        // Cleared first so that a second result with the same code is not handled again.
        rationaleRequestCode = -1;
        // Rechecks every permission of the last request, not only those denied before.
        if (missing(activity, pendingPermissions).isEmpty()) {
            pendingCallback.onGranted();
        } else {
            pendingCallback.onDenied();
        }
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
