package xxx.inner.android.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.inner.android.BaseActivity

/** A plain cover shown while the theme switch recreates the screens below it; it goes by itself. */
class DarkModelMaskSwitchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        Handler().postDelayed({ finish() }, 600)
    }

    companion object {
        /** from names the screen that asked for the cover (kept as the extra "from"). */
        @JvmStatic
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, DarkModelMaskSwitchActivity::class.java).putExtra("from", from))
        }
    }
}
