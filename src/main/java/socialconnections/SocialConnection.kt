package socialconnections

/**
 * The user's social connections, as the Connection Hub lists them.
 */
interface SocialConnection {

    /** One connection of the list. */
    interface Entry {
        /** The payload that goes with the tracking events about this connection, if any. */
        fun trackingData(): String?
    }
}
