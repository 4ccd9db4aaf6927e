// Stand-in for Aliyun's identity SDK (not served): the verification's answer.
package com.aliyun.identity.platform.api;

public interface IdentityCallback {
    boolean response(IdentityResponse response);
}
