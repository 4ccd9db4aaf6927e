package xxx.inner.android.explore.newexplore.talk

import android.os.Bundle
import android.widget.ImageButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.inner.android.BaseActivity
import app.inner.android.R

/** Starts a talk: its title, its field and its first floor. */
class TalkCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_activity_talk_create)
        findViewById<ImageButton>(R.id.top_bar_up_back_ac_ib)!!.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { finish() }.addTo(compositeDisposable)
    }
}
