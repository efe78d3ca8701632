/*
 * Adds a compare entry to the search results, built from the visited property ids and the current
 * search's dates and destination. The component is enabled only when the evaluator reports a
 * variant for the compare flag. It renders nothing outside the search results screen. The input
 * data is remembered per visited-id list and passed to the controller. The controller's link
 * requests come back as HandleLink actions, and each entry's title gets a suffix with the number
 * of compared properties.
 */
package com.ixrezo.productsearchresults.presentation.components.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.androidcommon.extensions.orFalse
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.productsearchresults.data.UniversalPropertiesInputState
import com.ixrezo.productsearchresults.presentation.ProductSearchResultsAction
import com.ixrezo.productsearchresults.presentation.isSRP
import com.ixrezo.productsearchresults.template.ProductSearchResultsParams
import com.ixrezo.productsearchresults.template.SearchResultsComponent
import com.ixrezo.productsearchresults.template.SearchResultsComponentId
import compare.CompareAgentController
import compare.CompareAgentSRPEntry
import java.time.LocalDate
import comparedata.DataResult
import comparenavigation.AncillaryRequest

class CompareAgent(private val tnLEvaluator: TnLEvaluator) : SearchResultsComponent() {

    override val identifier: SearchResultsComponentId
        get() = SearchResultsComponentId.COMPARE_AGENT

    override val isEnabled: Boolean
        get() = tnLEvaluator.evaluate(
            TnLMVTValue.COMPARE_AGENT_SRP
        ).isVariant()

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        stateParams: ProductSearchResultsParams,
        isRoundTripFlight: Boolean ,
        onAction: (action: ProductSearchResultsAction) -> Unit
    ) {
        // This returns before any remember call, so no remembered state is created off the search
        // results screen.
        if (!stateParams.screenState.isSRP()) return

        val propertyIds = stateParams.visitedPropertyIds

        // The data is rebuilt only when the visited-id list changes. A change to dates or
        // destination alone keeps the earlier data.
        val data = remember(propertyIds?.value) {
            val ids = propertyIds?.value ?: emptyList()
            // The cast requires the search params state to hold a UniversalPropertiesInputState.
            val inputParams = stateParams.searchParamsState.value as UniversalPropertiesInputState
            // The date fields are turned into a LocalDate, and a missing start or end date stays
            // null.
            val start = inputParams.searchParams.startDate?.let {
                LocalDate.of(it.year, it.monthOfYear, it.dayOfMonth)
            }
            val end = inputParams.searchParams.endDate?.let {
                LocalDate.of(it.year, it.monthOfYear, it.dayOfMonth)
            }

            // Only the first destination is used, and an empty destination list gives an empty
            // location id.
            val locationId = inputParams.searchParams.destination.firstOrNull() ?: ""

            DataResult(
                ids,
                locationId,
                start,
                end
            )
        }

        CompareAgentController(
            dataResult = data,
            modifier = modifier,
            ancillaryRequest = object : AncillaryRequest {
                override fun navigate(url: String) {
                    // Each URL the controller asks to open becomes a HandleLink action for the
                    // screen to handle.
                    onAction(ProductSearchResultsAction.HandleLink(url))
                }
            }
        ) { entry, onViewClick ->
            entry?.let {
                // Appends the number of compared properties to the title when there are several
                val customTitle = remember(data.propertyIds.size) {
                    val totalProperties = data.propertyIds.size
                    when {
                        // With 8 ids and the title "Hotels", the result is "Hotels +5", because
                        // the count is capped at 5. With 3 ids it is "Hotels (3)". With 1 id or a
                        // blank title it is null. The result is remembered by id count only, so a
                        // new title with the same count keeps the old text.
                        totalProperties > 5 && !entry.title.isNullOrBlank() -> {
                            "${entry.title} +${totalProperties.coerceAtMost(5)}"
                        }

                        totalProperties in 2..5 && !entry.title.isNullOrBlank() -> {
                            "${entry.title} ($totalProperties)"
                        }

                        else -> null
                    }
                }

                CompareAgentSRPEntry(
                    displayName = entry.label?.fragment?.text ?: "",
                    logoState = null,
                    showTimerComponent = entry.isTimerHidden?.not().orFalse(),
                    customTitle = customTitle,
                    accessibilityManagedId = entry.accessibilityId ?: "",
                    onViewClick = onViewClick
                )
            }
        }
    }
}
