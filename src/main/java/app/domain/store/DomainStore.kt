/*
 * Holds the latest search criteria for five product lines: lodging, flights, cars, activities and
 * packages. Each line keeps a private mutable state with a null start value, and only its asSource
 * view is public. Callers of the SearchCriteriaSyncAdapter update methods write into the private
 * states, while readers hold the public sources. Each update method returns early when the new
 * input equals the stored value, so an equal input never reaches the state's value setter.
 */
package app.domain.store

import app.content.ActivitySearchCriteriaInput
import app.content.CarSearchCriteriaInput2
import app.content.FilterOption
import app.content.FlightSearchCriteria
import app.content.ProductShoppingCriteriaInput
import app.deeplink.mapper.logSearchEntry
import app.navigation.ActivityNavigation
import com.ixrezo.bookings.utils.SearchCriteriaSyncAdapter
import registry.asSource
import registry.mapSourceWithObservers

class DomainStore : SearchCriteriaSyncAdapter {
    init {
        // Logs each construction, tagged with the current ActivityNavigation description.
        logSearchEntry("DomainStore created - Mode: ${ActivityNavigation.describe()}")
    }

    /**
     * Each of the five states stays null until its update method first runs; no method here sets
     * one back to null.
     */
    private val lodgingCriteriaState = mapSourceWithObservers<FilterOption?>(null)
    val lodgingCriteria = lodgingCriteriaState.asSource()

    private val flightsCriteriaState = mapSourceWithObservers<FlightSearchCriteria?>(null)
    val flightsCriteria = flightsCriteriaState.asSource()

    private val carsCriteriaState = mapSourceWithObservers<CarSearchCriteriaInput2?>(null)
    val carsCriteria = carsCriteriaState.asSource()

    private val activitiesCriteriaState = mapSourceWithObservers<ActivitySearchCriteriaInput?>(null)
    val activitiesCriteria = activitiesCriteriaState.asSource()

    private val packagesCriteriaState = mapSourceWithObservers<ProductShoppingCriteriaInput?>(null)
    val packagesCriteria = packagesCriteriaState.asSource()

    override fun updateLodgingCriteria(input: FilterOption) {
        if (lodgingCriteriaState.value == input) {
            return
        }

        lodgingCriteriaState.value = input
    }

    override fun updateFlightsCriteria(input: FlightSearchCriteria) {
        if (this.flightsCriteriaState.value == input) {
            return
        }

        this.flightsCriteriaState.value = input
    }

    override fun updateCarsCriteria(input: CarSearchCriteriaInput2) {
        if (carsCriteriaState.value == input) {
            return
        }

        carsCriteriaState.value = input
    }

    override fun updateActivitiesCriteria(input: ActivitySearchCriteriaInput) {
        if (activitiesCriteriaState.value == input) {
            return
        }

        activitiesCriteriaState.value = input
    }

    override fun updatePackagesCriteria(input: ProductShoppingCriteriaInput) {
        if (packagesCriteriaState.value == input) {
            return
        }

        packagesCriteriaState.value = input
    }
}
