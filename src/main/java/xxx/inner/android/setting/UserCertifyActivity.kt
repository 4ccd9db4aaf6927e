/*
 * Screen where the user enters a real name and ID number for identity certification. onCreate
 * builds a notice whose trailing link opens WebViewActivity. It then asks CertifyViewModel for the
 * stored certification, locks the form if that is already verified, and wires the back and submit
 * buttons. submitCertify checks both fields locally before passing them to verifyCertify, whose
 * block locks the form the same way. Locking makes both text fields unfocusable and hides the
 * submit button.
 */
package xxx.inner.android.setting

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aliyun.identity.platform.api.IdentityPlatform
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import app.inner.android.BaseActivity
import app.inner.android.WebViewActivity
import xxx.inner.android.R
import java.util.concurrent.TimeUnit

class UserCertifyActivity : BaseActivity() {
    private val viewModel by viewModels<CertifyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_certify)
        // The link covers the last 6 characters, so user_certify_notice must be at least 6 long;
        // for a 30-character text the span runs from 24 to 30.
        val spannableString = SpannableString(getString(R.string.user_certify_notice))
        spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@UserCertifyActivity, WebViewActivity::class.java)
                            .apply {
                                putExtra("web_url", "http://www.app-host.example/web/xx01x01x0/yszq.html")
                            })
                    }

                    // Draws the link in the brand colour without an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@UserCertifyActivity, R.color.ds_brand_main_dark)
                        ds.isUnderlineText = false
                    }
                },
                spannableString.length - 6, spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.certify_notice_tv)!!.text = spannableString
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text only looks
        // like a link.
        findViewById<TextView>(R.id.certify_notice_tv)!!.movementMethod = LinkMovementMethod.getInstance()
        viewModel.observeCertify(this) {
            // A null flag counts as 0, so only a value of exactly 1 locks the form.
            if ((it.mIsVerified ?: 0) == 1) {
                findViewById<AppCompatEditText>(R.id.real_name_et)!!.isFocusable = false
                findViewById<EditText>(R.id.real_name_et)!!.setText(it.realName ?: "")
                findViewById<AppCompatEditText>(R.id.id_number_et)!!.isFocusable = false
                findViewById<EditText>(R.id.id_number_et)!!.setText(it.idNumber ?: "")
                findViewById<AppCompatTextView>(R.id.top_bar_do_more_ac_tv)!!.visibility = View.GONE
            }
        }

        // throttleFirst keeps the first click and drops the rest for one second: taps at 0 and 400
        // ms close the screen once.
        findViewById<ImageButton>(R.id.up_back_ibn)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { finish() }
                .addTo(compositeDisposable)
        findViewById<AppCompatTextView>(R.id.top_bar_do_more_ac_tv)!!.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    submitCertify()
                }
                .addTo(compositeDisposable)
        IdentityPlatform.getInstance().install(this)
    }

    fun submitCertify() {
        val name = findViewById<AppCompatEditText>(R.id.real_name_et)!!.text.toString()
        val idCardNumber = findViewById<AppCompatEditText>(R.id.id_number_et)!!.text.toString()
        // The name is checked first, so each tap shows at most one toast.
        if (name.isNullOrBlank()) {
            Toast.makeText(applicationContext, "请输入您的姓名", Toast.LENGTH_SHORT).show()
            return
        }
        // Only a minimum length of 18 is checked: 17 characters fail, while 18 or more pass.
        if (idCardNumber.isNullOrBlank() || idCardNumber.length < 18) {
            Toast.makeText(applicationContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.verifyCertify(this, name, idCardNumber) {
            findViewById<AppCompatEditText>(R.id.real_name_et)!!.isFocusable = false
            findViewById<AppCompatEditText>(R.id.id_number_et)!!.isFocusable = false
            findViewById<AppCompatTextView>(R.id.top_bar_do_more_ac_tv)!!.visibility = View.GONE
        }
    }
}
