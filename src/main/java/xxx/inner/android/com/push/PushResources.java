/*
 * Holds one integer id constant, set once when IdRefs is first loaded.
 */
package xxx.inner.android.com.push;

public final class PushResources {
    
    public static final class IdRefs {
        public static final int app_logo_id;

        static {
            app_logo_id = 2131165708;
        }
    }
}
