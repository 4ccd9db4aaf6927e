package app.inner.android

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows a dialog fragment tagged with its class name (ShareCardSettingActivity's background sheet). */
fun DialogFragment.show(manager: FragmentManager) = show(manager, javaClass.simpleName)
