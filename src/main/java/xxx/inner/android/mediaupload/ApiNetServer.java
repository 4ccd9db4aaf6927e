package xxx.inner.android.mediaupload;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.inner.android.ApplicationContext;
import app.inner.android.com.database.AcDatabase;
import xxx.inner.android.network.ApiHost;
import xxx.inner.android.network.ApiRequests;
import xxx.inner.android.network.ApiRxRequests;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Version;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

@Metadata(mv = {1, 1, 16}, d1 = {"\0V\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c7\u0002\u0018\u00002\u00020\u0001:\u0001/B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u001dH\u0002J\u0012\u0010\u001e\u001a\u00020\u00042\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0002J\b\u0010!\u001a\u00020\fH\u0002J\b\u0010\"\u001a\u00020\u0010H\u0002J\b\u0010#\u001a\u00020$H\u0002J\b\u0010%\u001a\u00020\u0004H\u0002J\u000e\u0010&\u001a\u00020'2\u0006\u0010(\u001a\u00020)J\b\u0010*\u001a\u00020+H\u0002J\u0010\u0010,\u001a\u00020\u00042\u0006\u0010-\u001a\u00020\u0004H\u0002J\u0010\u0010.\u001a\u00020\u00042\u0006\u0010(\u001a\u00020)H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u000e\u0010\n\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\r\u001a\u00020\f2\u0006\u0010\u000b\u001a\u00020\f@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u001e\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u000b\u001a\u00020\u0010@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u001a\u0010\u0014\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0007\"\u0004\b\u0016\u0010\tR\u001a\u0010\u0017\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0007\"\u0004\b\u0019\u0010\t\u00a8\u00060"}, d2 = {"Lxxx/inner/android/network/ApiNetServer;", "", "()V", "VERS", "", "acToken", "getAcToken", "()Ljava/lang/String;", "setAcToken", "(Ljava/lang/String;)V", "plat", "<set-?>", "Lxxx/inner/android/network/ApiRequests;", "request", "getRequest", "()Lxxx/inner/android/network/ApiRequests;", "Lxxx/inner/android/network/ApiRxRequests;", "rxRequests", "getRxRequests", "()Lxxx/inner/android/network/ApiRxRequests;", "signKey", "getSignKey", "setSignKey", "udid", "getUdid", "setUdid", "buildNewApiHttpClient", "Lokhttp3/OkHttpClient;", "isNeedCache", "", "convert", "body", "Lokhttp3/RequestBody;", "createNewApiRequests", "createNewApiRxRequests", "getApiHttpCache", "Lokhttp3/Cache;", "getOrGenerateUserAgentStr", "initialize", "", "application", "Landroid/app/Application;", "newApiInterceptor", "Lokhttp3/Interceptor;", "signParamsQuery", "query", "tryGetUDIDFromSharedPreOrGenerate", "Platform", "app_qh360Release"})
public final class ApiNetServer {
    public static final ApiNetServer INSTANCE = new ApiNetServer();
    static final java.lang.String VERS = "2300";
    static final java.lang.String plat = String.valueOf(Platform.ANDROID.getV());
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String udid = "";
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String acToken = "";
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String signKey = "";
    @org.jetbrains.annotations.NotNull()
    public static xxx.inner.android.network.ApiRxRequests rxRequests = INSTANCE.createNewApiRxRequests();
    @org.jetbrains.annotations.NotNull()
    public static xxx.inner.android.network.ApiRequests request = INSTANCE.createNewApiRequests();
    
    private ApiNetServer() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getUdid() {
        return udid;
    }
    
