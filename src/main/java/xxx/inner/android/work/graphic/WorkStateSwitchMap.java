package xxx.inner.android.work.graphic;

import c.m_2;

@m_2(a = {1, 1, 16})
public final class WorkStateSwitchMap {
  // Indexed by State ordinal, so it always has one slot per State; unlisted states stay 0.
  public static final int[] $EnumSwitchMapping$0 = new int[PublishTask.State.values().length];
  
  static {
    // Cases 1 to 3 follow this order; reordering assignments changes which branch each state
    // takes.
    $EnumSwitchMapping$0[PublishTask.State.QUEUING.ordinal()] = 1;
    $EnumSwitchMapping$0[PublishTask.State.SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$0[PublishTask.State.FAILURE.ordinal()] = 3;
  }
}
