package xxx.inner.android.explore.search;

import kotlin.Metadata;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u0000\u0013\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0010\u000e\n\u0000*\u0001\u0000\b\n\u0018\u00002\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00030\u00020\u0001¨\u0006\u0004"},
   d2 = {"xxx/inner/android/explore/search/SearchViewModel$Companion$getSearchHistory$1", "Lcom/google/gson/reflect/TypeToken;", "", "", "app_qh360Release"}
)
public final class SearchHistoryTypeToken extends TypeToken<List<String>> {
   SearchHistoryTypeToken() {
   }
}
