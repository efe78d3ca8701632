package common

import androidx.annotation.StringRes

/** A service error as an error view shows it: its message (a string resource or a text) and the retry its button runs. */
sealed class QueryDefaults(private val retry: () -> Unit) {
    fun link(): () -> Unit = retry

    class ResId(@StringRes private val id: Int, retry: () -> Unit) : QueryDefaults(retry) {
        @StringRes
        fun id(): Int = id
    }

    class Text(private val text: String, retry: () -> Unit) : QueryDefaults(retry) {
        fun text(): String = text
    }
}
