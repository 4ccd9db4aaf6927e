package app.inner.android;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R \u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"Lxxx/inner/android/ApplicationContext;", "", "()V", "happyGet", "Lkotlin/Function0;", "Landroid/content/Context;", "getHappyGet", "()Lkotlin/jvm/functions/Function0;", "setHappyGet", "(Lkotlin/jvm/functions/Function0;)V", "app_qh360Release"})
public final class ApplicationContext {
    public static Function0<? extends Context> happyGet;
    public static final ApplicationContext INSTANCE = new ApplicationContext();

    private ApplicationContext() {
    }

    public final Function0<Context> getHappyGet() {
        Function0 function = happyGet;
        if (function == null) {
            Intrinsics.throwUninitializedPropertyAccessException("happyGet");
        }
        return function;
    }

    public final void setHappyGet(Function0<? extends Context> function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        happyGet = function;
    }
}
