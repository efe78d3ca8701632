/*
 * Bundles a URL string with a UrlTarget as one immutable value.
 */
package fensaro

import app.content.UrlTarget

data class Action(
    val url: String,
    val target: UrlTarget,
)
