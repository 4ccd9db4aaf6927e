/*
 * Opens the home screen when a notification-click broadcast arrives, ignoring whatever the
 * broadcast intent carries.
 */
package xxx.inner.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CommonNotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context, nothing is launched.
        context?.let {
            val homeIntent = Intent().apply {
                action = "inner.intent.action.MAIN_HOME"
                addCategory("inner.intent.category.MAIN_HOME")
                // Starting an activity from a receiver's non-activity context throws unless a new
                // task is requested.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(homeIntent)
        }
    }
}
