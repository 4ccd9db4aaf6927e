package xxx.inner.android.message;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\"\u001a\u0010\0\u001a\u00020\u0001X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\0\u0010\u0002\"\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"isKeepShowingNoticeSettingTip", "", "()Z", "setKeepShowingNoticeSettingTip", "(Z)V", "app_qh360Release"})
public final class NoticeSettingTipKt {
    private static boolean keepShowingNoticeSettingTip = true;

    public static final void setKeepShowingNoticeSettingTip(boolean keepShowing) {
        keepShowingNoticeSettingTip = keepShowing;
    }

    public static final boolean isKeepShowingNoticeSettingTip() {
        return keepShowingNoticeSettingTip;
    }
}
