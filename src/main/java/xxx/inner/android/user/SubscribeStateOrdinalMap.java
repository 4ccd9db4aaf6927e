/*
 * Maps SubscribeStateDto ordinals to switch case numbers: SUBSCRIBE gives 1, SUBSCRIBED gives 2,
 * and any constant added later keeps the default 0, so a switch reading it would fall to its
 * default branch.
 */
package xxx.inner.android.user;

import xxx.inner.android.personal.SubscribeModel;

// Ordinal lookup table used when switching on SubscribeStateDto.
public final class SubscribeStateOrdinalMap {
    public static final int[] $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto = new int[SubscribeModel.SubscribeStateDto.values().length];

    static {
        $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto[SubscribeModel.SubscribeStateDto.SUBSCRIBE.ordinal()] = 1;
        $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto[SubscribeModel.SubscribeStateDto.SUBSCRIBED.ordinal()] = 2;
    }
}
