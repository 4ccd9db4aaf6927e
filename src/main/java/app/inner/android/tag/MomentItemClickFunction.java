package app.inner.android.tag;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0004\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007\u00a8\u0006\b", d2 = {"<anonymous>",
        "", "p1", "", "Lkotlin/ParameterName;", "name", "index", "invoke",
        "xxx/inner/android/tag/TagHotGridFragment$initView$1$1"})
final class MomentItemClickFunction extends FunctionReference implements Function1 {
    MomentItemClickFunction(TagHotGridFragment tagHotGridFragment) {
        super(1, tagHotGridFragment);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TagHotGridFragment.class);
    }

    @Override
    public final String getName() {
        return "onMomentItemClicked";
    }

    @Override
    public final String getSignature() {
        return "onMomentItemClicked(I)V";
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        TagHotGridFragment.handleMomentItemClick((TagHotGridFragment) this.receiver, p1);
    }
}
