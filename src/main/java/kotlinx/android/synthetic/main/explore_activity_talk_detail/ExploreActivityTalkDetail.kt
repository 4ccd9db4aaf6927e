// Build output of the retired Kotlin Android Extensions plugin, written out: the views of
// explore_activity_talk_detail that TalkDetailActivity uses, each looked up by its id.
package kotlinx.android.synthetic.main.explore_activity_talk_detail

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import app.inner.android.R
import xxx.inner.android.common.RichTextView
import xxx.inner.android.media.image.SimpleImageView

/**
 * Each read searches the current content view again; findViewById takes its type from the declared
 * property type. The !! makes a read throw NullPointerException when the layout set on the
 * activity has no view with this id.
 */
val Activity.top_bar_up_back_ac_ib: ImageButton get() = findViewById(R.id.top_bar_up_back_ac_ib)!!
val Activity.top_bar_do_more_ac_ib: ImageButton get() = findViewById(R.id.top_bar_do_more_ac_ib)!!
val Activity.tv_explore_talk_title: TextView get() = findViewById(R.id.tv_explore_talk_title)!!
val Activity.tv_explore_talk_name: TextView get() = findViewById(R.id.tv_explore_talk_name)!!
val Activity.tv_explore_talk_user_flag: TextView get() = findViewById(R.id.tv_explore_talk_user_flag)!!
val Activity.tv_explore_talk_time: TextView get() = findViewById(R.id.tv_explore_talk_time)!!
val Activity.siv_explore_talk_head: SimpleImageView get() = findViewById(R.id.siv_explore_talk_head)!!
val Activity.follow_author_ac_tv: TextView get() = findViewById(R.id.follow_author_ac_tv)!!
/**
 * Typed as RichTextView, so the view under this id must be one, or the read fails with
 * ClassCastException.
 */
val Activity.rtvTalkDetailContent: RichTextView get() = findViewById(R.id.rtvTalkDetailContent)!!
val Activity.tv_talk_floor: TextView get() = findViewById(R.id.tv_talk_floor)!!
val Activity.tv_talk_explore_quote: TextView get() = findViewById(R.id.tv_talk_explore_quote)!!
