/*
 * Base fragment for card-image sharing that writes a held bitmap to a JPEG file and passes the
 * file path to a communicator. A subclass sets shareBitmap and communicator.
 * saveBitmapAsFileAndOperate then picks a path by the view model's share mode, compresses the
 * bitmap there, asks the media scanner to index the file and calls the save or share callback.
 * Progress flags live in the activity-scoped view model.
 */
package xxx.inner.android.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import applog.util.AppLog
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.tfClick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

open class BaseShareFragment : NewBaseFragment() {

    /**
     * Scoped to the activity, so fragments of the same activity that use activityViewModels share
     * this instance.
     */
    open val shareViewModel: NewShareViewModel by activityViewModels()

    /**
     * When null, the done and cancel callbacks are skipped through safe calls.
     */
    open var communicator: ShareCommunicator? = null
    /**
     * Must be set before saveBitmapAsFileAndOperate; while it is null that method only sets
     * savingStarted and writes nothing.
     */
    protected var shareBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shareRoot = view.findViewById<LinearLayoutCompat>(R.id.share_root_layout)
        // The root layout is optional; layouts without share_root_layout get no tap-to-cancel.
        if (null != shareRoot)
            shareRoot.tfClick().onEach {
                communicator?.cancelCardImageShare()
            }.launchIn(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to a three-argument overload, with this fragment as the first
        // argument.
        onRequestPermissionsResult(this, requestCode, grantResults)
    }


    /**
     * Save mode makes a unique name from the current millisecond count. Share mode always reuses
     * card_share.jpg in the external cache, so each share overwrites the previous file.
     */
    private fun getSaveFilePath(): String {
        return if (shareViewModel.shareMode == NewShareViewModel.ShareMode.CARD_SAVE) {
            (Environment.getExternalStorageDirectory().path + "/inner/card_share" + System.currentTimeMillis() + ".jpg")
        } else {
            (requireActivity().externalCacheDir?.path + "/card_share.jpg")
        }

    }

    private fun cardImageOperate(cardPath: String) {
        if (shareViewModel.shareMode == NewShareViewModel.ShareMode.CARD_SAVE) {
            communicator?.doneCardImageSave(cardPath)
        } else {
            communicator?.doneCardImageShare(cardPath)
        }
    }

    fun saveBitmapAsFileAndOperate() {
        shareViewModel.savingStarted.value = true
        val bitmap = shareBitmap
        // Without a bitmap or mounted storage, no callback fires and savingInProgress is left
        // unchanged.
        if (bitmap != null && (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)) {
            val sharePath = getSaveFilePath()
            AppLog.debug("share file :$sharePath")

            try {
                val file = File(sharePath)
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                    AppLog.debug(" share file created")
                }

                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                    it.flush()
                    it.close()
                }
                // Let the media scanner index the saved image
                val intent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri: Uri = Uri.fromFile(file)
                intent.data = uri
                requireActivity().sendBroadcast(intent)
                AppLog.debug("card_share image saved")
                // Reached only after the write and broadcast succeed; a caught exception skips the
                // callback.
                cardImageOperate(sharePath)
            } catch (ex: FileNotFoundException) {
                ex.printStackTrace()
            } catch (ex: IOException) {
                ex.printStackTrace()
            } finally {
                // Runs on success and on caught failure, so shareBitmap is recycled after every
                // attempt that gets this far.
                shareViewModel.savingInProgress.value = false
                bitmapRecycle()
            }
        }


    }

    private fun bitmapRecycle() {
        // onDestroy also calls this, so the isRecycled check prevents a second recycle.
        if (null != shareBitmap && !shareBitmap!!.isRecycled) {
            shareBitmap?.recycle()
        }
    }

    /**
     * Shows a long toast and pops the activity's top back-stack entry.
     */
    fun onExternalStoragePermissionDenied() {
        activity?.apply {
            Toast.makeText(this, "请给我权限用来完成该操作~", Toast.LENGTH_LONG).show()
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Behaves like onExternalStoragePermissionDenied, with different toast text.
     */
    fun onExternalStoragePermissionNeverAskAgain() {
        activity?.apply {
            Toast.makeText(this, "请设置存储权限，以完成该操作", Toast.LENGTH_LONG).show()
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapRecycle()
    }
}
