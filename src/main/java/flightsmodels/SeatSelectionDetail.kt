package flightsmodels

import pricemodels.PricePresentation

/**
 * The price detail of a flight's seat selection.
 */
class SeatSelectionDetail {
    /** The seat selection's price as it is presented. */
    data class Data(val presentation: PricePresentation)
}
