/*
 * Models loading the carousel as one of three states: loading, failure holding its throwable, or
 * success holding the data.
 */
package deals.tracking

sealed class DealsTrackingState {
    data object Loading : DealsTrackingState()

    data class Error(val throwable: Throwable) : DealsTrackingState()

    data class Success(val data: DealsTrackingCarouselData) : DealsTrackingState()
}
