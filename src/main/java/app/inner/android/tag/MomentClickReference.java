/*
 * Wraps the fragment's private item-click handler as a one-argument Kotlin function, so the grid
 * adapter can report a tapped index; invoke unboxes the index and forwards it through the bound
 * fragment.
 */
package app.inner.android.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Function reference to TagNewestGridFragment.onMomentItemClicked.
final class MomentClickReference extends FunctionReference implements Function1 {
    MomentClickReference(TagNewestGridFragment tagNewestGridFragment) {
        // Arity 1, with the fragment bound as the receiver that invokeMomentClick casts back.
        super(1, tagNewestGridFragment);
    }

    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(TagNewestGridFragment.class);
    }

    @Override
    public final String getName() {
        return "onMomentItemClicked";
    }

    @Override
    public final String getSignature() {
        return "onMomentItemClicked(I)V";
    }

    public final void invokeMomentClick(int i) {
        // Goes through the static accessor because onMomentItemClicked is private.
        TagNewestGridFragment.access$onMomentItemClicked((TagNewestGridFragment) this.receiver, i);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException here.
        invokeMomentClick(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
