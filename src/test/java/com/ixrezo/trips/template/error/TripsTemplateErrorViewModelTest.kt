/*
 * Builds TripsTemplateErrorViewModel with a network status provider backed by a MutableStateFlow,
 * a StringProvider over the Robolectric application's resources, and an evaluator that answers
 * every experiment alike. It checks the view type chosen for three kinds of TripsViewArgs, the
 * refresh button's text, and that isOnline exposes the flow's current value.
 */
package com.ixrezo.trips.template.error

import org.robolectric.RuntimeEnvironment
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripsTemplateErrorViewModelTest {

    @Test
    fun theErrorViewFollowsTheScreenOfTheArgsAndTheConnection() {
        // Starts offline; the last assertion reads this value back through the view model.
        val online = MutableStateFlow(false)
        val evaluator = object : TnLEvaluator {
            // Every experiment gets the same answer, so the results below depend only on the args
            // and the flow.
            override fun evaluate(value: TnLMVTValue) = EvaluationData(1, 0)
            override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value)
            override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
            override fun report(value: TnLMVTValue) = Unit
        }
        val viewModel = TripsTemplateErrorViewModel(
            object : EGNetworkStatusProvider { override fun isOnline() = online },
            StringProvider(RuntimeEnvironment.getApplication()),
            evaluator,
        )

        assertEquals(TripsTemplateErrorViewModel.ViewType.TRIP_LIST, viewModel.getTemplateErrorViewType(TripsViewArgs.Trips()))
        assertEquals(TripsTemplateErrorViewModel.ViewType.RIDE_SHARE, viewModel.getTemplateErrorViewType(TripsViewArgs.RideShare("trip-1", "item-1")))
        // Overview args map to DEFAULT, unlike Trips and RideShare.
        assertEquals(TripsTemplateErrorViewModel.ViewType.DEFAULT, viewModel.getTemplateErrorViewType(TripsViewArgs.Overview("trip-1")))
        // The button text comes from the application's string resources through StringProvider.
        assertEquals("Refresh", viewModel.refreshButton)
        // False matches the flow's initial value.
        assertFalse(viewModel.isOnline().value)
    }
}
