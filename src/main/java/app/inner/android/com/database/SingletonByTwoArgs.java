package app.inner.android.com.database;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\b\b\u0016\u0018\u0000*\u0006\b\u0000\u0010\u0001 \u0001*\u0006\b\u0001\u0010\u0002 \u0000*\u0004\b\u0002\u0010\u00032\u00020\u0004B\u001f\u0012\u0018\u0010\u0005\u001a\u0014\u0012\u0004\u0012\u00028\u0001\u0012\u0004\u0012\u00028\u0002\u0012\u0004\u0012\u00028\u00000\u0006\u00a2\u0006\u0002\u0010\u0007J\u001b\u0010\n\u001a\u00028\u00002\u0006\u0010\u000b\u001a\u00028\u00012\u0006\u0010\f\u001a\u00028\u0002\u00a2\u0006\u0002\u0010\rR \u0010\u0005\u001a\u0014\u0012\u0004\u0012\u00028\u0001\u0012\u0004\u0012\u00028\u0002\u0012\u0004\u0012\u00028\u00000\u0006X\u0088\u000e\u00a2\u0006\u0002\n\u0000R\u0012\u0010\b\u001a\u0004\u0018\u00018\u0000X\u0088\u000e\u00a2\u0006\u0004\n\u0002\u0010\t\u00a8\u0006\u000e"}, d2 = {"Lxxx/inner/android/com/database/SingletonByTwoArgs;", "T", "A", "B", "", "creator", "Lkotlin/Function2;", "(Lkotlin/jvm/functions/Function2;)V", "instance", "Ljava/lang/Object;", "getInstance", "arg0", "arg1", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", "com-database_release"})
public class SingletonByTwoArgs<T extends java.lang.Object, A extends java.lang.Object, B extends java.lang.Object> {
    @org.jetbrains.annotations.Nullable()
    private volatile T instance;
    @org.jetbrains.annotations.NotNull()
    private kotlin.jvm.functions.Function2<? super A, ? super B, ? extends T> creator;
    
    @SuppressWarnings("unchecked")
    public final T getInstance(A arg0, B arg1) {
        T current = this.instance;
        if (current != null) {
            return current;
        }
        Object created;
        // Double-checked locking: the creator runs at most once.
        synchronized (this) {
            created = this.instance;
            if (created == null) {
                created = creator.invoke(arg0, arg1);
                this.instance = (T) created;
            }
        }
        return (T) created;
    }
    
    public SingletonByTwoArgs(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2<? super A, ? super B, ? extends T> creator) {
        super();
        this.creator = creator;
    }
}
