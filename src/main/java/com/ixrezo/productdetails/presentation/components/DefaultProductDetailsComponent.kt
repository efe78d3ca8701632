package com.ixrezo.productdetails.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId

/**
 * Stands for a component id that has no component of its own: it draws nothing and is not
 * enabled, so the page leaves it out.
 */
class DefaultProductDetailsComponent : ProductDetailsComponent() {
    override val identifier: ProductDetailsComponentId? = null

    override fun isEnabled(): Boolean = false

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        isLastSection: Boolean,
        onAction: (ProductDetailsAction) -> Unit
    ) = Unit
}
