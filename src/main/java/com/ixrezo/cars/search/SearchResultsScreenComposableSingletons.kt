/*
 * Keeps composable lambdas for the search results screen in top-level vals: a text-only snackbar,
 * a loading card followed by item spacing, and a spacer that ends the list.
 */
package com.ixrezo.cars.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.r9_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixrezo.cars.components.CarSearchLoadingCard
import com.renvarix.egds.components.core.composables.StyledSnackbar
import com.renvarix.egds.tokens.DesignTokens
import styles.ComponentDefaults

internal val textOnlySnackbar: @Composable (r9_2) -> Unit = {
    StyledSnackbar(snackbarData = it, style = ComponentDefaults.TEXT_ONLY)
}

/**
 * The Spacer has no size of its own, so its bottom padding alone sets the item-spacing gap below
 * the loading card.
 */
internal val loadingCardItem: @Composable LazyItemScope.() -> Unit = {
    CarSearchLoadingCard()
    Spacer(Modifier.padding(bottom = DesignTokens.itemSpacing))
}

internal val listEndSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(DesignTokens.endSpacing))
}
