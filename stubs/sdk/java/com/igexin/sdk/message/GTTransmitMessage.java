package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's pass-through message (not served by the registry): the fields the app reads. */
public class GTTransmitMessage {
    private byte[] payload = new byte[0];
    private String payloadId = "";
    private String messageId = "";
    private String taskId = "";
    private String pkgName = "";
    private String appid = "";

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() { return payload; }
    public String getPayloadId() { return payloadId; }
    public String getMessageId() { return messageId; }
    public String getTaskId() { return taskId; }
    public String getPkgName() { return pkgName; }
    public String getAppid() { return appid; }
}
