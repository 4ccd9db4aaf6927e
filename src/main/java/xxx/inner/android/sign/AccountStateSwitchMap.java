/*
 * Builds a lookup table that turns each listed Account.State into a case number from 1 to 5 by its
 * ordinal, so a switch can branch on small integers.
 */
package xxx.inner.android.sign;


import xxx.inner.android.entity.Account;

@kotlin.Metadata(mv = {1, 1, 16})
public final class AccountStateSwitchMap {
    // Sized to the enum's value count, so any state not assigned below keeps 0.
    public static final int[] $SwitchMap$xxx$inner$android$entity$Account$State = new int[Account.State.values().length];

    static {
        $SwitchMap$xxx$inner$android$entity$Account$State[Account.State.CAN_TRY_LOGIN.ordinal()] = 1;
        $SwitchMap$xxx$inner$android$entity$Account$State[Account.State.NEED_REGISTER.ordinal()] = 2;
        $SwitchMap$xxx$inner$android$entity$Account$State[Account.State.UN_FINISH_TWO.ordinal()] = 3;
        $SwitchMap$xxx$inner$android$entity$Account$State[Account.State.UN_FINISH_THREE.ordinal()] = 4;
        $SwitchMap$xxx$inner$android$entity$Account$State[Account.State.LOGIN_SUCCESS.ordinal()] = 5;
    }
}
