/*
 * Lets a screen end its page-analytics record, as BaseActivity.onPause does.
 */
package app.inner.android;

public interface ScreenAnalytics {
    void tryEndRecordScreenPage();
}
