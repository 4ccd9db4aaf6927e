package app.inner.android

import androidx.fragment.app.FragmentManager

/** [NewBaseFragment.addBy] with its defaults (the activity's content view, on the back stack, allowing state loss). */
fun NewBaseFragment.addBy(
    hostFragmentManager: FragmentManager,
    containerViewId: Int = android.R.id.content,
    addToBackStack: Boolean = true,
    allowingStateLoss: Boolean = true
) = addBy(hostFragmentManager, containerViewId, addToBackStack, allowingStateLoss)
