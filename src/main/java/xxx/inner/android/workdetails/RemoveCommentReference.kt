package xxx.inner.android.workdetails

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import xxx.inner.android.entity.UiMomentComment

internal class RemoveCommentReference (private val activity: CommentDetailActivity):
        (UiMomentComment) -> Unit {

    override fun invoke(p1: UiMomentComment) {
        activity.removeComment(p1)
    }

    /**
     * getOwner, name and getSignature describe that target: the activity's Kotlin class, the
     * method name, and a JVM descriptor that takes one UiMomentComment and returns void.
     */
    fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CommentDetailActivity::class.java)
    val name: String
        get() = "removeComment"
    fun getSignature(): String =
        "removeComment(Lxxx/inner/android/entity/UiMomentComment;)V"
}
