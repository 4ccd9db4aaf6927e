package xxx.inner.android.mediaupload;

import xxx.inner.android.com.database.AccountDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u001a\u0010\u0002\u001a\u0016\u0012\u0004\u0012\u00020\u0004 \u0005*\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0006"}, d2 = {"<anonymous>", "", "it", "", "Lxxx/inner/android/com/database/AccountDao$ApiFactor;", "kotlin.jvm.PlatformType", "accept"})
final class AccountSyncConsumer<T> implements io.reactivex.functions.Consumer<java.util.List<? extends xxx.inner.android.com.database.AccountDao.ApiFactor>> {
    public static final AccountSyncConsumer INSTANCE = new AccountSyncConsumer<>();
    
    @java.lang.Override()
    public void accept(java.util.List<? extends xxx.inner.android.com.database.AccountDao.ApiFactor> t) {
        saveAccountInfo(t);
    }
    
    // Stores the first account's credentials and rebuilds the API clients if they changed.
    public final void saveAccountInfo(java.util.List<? extends xxx.inner.android.com.database.AccountDao.ApiFactor> it) {
        boolean changed = true;
        if (!it.isEmpty()) {
            AccountDao.ApiFactor factor = it.get(0);
            if (Intrinsics.areEqual(factor.getToken(), ApiNetServer.INSTANCE.getAcToken())
                    && Intrinsics.areEqual(factor.getSignKey(), ApiNetServer.INSTANCE.getSignKey())) {
                changed = false;
            }
            ApiNetServer.INSTANCE.setAcToken(factor.getToken());
            ApiNetServer.INSTANCE.setSignKey(factor.getSignKey());
        } else {
            if (StringsKt.isBlank(ApiNetServer.INSTANCE.getAcToken())
                    && StringsKt.isBlank(ApiNetServer.INSTANCE.getSignKey())) {
                changed = false;
            }
            ApiNetServer.INSTANCE.setAcToken("");
            ApiNetServer.INSTANCE.setSignKey("");
        }
        if (changed) {
            ApiNetServer.rxRequests = ApiNetServer.INSTANCE.createNewApiRxRequests();
            ApiNetServer.request = ApiNetServer.INSTANCE.createNewApiRequests();
        }
    }
    
    AccountSyncConsumer() {
        super();
    }
}
