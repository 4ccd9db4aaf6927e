package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's notification message (not served by the registry): the fields the app reads. */
public class GTNotificationMessage {
    private String title = "";
    private String content = "";
    private String messageId = "";
    private String taskId = "";
    private String pkgName = "";
    private String appid = "";

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getMessageId() { return messageId; }
    public String getTaskId() { return taskId; }
    public String getPkgName() { return pkgName; }
    public String getAppid() { return appid; }
}
