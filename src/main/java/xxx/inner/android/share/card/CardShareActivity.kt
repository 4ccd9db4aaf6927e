/*
 * Shows a shareable user card: the companion starters put the account id, show type and optional
 * avatar into the intent, and onCreate reads them back. It hides the share action row for show
 * type 1, adds the card fragment, then in one coroutine makes sure the share URLs are cached in
 * preferences before fetching the card, with the loading flag set around both calls. When a
 * started activity returns RESULT_OK, the card is fetched again with an empty id.
 */
package xxx.inner.android.share.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.inner.android.R
import xxx.inner.android.share.BaseShareActivity

class CardShareActivity : BaseShareActivity() {

    override val shareViewModel: CardShareViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of 2 matches start's default, and only the value 1 hides the action row.
        val initType = intent.getIntExtra("init_show_type", 2)
        // The !! throws if the inflated layout has no view with this id.
        findViewById<LinearLayout>(R.id.share_action_layout)!!.apply {
            visibility = if (initType == 1) View.GONE else View.VISIBLE
        }
        addShareContentCard(
            CardShareFragment.newInstance(
                null,
                initType,
                intent.getStringExtra("init_account_avatar")
            )
        )

        launch {
            // Loading is cleared whether both suspend calls return normally or one of them throws.
            shareViewModel.loadingLiveData.value = true
            try {
                // The URL check runs first, so if it throws, the card fetch is skipped.
                shareUrlCheck()
                // A missing account id extra is sent as an empty string.
                shareViewModel.fetchUserCard(intent.getStringExtra("init_account_id") ?: "")
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still ends as cancelled instead of
                // being logged like other errors.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                shareViewModel.loadingLiveData.value = false
            }
        }
    }

    private suspend fun shareUrlCheck() {
        val pref = getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE)
        // fetch the share urls only when they are not cached yet
        val openShareWorkDetail = pref?.getString("open_user_detail_url", "").orEmpty()
        // Both URLs are written together, so the user URL alone stands for both. If the config
        // returned null, an empty string is stored, and the next check fetches the config again.
        if (openShareWorkDetail.isBlank()) {
            shareViewModel.loadAppConfig().let {
                getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE).edit()
                    .also { editor ->
                        editor.putString("open_work_detail_url", it.openWorkShareUrl.orEmpty())
                        editor.apply()
                    }
                getSharedPreferences("dangerous_to_open", Context.MODE_PRIVATE).edit()
                    .also { editor ->
                        editor.putString("open_user_detail_url", it.openUserShareUrl.orEmpty())
                        editor.apply()
                    }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            launch {
                // Failures of this refetch are dropped, and any other result code leaves the card
                // as it is.
                runCatching { shareViewModel.fetchUserCard("") }
            }
        }
    }

    companion object {
        /**
         * No avatar extra is set, so the fragment receives null for the avatar.
         */
        fun start(
            activity: Activity,
            accountId: String = "",
            showType: Int = 2,
        ) {
            val intent = Intent(activity, CardShareActivity::class.java)
            intent.putExtra("init_account_id", accountId)
            intent.putExtra("init_show_type", showType)
            ActivityCompat.startActivity(
                activity,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
            )
        }

        fun startUserCard(activity: Activity, accountId: String, avatar: String, showType: Int) {
            val intent = Intent(activity, CardShareActivity::class.java)
            intent.putExtra("init_account_id", accountId)
            intent.putExtra("init_show_type", showType)
            intent.putExtra("init_account_avatar", avatar)
            ActivityCompat.startActivity(
                activity,
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }
}
