/*
 * Builds a default section block from a view state, two child blocks and a config map, then checks
 * the state the block derives and what it renders. Each child is a minimal TripBlock that draws
 * its own name as text, so the rendered texts show the order of the children. The section must
 * also carry its block type as a tag.
 */
package com.ixrezo.trips.block

import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class TripDefaultSectionBlockFactoryTest {

    /**
     * Closing the harnesses and then idling the main looper runs any work the disposal posted, so
     * none is left queued for the next test.
     */
    @After
    fun tearDown() {
        ComposeHarness.closeAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun child(name: String, state: TripTemplateBlockState) = object : TripBlock {
        override val blockId = name
        override val state = state
        // A no-op callback, since loading changes are not checked here.
        override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit = { _, _, _ -> }

        @Composable
        override fun compose() = BasicText(name)
    }

    @Test
    fun theDefaultSectionListsItsChildrenInOrderWithTheRequiredFlagOfItsConfig() {
        val viewState = TripsTemplateViewState(
            TripsViewArgs.Overview("trip-1", segments = listOf("header")),
            refreshing = true
        )
        // Both children share one state, built from the view state's args.
        val childState = TripTemplateBlockState(viewState.tripsViewArgs)

        // The config value "TRUE", in upper case, still sets required, as the first assertion
        // shows; the trailing lambda is a no-op loading callback.
        val block = TripDefaultSectionBlockFactory(LazyListState()).create(
            viewState,
            listOf(child("Flight to Lisbon", childState), child("Hotel in Lisbon", childState)),
            mapOf("required" to "TRUE")
        ) { _, _, _ -> }

        assertTrue(block.state.required)
        // The refreshing flag is taken from the view state.
        assertTrue(block.state.refreshing)
        // The args held the segment "header", yet the block's own segments come out empty.
        assertEquals(emptyList<String>(), block.state.segments)
        val shown = ComposeHarness().show { block.compose() }
        assertEquals(listOf("Flight to Lisbon", "Hotel in Lisbon"), shown.texts())
        // The section is tagged with its block type's string.
        assertTrue(TripBlockType.TRIP_DEFAULT_SECTION.type in shown.tags())
    }
}
