/*
 * Pairs a URL string with a CardEvent as one immutable data value.
 */
package app.checkout.signal

import app.content.CardEvent

data class OKCCWebViewRedirectionData(val url: String, val creditCardType: CardEvent)
