package com.ixrezo.productdetails.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.presentation.ProductDetailsAction

/**
 * One component of the product details page: the page shows it while [isEnabled], draws it with
 * [ComponentView] and takes the actions it sends. [identifier] is null for a component that
 * stands for no component of its own.
 */
abstract class ProductDetailsComponent {
    abstract val identifier: ProductDetailsComponentId?

    abstract fun isEnabled(): Boolean

    @Composable
    abstract fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        isLastSection: Boolean,
        onAction: (ProductDetailsAction) -> Unit
    )
}
