/*
 * Lets the user edit a text and reports the outcome to an optional Receiver. The complete button
 * closes the screen and returns the typed text, and back closes it and reports a cancel. While the
 * user types, the text is saved through the view model, and the field starts with the view model's
 * initial text.
 */
package xxx.inner.android.work.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import kotlinx.android.synthetic.main.graphic_work_fragment_text_edit.*
import app.inner.android.NewBaseFragment
import app.inner.android.R
import app.inner.android.tfClick
import app.inner.android.tfTextChanges
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class GWorkTextEditFragment : NewBaseFragment() {
    private val viewModel: GWorkTextEditViewModel by viewModels()

    var receiver: Receiver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.graphic_work_fragment_text_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes first and then reads the field, so the Receiver gets the text as it was at click
        // time. With no Receiver set, the text is not passed on.
        complete_text_edit_ac_btn.tfClick().onEach {
            finish()

            receiver?.apply {
                onTextContentWritingFinished(text_content_input_ac_et.text.toString())
            }
        }.launchIn(this)

        text_content_input_ac_et.setText(viewModel.initTextContent)
        // The first emission is skipped and later ones are debounced, so three keystrokes 200 ms
        // apart lead to one save, 500 ms after the last.
        text_content_input_ac_et.tfTextChanges()
            .drop(1)
            .debounce(500L)
            .onEach {
                viewModel.saveUserInputtedText(it.toString())
            }
            .launchIn(this)
    }

    /**
     * Returning true marks the back press as handled here.
     */
    override fun onBackPressedEvent(): Boolean {
        finish()
        receiver?.onTextContentWritingCanceled()

        return true
    }

    companion object {
        fun newInstance(initText: String): GWorkTextEditFragment =
            GWorkTextEditFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("textContent", initText)
                    }
            }
    }

    interface Receiver {
        fun onTextContentWritingFinished(textContent: String)

        fun onTextContentWritingCanceled()
    }
}
