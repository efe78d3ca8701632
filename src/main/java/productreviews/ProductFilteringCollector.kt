package productreviews

import fragments.ValueHolder
import g75.j_2
import reviewstate.TripViewModel

class ProductFilteringCollector(
    private val downstream: j_2<TripViewModel>,
    private val request: ValueHolder.Defaults
) : j_2<TripViewModel>
{
    // Only results that belong to the requested review are passed on.
    override suspend fun emit(value: TripViewModel) {
        // The requested id is read again on each emission, not captured once.
        if (value.id() == request.payload().id()) {
            downstream.emit(value)
        }
    }
}
