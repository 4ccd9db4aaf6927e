/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package xxx.inner.android.explore.newexplore.draft;

public class DraftPayBeanSupport {
}
