package com.igexin.sdk;

import android.content.Context;

/** Stand-in for the Getui push SDK (not served by the registry): only the members the app calls; connects to nothing. */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }
}
