package xxx.inner.android.com.push;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import kotlin.Metadata;

import com.igexin.sdk.PushManager;
import xxx.inner.android.push.AppPushService;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J\u0016\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\r"}, d2 = {"Lxxx/inner/android/com/push/AppPushComponent;", "", "()V", "COMMON_N_CHANNEL_ID", "", "createNotificationChannel", "", "context", "Landroid/content/Context;", "initialize", "application", "callFromActivity", "", "com-push_release"})
public final class AppPushComponent {
    private static final java.lang.String COMMON_N_CHANNEL_ID = "inner.nc.id.common";
    @org.jetbrains.annotations.NotNull()
    public static final xxx.inner.android.com.push.AppPushComponent INSTANCE = new AppPushComponent();
    
    public final void initialize(@org.jetbrains.annotations.NotNull()
    android.content.Context application, boolean callFromActivity) {
        PushManager pushManager = PushManager.getInstance();
        pushManager.initialize(application, AppPushService.class);
        if (!callFromActivity) {
            pushManager.registerPushIntentService(application, AppPushIntentService.class);
            createNotificationChannel(application);
        }
    }
    
    private final void createNotificationChannel(android.content.Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(COMMON_N_CHANNEL_ID,
                    "inner\u63a8\u9001\u901a\u77e5", 3);
            channel.setDescription("All notifications received by online.");
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.createNotificationChannel(channel);
            // Remove channels that are no longer used.
            manager.deleteNotificationChannel("inner.notification.release");
            manager.deleteNotificationChannel("test.no.such.channel.id");
        }
    }
    
    private AppPushComponent() {
        super();
    }
}
