/*
 * Round-trips a DateSelectorViewModel through DateSelectorViewModelSaver. A view model is built
 * from fixed data, features, a no-op tracking object and an unconfined scope, and three of its
 * UI-state fields are changed. It is then saved under a SaverScope that accepts any value and
 * restored by the same saver. The assertions check that the changed fields come back, that
 * showLegalTextPopover, which was never set, comes back false, and that the restored model holds
 * the very data object passed to the saver.
 */
package dateselector

import androidx.compose.runtime.saveable.SaverScope
import androidx.core.util.Pair
import datepicker.DateSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selectorconfig.DateSelectorFeatures
import selectorconfig.DateSelectorMode
import softpackages.PropertyCardData
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class DateSelectorViewModelSaverTest {

    @Test
    fun theSelectorsUiStateSurvivesASaveAndRestore() {
        val data = DateSelectorData(Pair(1L, 2L), DateSelectorMode.RANGE, null, PropertyCardData(false), null, null, null, null, null)
        val features = DateSelectorFeatures(false, true, false, true)
        // Tracking that discards every event, since this test only checks state.
        val tracking = object : Tracking {
            override fun track(event: com.eg.clickstream.Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val saver = DateSelectorViewModelSaver(data, features, tracking, CoroutineScope(Dispatchers.Unconfined))
        val viewModel = DateSelectorViewModel(data, features, tracking, CoroutineScope(Dispatchers.Unconfined))
        // copy sets only the three fields the restore must carry back; every other field keeps
        // what the constructor gave it.
        viewModel.savableState = viewModel.savableState.copy(selectedTabIndex = 1, showLegalTextBottomSheet = true, selectedCalendarFlexDateIndex = 3)

        // canBeSaved returning true lets whatever the saver produces pass; the !! fails the test
        // if save returns null.
        val bundle = with(saver) { object : SaverScope { override fun canBeSaved(value: Any) = true }.save(viewModel) }!!
        val restored = saver.restore(bundle)

        assertEquals(1, restored.savableState.selectedTabIndex)
        assertEquals(3, restored.savableState.selectedCalendarFlexDateIndex)
        assertEquals(true to false, restored.savableState.showLegalTextBottomSheet to restored.savableState.showLegalTextPopover)
        // assertSame checks identity, so the restored model must reference the same data instance
        // that was given to the saver.
        assertSame(data, restored.data)
    }
}
