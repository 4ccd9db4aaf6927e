package kotlinx.android.synthetic.main.media_image_browse_activity

import android.app.Activity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.inner.android.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

// Views of media_image_browse_activity as the Kotlin synthetic properties gave them (build output, like R).
val Activity.source_image_view_pager2: ViewPager2 get() = findViewById<ViewPager2>(R.id.source_image_view_pager2)!!
val Activity.download_marked_image_btn: TextView get() = findViewById<TextView>(R.id.download_marked_image_btn)!!
val Activity.bottom_dot_indicator: DotsIndicator get() = findViewById<DotsIndicator>(R.id.bottom_dot_indicator)!!
