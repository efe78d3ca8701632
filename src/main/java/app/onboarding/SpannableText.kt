/*
 * Holds mutable text together with a fixed list of request content items.
 */
package app.onboarding

import queries.AncillaryRequest

data class SpannableText(
    var text: String,
    val content: List<AncillaryRequest.ContentItem>
)
