/*
 * Exposes the record-to-result conversion through the ResultMapper interface.
 */
package app.seat.recommendation

import app.flights.mapping.ResultMapper
import app.seat.details.SeatDetailsResult
import seatqueries.ProductRecord

class RemoteMessageMapper() : ResultMapper<ProductRecord.Content, SeatDetailsResult> {

    override fun mapRemote(remote: ProductRecord.Content?): SeatDetailsResult? {
        // A null record yields null, never a default Success.
        return remote?.toMessageInfo()
    }
}
