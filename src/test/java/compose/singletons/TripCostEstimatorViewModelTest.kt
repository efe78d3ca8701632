/*
 * Drives the trip cost estimator view model through one round of the form: initialize with
 * recommendation data, pick a source, pick dates, request an estimate, then initialize again as
 * the estimate arrives. The enabled helper mirrors how the estimate button is gated. It folds both
 * loading flags into one busy value, then asks shouldEnableEstimate with the selected estimate and
 * the current form.
 */
package compose.singletons

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tripcostdata.DateRange
import tripcostdata.TravelGuideRecommendationData
import tripcostdata.TravelGuideRecommendationData.DateRangeField
import tripcostdata.TravelGuideRecommendationData.Field
import tripcostdata.TravelGuideRecommendationData.Input
import tripcostdata.TravelGuideRecommendationData.Stepper
import java.time.LocalDate

class TripCostEstimatorViewModelTest {

    /**
     * Minimal recommendation data. The days stepper starts at 2, and initialize copies that into
     * the form params. resultFootnote is the value that dismissResultFootnote later clears to
     * null.
     */
    private fun data() = TravelGuideRecommendationData(
        heading = "What will it cost?", subheading = null, summary = null,
        sourceInput = Input(Field("From", "Where from?", id = "city-1", value = "Lisbon"), null),
        destinationInput = Input(Field("To", null, value = "Rome"), null),
        dateRangeField = DateRangeField("Dates", "Pick dates"),
        daysStepper = Stepper("Days", 2, 14, null), travelersStepper = Stepper("Travelers", 1, 8, null), roomsStepper = null,
        estimateButton = null, firstLink = null, secondLink = null, presentedAnalytics = null, resultFootnote = "Prices vary",
    )

    private fun enabled(vm: TripCostEstimatorViewModel) =
        vm.shouldEnableEstimate(vm.isLoading.value || vm.isEstimateLoading.value, vm.selectedEstimate.value, vm.formState.value)

    @Test
    fun anEstimateIsAskedForOncePerFormAndTheFormSurvivesNewData() {
        val vm = TripCostEstimatorViewModel()
        vm.initialize(data(), false)
        assertEquals(2, vm.formState.value.params.days)
        vm.onSourceSelected("city-1", "Lisbon")
        assertFalse(enabled(vm)) // no dates yet

        vm.onDateRangeSelected(DateRange(LocalDate.of(2027, 5, 1), LocalDate.of(2027, 5, 4)))
        assertTrue(enabled(vm))
        vm.onEstimateRequested()
        assertTrue(vm.isEstimateLoading.value)
        assertFalse(enabled(vm))

        // New data (the estimate) ends the loading and keeps the form; the same form asks nothing new.
        vm.initialize(data(), false)
        assertEquals("Lisbon", vm.formState.value.sourceName)
        // The form that produced the pending estimate has not changed, so the button stays off. It
        // turns on again only once a field, here the traveler count, moves.
        assertFalse(enabled(vm))
        vm.onTravelersChanged(3)
        assertTrue(enabled(vm))

        vm.dismissResultFootnote()
        assertEquals(null, vm.recommendationData.value?.resultFootnote)
    }
}
