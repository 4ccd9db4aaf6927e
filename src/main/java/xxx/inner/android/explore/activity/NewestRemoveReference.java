package xxx.inner.android.explore.activity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import xxx.inner.android.entity.UiMoment;

@Metadata(mv = {1, 1, 16}, d1 = "\08\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0004\n\u0002\b\u0005\u0010\0\u001a\u00020\u00012\u0015\u0010\u0002\u001a\u00110\u0003\u00a2\u0006\f\b\u0004\u0012\b\b\u0005\u0012\u0004\b\b(\u0006\u00a2\u0006\u0002\b\u0007\u00a8\u0006\t", d2 = {"<anonymous>", "", "p1", "Lxxx/inner/android/entity/UiMoment;", "Lkotlin/ParameterName;", "name", "moment", "invoke", "xxx/inner/android/explore/activity/ActivityNewestFragment$onCreateView$1$1$1", "xxx/inner/android/explore/activity/ActivityNewestFragment$$special$$inlined$afterLayout$1$lambda$1"})
final class NewestRemoveReference extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    
    public final void removeNewestWork(@org.jetbrains.annotations.NotNull()
    xxx.inner.android.entity.UiMoment p1) {
        ((ActivityDetailViewModel) receiver).removeNewestMoment(p1);
    }
    
    NewestRemoveReference(ActivityDetailViewModel $receiver) {
        super(1, $receiver);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final java.lang.String getName() {
        return "removeNewestWork";
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActivityDetailViewModel.class);
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final java.lang.String getSignature() {
        return "removeNewestWork(Lxxx/inner/android/entity/UiMoment;)V";
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p1) {
        removeNewestWork((UiMoment) p1);
        return Unit.INSTANCE;
    }
}
