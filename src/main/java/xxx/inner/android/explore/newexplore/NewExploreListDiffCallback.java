package xxx.inner.android.explore.newexplore;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\n\u001a\u00020\u0002H\u0016J\u0018\u0010\u000b\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\n\u001a\u00020\u0002H\u0016R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lxxx/inner/android/explore/newexplore/NewExploreListDiffCallback;", "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "Lxxx/inner/android/explore/newexplore/ExploreRow;", "()V", "emptyList", "", "Lxxx/inner/android/explore/newexplore/NewExploreObject;", "areContentsTheSame", "", "oldItem", "newItem", "areItemsTheSame", "app_qh360Release"})
public final class NewExploreListDiffCallback extends DiffUtil.ItemCallback<ExploreRow> {
    private final List<NewExploreObject> emptyList = CollectionsKt.emptyList();

    public NewExploreListDiffCallback() {
    }

    // Rows match when their first three objects are equal.
    @Override
    public boolean areContentsTheSame(ExploreRow oldItem, ExploreRow newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        List<NewExploreObject> oldObjects = oldItem.getObjects();
        if (oldObjects == null) {
            oldObjects = this.emptyList;
        }
        List<NewExploreObject> newObjects = newItem.getObjects();
        if (newObjects == null) {
            newObjects = this.emptyList;
        }
        return Intrinsics.areEqual(CollectionsKt.getOrNull(oldObjects, 0), CollectionsKt.getOrNull(newObjects, 0)) && Intrinsics.areEqual(CollectionsKt.getOrNull(oldObjects, 1), CollectionsKt.getOrNull(newObjects, 1)) && Intrinsics.areEqual(CollectionsKt.getOrNull(oldObjects, 2), CollectionsKt.getOrNull(newObjects, 2));
    }

    // Rows match when their ids and full object lists are equal.
    @Override
    public boolean areItemsTheSame(ExploreRow oldItem, ExploreRow newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && Intrinsics.areEqual(oldItem.getObjects(), newItem.getObjects());
    }
}
