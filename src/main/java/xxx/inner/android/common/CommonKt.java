package xxx.inner.android.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u0001H\u0007\u001a\"\u0010\u0002\u001a\b\u0012\u0004\u0012\u0002H\u00040\u0003\"\u0004\b\0\u0010\u0004*\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00040\u00050\u0003\u00a8\u0006\u0006"}, d2 = {"formatData", "", "toUiList", "", "T", "Lxxx/inner/android/common/ApiRawData;", "app_qh360Release"})
public final class CommonKt {
    public static final <T> List<T> toUiList(List<? extends ApiRawData<? extends T>> $this$toUiList) {
        Intrinsics.checkParameterIsNotNull($this$toUiList, "$this$toUiList");
        List list = new ArrayList();
        for (Object item : $this$toUiList) {
            list.add(((ApiRawData) item).toUi());
        }
        return CollectionsKt.toList((Iterable) list);
    }

    public static final String formatData(String $this$formatData) {
        long seconds = $this$formatData != null ? Long.parseLong($this$formatData) : 0;
        Date now = new Date(1000 * seconds);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        Calendar newsCalendar = Calendar.getInstance();
        newsCalendar.setTime(now);
        SimpleDateFormat sdf = null;
        try {
            if (nowCalendar.get(1) != newsCalendar.get(1)) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            } else if (nowCalendar.get(6) == newsCalendar.get(6)) {
                sdf = new SimpleDateFormat("HH:mm");
            }
            if (sdf == null) {
                sdf = new SimpleDateFormat("MM-dd");
            }
            return sdf.format(now) + " ";
        } catch (Throwable th2) {
            return " ";
        }
    }
}
