// Stand-in for Aliyun's identity SDK (not served): a verification's result code and message.
package com.aliyun.identity.platform.api;

public final class IdentityResponse {
    public static final int CERTIFIED = 1000;
    public static final int NOT_CERTIFIED = 2006;

    public final int code;
    public final String message;

    public IdentityResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
