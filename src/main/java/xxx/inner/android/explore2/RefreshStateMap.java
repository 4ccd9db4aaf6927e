package xxx.inner.android.explore2;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshStateMap {
    // branch index for each refresh state, looked up by the state's ordinal
    public static final int[] refreshStateSwitchMap = new int[RefreshState.values().length];

    static {
        // States left out keep the default 0, which means no branch.
        refreshStateSwitchMap[RefreshState.None.ordinal()] = 1;
        refreshStateSwitchMap[RefreshState.ReleaseToLoad.ordinal()] = 2;
        refreshStateSwitchMap[RefreshState.Loading.ordinal()] = 3;
    }
}
