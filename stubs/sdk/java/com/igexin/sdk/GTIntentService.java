package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's callback service (not served by the registry): the callbacks the app overrides.
 * What the SDK hands the service arrives as an intent: a client id (after registration) or a pass-through payload
 * (a transmission from the push server).
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.client_id";
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (clientId != null) onReceiveClientId(this, clientId);
        byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) onReceiveMessageData(this, new GTTransmitMessage(payload));
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
