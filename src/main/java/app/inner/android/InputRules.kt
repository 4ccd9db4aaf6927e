package app.inner.android

/** A nickname: 1 to 16 letters, digits, CJK characters, '_' or '-'. */
val regexNickname = Regex("^[\\p{L}\\p{N}_\\-]{1,16}$")
