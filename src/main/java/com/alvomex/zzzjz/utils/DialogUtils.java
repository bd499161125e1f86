package com.alvomex.zzzjz.utils;

import android.app.Activity;

import com.alvomex.zzzjz.dialog.TextConfirmDialog;

/**
 * The app's preset confirm dialogs, each shown at once with a confirm and a cancel button.
 */
public class DialogUtils {

    public static void showDeleteDialog(Activity activity, TextConfirmDialog.TextDialogListener listener) {
        show(activity, "确定删除这张照片吗？", "删除", listener);
    }

    public static void showConfirmReceiptDialog(Activity activity, TextConfirmDialog.TextDialogListener listener) {
        show(activity, "确认已收到打印的照片吗？", "确认收货", listener);
    }

    /**
     * For a payment whose result could not be queried; confirm is meant to open the order.
     */
    public static void showPayFailedDialog(Activity activity, TextConfirmDialog.TextDialogListener listener) {
        show(activity, "支付结果查询失败，是否查看订单？", "查看订单", listener);
    }

    private static void show(Activity activity, String content, String confirmText,
                             TextConfirmDialog.TextDialogListener listener) {
        new TextConfirmDialog.TextDialogBuilder(activity)
                .setContent(content)
                .setConfirmText(confirmText)
                .setCancelText("取消")
                .setListener(listener)
                .create()
                .show();
    }
}
