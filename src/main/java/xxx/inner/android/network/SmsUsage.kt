package xxx.inner.android.network

/** What an SMS code is asked for; `value` is the API's type. */
enum class SmsUsage(val value: Int) {
    LOGIN_REGISTER(1), PASSWORD_RESET(2)
}
