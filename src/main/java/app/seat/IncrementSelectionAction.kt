/*
 * No-argument callback that reports the position after the pager's current index as a
 * ScrollPositionEvent.
 */
package app.seat

import events.SeatEvent

internal class IncrementSelectionAction(
    private val onEvent: (SeatEvent) -> Unit,
    private val seatPager: SeatPagerState,
) : () -> Unit {
    override fun invoke() {
        notifySelection()
    }

    fun notifySelection() {
        // Example: currentIndex 2 sends ScrollPositionEvent(3).
        onEvent(
            ScrollPositionEvent(seatPager.currentIndex + 1),
        )
    }
}
