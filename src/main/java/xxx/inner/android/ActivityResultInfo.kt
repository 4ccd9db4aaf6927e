/*
 * Carries an activity result's request code, result code and optional data intent together.
 */
package xxx.inner.android

import android.content.Intent

import androidx.annotation.Keep

@Keep
data class ActivityResultInfo(val requestCode: Int, val resultCode: Int, val data: Intent?)
