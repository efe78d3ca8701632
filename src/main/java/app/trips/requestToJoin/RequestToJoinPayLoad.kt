/*
 * Holds the identifiers that pair a join request with its trip.
 */
package app.trips.requestToJoin

data class RequestToJoinPayLoad(
    val requestToJoinID: String, val tripID: String
)
