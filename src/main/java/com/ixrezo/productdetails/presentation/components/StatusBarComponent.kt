/*
 * Sets the system status bar style from the product details layout rather than drawing any
 * content. It reads the set of visible component identifiers from LocalComponentPositionProvider
 * and passes SystemStatusBar a StatusBarStyle built with true when the carousel is among them, and
 * with false otherwise.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixrezo.productdetails.data.LocalComponentPositionProvider
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import statusbar.StatusBarStyle
import statusbar.SystemStatusBar

class StatusBarComponent : ProductDetailsComponent() {
    override val identifier: ProductDetailsComponentId = ProductDetailsComponentId.PRODUCT_DETAILS_STATUS_BAR
    /**
     * Always enabled, so the provider's isEnabled filter never drops it from a lodging list.
     */
    override fun isEnabled(): Boolean = true

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        isLastSection: Boolean,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val provider = LocalComponentPositionProvider.current
        // derivedStateOf reduces the visible-component list to one Boolean, so this composable
        // recomposes only when that Boolean flips, not on every change to the list.
        val isProductDetailsCarouselShown = remember {
            derivedStateOf {
                provider.visibleComponents.value.contains(ProductDetailsComponentId.PRODUCT_DETAILS_CAROUSEL.identifier)
            }
        }

        SystemStatusBar(
            if (isProductDetailsCarouselShown.value) StatusBarStyle(true) else StatusBarStyle(false)
        )
    }
}
