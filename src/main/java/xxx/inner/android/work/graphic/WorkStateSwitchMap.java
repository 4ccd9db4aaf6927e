/*
 * Builds a lookup table from each IssueTask.State ordinal to a case number: QUEUING 1, SUCCESS 2,
 * FAILURE 3, any other state 0.
 */
package xxx.inner.android.work.graphic;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16})
public final class WorkStateSwitchMap {
  // Sized by the enum's value count, so every state's ordinal is a valid index.
  public static final int[] $EnumSwitchMapping$0 = new int[IssueTask.State.values().length];
  
  static {
    $EnumSwitchMapping$0[IssueTask.State.QUEUING.ordinal()] = 1;
    $EnumSwitchMapping$0[IssueTask.State.SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$0[IssueTask.State.FAILURE.ordinal()] = 3;
  }
}
