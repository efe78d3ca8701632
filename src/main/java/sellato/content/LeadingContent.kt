/*
 * Pairs lazy-list item content with the number of items it adds.
 */
package sellato.content

import androidx.compose.foundation.lazy.LazyListScope

data class LeadingContent(
    val itemCount: Int,
    val items: LazyListScope.() -> Unit,
)
