/*
 * Each constant is an id that is passed to notifyPropertyChanged or matched by the binding
 * classes. A value has to stay equal to the one they were built with, and the gaps between the
 * numbers are left as they are.
 */
package app.inner.android;

/** Data-binding variable and property ids, at the numbers the binding classes and view models use. */
public class BR {
    /**
     * _all, at 0, means every property: notifyChange sends 0 and TagBrowseViewModel passes
     * BR._all, and either makes each bound expression read its value again.
     */
    public static final int _all = 0;
    public static final int album = 1;
    public static final int exploreItem = 2;
    public static final int walletItem = 4;
    public static final int blackId = 6;
    public static final int item = 7;
    public static final int recommendUser = 10;
    public static final int fanUnreadNum = 12;
    public static final int exploreText = 13;
    public static final int hasFanUnreadNotices = 17;
    public static final int inviteCode = 20;
    public static final int inviteCount = 21;
    public static final int graphicTask = 22;
    public static final int message = 24;
    public static final int mobileNumber = 25;
    public static final int chatMessage = 27;
    public static final int nickName = 28;
    public static final int password = 29;
    public static final int userInfo = 30;
    public static final int user = 35;
    public static final int smsCountDown = 36;
    public static final int smscode = 37;
    public static final int tagData = 39;
    public static final int moment = 40;
    public static final int comment = 42;
    public static final int opRecord = 43;
    public static final int payItem = 44;
    public static final int userSetting = 46;
    public static final int viewModel = 47;
    public static final int wallet = 49;
}
