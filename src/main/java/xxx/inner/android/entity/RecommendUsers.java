package xxx.inner.android.entity;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import xxx.inner.android.common.ApiRawData;
import xxx.inner.android.explore.ApiExploreUser;
import xxx.inner.android.explore.ExploreUtilsKt;
import xxx.inner.android.explore.UiExploreUser;

@Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\b\u0016\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0005", d2 = {"Lxxx/inner/android/entity/RecommendUsers;", "", "()V", "Api", "Ui", "app_qh360Release"})
public class RecommendUsers {
    
    @Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0007\b\u0016\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B#\u0012\n\b\u0002\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u0012\u0010\b\u0002\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\bJ\b\u0010\r\u001a\u00020\u0002H\u0016R\u001e\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u00068\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0018\u0010\u0003\u001a\u0004\u0018\u00010\u00048\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u000e", d2 = {"Lxxx/inner/android/entity/RecommendUsers$Api;", "Lxxx/inner/android/common/ApiRawData;", "Lxxx/inner/android/entity/RecommendUsers$Ui;", "recReason", "", "expList", "", "Lxxx/inner/android/explore/ApiExploreUser;", "(Ljava/lang/String;Ljava/util/List;)V", "getExpList", "()Ljava/util/List;", "getRecReason", "()Ljava/lang/String;", "toUi", "app_qh360Release"})
    public static class Api implements ApiRawData<Ui> {
        @SerializedName("relation_desc")
        private final String recReason;
        @SerializedName("relation_user_list")
        private final List<ApiExploreUser> expList;
        
        public Api(String recReason, List<ApiExploreUser> expList) {
            this.recReason = recReason;
            this.expList = expList;
        }
        
        public final String getRecReason() {
            return recReason;
        }
        
        // Arguments whose bit is set in mask take their default value.
        public Api(String recReason, List expList, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : recReason, (mask & 2) != 0 ? CollectionsKt.emptyList() : expList);
        }
        
        public final List<ApiExploreUser> getExpList() {
            return expList;
        }
        
        @Override
        public Ui toUi() {
            String recReason = this.recReason;
            if (recReason == null) {
                recReason = "";
            }
            List<ApiExploreUser> expList = this.expList;
            List<UiExploreUser> list;
            if (expList == null || (list = ExploreUtilsKt.toUiExploreUserList(expList)) == null) {
                list = CollectionsKt.emptyList();
            }
            return new Ui(recReason, list);
        }
        
        public Api() {
            this(null, null, 3, null);
        }
    }
    
    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0016\u0018\u00002\u00020\u0001B\u001f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u000e\b\u0002\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\u0002\u0010\u0007R\u0017\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f", d2 = {"Lxxx/inner/android/entity/RecommendUsers$Ui;", "", "recReason", "", "expList", "", "Lxxx/inner/android/explore/UiExploreUser;", "(Ljava/lang/String;Ljava/util/List;)V", "getExpList", "()Ljava/util/List;", "getRecReason", "()Ljava/lang/String;", "app_qh360Release"})
    public static class Ui {
        private final String recReason;
        private final List<UiExploreUser> expList;
        
        public Ui(String recReason, List<UiExploreUser> expList) {
            Intrinsics.checkNotNullParameter(recReason, "recReason");
            Intrinsics.checkNotNullParameter(expList, "expList");
            this.recReason = recReason;
            this.expList = expList;
        }
        
        public final String getRecReason() {
            return recReason;
        }
        
        // Arguments whose bit is set in mask take their default value.
        public Ui(String recReason, List expList, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : recReason, (mask & 2) != 0 ? CollectionsKt.emptyList() : expList);
        }
        
        public final List<UiExploreUser> getExpList() {
            return expList;
        }
        
        public Ui() {
            this(null, null, 3, null);
        }
    }
}
