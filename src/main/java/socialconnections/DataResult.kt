package socialconnections

/**
 * The result of loading the Connection Hub's social connections.
 */
interface DataResult {

    /** A failed load. */
    interface ErrorResult : DataResult {
        /** The payload that goes with the tracking event of the failure, if any. */
        fun trackingData(): String?
    }
}
