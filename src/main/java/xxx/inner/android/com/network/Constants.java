/*
 * Holds one shared default code value, 2300, for network code.
 */
package xxx.inner.android.com.network;

public final class Constants {

    public final static Integer DEFAULT_CODE = 2300;

}
