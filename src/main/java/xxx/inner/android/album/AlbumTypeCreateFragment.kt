/*
 * Shows a picker for the kind of album to create and reacts to taps on its four controls. Each tap
 * stream from tfClick is collected in the fragment's own coroutine scope through launchIn(this).
 * The back button pops the back stack. Each of the three type options starts a creation screen at
 * once and removes this fragment 500 ms later.
 */
package xxx.inner.android.album

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.inner.android.BaseFragment
import app.inner.android.R
import app.inner.android.R.id as ViewIds
import xxx.inner.android.album.create.AlbumCreateActivity
import xxx.inner.android.album.create.AlbumCreateNewTypeActivity
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AlbumTypeCreateFragment : BaseFragment() {
    /**
     * Inflates without attaching, since attachToRoot is false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.album_fragment_create_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the layout lacks this view.
        view.findViewById<AppCompatImageButton>(ViewIds.top_bar_up_back_ac_ib)!!.tfClick()
            .onEach {
                // Does nothing once the fragment is detached, because activity is then null.
                activity?.supportFragmentManager?.popBackStack()
            }.launchIn(this)

        view.findViewById<TextView>(ViewIds.tv_album_type_normal)!!.tfClick()
            .onEach {
                // commitAllowingStateLoss lets the delayed removal go through even if the
                // activity's state was saved before the 500 ms ran out.
                Handler().postDelayed({
                    activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                }, 500)
                startActivity(Intent(context, AlbumCreateActivity::class.java))
            }.launchIn(this)


        view.findViewById<TextView>(ViewIds.tv_album_type_article)!!.tfClick()
            .onEach {
                Handler().postDelayed({
                    activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                }, 500)
                // Opens AlbumCreateNewTypeActivity with type value 2; the cartoon option below
                // passes 3.
                AlbumCreateNewTypeActivity.startActivity(context, 2)
            }.launchIn(this)


        view.findViewById<TextView>(ViewIds.tv_album_type_cartoon)!!.tfClick()
            .onEach {
                Handler().postDelayed({
                    activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
                }, 500)
                AlbumCreateNewTypeActivity.startActivity(context, 3)
            }.launchIn(this)
    }

    /**
     * Nothing here cancels the click collectors started in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
