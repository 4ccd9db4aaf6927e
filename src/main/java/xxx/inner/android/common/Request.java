package xxx.inner.android.common;

import xxx.inner.android.com.network.ApiResponse;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bb\u0018\u00002\u00020\u0001J\u0011\u0010\u0002\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0004\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0005"}, d2 = {"Lxxx/inner/android/common/Request;", "", "supportedNations", "Lxxx/inner/android/com/network/ApiResponse$RootBody;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "app_qh360Release"})
interface Request {
    @GET("/login/countrylist")
    Object supportedNations(Continuation<? super ApiResponse.RootBody> continuation);
}
