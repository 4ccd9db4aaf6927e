package app.inner.android;

import com.facebook.common.logging.FLog;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/AppFrescoLog;", "", "()V", "plantTree", "", "app_qh360Release"})
public final class AppFrescoLog {
    public static final AppFrescoLog INSTANCE = new AppFrescoLog();

    private AppFrescoLog() {
    }

    public final void plantTree() {
        FLog.setMinimumLoggingLevel(6);
    }
}
