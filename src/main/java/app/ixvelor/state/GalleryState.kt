/*
 * Three gallery load outcomes: failure with its error, loading, or success with optional data.
 */
package app.ixvelor.state

import deals.DealsSearchFormData

sealed class GalleryState {
    class Failure(val error: Throwable) : GalleryState()
    data object Loading : GalleryState()
    class Success(val data: DealsSearchFormData?) : GalleryState()
}
