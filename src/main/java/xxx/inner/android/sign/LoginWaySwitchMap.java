/*
 * Gives each LoginWay a fixed case number, SMSCODE 1 and PASSWORD 2, in two identical tables, so
 * switch statements branch on these ints instead of raw ordinals.
 */
package xxx.inner.android.sign;


// Ordinal tables for switching over TwoWayLoginFragment.LoginWay.
@kotlin.Metadata(mv = {1, 1, 16})
public final class LoginWaySwitchMap {
    // Sized by values().length, so any ordinal indexes safely, and a slot left unset reads 0.
    public static final int[] NEXT_CLICK_CASES = new int[TwoWayLoginFragment.LoginWay.values().length];
    public static final int[] BUTTON_STATE_CASES;

    static {
        NEXT_CLICK_CASES[TwoWayLoginFragment.LoginWay.SMSCODE.ordinal()] = 1;
        NEXT_CLICK_CASES[TwoWayLoginFragment.LoginWay.PASSWORD.ordinal()] = 2;
        BUTTON_STATE_CASES = new int[TwoWayLoginFragment.LoginWay.values().length];
        BUTTON_STATE_CASES[TwoWayLoginFragment.LoginWay.SMSCODE.ordinal()] = 1;
        BUTTON_STATE_CASES[TwoWayLoginFragment.LoginWay.PASSWORD.ordinal()] = 2;
    }
}
