/*
 * Draws a card in its loading state that holds a single rounded placeholder.
 */
package app.checkout.signal

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.loading.Placeholder
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens

@Composable
public fun LoadingCard(
    modifier: Modifier,
    contentModifier: Modifier = Modifier.height(DesignTokens.placeholderHeight),
) {
    // The "LoadingCard" test tag is added to the caller's modifier, while contentModifier sizes
    // only the inner placeholder and defaults to the design-token height.
    CollectionCard(
        showLoading = true,
        modifier = modifier.testTag("LoadingCard"),
    ) { Placeholder(modifier = contentModifier, cornerRadius = DesignTokens.placeholderCornerRadius) }
}
