/*
 * Builds two ordinal-indexed tables over SubscribeStateDto, each flagging one constant with 1 and
 * leaving every other entry 0, so two separate switches can each test for just their single state:
 * SUBSCRIBED in the first table, SUBSCRIBE in the second.
 */
package xxx.inner.android.user;

import xxx.inner.android.personal.SubscribeModel;

// Ordinal lookup tables used when switching on SubscribeStateDto.
public final class SubscribeStateSwitchMap {
    public static final int[] $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto = new int[SubscribeModel.SubscribeStateDto.values().length];
    /**
     * Blank final, assigned once in the static block when the class loads.
     */
    public static final int[] $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto$;

    static {
        $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto[SubscribeModel.SubscribeStateDto.SUBSCRIBED.ordinal()] = 1;
        $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto$ = new int[SubscribeModel.SubscribeStateDto.values().length];
        $SwitchMap$xxx$inner$android$personal$SubscribeModel$SubscribeStateDto$[SubscribeModel.SubscribeStateDto.SUBSCRIBE.ordinal()] = 1;
    }
}
