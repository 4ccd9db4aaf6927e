package xxx.inner.android.media.video;

import android.app.Application;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lxxx/inner/android/media/video/AppVideoComponent;", "", "()V", "initialize", "", "application", "Landroid/app/Application;", "app_qh360Release"})
public final class AppVideoComponent {
    public static final AppVideoComponent instance = new AppVideoComponent();

    private AppVideoComponent() {
    }

    public final void initialize(Application application) {
        // Nothing to set up for the video component.
    }
}
