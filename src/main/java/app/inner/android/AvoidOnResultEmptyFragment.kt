/*
 * Pairs each started activity with its own PublishSubject, keyed by request code. startForResult
 * registers the subject, and onActivityResult removes it, then emits the one result and completes.
 * The result comes back to this fragment, so it has to stay added until then.
 */
package app.inner.android

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import xxx.inner.android.ActivityResultInfo

/** A view-less fragment that starts an activity for a result and hands the result on as an Observable. */
class AvoidOnResultEmptyFragment : Fragment() {
    private val subjects = HashMap<Int, PublishSubject<ActivityResultInfo>>()
    private var nextRequestCode = 1

    fun startForResult(intent: Intent, bundle: Bundle?): Observable<ActivityResultInfo> {
        val requestCode = nextRequestCode++
        val subject = PublishSubject.create<ActivityResultInfo>()
        subjects[requestCode] = subject
        // The activity starts only when someone subscribes, so a subscriber is already in place
        // before the result can arrive.
        return subject.doOnSubscribe { startActivityForResult(intent, requestCode, bundle) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subjects.remove(requestCode)?.run {
            onNext(ActivityResultInfo(requestCode, resultCode, data))
            onComplete()
        }
    }
}
