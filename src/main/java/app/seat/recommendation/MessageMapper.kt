/*
 * Converts a product record's header into a seat-details result, choosing an error or a success by
 * whether the header carries a title.
 */
package app.seat.recommendation

import app.seat.details.SeatDetailsResult
import seatqueries.ProductRecord

fun ProductRecord.Content.toMessageInfo(): SeatDetailsResult {
    return mutableListOf<SeatDetailsResult>().run {
        // A non-empty title selects Error with the header's toast and analytics; a missing header
        // or a null or empty title falls to Success, whose message defaults to empty.
        if (header?.title.isNullOrEmpty().not()) {
            add(
                SeatDetailsResult.Error(
                    toast = header?.link?.toast,
                    analytics = header?.analytics.orEmpty()
                )
            )
        } else {
            add(
                SeatDetailsResult.Success(
                    message = header?.text.orEmpty(),
                    toast = header?.link?.toast
                )
            )
        }
        return@run last()
    }
}
