/*
 * Wraps the activity's removeUiMoment as a Kotlin one-argument function bound to the activity
 * given at construction, so the moment adapter can remove an entry from that activity's list. The
 * typed invoke forwards through the package accessor; getOwner, getName and getSignature describe
 * the referenced member for Kotlin reflection.
 */
package xxx.inner.android.explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import xxx.inner.android.entity.UiMoment;

final class RemoveMomentFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to UiMoment, so any other type fails with a
        // ClassCastException.
        invoke((UiMoment) o);
        return Unit.INSTANCE;
    }

    public final void invoke(UiMoment uiMoment) {
        ExploreBrowseListActivity.access$removeUiMoment((ExploreBrowseListActivity) this.receiver, uiMoment);
    }

    RemoveMomentFunction(ExploreBrowseListActivity exploreBrowseListActivity) {
        super(1, exploreBrowseListActivity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ExploreBrowseListActivity.class);
    }

    @Override
    public final String getName() {
        return "removeUiMoment";
    }

    @Override
    public final String getSignature() {
        return "removeUiMoment(Lxxx/inner/android/entity/UiMoment;)V";
    }
}
