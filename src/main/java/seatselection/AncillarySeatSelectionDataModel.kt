/*
 * Bundles the inputs for seat selection: toolbar and error card content, prefetched data, seat
 * cell details, search criteria, and callbacks for booking results and closing. Five fields, some
 * of them nullable, have no default and must be passed; bookingResult defaults to a no-op.
 */
package seatselection

import app.content.AncillaryShoppingPath
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.graphql.Response
import seatcell.SeatCellDetails
import ancillary.ActionHandler2
import ancillary.CardModel
import toolbar.BookingSummaryLayout
import errorcard.ErrorCard

data class AncillarySeatSelectionDataModel(
    val journeyContinuationId: String? = null,
    val toolbarData: BookingSummaryLayout,
    val errorCard: ErrorCard?,
    val bookingResult: (Response<CardModel.Booking>) -> Unit = {},
    val flightsDetailComponentsCriteriaInput: FlightsDetailComponentsCriteriaInput?,
    val prefetchedData: Response<ActionHandler2.PrefetchedData>?,
    val onCloseActionInvoked: (() -> Unit)? = null,
    val ancillaryShoppingPath: AncillaryShoppingPath? = null,
    val seatCellDetails: SeatCellDetails.Details?,
    val shoppingContextInput: FlightSearchDetails? = null,
)
