/*
 * Drives SelteDorViewModel with a fake ModuleLevel that counts searches and a Tracking that
 * records named events. The test checks which analytics fire for a result with points. It also
 * checks that a later load fetches again only when forced. Each load calls initialize, then
 * loadPois, then drains the main looper so the flow's result is collected before the assertions.
 */
package app.seltedor.viewmodel

import android.os.Looper
import app.content.ActivityDateRangeInput2
import app.content.ActivityDestinationInput
import app.content.ContextInput2
import app.content.ShoppingPathType
import app.graphql.Response2
import com.eg.clickstream.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import notificationmodel.FilterInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import poidomain.ModuleLevel
import poidomain.SelteDorModel
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class SelteDorViewModelTest {
    private val events = mutableListOf<String>()
    private var searches = 0

    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            // Records name/link/topic, with the topic read from the properties map; the expected
            // strings show it as "poi".
            events += "$eventName/$linkName/${properties["topic"]}"
        }
    }

    /**
     * An analytics payload whose event name is name and whose link name is "link".
     */
    private fun analytics(name: String) = SelteDorModel.PoiAnalytics(
        "poi",
        SelteDorModel.Fragments(SelteDorModel.AnalyticsPayload(name, "Impression", "cat", "1", "page", null, "link")),
    )

    // Finds two points for a package search, none otherwise.
    private val useCase = object : ModuleLevel {
        override fun getPois(
            context: ContextInput2, dateRange: ActivityDateRangeInput2?, destination: ActivityDestinationInput?,
            selectedFilters: List<FilterInput>?, shoppingPath: ShoppingPathType?,
        ): Flow<Response2<SelteDorModel>> {
            // Counted on every call, so the test can tell a skipped fetch from one that ran.
            searches++
            val pois = if (shoppingPath == ShoppingPathType.PACKAGE) listOf<Any>("museum", "park") else emptyList()
            // Both analytics are always given, "none" first and "found" second, so the recorded
            // event shows which one the view model sent.
            return flowOf(Response2.SuccessResponse(SelteDorModel(pois, analytics("none"), analytics("found"))))
        }
    }

    private fun load(viewModel: SelteDorViewModel, path: ShoppingPathType, force: Boolean) {
        // The last lambda returns force, and the test shows that only a true value lets a repeated
        // load fetch again.
        viewModel.initialize(ContextInput2(), null, null, null, path, tracking) { force }
        viewModel.loadPois()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pointsFoundSendTheSecondaryEventAndALaterUnforcedLoadFetchesNothing() {
        val viewModel = SelteDorViewModel(useCase)
        load(viewModel, ShoppingPathType.PACKAGE, force = false)
        assertEquals(2, viewModel.uiStateFlow.value.data?.pois()?.size)
        // Two points were found, and only the second analytics was sent.
        assertEquals(listOf("found/link/poi"), events)

        load(viewModel, ShoppingPathType.STANDALONE, force = false)
        // The load was not forced, so no second search ran, even though the shopping path changed.
        assertEquals(1, searches)

        load(viewModel, ShoppingPathType.STANDALONE, force = true)
        assertEquals(2, searches)
        // The forced standalone search finds no points, so the first analytics is sent.
        assertEquals(listOf("found/link/poi", "none/link/poi"), events)
    }
}
