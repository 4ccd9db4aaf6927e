package xxx.inner.android.workdetails

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import xxx.inner.android.entity.UiMomentComment

internal class ShowReplyInputReference (private val activity: CommentDetailActivity):
        (UiMomentComment) -> Unit {

    override fun invoke(p1: UiMomentComment) {
        activity.showCommentInputFragment(p1)
    }

    /**
     * getOwner, name and getSignature describe that target: the activity's Kotlin class, the
     * method name, and a JVM descriptor that takes one UiMomentComment and returns void.
     */
    fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CommentDetailActivity::class.java)
    val name: String
        get() = "showCommentInputFragment"
    fun getSignature(): String =
        "showCommentInputFragment(Lxxx/inner/android/entity/UiMomentComment;)V"
}
