// Kotlin synthetic view properties of the layout tag_dialog_more_action (build output of the retired Kotlin Android Extensions plugin).
package kotlinx.android.synthetic.main.tag_dialog_more_action.view

import android.view.View
import android.widget.TextView
import app.inner.android.R

val View.action_subscribe: TextView get() = findViewById<TextView>(R.id.action_subscribe)!!
val View.action_unsubscribe: TextView get() = findViewById<TextView>(R.id.action_unsubscribe)!!
val View.action_shield: TextView get() = findViewById<TextView>(R.id.action_shield)!!
val View.action_cancel_shield: TextView get() = findViewById<TextView>(R.id.action_cancel_shield)!!
val View.action_complain_report: TextView get() = findViewById<TextView>(R.id.action_complain_report)!!
