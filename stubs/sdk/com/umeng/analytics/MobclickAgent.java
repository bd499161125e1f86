// Stand-in for the Umeng analytics SDK (not served): records every call in `calls` instead of reporting it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    /** What the app told the service, in order, e.g. "onEvent zm_sy", "onPageStart MainActivity". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public static EScenarioType scenarioType;

    public static void setScenarioType(Context context, EScenarioType type) { scenarioType = type; }

    public static void onEvent(Context context, String eventId) { calls.add("onEvent " + eventId); }

    public static void onPageStart(String page) { calls.add("onPageStart " + page); }

    public static void onPageEnd(String page) { calls.add("onPageEnd " + page); }

    public static void onResume(Context context) { calls.add("onResume " + context.getClass().getSimpleName()); }

    public static void onPause(Context context) { calls.add("onPause " + context.getClass().getSimpleName()); }
}
