package xxx.inner.android.moment

import xxx.inner.android.entity.UiMoment

/** What a host does with the actions of the work action sheet (MomentActionDialog). */
interface WorkCommunicator {
    fun onMomentShare(moment: UiMoment, selectIndex: Int)
    fun onMomentDelete(moment: UiMoment)
    fun onMomentModify(moment: UiMoment)
    fun onMomentAlbumModify(moment: UiMoment)
    fun onMomentReport(moment: UiMoment)
    fun onMomentCollect(moment: UiMoment)

    /** Hosts that offer no shielding or topping keep these, which do nothing. */
    fun onMomentShield(moment: UiMoment) {}
    fun onMomentSetTop(moment: UiMoment) {}
    fun onMomentCancelTop(moment: UiMoment) {}
}
