package xxx.inner.android.subser;

import c.a.k;
import c.g.b.l;
import c.m_2;

import java.util.ArrayList;
import java.util.List;

@m_2(a = {1, 1, 16}, b = "\0\u0010\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\u0018\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00030\u0001H\0\u00a8\u0006\u0004", c = {"toUiSubServices",
        "", "Lxxx/inner/android/subser/UiSubService;", "Lxxx/inner/android/subser/ApiSubService;", "app_qh360Release"})
public final class SubServicesKt {

    public static final List<UiSubService> toUiSubServices(List<ApiSubService> $this$toUiSubServices) {
        l.c($this$toUiSubServices, "$this$toUiSubServices");
        List uiSubServices = (List) new ArrayList<>();
        for (ApiSubService apiSubService : $this$toUiSubServices) {
            uiSubServices.add(apiSubService.toUiSubService());
        }
        return k.k((Iterable) uiSubServices);
    }
}
