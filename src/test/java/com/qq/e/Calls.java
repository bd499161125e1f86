package com.qq.e;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: listeners that record their calls, and a wait for the SDK's init threads. */
public final class Calls {
    /** A listener of the given type that adds "name" or "name[args]" to calls (AdError as its code). */
    public static <T> T record(Class<T> type, final List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            List<Object> shown = new ArrayList<>();
            for (Object a : args == null ? new Object[0] : args) {
                shown.add(a instanceof AdError ? ((AdError) a).getErrorCode() : a instanceof View ? "view" : a);
            }
            calls.add(m.getName() + (shown.isEmpty() ? "" : shown.toString()));
            return null;
        }));
    }

    /** Lets the SDK executor finish its queued work, then runs what it posted to the main thread. */
    public static void settle() throws Exception {
        AdManager.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
