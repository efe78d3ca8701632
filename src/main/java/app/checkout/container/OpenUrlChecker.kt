package app.checkout.container

import android.net.Uri

/**
 * Tells the links that leave the app (a phone number, a mail address, a store page: anything but a
 * web page) from those the checkout opens in its own web view.
 */
object OpenUrlChecker {
    fun isExternal(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https"
    }
}
