package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (not served by the registry): only the members the app calls; connects to nothing.
 * Registering the app's intent service hands it this install's client id (made once, kept in the SDK's own
 * preferences), as the SDK does once its server has registered the device.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
