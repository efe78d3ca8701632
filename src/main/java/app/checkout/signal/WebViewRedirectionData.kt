/*
 * Holds the URL that a web view redirection should open.
 */
package app.checkout.signal

public data class WebViewRedirectionData(
    public val url : String
)
