package app.inner.android;

import timber.log.Timber;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\0\n\u0002\u0010\u000e\n\0\u001a\u0016\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u00a8\u0006\u0006", d2 = {"applicationGlobalErrorHandler", "", "e", "", "from", "", "app_qh360Release"})
public final class GlobalErrorHandlerKt {
    public static final void applicationGlobalErrorHandler(Throwable e, String from) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(from, "from");
        Timber.e("Exception globally handled from " + from + ": " + e);
    }
}
