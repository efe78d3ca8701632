/*
 * Fills the reviews-list slot of the product details page and is enabled for the VR brand flavour
 * or the all-components experiment variant. On composition it derives property search criteria
 * from the input state. Only for a dateless search with non-null criteria does it pass the
 * property id and criteria to w3_2.K0 inside a test-tagged Box, turning each link click into a
 * NavigateToLink action.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import b72.w3_2

import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.data.isDatelessSearch
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.getPropertySearchCriteriaInput
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.presentation.pdpContainerComponentHorizontalPadding
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId

import do2.e0_2

import ho2.e_2

class ReviewListComponent(
    private val productFlavourFeatureConfig: ProductFlavourFeatureConfig,
    private val tnlEvaluator: TnLEvaluator
) : ProductDetailsComponent() {

    override val identifier = ProductDetailsComponentId.REVIEWS_LIST
    /**
     * A getter, so both flags are read again on every access rather than fixed when the component
     * is built, and either one being true enables it.
     */
    override val isEnabled: Boolean
        get() = productFlavourFeatureConfig.isVrBrand ||
            tnlEvaluator.isVariant(TnLMVTValue.LODGING_PDP_ENABLE_ALL_COMPONENTS)

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        showPlaceholder: Boolean,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        // The result of a() may be null, and the check below relies on that.
        val propertySearchCriteriaInput = getPropertySearchCriteriaInput(detailsParamState.value).a()
        // Both conditions must hold or nothing is composed, so a search with dates, or a dateless
        // one with no criteria, leaves this slot empty.
        if(detailsParamState.value.searchParams.isDatelessSearch() && propertySearchCriteriaInput != null) {
            Box(modifier = modifier.testTag("ReviewsListPropertyDetails")) {
                // The caller's modifier stays on the Box, while this inner modifier adds the
                // page's horizontal padding and full width.
                w3_2.K0(
                    context = e0_2.C(),
                    propertyId = detailsParamState.value.detailParams.id,
                    propertySearchCriteriaInput = propertySearchCriteriaInput,
                    modifier = Modifier
                        .pdpContainerComponentHorizontalPadding()
                        .fillMaxWidth(),
                    style = e_2.b_2,
                    onLinkClick = { url ->
                        onAction(ProductDetailsAction.NavigateToLink(url))
                    }
                )
            }
        }
    }
}
