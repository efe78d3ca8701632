package ralvivan

import analytics.trackCarouselScrolled
import kotlinx.coroutines.flow.FlowCollector
import tracking.Tracking

/**
 * Collector that reports a carousel scroll when the emitted position is past the first item.
 */
class ScrollPositionCollector(private val tracking: Tracking) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Index 0 is the starting position. Every emitted index past it is reported, including
        // repeats.
        if (value > 0) {
            trackCarouselScrolled(tracking)
        }
    }
}
