/*
 * Sealed outcome: Error carries an optional toast plus analytics events; Success carries an
 * ancillary id and an optional toast.
 */
package app.seat.details

import toasts.Toast2
import products.ProductRecord

sealed class SeatDetailsResult {

    data class Error(val toast: Toast2?, val analytics: List<ProductRecord.AnalyticsEvent>) :
        SeatDetailsResult()

    data class Success(val ancillaryId: String, val toast: Toast2?) : SeatDetailsResult()
}
