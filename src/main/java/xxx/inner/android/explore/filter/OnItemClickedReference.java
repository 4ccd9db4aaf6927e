/*
 * Wraps a bound reference to RecommendGridByFilterFragment.onItemClicked as a one-argument Kotlin
 * function, so the grid adapter can report item taps through a Function1. The generic invoke casts
 * its argument to ExploreObject and forwards it to the fragment held as receiver.
 */
package xxx.inner.android.explore.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import xxx.inner.android.explore.ExploreObject;

final class OnItemClickedReference extends FunctionReference implements Function1 {
    OnItemClickedReference(RecommendGridByFilterFragment fragment) {
        // Arity 1, with the fragment as the bound receiver that invoke later calls.
        super(1, fragment);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RecommendGridByFilterFragment.class);
    }

    @Override
    public final String getName() {
        return "onItemClicked";
    }

    @Override
    public final String getSignature() {
        return "onItemClicked(Lxxx/inner/android/explore/ExploreObject;)V";
    }

    /**
     * Returns Unit.INSTANCE because a Function1 must produce a value; an argument that is not an
     * ExploreObject fails the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object explore) {
        this.invoke((ExploreObject) explore);
        return Unit.INSTANCE;
    }

    public final void invoke(ExploreObject p1) {
        ((RecommendGridByFilterFragment) this.receiver).onItemClicked(p1);
    }
}
