/*
 * Checks that FetchDaldaViaQueryData fetches trip recommendations into the shared view model found
 * by its key. SharedUI is set up first with a context input of site 3. A single composition then
 * starts the fetch under viewModelKey and looks up the controller by the same key. Finally the
 * test reads the query the harness received and the controller's state.
 */
package daldavia

import app.content.ContextInput2
import app.graphql.Response2
import app.recommendations.DaldaViaQuery
import calnovan.viewmodel.QueryController
import graphqltypes.AttachRecInputData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DaldaViaCommonTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theTripsRecommendationsAreFetchedIntoTheKeyedController() {
        // Must run before showing, because the siteId 3 checked on the query comes from this
        // provider.
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider { override fun contextInput() = ContextInput2(siteId = 3) },
            experienceApiProvider = object : ExperienceApiProvider { override fun serverUrl() = "http://127.0.0.1:1/graphql" },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // Assigned inside the composition. Reading it before the composition has run throws.
        lateinit var controller: QueryController<DaldaViaQuery.DaldaViaResult>
        val shown = ComposeHarness {
            """{"data":{"daldaVia":{"heading":"Add to your trip","recommendations":[{"title":"Airport transfer","description":null,"url":"https://example.test/t"}]}}}"""
        }.show {
            DaldaViaCommon.FetchDaldaViaQueryData(tripId = "trip-4", attachRecInput = AttachRecInputData(), viewModelKey = "attach-recs")
            // Uses the same key as the fetch above, so this is the controller that fetch fills.
            controller = DaldaViaCommon.getAttachRecSharedUIVM("attach-recs")
        }
        // single() fails unless exactly one query was fetched.
        val query = shown.fetched.single() as DaldaViaQuery
        // tripId comes from the call, and siteId from the context input given to SharedUI.
        assertEquals("trip-4" to 3, query.tripId to query.contextInput.siteId)
        // The harness answer ends up in the keyed controller as a Success.
        assertEquals("Airport transfer", (controller.state.value as Response2.Success).data.daldaVia!!.recommendations.single().title)
    }
}
