package xxx.inner.android.mediaupload;

import timber.log.Timber;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "", "kotlin.jvm.PlatformType", "log"})
final class HttpLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final HttpLogger INSTANCE = new HttpLogger();
    
    @Override()
    public final void log(java.lang.String it) {
        Timber.d(it);
    }
    
    HttpLogger() {
        super();
    }
}
