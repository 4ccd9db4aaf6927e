/*
 * Callback that reports the index of the selected gallery page.
 */
package xxx.inner.android.explore2;

public interface OnGalleryPageChangeCallback {
    void onPageSelect(int position);
}
