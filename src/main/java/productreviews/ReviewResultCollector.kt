/*
 * Stores each received result in a DataResult holder: a translated state with the result on
 * success, an error state with no result otherwise.
 */
package productreviews

import g75.j_2
import reviewstate.TripViewModel
import reviewui.DataResult

class ReviewResultCollector<T>(
    private val stateHolder: DataResult
) : j_2<T>
{
    private suspend fun handleResult(result: TripViewModel) {
        if (result.isSuccess()) {
            stateHolder.setState(ViewState.TRANSLATED_SHOW)
            stateHolder.setResult(result)
        } else {
            stateHolder.setState(ViewState.ERROR)
            stateHolder.setResult(null)
        }
    }

    override suspend fun emit(value: T) {
        // A value that is not a TripViewModel throws ClassCastException here.
        handleResult(value as TripViewModel)
    }
}
