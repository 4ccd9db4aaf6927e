package xxx.inner.android.mediaupload;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

import java.io.UnsupportedEncodingException;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u00012\u000e\u0010\u0003\u001a\n \u0002*\u0004\u0018\u00010\u00040\u0004H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "Lokhttp3/Response;", "kotlin.jvm.PlatformType", "chain", "Lokhttp3/Interceptor$Chain;", "intercept"})
final class HeaderInterceptor implements okhttp3.Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();
    
    @java.lang.Override()
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws UnsupportedEncodingException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .header("User-Agent", ApiNetServer.INSTANCE.getOrGenerateUserAgentStr())
                .addHeader("ssid", ApiNetServer.INSTANCE.getAcToken())
                .addHeader("platform", ApiNetServer.plat)
                .addHeader("udid", ApiNetServer.INSTANCE.getUdid())
                .addHeader("version", ApiNetServer.VERS);
        if ("POST".equals(original.method())) {
            String body = ApiNetServer.INSTANCE.convert(original.body());
            String signed = ApiNetServer.INSTANCE.signParamsQuery(body);
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), signed));
        } else if ("GET".equals(original.method())) {
            HttpUrl url = original.url();
            String query = url.encodedQuery();
            String signed = ApiNetServer.INSTANCE.signParamsQuery(query == null ? "" : query);
            builder.url(url.newBuilder().encodedQuery(signed).build());
        }
        Response response;
        try {
            response = chain.proceed(builder.build());
        } catch (Exception e) {
            // Any failure is answered with a fake error response instead of an exception.
            Timber.e(e);
            Timber.w("Attention! Using FAKE Api Response!");
            ResponseBody fakeBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                    "{\"code\":11111,\"msg\":\"network or server error\",\"data\":{}}");
            response = new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("what fuck is this message do??????")
                    .request(chain.request())
                    .body(fakeBody)
                    .build();
        }
        return response;
    }
    
    HeaderInterceptor() {
        super();
    }
}
