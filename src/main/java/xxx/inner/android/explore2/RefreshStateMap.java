package xxx.inner.android.explore2;

import com.scwang.smart.refresh.layout.b.b_2;

public final class RefreshStateMap {
    // branch index for each refresh state, looked up by the state's ordinal
    public static final int[] refreshStateSwitchMap = new int[b_2.values().length];

    static {
        // States left out keep the default 0, which means no branch.
        refreshStateSwitchMap[b_2.None.ordinal()] = 1;
        refreshStateSwitchMap[b_2.ReleaseToLoad.ordinal()] = 2;
        refreshStateSwitchMap[b_2.Loading.ordinal()] = 3;
    }
}
