package xxx.inner.android.common.recycler;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0006\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\u0005\b&\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B!\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004\u0012\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rH\u0016J\u0018\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\rH\u0016J\b\u0010\u0010\u001a\u00020\rH\u0016J\b\u0010\u0011\u001a\u00020\rH\u0016R\u001a\u0010\u0005\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004X\u0084\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001a\u0010\u0003\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004X\u0084\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\b\u00a8\u0006\u0012", d2 = {"Lxxx/inner/android/common/recycler/BaseDiffCallback;",
        "T", "Landroidx/recyclerview/widget/DiffUtil$Callback;", "old", "", "new", "(Ljava/util/List;Ljava/util/List;)V", "getNew", "()Ljava/util/List;", "getOld", "areContentsTheSame", "", "oldItemPosition", "", "newItemPosition", "areItemsTheSame", "getNewListSize", "getOldListSize", "app_qh360Release"})
public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> oldItems;
    private final List<T> newItems;

    public BaseDiffCallback(List<? extends T> old, List<? extends T> newList) {
        super();
        Intrinsics.checkParameterIsNotNull(old, "old");
        Intrinsics.checkParameterIsNotNull(newList, "new");

        this.oldItems = (List<T>) old;
        this.newItems = (List<T>) newList;
    }

    protected final List<T> getOldItems() {
        return this.oldItems;
    }

    protected final List<T> getNewItems() {
        return this.newItems;
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    // Items count as the same when their hash codes match (null counts as 0).
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = this.oldItems.get(oldItemPosition);
        int oldHash = oldItem != null ? oldItem.hashCode() : 0;
        T newItem = this.newItems.get(newItemPosition);
        return oldHash == (newItem != null ? newItem.hashCode() : 0);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual((Object) String.valueOf(this.oldItems.get(oldItemPosition)), (Object) String.valueOf(this.newItems.get(newItemPosition)));
    }
}
