package kotlinx.android.synthetic.main.graphic_work_fragment_text_edit

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import app.inner.android.R

// Kotlin synthetic view properties of the layout graphic_work_fragment_text_edit (build output, like R).
val Fragment.complete_text_edit_ac_btn: AppCompatButton get() = requireView().findViewById<AppCompatButton>(R.id.complete_text_edit_ac_btn)!!
val Fragment.text_content_input_ac_et: AppCompatEditText get() = requireView().findViewById<AppCompatEditText>(R.id.text_content_input_ac_et)!!
