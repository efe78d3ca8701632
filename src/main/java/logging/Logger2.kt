package logging

import android.util.Log

/**
 * The shared UI's debug log: each message goes to Android's log under [tag] ("SharedUI" for the
 * shared [logger]; `Logger2.tag(name)` gives one under another tag).
 */
open class Logger2(private val tag: String = "SharedUI") {
    fun log(message: String) {
        Log.d(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun logError(message: String) {
        Log.e(tag, message)
    }

    companion object : Logger2() {
        val logger: Logger2
            get() = this

        fun tag(tag: String): Logger2 = Logger2(tag)
    }
}
