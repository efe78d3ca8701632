/*
 * Groups the optional formatted primary text, optional link text and prequal flag.
 */
package dorberia

import richtext.FormattedText

data class DorbeRiaMessagingData(
    val primaryText: FormattedText?,
    val linkText: String?,
    val showPrequal: Boolean
)
