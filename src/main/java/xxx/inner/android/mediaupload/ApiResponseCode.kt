package xxx.inner.android.mediaupload

/** The API's answer codes the response processor checks. */
enum class ApiResponseCode(val code: Int) {
    SUCCESS(10000), R_LOGIN(15000)
}
