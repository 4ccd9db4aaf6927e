package app.inner.android;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lio/reactivex/disposables/CompositeDisposable;", "invoke"})
final class CompositeDisposableProvider extends Lambda implements Function0 {
    public static final CompositeDisposableProvider INSTANCE = new CompositeDisposableProvider();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return createCompositeDisposable();
    }

    public final CompositeDisposable createCompositeDisposable() {
        return new CompositeDisposable();
    }

    CompositeDisposableProvider() {
        super(0);
    }
}
