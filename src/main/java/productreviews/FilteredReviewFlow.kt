/*
 * Wraps a source of TripViewModel values so that collecting it passes each through
 * ProductFilteringCollector, keeping only the requested review.
 */
package productreviews

import fragments.ValueHolder
import g75.i_2
import g75.j_2
import reviewstate.TripViewModel

class FilteredReviewFlow(
    private val source: i_2<TripViewModel>,
    private val request: ValueHolder.Defaults,
) : i_2<TripViewModel> {
    override suspend fun collect(collector: j_2<TripViewModel>) {
        source.collect(ProductFilteringCollector(collector, request))
    }
}
