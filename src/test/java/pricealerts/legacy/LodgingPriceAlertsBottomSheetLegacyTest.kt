/*
 * Composes LodgingPriceAlertsBottomSheetLegacy in a real activity with a view model whose alert
 * state is a MutableStateFlow the test writes to. The switch's toggle state is read from the
 * semantics trees of every Compose root created during setContent, not only the activity's content
 * view. The switch must be off while loading, on for a subscribed success, and off again after an
 * error.
 */
package pricealerts.legacy

import alerts.LoadSource
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.content.FilterOption
import app.graphql.Response2
import insight.InsightState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import types.SubscriptionStatusType
import types.TrackingToastType

@RunWith(RobolectricTestRunner::class)
class LodgingPriceAlertsBottomSheetLegacyTest {

    /**
     * Starts as Loading with no data; the test then pushes Success and Error values to drive
     * recomposition.
     */
    private val state = MutableStateFlow<Response2<LoadSource>>(Response2.Loading(null))

    private val viewModel = object : LodgingPriceAlertsViewModel {
        override val priceAlertsState = state
        override val propertyNameState = emptyFlow<String?>()
        override val insightState = MutableStateFlow(InsightState())
        override fun updateSearchCriteria(searchCriteriaInput: FilterOption?) {}
        override fun selectProperty(propertyId: String?) {}
        override fun setPropertyId(newPropertyId: String) {}
        override fun reload() {}
        override fun setToastListener(listener: (SubscriptionStatusType, TrackingToastType) -> Unit) {}
        override fun setFreshInstall(freshInstall: Boolean) {}
        override fun reset() {}
        override fun onClick() {}
    }

    @Test
    @Suppress("DEPRECATION")
    fun theSheetsSwitchFollowsTheSubscription() {
        val roots = mutableListOf<ViewRootForTest>()
        // The callback collects each Compose view root created while the content is set. It is
        // cleared straight after, so this static hook does not keep collecting in later tests.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LodgingPriceAlertsBottomSheetLegacy(viewModel) }
        ViewRootForTest.onViewCreatedCallback = null
        // Idles the main looper so pending recomposition runs, then returns the first toggle state
        // found across all roots, or null if no node is toggleable.
        fun switch(): ToggleableState? {
            shadowOf(Looper.getMainLooper()).idle()
            return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        }
        assertEquals(ToggleableState.Off, switch())
        state.value = Response2.Success(LoadSource(isSubscribed = true))
        assertEquals(ToggleableState.On, switch())
        // An error with no data turns the switch off rather than leaving it on from the previous
        // success.
        state.value = Response2.Error<LoadSource>(data = null, throwable = IllegalStateException("offline"))
        assertEquals(ToggleableState.Off, switch())
    }
}
