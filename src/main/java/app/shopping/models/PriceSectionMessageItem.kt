/*
 * Optional plain and stylized text, both defaulting to null when omitted.
 */
package app.shopping.models

import egds.EgdsPlainText
import egds.EgdsStylizedText

data class PriceSectionMessageItem(
    val egdsPlainText: EgdsPlainText? = null,
    val egdsStylizedText: EgdsStylizedText? = null
)
