package xxx.inner.android.setting.paid

import androidx.databinding.ObservableField

/** One paid-price row of the creator settings: its four texts, each observed by the row. */
class PaidPriceItem {
    val firstText = ObservableField<String>()
    val secondText = ObservableField<String>()
    val thirdText = ObservableField<String>()
    val fourthText = ObservableField<String>()
}
