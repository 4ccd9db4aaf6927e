package xxx.inner.android.message.chat;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u0010\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\u0007\u001a\u0016\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004*\b\u0012\u0004\u0012\u00020\u00060\u0004\u00a8\u0006\u0007", d2 = {"dateToStamp",
        "", "time", "toUiChatList", "", "Lxxx/inner/android/message/chat/UiChatRecord;",
        "Lxxx/inner/android/message/chat/ApiChatRecord;", "app_qh360Release"})
public final class ChatRecordKt {
    public static final List<UiChatRecord> toUiChatList(List<ApiChatRecord> $this$toUiChatList) {
        Intrinsics.checkParameterIsNotNull($this$toUiChatList, "$this$toUiChatList");
        Collection result = (Collection) (new ArrayList());

        Object record;
        for (Iterator iterator = $this$toUiChatList.iterator(); iterator.hasNext(); result.add(((ApiChatRecord) record).toUiChat())) {
            record = iterator.next();
        }

        return CollectionsKt.distinct((Iterable) ((List) result));
    }
}
