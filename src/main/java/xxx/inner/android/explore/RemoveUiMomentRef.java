package xxx.inner.android.explore;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import xxx.inner.android.entity.UiMoment;

@Metadata(mv = {1, 1, 16}, d1 = "\08\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007\u00a8\u0006\t", d2 = {"<anonymous>",
        "", "p1", "Lxxx/inner/android/entity/UiMoment;", "Lkotlin/ParameterName;", "name", "uiMoment", "invoke",
        "xxx/inner/android/explore/TagRecommendWorksActivity$initView$3$1$1",
        "xxx/inner/android/explore/TagRecommendWorksActivity$$special$$inlined$afterLayout$1$lambda$1"})
final class RemoveUiMomentRef extends FunctionReference implements Function1 {
    RemoveUiMomentRef(TagRecommendWorksActivity tagRecommendWorksActivity) {
        super(1, tagRecommendWorksActivity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TagRecommendWorksActivity.class);
    }

    @Override
    public final String getName() {
        return "removeUiMoment";
    }

    @Override
    public final String getSignature() {
        return "removeUiMoment(Lxxx/inner/android/entity/UiMoment;)V";
    }

    @Override
    public Object invoke(Object o) {
        invoke((UiMoment) o);
        return Unit.INSTANCE;
    }

    public final void invoke(UiMoment uiMoment) {
        TagRecommendWorksActivity.removeUiMomentFor((TagRecommendWorksActivity) this.receiver, uiMoment);
    }
}
