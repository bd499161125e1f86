/*
 * Dialog that sizes its window once from the display and two optional reference views, then
 * cancels itself when a touch lands outside that size. setup stores the window manager, window and
 * views. show passes them to adjustWindowSize before the framework shows the dialog, and the width
 * and height it computes become the bounds that isOutOfBounds tests. Local cancelable and
 * canceledOnTouchOutside flags copy the values passed to the framework, and onTouchEvent cancels
 * only when both are true.
 */
package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

public class OutsideTouchDialog extends Dialog {
    /**
     * Static, so one switch covers every instance; while it is true, each bounds check prints two
     * lines to standard output.
     */
    private static boolean logEnabled = true;
    /**
     * Cleared by the first adjustWindowSize, so the bounds are computed once per instance and
     * later show calls reuse them.
     */
    private boolean needsLayout = true;
    /**
     * If the dialog is cancelable at all.
     */
    protected boolean cancelable = true;
    /**
     * If the dialog is cancelable when the user taps
     * outside the Dialog window.
     */
    private boolean canceledOnTouchOutside = false;
    WindowManager windowManager;
    Window window;
    View topView;
    View bottomView;

    /**
     * Creates an instance.
     */
    public OutsideTouchDialog(Context context) {
        super(context);
    }

    /**
     * Creates an instance.
     */
    public OutsideTouchDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * This helps figure out what kind of tapping events
     * happen in/out of bounds
     */
    int heightBound = 0;
    /**
     * Both bounds stay 0 until the first show, so before then a touch counts as outside as soon as
     * it passes the slop beyond the origin.
     */
    int widthBound = 0;

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * Must run before the first show, because adjustWindowSize dereferences the window manager and
     * window on that call; top and bottom may be null.
     */
    public void setup(WindowManager wm, Window window, View top, View bottom) {
        this.windowManager = wm;
        this.window = window;
        this.topView = top;
        this.bottomView = bottom;
    }

    @Override
    public void show() {
        adjustWindowSize(windowManager, window, topView, bottomView);
        super.show();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Turning outside-cancel on also forces the local cancelable flag on, since onTouchEvent
        // needs both flags to be true.
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN outside the bounds cancels; every other event returns false without
        // reaching the superclass handler.
        if (cancelable && canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event)) {
            cancel();
            return true;
        }
        return false;
    }
    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        if (logEnabled) {
            System.out.println("SpringDialog.isOutOfBounds()-->" + getWindow().getWindowManager());
            System.out.println("SpringDialog.isOutOfBounds()");
        }
        // The slop widens the box on every side: with slop 16 and widthBound 1000, x = 1010 is
        // still inside and x = 1020 is outside.
        return (x < -slop) || (y < -slop) || (x > (widthBound + slop)) || (y > (heightBound + slop));
    }

    /**
     * Example: a 1080x1920 display whose visible frame starts at 72 gives 1080x1848; a top view
     * with right edge 40 cuts the width to 1000, and a bottom view with bottom 50 cuts the height
     * to 1748.
     */
    private void adjustWindowSize(WindowManager wm, Window window, View top, View bottom) {
        if (needsLayout) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.height = displayMetrics.heightPixels - rect.top;
            wl.width = displayMetrics.widthPixels;
            if (top != null) {
                wl.width = displayMetrics.widthPixels - top.getRight() * 2;
            }
            if (bottom != null) {
                wl.height = displayMetrics.heightPixels - rect.top - bottom.getBottom() * 2;
            }
            heightBound = wl.height;
            widthBound = wl.width;
            needsLayout = false;
        }
    }
}
