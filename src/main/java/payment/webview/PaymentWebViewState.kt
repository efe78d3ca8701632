/*
 * Extension helpers keep a web payment screen's state in Compose MutableState holders: a Boolean
 * loader flag and a nullable event message. One WebView helper adds a script to the page.
 * showLoading and hideLoading read the flag through showLoader and write it only when it would
 * change.
 */
package payment.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

fun MutableState<String?>.clearEventMessage() {
    setEventMessage(null)
}

fun MutableState<Boolean>.hideLoading() {
    if (showLoader()) {
        setShowLoader(false)
    }
}

fun MutableState<Boolean>.showLoader(): Boolean = value

fun MutableState<Boolean>.setShowLoader(show: Boolean) {
    value = show
}

fun MutableState<String?>.getEventMessage(): String? = value

fun MutableState<String?>.setEventMessage(message: String?) {
    value = message
}

// Forwards every window message of the page to the native "Android" interface.
fun WebView.listenForAnyWindowEvents() {
    // The script relies on a page object named Android; each message's data is sent as a JSON
    // string, and the null callback discards the script's result.
    evaluateJavascript(
        "\n                           window.addEventListener(\"message\", function(ev) {\n                            Android.postMessage(JSON.stringify(ev.data));\n                            })\n                           ",
        null
    )
}

fun MutableState<Boolean>.showLoading() {
    if (!showLoader()) {
        setShowLoader(true)
    }
}
