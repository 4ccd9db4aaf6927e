package xxx.inner.android.album.article;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"},
   d2 = {"<anonymous>", "Lio/reactivex/disposables/CompositeDisposable;", "invoke"}
)
final class CompositeDisposableFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
   public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();

   @Override
   public final CompositeDisposable invoke() {
      return new CompositeDisposable();
   }

   CompositeDisposableFactory() {
      super(0);
   }
}
