package app.inner.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.internal.Version;

import timber.log.Timber;

import xxx.inner.android.mediaupload.ApiNetServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Metadata(mv = {1, 1, 16}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005*\u0002\u0004\u0007\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010\r\u001a\u00020\u000eH\u0002J\u0012\u0010\u000f\u001a\u00020\n2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0015J\b\u0010\u0012\u001a\u00020\nH\u0014J\b\u0010\u0013\u001a\u00020\nH\u0014J\b\u0010\u0014\u001a\u00020\nH\u0014R\u0010\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0005R\u0010\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\b\u00a8\u0006\u0016", d2 = {"Lxxx/inner/android/WebViewActivity;", "Lxxx/inner/android/BaseActivity;", "()V", "webChromeClient", "xxx/inner/android/WebViewActivity$webChromeClient$1", "Lxxx/inner/android/WebViewActivity$webChromeClient$1;", "webClient", "xxx/inner/android/WebViewActivity$webClient$1", "Lxxx/inner/android/WebViewActivity$webClient$1;", "applyOverrideConfiguration", "", "overrideConfiguration", "Landroid/content/res/Configuration;", "getOrGenerateUserAgentStr", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onPause", "onResume", "Companion", "app_qh360Release"})
public final class WebViewActivity extends BaseActivity {
    private HashMap _$_findViewCache;
    public static final Companion Companion = new Companion(null);
    public static final String KEY_WEB_URL = "web_url";
    public static final String KEY_WEB_TITLE = "web_title";
    /** The app's own web pages: only they get the session header and the `Android` bridge. */
    private static final List<String> APP_WEB_HOSTS = Arrays.asList("www.company.example", "www.app-host.example");
    private boolean appPage;
    private final WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            String host;
            if (url == null) {
                return true;
            }
            Uri uri = Uri.parse(url);
            if (uri == null) {
                uri = Uri.EMPTY;
            }
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            String scheme = uri.getScheme();
            if (scheme == null) {
                scheme = "";
            }
            Intrinsics.checkNotNullExpressionValue(scheme, "uri.scheme ?: \"\"");
            boolean overrideLoading = true;
            if (StringsKt.startsWith(scheme, "http", false)) {
                // a page with the bridge stays on the app's own hosts
                overrideLoading = appPage && !APP_WEB_HOSTS.contains(uri.getHost());
            } else if (StringsKt.startsWith(scheme, "inner", false) && (host = uri.getHost()) != null) {
                switch (host.hashCode()) {
                    case 3599307:
                        if (!host.equals("user")) {
                            break;
                        }
                        WebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", uri));
                        break;
                    case 3655441:
                        if (!host.equals("work")) {
                            break;
                        }
                        WebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", uri));
                        break;
                }
            }
            return overrideLoading;
        }
    };
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            TextView textView = (TextView) WebViewActivity.this._$_findCachedViewById(R.id.web_title_tv);
            Intrinsics.checkNotNullExpressionValue(textView, "web_title_tv");
            textView.setText(String.valueOf(title));
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_acti_web_view);
        Intent intent = getIntent();
        String stringExtra = intent != null ? intent.getStringExtra(KEY_WEB_URL) : null;
        String url = stringExtra != null ? stringExtra : "";
        ((ImageButton) _$_findCachedViewById(R.id.fwv_back_ib)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewActivity.this.finish();
            }
        });
        WebView webView = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        WebSettings settings = webView != null ? webView.getSettings() : null;
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowContentAccess(true);
            settings.setSupportZoom(true);
        }
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView2 != null) {
            webView2.setWebChromeClient(this.webChromeClient);
            webView2.setWebViewClient(this.webClient);
        }
        WebView webView3 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView3 != null) {
            webView3.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebView webView4 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView4 != null) {
            webView4.removeJavascriptInterface("accessibility");
        }
        WebView webView5 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView5 != null) {
            webView5.removeJavascriptInterface("accessibilityTraversal");
        }
        appPage = APP_WEB_HOSTS.contains(Uri.parse(url).getHost());
        if (appPage) {
            ((WebView) _$_findCachedViewById(R.id.fwv_wv)).addJavascriptInterface(new AndroidJsBridge(this), "Android");
        }
        HashMap headers = new HashMap();
        headers.put("Agent", getOrGenerateUserAgentStr());
        if (appPage) {
            headers.put("ssid", ApiNetServer.INSTANCE.getAcToken());
        }
        headers.put("platform", String.valueOf(ApiNetServer.Platform.ANDROID.getV()));
        headers.put("udid", ApiNetServer.INSTANCE.getUdid());
        headers.put("version", String.valueOf(2300));
        if (!(!StringsKt.isBlank(url))) {
            return;
        }
        WebView webView6 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView6 != null) {
            webView6.loadUrl(url, headers);
        }
    }

    private final String getOrGenerateUserAgentStr() {
        String userAgent = "";
        try {
            String property = System.getProperty("http.agent");
            if (property != null && (true ^ StringsKt.isBlank(property))) {
                userAgent = property;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (StringsKt.isBlank(userAgent)) {
            try {
                String okHttpAgent = Version.userAgent();
                int sdkInt = Build.VERSION.SDK_INT;
                String release = Build.VERSION.RELEASE;
                String brand = Build.BRAND;
                String board = Build.BOARD;
                String bootloader = Build.BOOTLOADER;
                String device = Build.DEVICE;
                String display = Build.DISPLAY;
                String fingerprint = Build.FINGERPRINT;
                String hardware = Build.HARDWARE;
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String product = Build.PRODUCT;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                userAgent = new Regex("\\s+").replace(StringsKt.trimIndent(okHttpAgent + " (\n          V_SDK_INT/" + sdkInt + ";\n          V_RELEASE/" + release + ";\n          brand/" + brand + ";\n          board/" + board + ";\n          bootloader/" + bootloader + ";\n          device/" + device + ";\n          display/" + display + ";\n          fingerprint/" + fingerprint + ";\n          hardware/" + hardware + ";\n          manufacturer/" + manufacturer + ";\n          model/" + model + ";\n          product/" + product + ";\n          language/" + locale.getLanguage() + ")\n        "), " ");
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Control and non-ASCII characters are written as \\uXXXX escapes.
        StringBuffer stringBuffer = new StringBuffer();
        int length = userAgent.length();
        for (int index = 0; index < length; index++) {
            char charAt = userAgent.charAt(index);
            if ((charAt > 31 || charAt == '\t') && charAt < 127) {
                stringBuffer.append(charAt);
            } else {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String format = String.format("\\u%04x", Arrays.copyOf(new Object[]{Integer.valueOf(charAt)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                stringBuffer.append(format);
            }
        }
        String result = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebView webView = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebView webView = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebView webView = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView != null) {
            webView.clearCache(true);
        }
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView2 != null) {
            webView2.stopLoading();
        }
        WebView webView3 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView3 != null) {
            webView3.setWebViewClient(null);
        }
        WebView webView4 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView4 != null) {
            webView4.setWebChromeClient(null);
        }
        WebView webView5 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView5 != null) {
            webView5.removeAllViews();
        }
        WebView webView6 = (WebView) _$_findCachedViewById(R.id.fwv_wv);
        if (webView6 != null) {
            webView6.destroy();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The override configuration is ignored on API levels 21 to 25.
        if (Build.VERSION.SDK_INT < 21 || Build.VERSION.SDK_INT > 25) {
            super.applyOverrideConfiguration(configuration);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lxxx/inner/android/WebViewActivity$Companion;", "", "()V", "KEY_WEB_TITLE", "", "KEY_WEB_URL", "app_qh360Release"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
