/*
 * Supplies a ViewModelStore by calling the wrapped owner producer and asking the returned owner
 * for its store, as a no-argument Kotlin function. Paired with OwnerFragmentProvider, it yields
 * the fragment's own store.
 */
package xxx.inner.android.message;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;

   public final ViewModelStore getOwnerViewModelStore() {
        // The producer's result is cast, so it must return a ViewModelStoreOwner or a
        // ClassCastException follows.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull((Object)viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public OwnerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return this.getOwnerViewModelStore();
    }
}
