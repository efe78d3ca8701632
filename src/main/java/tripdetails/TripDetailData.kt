package tripdetails

/**
 * A trip's detail data. Its callers use only the nested action type that a trip map's detail card
 * carries.
 */
class TripDetailData {
    /** The action of a trip detail card; the card holds one or none. */
    class DetailAction
}
