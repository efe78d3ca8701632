package socialconnections

/**
 * The connection requests the user has received.
 */
interface ConnectionRequest {

    /** One connection request. */
    interface ConnectionRequestItem {
        /** The payload that goes with the tracking events about this request, if any. */
        fun trackingData(): String?
    }
}
