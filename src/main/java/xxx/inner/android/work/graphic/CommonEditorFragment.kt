/*
 * Provides the shared base for the graphic-work editor screen. It inflates one layout, wires the
 * top-bar and setting buttons to child fragments or to an album-picker activity, and mirrors the
 * view model's LiveData into the labels. Child editors report back through callback interfaces
 * that onAttachFragment hooks to this fragment, and their results go into viewModel, whose
 * observers then refresh the views. Subclasses supply the view model and the draft to return, and
 * react to media-count changes. An outside Listener receives the draft on back or done, and Rx
 * subscriptions are collected in a disposable container that is cleared with the view.
 */
package xxx.inner.android.work.graphic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.RxForResultActivityLauncher
import xxx.inner.android.album.AlbumSelectActivity
import app.inner.android.tfClick
import xxx.inner.android.entity.UiOrigin
import app.inner.android.tag.TagSelectFragment
import xxx.inner.android.work.MentionSelectFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Serializable

/**
 * 图文编辑器界面 的公共 Fragment
 */
abstract class CommonEditorFragment<T: GraphicEditDraft>
    : NewBaseFragment(), TagSelectFragment.Communicator,
    MentionSelectFragment.Communicator,
    GWorkTextEditFragment.Receiver {

    /**
     * Runs as each child fragment attaches, so its callback target is set before the child can
     * report a result; a child of any other type gets no wiring.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is GWorkTextEditFragment)
            childFragment.receiver = this
        else if (childFragment is TagSelectFragment)
            childFragment.setCommunicator(this)
        else if (childFragment is MentionSelectFragment) {
            childFragment.setCommunicator(this)
            childFragment.setScope(this)
        }
    }

    /**
     * Only stores the text in the view model; the preview label changes when viewModel.textContent
     * emits, through the observer set in onViewCreated.
     */
    override fun onTextContentWritingFinished(textContent: String) {
        viewModel.text = textContent
    }

    /**
     * Cancelling leaves viewModel.text as it was.
     */
    override fun onTextContentWritingCanceled() {
    }

    /**
     * The pop removes the TagSelectFragment that showTagSelectionFragment put on the child back
     * stack.
     */
    override fun doneTagSelection(tagNames: List<String>) {
        viewModel.setTags(tagNames)
        // 去掉本界面
        childFragmentManager.popBackStack()
    }

    /**
     * Because the calls below use a safe call, a null listener means back and done clicks do
     * nothing and getReturnGraphicDraft is not even evaluated.
     */
    var listener: Listener<T>? = null

    // 返回整个编辑器草稿
    protected abstract fun getReturnGraphicDraft(): T

    /**
     * Always returns true, consuming the back press; closing the editor is left to the listener.
     */
    override fun onBackPressedEvent(): Boolean {
        listener?.onEditorTopBarOrDeviceBackClicked(getReturnGraphicDraft())
        return true
    }

    /**
     * clear() disposes the album-picker subscription but keeps the container usable when a new
     * view is created.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    protected abstract val viewModel: GWorkCommonEditorViewModel

    /**
     * Subclasses that override this must call super, or none of the clicks and observers below get
     * wired.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 工具栏标题
         requireView().findViewById<AppCompatTextView>(R.id.top_bar_title_ac_tv)!!.text = topBarTitleText

        // 上面部分 顶部栏 的返回按钮
        requireView().findViewById<AppCompatImageButton>(R.id.top_bar_up_back_ac_ib)!!.tfClick().onEach {
            // The top-bar back arrow takes the same path as the device back key.
            onBackPressedEvent()
        }.launchIn(this)

        // 上面部分顶部栏 的 完成按钮
        requireView().findViewById<AppCompatButton>(R.id.done_to_finish_ac_btn)!!.tfClick().onEach {
            // The done button hands over the draft without closing anything itself.
            listener?.onEditorTopBarRightTextBtnClicked(getReturnGraphicDraft())
        }.launchIn(this)

        requireView().findViewById<AppCompatTextView>(R.id.set_belong_album_ac_tv)!!.tfClick().onEach {
            launchAlbumSelection()
        }.launchIn(this)

        requireView().findViewById<AppCompatTextView>(R.id.set_binding_tag_ac_tv)!!.tfClick().onEach {
            showTagSelectionFragment()
        }.launchIn(this)

        requireView().findViewById<AppCompatTextView>(R.id.set_binding_mention_ac_tv)!!.tfClick().onEach {
            showMentionSelectionFragment()
        }.launchIn(this)

        // 点击这里来 编辑 内容
        requireView().findViewById<AppCompatTextView>(R.id.text_content_preview_ac_tv)!!.tfClick().onEach {
            // Opens the text editor seeded with the current viewModel.text; its result comes back
            // through onTextContentWritingFinished.
            GWorkTextEditFragment.newInstance(viewModel.text).addBy(childFragmentManager,R.id.ce_child_container_cl, true, true)
        }.launchIn(this)
        // Null emissions are skipped; otherwise done is enabled only for a positive count, e.g. 0
        // disables it and 3 enables it, and subclasses are told the new count each time.
        viewModel.freshMediaCount.observe(viewLifecycleOwner){ mediaCount ->
            mediaCount ?: return@observe
            requireView().findViewById<AppCompatButton>(R.id.done_to_finish_ac_btn)!!.isEnabled = mediaCount > 0
            // 通知子类 媒体数量 更新
            onFreshMediaCountUpdated(mediaCount)
        }

        // 免费作品开关
        requireView().findViewById<SwitchCompat>(R.id.is_free_work_switcher)!!.isChecked = viewModel.initNeedPay
        // The switch's checked state was already set from initNeedPay; the change listener is
        // attached only when true arrives, so toggles reach setNeedPay only after the switch has
        // been shown.
        viewModel.canSetNeedPay.observe(viewLifecycleOwner){
            it ?: return@observe
            if (it){
                requireView().findViewById<SwitchCompat>(R.id.is_free_work_switcher)!!.setVisibility(View.VISIBLE)
                requireView().findViewById<SwitchCompat>(R.id.is_free_work_switcher)!!.setOnCheckedChangeListener { compoundButton, b ->
                    viewModel.setNeedPay(b)
                }
            }else{
                requireView().findViewById<SwitchCompat>(R.id.is_free_work_switcher)!!.setVisibility(View.GONE)
            }
        }

        viewModel.belongAlbumName.observe(viewLifecycleOwner){
            it ?: return@observe
            // isBlank treats an empty or whitespace-only name as no album, showing the choose
            // prompt instead of the formatted album name.
            if (it.isBlank()){
                // 按钮显示(加入合辑)
                requireView().findViewById<AppCompatTextView>(R.id.set_belong_album_ac_tv)!!.text = getString(R.string.work_create_or_modify_choose_album)
            }else{
                // 按钮显示(已加入该合辑)
                requireView().findViewById<AppCompatTextView>(R.id.set_belong_album_ac_tv)!!.text = getString(R.string.work_create_or_modify_add_to_album,it)
            }
        }

        // 标签选择情况更新
        viewModel.bindingTags.observe(viewLifecycleOwner){
            // Tags are joined with the default ", " separator, e.g. ["a", "b"] shows "a, b"; an
            // empty list shows empty text.
            it ?: return@observe
            // 标签选择按钮的刷新显示
            requireView().findViewById<AppCompatTextView>(R.id.set_binding_tag_ac_tv)!!.text =  it.joinToString()
        }

        // An empty list shows the hint; otherwise names are prefixed and joined, e.g. ["x", "y"]
        // shows "@x, @y".
        viewModel.bindingMentions.observe(viewLifecycleOwner){ mentionList ->
            mentionList ?: return@observe
            // 提及选择按钮的刷新显示
            requireView().findViewById<AppCompatTextView>(R.id.set_binding_mention_ac_tv)!!.text = if (mentionList.isEmpty()) getString(R.string.work_create_or_modify_add_mention_hint)
            else mentionList.map {"@${it.originName}"}.joinToString()
        }

        viewModel.textContent.observe(viewLifecycleOwner){
            it ?: return@observe
            requireView().findViewById<AppCompatTextView>(R.id.text_content_preview_ac_tv)!!.text = it
        }
    }

    // 选择作品所属的合辑
    private fun launchAlbumSelection(){
        val launcher = RxForResultActivityLauncher(this)
        val params = arrayOf<Pair<String, Any?>>(
            "albumType" to viewModel.albumType,
            "selectedAlbumId" to viewModel.albumId)
        val intent = Intent(requireContext(), AlbumSelectActivity::class.java)
        // Picks the matching typed putExtra overload for each value; a null becomes a null
        // Serializable extra, and any unsupported type throws before the activity starts.
        params.forEach { (key, value) ->
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Array<*> -> when {
                    // Object arrays are accepted only with CharSequence, String or Parcelable
                    // elements.
                    value.isArrayOf<CharSequence>() -> intent.putExtra(key, value)
                    value.isArrayOf<String>() -> intent.putExtra(key, value)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(key, value)
                    else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        // Only RESULT_OK changes anything; albumId and albumName are read separately, so a missing
        // extra keeps the old value. The subscription is disposed in onDestroyView.
        launcher.startForResult(intent, null).subscribe {
            if (it.resultCode == Activity.RESULT_OK){
                it.data?.getStringExtra("albumId")?.let { albumId->
                    viewModel.albumId = albumId
                }

                it.data?.getStringExtra("albumName")?.let { albumName->
                    viewModel.albumName = albumName
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * A null list is stored as empty, which clears the mentions, then the selection screen is
     * popped.
     */
    override fun doneMentionSelection(mentionList: List<UiOrigin>?) {
        viewModel.setMentions(mentionList?: emptyList())
        // 去掉本界面
        childFragmentManager.popBackStack()
    }

    /**
     * The fragment gets a mutable copy of the current tags, and the back-stack entry named after
     * the class is what doneTagSelection pops.
     */
    private fun showTagSelectionFragment(){
        childFragmentManager.beginTransaction()
            .replace(R.id.ce_child_container_cl,TagSelectFragment(viewModel.tags.toMutableList()))
            .addToBackStack(TagSelectFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Mirrors the tag flow; doneMentionSelection pops this entry.
     */
    private fun showMentionSelectionFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.ce_child_container_cl, MentionSelectFragment.newInstance(viewModel.mentions))
            .addToBackStack(MentionSelectFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Default title; subclasses override it to change the top-bar text.
     */
    protected open val topBarTitleText: String = "我的作品"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Runs before inflation, each time a view is created.
        viewModel.checkCurrentUserMaxLevel()
        val containerView = inflater.inflate(
            R.layout.work_graphic_fragment_common_editor,
            container,
            false
        )
        // Gives the text preview at least the scroll view's height so the whole visible area is a
        // tap target for editing.
        val scrollView= containerView.findViewById<ScrollView>(R.id.ce_ellipsis_sv)!!
        // A freshly inflated, unattached view is normally not laid out yet, so the global-layout
        // listener path usually runs.
        if (scrollView.isLaidOut) {
            val editTv = containerView.findViewById<AppCompatTextView>(R.id.text_content_preview_ac_tv)!!
            editTv.minHeight = scrollView.height
        } else {
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(AfterLayoutListener(scrollView,containerView))
        }
        return containerView
    }

    /**
     * One-shot listener: it removes itself first so later layout passes don't reset the height,
     * then copies the scroll view's measured height.
     */
    class AfterLayoutListener(private val scrollView:View,private val rootView:View):ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val editTv = rootView.findViewById<AppCompatTextView>(R.id.text_content_preview_ac_tv)!!
            editTv.minHeight = scrollView.height
        }
    }

    /**
     * Called from the media-count observer on every non-null emission.
     */
    protected abstract fun onFreshMediaCountUpdated(newCount: Int)

    /**
     * Both callbacks receive the draft from getReturnGraphicDraft at the moment of the click.
     */
    interface Listener<T: GraphicEditDraft> {
        /**
         * 退出图文编辑界面
         */
        fun onEditorTopBarOrDeviceBackClicked(finalEditDraft: T)
        fun onEditorTopBarRightTextBtnClicked(finalEditDraft: T)
    }

    /**
     * Created lazily on first use and reused across view recreations, since onDestroyView only
     * clears it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

}
