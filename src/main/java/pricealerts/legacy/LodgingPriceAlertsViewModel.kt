/*
 * Declares what the legacy price alerts composables read and call: a state flow of loaded alert
 * data, a property name flow and an insight state, plus commands for property, search and reload.
 */
package pricealerts.legacy

import alerts.LoadSource
import insight.InsightState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.graphql.Response2
import app.content.FilterOption
import types.SubscriptionStatusType
import types.TrackingToastType

interface LodgingPriceAlertsViewModel {
    val priceAlertsState: StateFlow<Response2<LoadSource>>
    val propertyNameState: Flow<String?>
    val insightState: StateFlow<InsightState>
    fun updateSearchCriteria(searchCriteriaInput: FilterOption?)
    fun selectProperty(propertyId: String?)
    fun setPropertyId(newPropertyId: String)
    fun reload()
    /**
     * The insight composable calls this on each bell toggle.
     */
    fun setToastListener(listener: (SubscriptionStatusType, TrackingToastType) -> Unit)
    fun setFreshInstall(freshInstall: Boolean)
    fun reset()
    fun onClick()
}
