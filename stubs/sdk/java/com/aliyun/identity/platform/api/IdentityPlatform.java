// Stand-in for Aliyun's identity SDK (com.aliyun.identity.*, not served by the registry): a plain stand-in with only
// the members the app calls. It certifies nobody: every verification answers "not certified".
package com.aliyun.identity.platform.api;

import android.content.Context;
import java.util.Map;

public final class IdentityPlatform {
    private static final IdentityPlatform INSTANCE = new IdentityPlatform();

    public static IdentityPlatform getInstance() {
        return INSTANCE;
    }

    /** The device facts the backend needs to open a verification (here just the platform). */
    public static String getMetaInfo(Context context) {
        return "{\"deviceType\":\"android\",\"sdkVersion\":\"stand-in\"}";
    }

    public void install(Context context) {
    }

    /** Runs the face and ID check of [certifyId]: the stand-in answers "not certified" at once. */
    public void verify(String certifyId, Map<String, String> extParams, IdentityCallback callback) {
        callback.response(new IdentityResponse(IdentityResponse.NOT_CERTIFIED, "not certified"));
    }
}
