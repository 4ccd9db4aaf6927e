package xxx.inner.android.com.push;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H\'\u00a8\u0006\u0007"}, d2 = {"Lxxx/inner/android/com/push/PushApiRequest;", "", "syncClientInfo", "Lretrofit2/Call;", "Lxxx/inner/android/com/network/ApiResponse$RootBody;", "cid", "", "com-push_release"})
public abstract interface PushApiRequest {
    
    @retrofit2.http.FormUrlEncoded()
    @retrofit2.http.POST(value = "login/syncgetuicid")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<xxx.inner.android.com.network.ApiResponse.RootBody> syncClientInfo(@retrofit2.http.Field(value = "getui_cid")
    @org.jetbrains.annotations.NotNull()
    java.lang.String cid);
}
