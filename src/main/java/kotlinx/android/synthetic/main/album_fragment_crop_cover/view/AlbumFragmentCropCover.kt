package kotlinx.android.synthetic.main.album_fragment_crop_cover.view

import android.view.View
import app.inner.android.R

// Views of album_fragment_crop_cover under a given root view, as the Kotlin synthetic properties gave them (build output, like R).
val View.will_be_crop_part_view: View get() = findViewById<View>(R.id.will_be_crop_part_view)!!
