package xxx.inner.android.explore;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001c\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0004\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007\u00a8\u0006\b"}, d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/explore/ExploreObject;", "Lkotlin/ParameterName;", "name", "explore", "invoke", "xxx/inner/android/explore/ExploreFragment$initView$3$1"})
final class MomentItemClickFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    
    @java.lang.Override()
    public final java.lang.String getName() {
        return "onMomentItemClicked";
    }
    
    @java.lang.Override()
    public final java.lang.String getSignature() {
        return "onMomentItemClicked(Lxxx/inner/android/explore/ExploreObject;)V";
    }
    
    @java.lang.Override()
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ExploreFragment.class);
    }
    
    public final void onMomentItemSelected(xxx.inner.android.explore.ExploreObject explore) {
        ExploreFragment.access$onMomentItemClicked((ExploreFragment) receiver, explore);
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(Object explore) {
        onMomentItemSelected((xxx.inner.android.explore.ExploreObject) explore);
        return Unit.INSTANCE;
    }
    
    MomentItemClickFunction(xxx.inner.android.explore.ExploreFragment fragment) {
        super(1, fragment);
    }
}
