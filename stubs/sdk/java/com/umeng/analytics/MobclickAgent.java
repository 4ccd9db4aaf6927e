package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK (not served by the registry): only the members the app calls; records nothing. */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