    public final void setAcToken(@org.jetbrains.annotations.NotNull()
    java.lang.String value) {
        acToken = value;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAcToken() {
        return acToken;
    }
    
    public final void setSignKey(@org.jetbrains.annotations.NotNull()
    java.lang.String value) {
        signKey = value;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSignKey() {
        return signKey;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.network.ApiRxRequests getRxRequests() {
        return rxRequests;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final xxx.inner.android.network.ApiRequests getRequest() {
        return request;
    }
    
    public final void initialize(@org.jetbrains.annotations.NotNull()
    android.app.Application application) {
        udid = tryGetUDIDFromSharedPreOrGenerate(application);
        // Rebuilds the API clients whenever the stored account credentials change.
        Disposable disposable = AcDatabase.Companion.getInstance(application).accountDao().rxTokens()
                .subscribeOn(Schedulers.io())
                .subscribe(AccountSyncConsumer.INSTANCE);
        DisposableKt.addTo(disposable, new CompositeDisposable());
    }
    
    private final java.lang.String tryGetUDIDFromSharedPreOrGenerate(android.app.Application application) {
        String result = "";
        SharedPreferences sharedPreferences = application.getSharedPreferences("dangerous_to_open", 0);
        try {
            String stored = sharedPreferences.getString("udid", "");
            if (stored != null) {
                result = stored;
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // No stored id yet: derive one from a random UUID and persist it.
            if (StringsKt.isBlank(result)) {
                result = ByteString.encodeUtf8(UUID.randomUUID().toString()).md5().hex();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("udid", result);
                editor.apply();
                Timber.d("initialized udid to: \"%s\"", result);
            }
        }
        return result;
    }
    
    xxx.inner.android.network.ApiRxRequests createNewApiRxRequests() {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://api.backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildNewApiHttpClient(true))
                .build()
                .create(ApiRxRequests.class);
    }
    
    xxx.inner.android.network.ApiRequests createNewApiRequests() {
        return new Retrofit.Builder()
                .baseUrl(ApiHost.resolve("https://api.backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildNewApiHttpClient(false))
                .build()
                .create(ApiRequests.class);
    }
    
    private final okhttp3.OkHttpClient buildNewApiHttpClient(boolean isNeedCache) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(newApiInterceptor())
                .addInterceptor(loggingInterceptor);
        if (isNeedCache) {
            clientBuilder.cache(getApiHttpCache());
        }
        return clientBuilder.build();
    }
    
    private final okhttp3.Cache getApiHttpCache() {
        File cacheDir = ((Context) ApplicationContext.INSTANCE.getHappyGet().invoke()).getCacheDir();
        File dir = cacheDir == null ? new File("/data/data/xxx.inner.android/cache") : cacheDir;
        File httpDir = new File(dir, "http");
        return new Cache(httpDir, 16777216);
    }
    
    private final okhttp3.Interceptor newApiInterceptor() {
        return HeaderInterceptor.INSTANCE;
    }
    
    java.lang.String convert(okhttp3.RequestBody body) {
        String result;
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }
            result = buffer.readUtf8();
        } catch (IOException e) {
            Timber.e(e);
            result = "";
        }
        return result;
    }
    
    // Sorts the non-empty key=value pairs by key and appends an MD5 signature
    // computed over the decoded query followed by the sign key.
    java.lang.String signParamsQuery(java.lang.String query) throws UnsupportedEncodingException {
        List<String> pairs = new ArrayList<>();
        for (String pair : new Regex("&").split(query, 0)) {
            if (pair.length() != 0) {
                pairs.add(pair);
            }
        }
        TreeMap<String, String> params = new TreeMap<>();
        int size = pairs.size();
        for (int i = 0; i < size; i++) {
            List<String> keyValue = new ArrayList<>();
            for (String part : new Regex("=").split(pairs.get(i), 0)) {
                if (part.length() != 0) {
                    keyValue.add(part);
                }
            }
            if (keyValue.size() == 2) {
                params.put(keyValue.get(0), keyValue.get(1));
            }
        }
        String separator = "";
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator);
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            separator = "&";
        }
        String decoded = URLDecoder.decode(builder.toString(), Charsets.UTF_8.name());
        String signature = ByteString.encodeUtf8(decoded + signKey).md5().hex();
        if (builder.length() > 0) {
            builder.append("&");
        }
        return builder.append("signature").append("=").append(signature).toString();
    }
    
    @org.jetbrains.annotations.NotNull()
    java.lang.String getOrGenerateUserAgentStr() {
        String agent = "";
        try {
            String property = System.getProperty("http.agent");
            if (property != null) {
                if (!StringsKt.isBlank(property)) {
                    agent = property;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (StringsKt.isBlank(agent)) {
            try {
                Locale locale = Locale.getDefault();
                String description = StringsKt.trimIndent(Version.userAgent() + " (\n          V_SDK_INT/" + Build.VERSION.SDK_INT
                        + ";\n          V_RELEASE/" + Build.VERSION.RELEASE + ";\n          brand/" + Build.BRAND + ";\n          board/" + Build.BOARD
                        + ";\n          bootloader/" + Build.BOOTLOADER + ";\n          device/" + Build.DEVICE + ";\n          display/" + Build.DISPLAY
                        + ";\n          fingerprint/" + Build.FINGERPRINT + ";\n          hardware/" + Build.HARDWARE
                        + ";\n          manufacturer/" + Build.MANUFACTURER + ";\n          model/" + Build.MODEL + ";\n          product/"
                        + Build.PRODUCT + ";\n          language/" + locale.getLanguage() + ";\n          channel/360 )\n        ");
                agent = new Regex("\\s+").replace(description, " ");
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Escapes control and non-ASCII characters, which are not allowed in header values.
        StringBuffer buffer = new StringBuffer();
        int length = agent.length();
        for (int i = 0; i < length; i++) {
            char c = agent.charAt(i);
            if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                buffer.append(String.format("\\u%04x", (int) c));
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\b\n\u0002\b\u0006\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u000f\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006j\u0002\b\u0007j\u0002\b\b\u00a8\u0006\t"}, d2 = {"Lxxx/inner/android/network/ApiNetServer$Platform;", "", "V", "", "(Ljava/lang/String;II)V", "getV", "()I", "ANDROID", "IOS", "app_qh360Release"})
    public enum Platform {
        ANDROID(1),
        IOS(2);
        private final int V;
        
        Platform(int V) {
            this.V = V;
        }
        
        public final int getV() {
            return V;
        }
    }
}
