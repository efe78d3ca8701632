package app.checkout.signal

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * What a checkout session navigates with: a link that leaves the app opens in the app that shows
 * it (the browser, the dialler, the mail app).
 */
interface CheckoutNavigator {
    fun openExternalUrl(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
