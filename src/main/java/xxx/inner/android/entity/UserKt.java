package xxx.inner.android.entity;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0010\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00030\u0001\u00a8\u0006\u0004", d2 = {"toUiUserList", "", "Lxxx/inner/android/entity/UiUser;", "Lxxx/inner/android/entity/ApiUser;", "app_qh360Release"})
public final class UserKt {
    
    public static final List<UiUser> toUiUserList(List<ApiUser> $this$toUiUserList) {
        Intrinsics.checkNotNullParameter($this$toUiUserList, "$this$toUiUserList");
        List<UiUser> list = new ArrayList<>();
        for (ApiUser user : $this$toUiUserList) {
            list.add(user.toUiUser());
        }
        return CollectionsKt.toList(list);
    }
}
