/*
 * Checks two parts of the car results list: scrollListToTop, and the collectors that turn the last
 * visible index into view model events. The first test drives a real LazyColumn through
 * ComposeHarness and idles after each scroll so that composition catches up before the visibility
 * checks. The second test feeds indices straight into the collectors and records the events they
 * emit.
 */
package com.ixrezo.cars.search

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CarSearchResultsListTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun scrollingToTopShowsTheFirstResultAgain() {
        val listState = LazyListState()
        val host = ComposeHarness().show {
            LazyColumn(state = listState) { items(60) { Text("car $it") } }
        }
        // Scrolling to item 40 of 60 moves "car 0" off screen, so the later check proves the list
        // moved back to the top.
        runBlocking { listState.scrollToItem(40) }
        host.idle()
        assertFalse(host.shows("car 0"))

        runBlocking { scrollListToTop(listState) }
        host.idle()

        assertEquals(0, listState.firstVisibleItemIndex)
        assertTrue(host.shows("car 0"))
    }

    @Test
    fun theLastVisibleIndexReachesTheViewModelLessTheItemsAboveTheResults() {
        val events = mutableListOf<CarSearchResultsEvent>()
        // The collector reads this mutable state at each emit, so changing it between emits
        // changes the result.
        val adjustment = mutableStateOf(2)
        val collector = LastVisibleItemInCarResultListCollector({ events += it }, adjustment)

        runBlocking {
            // 7 minus the adjustment of 2 gives event index 5.
            collector.emit(7)
            // A null index produces no event.
            collector.emit(null)
            adjustment.value = 0
            collector.emit(7)
            // This collector forwards 9 unchanged, with no adjustment.
            CheckLastVisibleResultItemIndexCollector { events += it }.emit(9)
        }

        assertEquals(
            listOf(5, 7, 9).map { CarSearchResultsEvent.OnLastVisibleItemChange(it) },
            events,
        )
    }
}
