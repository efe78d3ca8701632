/*
 * Serializable holder for spannable or plain text, both nullable and defaulting to null.
 */
package app.shopping.models

import java.io.Serializable
import egds.EgdsPlainText
import egds.EgdsSpannableText

data class ProductDetail(
    val egdsSpannableText: EgdsSpannableText? = null,
    val egdsPlainText: EgdsPlainText? = null
) : Serializable
