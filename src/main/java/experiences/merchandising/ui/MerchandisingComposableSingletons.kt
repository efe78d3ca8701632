/*
 * Supplies a reusable lazy-list item that adds bottom spacing to a merchandising list. The lambda
 * is held in an object val, so one instance is created and shared by every call site.
 */
package experiences.merchandising.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.DesignTokens

internal object MerchandisingComposableSingletons {

    val bottomPaddingItem: @Composable LazyItemScope.() -> Unit = {
        bottomPaddingContent()
    }

    @Composable
    fun LazyItemScope.bottomPaddingContent() {
        // The test tag lets UI tests find this spacer, whose height comes from the design-token
        // spacing value.
        Spacer(
            Modifier.height(DesignTokens.spacing)
                .testTag("collectionLodgingListBottomPadding")
        )
    }
}
