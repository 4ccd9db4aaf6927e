/*
 * Subclasses the push SDK's PushService without changing any behaviour.
 */
package xxx.inner.android.push

import com.igexin.sdk.PushService

class AppPushService : PushService()
