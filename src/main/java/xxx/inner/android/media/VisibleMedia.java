/*
 * Combines the Media and Visible contracts into one interface with no members.
 */
package xxx.inner.android.media;

public interface VisibleMedia extends Media, Visible {}
