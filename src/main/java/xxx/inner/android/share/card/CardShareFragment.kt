/*
 * Shows a user card for sharing and lets the viewer capture it as an image, edit it, send it to a
 * new draft, or dismiss it. The show-type argument picks either the QR-scan group or the draft and
 * cancel buttons. Two observers on the activity-scoped view model do the work: card data refills
 * the layout through the loader, and a true image request renders that same layout into a bitmap
 * before the permission-checked save runs. The button handlers read the latest card data from the
 * same view model.
 */
package xxx.inner.android.share.card

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.inner.android.R
import app.inner.android.clicks
import app.inner.android.nonNull
import xxx.inner.android.common.ShadowLayout
import app.inner.android.com.database.UserSession
import xxx.inner.android.entity.UiOrigin
import xxx.inner.android.explore.newexplore.draft.create.DraftCreateActivity
import xxx.inner.android.share.BaseShareFragment
import xxx.inner.android.share.saveBitmapAsFileAndOperateWithPermissionCheck

class CardShareFragment : BaseShareFragment() {
    /**
     * Created on first use, which is the first card emission; it fills mainLayout from each
     * emitted card.
     */
    private val userCardLoader by lazy { CardShareLoader() }

    /**
     * Scoped to the host activity, so every fragment in that activity shares this card data and
     * image request.
     */
    override val shareViewModel: CardShareViewModel by activityViewModels()

    companion object {
        const val ARG_SHARE_CARD = "key_share_card"

        // A null card leaves the parcelable key unset; show type and avatar go under plain string
        // keys that onViewCreated and the draft click read back.
        fun newInstance(
            userCard: UiUserCard?, @ShareDialogFragment.ShareShowType showType: Int, avatar: String?
        ): CardShareFragment {
            return CardShareFragment().apply {
                arguments = Bundle().apply {
                    userCard?.let { putParcelable(ARG_SHARE_CARD, it) }
                    putInt("init_show_type", showType)
                    putString("init_account_avatar", avatar)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.share_frag_user_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give null, which is not 2, so the draft and cancel branch is taken.
        // Arguments present but without the key default to 2 and show the QR group. Example: show
        // type 1 shows draft and cancel and hides the QR group.
        if (arguments?.getInt("init_show_type", 2) != 2) {
            view.findViewById<ShadowLayout>(R.id.share_user_draft_tv)!!.visibility = View.VISIBLE
            view.findViewById<ShadowLayout>(R.id.share_user_cancel_tv)!!.visibility = View.VISIBLE
            view.findViewById<Group>(R.id.group_user_scan_qrcode)!!.visibility = View.GONE
        } else {
            //默认均为扫码
            //配置扫码相关控件
            view.findViewById<ShadowLayout>(R.id.share_user_draft_tv)!!.visibility = View.GONE
            view.findViewById<ShadowLayout>(R.id.share_user_cancel_tv)!!.visibility = View.GONE
            view.findViewById<Group>(R.id.group_user_scan_qrcode)!!.visibility = View.VISIBLE
        }



        //初始化完成回调
        val mainLayout: View = view.findViewById(R.id.share_show_main_layout)!!
        shareViewModel.cardImageRequest.nonNull().observe(viewLifecycleOwner) {
            if (it) {
                // Captures the layout as it is drawn at the moment of the request, so it reflects
                // whichever card was loaded last.
                val bitmap = mainLayout.drawToBitmap()
                shareBitmap = bitmap

                //通过权限判断跳转
                saveBitmapAsFileAndOperateWithPermissionCheck(this)
            }
        }

        //监听卡片变化回填
        val editIv: TextView = view.findViewById(R.id.share_user_card_edit_iv)!!
        shareViewModel.userCardData.nonNull().observe(viewLifecycleOwner) {
            //非当前用户不可编辑
            if (it.id != UserSession.getUserId()){
                editIv.visibility = View.GONE
            }else{
                editIv.visibility = View.VISIBLE
            }

            userCardLoader.userCardLoad(mainLayout, it)
        }

        //编辑、创建至草稿箱、取消控件点击事件
        editIv.clicks().onEach {
            // Launched from the activity with request code 0, so the result is delivered to the
            // activity rather than this fragment.
            requireActivity().startActivityForResult(Intent(requireActivity(), ShareCardSettingActivity::class.java), 0)
        }.launchIn(this)
        view.findViewById<ShadowLayout>(R.id.share_user_draft_tv)!!.clicks().onEach {
            // With no card loaded yet, the click does nothing.
            shareViewModel.userCardData.value?.let { card ->
                val origin = UiOrigin()
                origin.id = (card.id)
                origin.originName = (card.nickName)
                origin.otherName = (card.certifyName)
                // Uses the avatar passed to newInstance, or an empty string when none was given.
                origin.avatar = arguments?.getString("init_account_avatar") ?: ""
                origin.originIcon = (card.certifyIcon)
                // The host activity is finished with a fade before the draft screen starts, so
                // backing out of the draft does not return here.
                requireActivity().finish()
                requireActivity().overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                startActivity(Intent(context, DraftCreateActivity::class.java).apply {
                    putExtra("draftGetCreator", origin)
                })
            }
        }.launchIn(this)

        // Cancel only closes the host activity; nothing is saved or shared.
        view.findViewById<ShadowLayout>(R.id.share_user_cancel_tv)!!.clicks().onEach {
            requireActivity().finish()
            requireActivity().overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }.launchIn(this)
    }
}
