package xxx.inner.android

import androidx.lifecycle.ViewModel

/** The app's view-model root. */
open class AppViewModel : ViewModel()
