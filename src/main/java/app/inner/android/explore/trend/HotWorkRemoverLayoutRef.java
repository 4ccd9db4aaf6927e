/*
 * Wraps TrendDetailViewModel.removeHotMoment, bound to one view model, as a one-argument Kotlin
 * function so the list adapter can ask for a moment to be removed. GlobalLayoutOnceListener uses
 * it on the deferred layout path; the name and signature describe the reference to Kotlin
 * reflection.
 */
package app.inner.android.explore.trend;

import xxx.inner.android.explore.trend.TrendDetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import xxx.inner.android.entity.UiMoment;

final class HotWorkRemoverLayoutRef extends FunctionReference implements Function1 {
	HotWorkRemoverLayoutRef(TrendDetailViewModel arg) {
		super(1, arg);
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(TrendDetailViewModel.class);
	}

	public final void removeHotWork(UiMoment moment) {
		// A null moment fails here and never reaches the view model.
		Intrinsics.checkParameterIsNotNull(moment, "p1");
		((TrendDetailViewModel) this.receiver).removeHotMoment(moment);
	}

	@Override
	public Object invoke(Object value) {
		this.removeHotWork((UiMoment) value);
		return Unit.INSTANCE;
	}

	@Override
	public final String getName() {
		return "removeHotWork";
	}

	@Override
	public final String getSignature() {
		return "removeHotWork(Lxxx/inner/android/entity/UiMoment;)V";
	}
}
