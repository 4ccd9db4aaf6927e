package xxx.inner.android.explore.activity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import xxx.inner.android.entity.UiMoment;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "p1", "Lxxx/inner/android/entity/UiMoment;", "Lkotlin/ParameterName;", "name", "moment", "invoke"})
final class HotWorkRef extends FunctionReference implements Function1 {
    HotWorkRef(ActivityDetailViewModel activityDetailViewModel) {
        super(1, activityDetailViewModel);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActivityDetailViewModel.class);
    }

    @Override
    public final String getName() {
        return "removeHotWork";
    }

    @Override
    public final String getSignature() {
        return "removeHotWork(Lxxx/inner/android/entity/UiMoment;)V";
    }

    public final void removeMoment(UiMoment uiMoment) {
        ((ActivityDetailViewModel) this.receiver).removeHotMoment(uiMoment);
    }

    @Override
    public Object invoke(Object obj) {
        removeMoment((UiMoment) obj);
        return Unit.INSTANCE;
    }
}
