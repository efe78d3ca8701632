/*
 * Connects ProfileActivityViewModelImpl to a real EventFlowProvider, ProfileEventSubscriber and
 * ProfileNativeActionHandler, all built over simple fakes. getData loads the page once and then
 * reports that loading is finished. Each event sent to the shared event flow goes to exactly one
 * handler: SDUI actions to the resolver, toasts to the snackbar and anchored views to their flow
 * provider. None of these events triggers another page load.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.androidcommon.snackbar.SnackbarSubjectImpl
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.sdui.profile.SDUIProfileActions
import com.ixrezo.profile.action.resolver.SDUIActionResolver
import com.ixrezo.profile.utils.AnchoredViewsFlowProvider
import com.ixrezo.profile.utils.PositionObserver
import com.ixrezo.profile.utils.ScreenLoaderFlowProviderImpl
import components.ItemModel
import components.SeatListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileActivityViewModelImplTest {
    /**
     * Unconfined means collectors react as soon as something is sent, and tearDown cancels the
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun getDataLoadsThePageThroughTheEventQueueAndEventsReachTheirHandlers() = runBlocking {
        var loads = 0
        val resolved = mutableListOf<SDUIProfileActions>()
        val shown = mutableListOf<String>()
        // Every StringSource method throws, so the toast text "Saved" can only reach the snackbar
        // without a string resource lookup.
        val snackbar = SnackbarSubjectImpl(scope, object : StringSource {
            override fun fetch(stringResId: Int) = error("unused")
            override fun fetchWithPhrase(stringResId: Int, args: Map<String, CharSequence>) = error("unused")
            override fun template(stringResId: Int) = error("unused")
            override fun template(pluralsResId: Int, quantity: Int) = error("unused")
        })
        // The same instance goes to the subscriber and to the view model, so events sent to it
        // reach the handlers.
        val events = EventFlowProvider()
        val positions = PositionObserver()
        val anchored = AnchoredViewsFlowProvider()
        // The page loader only counts loads, so the test can check that getData loads once and
        // later events load nothing.
        val nativeHandler = ProfileNativeActionHandler(
            object : PageLoader { override suspend fun load() { loads++ } }, snackbar, positions, anchored
        )
        val subscriber = ProfileEventSubscriber(
            object : SDUIActionResolver { override suspend fun resolve(action: SDUIProfileActions) { resolved += action } },
            nativeHandler, events, scope
        )
        val viewModel = ProfileActivityViewModelImpl(
            object : SeatListItem {}, "Personal info", 16,
            object : EGCItemsFlowProvider { override fun getFlow() = flowOf(emptyList<ItemModel<*>>()) },
            subscriber, ScreenLoaderFlowProviderImpl(), events, snackbar, positions, PersonalInfoPositionProvider()
        )

        // Collection starts before any event is sent, so the toast message is captured.
        scope.launch { viewModel.showSnackbar.collect { shown += it } }
        viewModel.getData()
        assertEquals(1, loads)
        assertEquals(false, viewModel.loadingFlow.value)

        viewModel.setPosition(emptyList())
        // An empty list of positions gives position 0.
        assertEquals(0, viewModel.positionFlow.first())

        val reload = object : SDUIProfileActions {}
        events.takeEvent(Event.SDUIEvent(reload))
        events.takeEvent(Event.Native(ToastAction("Saved")))
        val item = object : ItemModel<String> {}
        events.takeEvent(Event.Native(DisplayAnchoredViewsAction(listOf(item))))
        assertEquals(listOf(reload), resolved)
        assertEquals(listOf("Saved"), shown)
        assertEquals(listOf(item), anchored.getFlow().first())
        // Still one load: none of the events reloaded the page.
        assertEquals(1, loads)
    }
}
