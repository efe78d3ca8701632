/*
 * Shows a full-width footer column: the footer title goes to f with the Heading token, then one
 * AffiliateLinkItem follows per entry in footer.links. Each item's click sends that link's action
 * data to the handler from currentDataResult. The test tags on the column and the title let UI
 * tests find them.
 */
package affiliate.managecollection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.f
import com.renvarix.egds.tokens.c_2

import fragment.AffiliateCollectionFragment

import links.AffiliateLinkItem

import actions.currentDataResult

import typography.TypographyToken

@Composable
fun AffiliatesFooter(footer: AffiliateCollectionFragment.Footer, modifier: Modifier = Modifier) {
    val handler = currentDataResult()
    Column(
        modifier = modifier.fillMaxWidth().testTag("affiliatesFooterTag"),
        verticalArrangement = Arrangement.spacedBy(c_2.A5),
        horizontalAlignment = Alignment.Start
    ) {
        f(
            footer.title,
            TypographyToken.Heading,
            Modifier.testTag("affiliatesTitleTag")
        )
        footer.links.forEach { item ->
            val action = item.affiliateLinkFragment.action
            // The lambda is kept per handler and action pair, so recompositions reuse the same
            // instance until either one changes, and it reads action.data only when clicked.
            val handleClick = remember(handler, action) {
                { handler.handle(action.data) }
            }
            AffiliateLinkItem(item.affiliateLinkFragment, onItemClick = handleClick)
        }
    }
}
