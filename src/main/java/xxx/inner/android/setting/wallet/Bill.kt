package xxx.inner.android.setting.wallet

/** One wallet bill row. */
data class Bill(
    val id: String = "", val date: String = "", val amount: String = "",
    val description: String = "", val accountName: String = ""
)
